/*
 * Sets the Regular font on each new edit text through Fonts, which loads the file once and then
 * reuses it.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text in the Regular font.
 */
public class RegularEditText extends AppCompatEditText {

    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "Regular.ttf");
    }
}
