/*
 * Sets the SemiBold font on each new edit text through Fonts, sharing one loaded typeface with
 * SemiBoldButton.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text in the SemiBold font.
 */
public class SemiBoldEditText extends AppCompatEditText {

    public SemiBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "SemiBold.ttf");
    }
}
