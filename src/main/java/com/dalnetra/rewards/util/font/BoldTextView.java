/*
 * Sets the Bold font on each new view through Fonts, which loads the file once and reuses it for
 * later views.
 */
package com.dalnetra.rewards.util.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the Bold font.
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Fonts.apply(this, "Bold.ttf");
    }
}
