/*
 * Sets the SemiBold font on each new button through Fonts, which loads the file once and then
 * reuses it.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the SemiBold font.
 */
public class SemiBoldButton extends AppCompatButton {

    public SemiBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "SemiBold.ttf");
    }
}
