/*
 * Sets the Regular font on each new text view through Fonts, sharing one loaded typeface with
 * RegularEditText.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Regular font.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "Regular.ttf");
    }
}
