/*
 * Sets the Medium font on each new text view through Fonts, sharing one loaded typeface with
 * MediumButtone.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Medium font.
 */
public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "Medium.ttf");
    }
}
