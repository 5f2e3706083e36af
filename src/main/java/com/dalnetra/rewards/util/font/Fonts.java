/*
 * Caches typefaces by file name in a static map, so every view of one font shares a single loaded
 * typeface for the life of the process.
 */
package com.dalnetra.rewards.util.font;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each font of assets/font once and sets it on the font views.
 */
final class Fonts {
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    private Fonts() {
    }

    static void apply(TextView view, String fileName) {
        // In the layout editor the view keeps its default font.
        if (view.isInEditMode()) {
            return;
        }
        Typeface typeface = TYPEFACES.get(fileName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/" + fileName);
            TYPEFACES.put(fileName, typeface);
        }
        view.setTypeface(typeface);
    }
}
