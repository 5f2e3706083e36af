/*
 * Sets the Medium font on each new button through Fonts, which loads the file once and then reuses
 * it.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the Medium font.
 */
public class MediumButtone extends AppCompatButton {

    public MediumButtone(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "Medium.ttf");
    }
}
