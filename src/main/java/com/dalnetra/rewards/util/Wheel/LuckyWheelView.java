package com.dalnetra.rewards.util.Wheel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.dalnetra.rewards.model.LuckyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A wheel of equal slices, one per item in its colour with its text and icon, the first slice
 * starting at the top and the others following clockwise. A spin turns the wheel the given number
 * of rounds and stops with the target slice under the pointer at the top, then reports that
 * slice counting from 1.
 */
public class LuckyWheelView extends View {
    public static final long SPIN_DURATION_MS = 4000;
    private static final float ICON_SIZE_DP = 24;
    private static final float TEXT_SIZE_SP = 14;

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF wheelBounds = new RectF();
    private final Map<Integer, Bitmap> icons = new HashMap<>();
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds;
    private boolean spinning;
    private LuckyRoundItemSelectedListener luckyRoundItemSelectedListener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                getResources().getDisplayMetrics()));
    }

    public void setData(List<LuckyItem> items) {
        this.items = items;
        int iconSize = Math.round(ICON_SIZE_DP * getResources().getDisplayMetrics().density);
        for (LuckyItem item : items) {
            if (item.icon != 0 && !icons.containsKey(item.icon)) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), item.icon);
                icons.put(item.icon, Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true));
            }
        }
        invalidate();
    }

    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.luckyRoundItemSelectedListener = listener;
    }

    public void startLuckyWheelWithTargetIndex(final int index) {
        if (spinning || items.isEmpty()) {
            return;
        }
        spinning = true;
        float sweep = 360f / items.size();
        // Turning the view clockwise by r moves the middle of the target slice from
        // (index + 0.5) * sweep to the top when r is a whole number of turns minus that angle.
        setRotation(getRotation() % 360);
        float target = (rounds + 1) * 360 - (index + 0.5f) * sweep;
        animate().rotation(target)
                .setDuration(SPIN_DURATION_MS)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    spinning = false;
                    if (luckyRoundItemSelectedListener != null) {
                        luckyRoundItemSelectedListener.LuckyRoundItemSelected(index + 1);
                    }
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = Math.min(centerX, centerY);
        wheelBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            LuckyItem item = items.get(i);
            // Canvas angles start at three o'clock; the wheel's start at the top.
            arcPaint.setColor(item.color);
            canvas.drawArc(wheelBounds, i * sweep - 90, sweep, true, arcPaint);

            canvas.save();
            canvas.rotate((i + 0.5f) * sweep, centerX, centerY);
            if (item.text != null) {
                textPaint.setColor(ColorUtils.calculateLuminance(item.color) > 0.5 ? Color.BLACK : Color.WHITE);
                canvas.drawText(item.text, centerX, centerY - radius * 0.75f, textPaint);
            }
            Bitmap icon = icons.get(item.icon);
            if (icon != null) {
                canvas.drawBitmap(icon, centerX - icon.getWidth() / 2f,
                        centerY - radius * 0.55f - icon.getHeight() / 2f, null);
            }
            canvas.restore();
        }
    }
}
