/*
 * Rebuilds a rounded-rectangle path whenever the view's size changes and clips each draw of the
 * picture to it.
 */
package com.dalnetra.rewards.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view whose picture is clipped to a rectangle with rounded corners.
 */
public class SelectableRoundedImageView extends AppCompatImageView {
    private static final float CORNER_RADIUS_DP = 8;

    private final Path clipPath = new Path();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Turns the dp constant into pixels, so at density 2 the corners get a 16 px radius.
        float radius = CORNER_RADIUS_DP * getResources().getDisplayMetrics().density;
        clipPath.reset();
        clipPath.addRoundRect(0, 0, width, height, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the clip to this draw only, and the background, drawn before
        // onDraw, keeps square corners.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
