/*
 * Keeps one float, currentValue, that drives both drawing and touch. onDraw places each tick by
 * its distance from currentValue, so the ruler seems to slide under a fixed red centre line.
 * onTouchEvent turns horizontal finger travel into a new value through moveTo, which clamps,
 * repaints and notifies only on a real change. setCurrentValue clamps and repaints without
 * notifying, so callers never hear their own change back. Each gesture must start with
 * ACTION_DOWN, which records the lastX that every move measures from.
 */
package com.teltezo.claimit.presentation.views.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler for picking a number from 0 to 100 in steps of 1. The value under the
 * centre line is the current one; dragging the ruler sideways changes it, and on release it
 * settles on the nearest step. Every change made by the user is reported to the listener.
 */
public class RuleView extends View {

    private static final float MIN_VALUE = 0f;
    private static final float MAX_VALUE = 100f;
    private static final float STEP = 1f;
    /**
     * Every this many steps a tick is drawn longer and labelled.
     */
    private static final int LABEL_EVERY = 10;

    /**
     * Told of each value the user moves the ruler to.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels between neighbouring steps; with STEP 1, a drag of one tickSpacing changes the value
     * by exactly 1.
     */
    private float tickSpacing;
    private float shortTick;
    private float longTick;

    /**
     * Not snapped while dragging, so between a move and the release it can hold fractions such as
     * 42.6.
     */
    private float currentValue = MIN_VALUE;
    private float lastX;
    private OnValueChangedListener listener;

    public RuleView(Context context) {
        super(context);
        init();
    }

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        tickSpacing = dp(10);
        shortTick = dp(12);
        longTick = dp(24);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(dp(1));
        indicatorPaint.setColor(Color.RED);
        indicatorPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Converts density-independent pixels to pixels for this display, e.g. 10 on a screen of
     * density 3 gives 30.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Neither calls the listener nor snaps to a step; 150 becomes 100 and -5 becomes 0.
     */
    public void setCurrentValue(float value) {
        currentValue = clamp(value);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    private float clamp(float value) {
        return Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for a long tick, one line of label text and 16dp of margin, while the width
        // follows the parent's measure spec.
        int height = (int) (longTick + textPaint.getTextSize() + dp(16));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // 101 ticks, for 0 through 100; the rounding guards against a quotient a hair below a
        // whole number.
        int steps = Math.round((MAX_VALUE - MIN_VALUE) / STEP);
        for (int i = 0; i <= steps; i++) {
            float value = MIN_VALUE + i * STEP;
            // Example: with currentValue 42.5 and tickSpacing 30px, value 40 lands 75px left of
            // centre.
            float x = centerX + (value - currentValue) / STEP * tickSpacing;
            // Ticks past either edge are skipped, so only about width / tickSpacing of them are
            // drawn.
            if (x < 0 || x > getWidth()) {
                continue;
            }
            boolean labelled = i % LABEL_EVERY == 0;
            canvas.drawLine(x, 0, x, labelled ? longTick : shortTick, tickPaint);
            if (labelled) {
                canvas.drawText(String.valueOf((int) value), x, longTick + textPaint.getTextSize() + dp(4), textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, longTick + dp(4), indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the horizontal drag until release.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                lastX = event.getX();
                // Dragging right lowers the value: dx of 90px at tickSpacing 30px moves it from 50
                // to 47.
                moveTo(currentValue - dx / tickSpacing * STEP);
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // falls through: the ruler settles on a step either way
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearest step, e.g. 42.6 to 43; if the value is already on a step,
                // moveTo reports nothing.
                moveTo(MIN_VALUE + Math.round((currentValue - MIN_VALUE) / STEP) * STEP);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float value) {
        float newValue = clamp(value);
        // The exact comparison means a drag pinned at 0 or 100 stops calling the listener.
        if (newValue != currentValue) {
            currentValue = newValue;
            invalidate();
            if (listener != null) {
                listener.onValueChanged(currentValue);
            }
        }
    }
}
