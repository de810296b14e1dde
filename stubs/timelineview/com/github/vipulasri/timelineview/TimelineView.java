// Stand-in for the TimelineView class of the library timelineview, written from the app's calls.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view that draws a vertical line through its centre and the marker drawable on top of it,
 * centred.
 */
public class TimelineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Line colour and width are fixed here, and attrs reach only View, unlike the library's
        // TimelineView, which takes its marker, marker size, line colours and line width from XML
        // attributes.
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = marker != null ? Math.max(marker.getIntrinsicWidth(), marker.getIntrinsicHeight()) : 0;
        int minWidth = Math.max(size, getSuggestedMinimumWidth()) + getPaddingLeft() + getPaddingRight();
        int minHeight = Math.max(size, getSuggestedMinimumHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec), resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        canvas.drawLine(centreX, 0, centreX, getHeight(), linePaint);
        if (marker != null) {
            int width = marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : getWidth();
            int height = marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : width;
            width = Math.min(width, getWidth());
            height = Math.min(height, getHeight());
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            marker.setBounds(left, top, left + width, top + height);
            marker.draw(canvas);
        }
    }
}
