package com.teltezo.claimit.presentation.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Folds a panel (a RelativeLayout placed in a LinearLayout) between two heights and tells its
 * listener when it has opened or closed.
 * <p>
 * Open, the panel is as tall as its content. Closed, it is as tall as its android:minHeight when
 * that is set, or else as its last child: the strip drawn on top of the others (the week preview
 * on the dashboard). It starts closed. A tap on the panel, or on the view that follows it in its
 * parent (the arrow row on the dashboard), opens or closes it; dragging either one up or down
 * resizes it, and on release it settles on the nearer height.
 */
public class ExpandablePanel {

    private static final long ANIMATION_MILLIS = 250;

    /**
     * Told once the panel has settled on its open or its closed height.
     */
    public interface ExpandableEventListener {
        void opened();

        void closed();
    }

    private final RelativeLayout layout;
    private final LinearLayout.LayoutParams params;
    private final ExpandableEventListener listener;
    private final int touchSlop;

    private int collapsedHeight;
    private int expandedHeight;
    private boolean opened;
    private ValueAnimator animator;

    public ExpandablePanel(RelativeLayout layout, LinearLayout.LayoutParams params, Context context,
                           ExpandableEventListener listener) {
        this.layout = layout;
        this.params = params;
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Measures both heights once the panel has been laid out, closes it and starts listening to
     * taps and drags.
     */
    public void init() {
        View.OnTouchListener dragListener = new DragListener();
        layout.setOnTouchListener(dragListener);
        layout.setOnClickListener(v -> toggle());
        View handle = getHandle();
        if (handle != null) {
            handle.setOnTouchListener(dragListener);
            handle.setOnClickListener(v -> toggle());
        }
        layout.post(() -> {
            measureHeights();
            setHeight(collapsedHeight);
            opened = false;
            listener.closed();
        });
    }

    private View getHandle() {
        if (!(layout.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        int index = parent.indexOfChild(layout);
        return index + 1 < parent.getChildCount() ? parent.getChildAt(index + 1) : null;
    }

    private void measureHeights() {
        int widthSpec = layout.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(layout.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        expandedHeight = layout.getMeasuredHeight();
        if (layout.getMinimumHeight() > 0) {
            collapsedHeight = layout.getMinimumHeight();
        } else if (layout.getChildCount() > 0) {
            collapsedHeight = layout.getChildAt(layout.getChildCount() - 1).getMeasuredHeight();
        } else {
            collapsedHeight = 0;
        }
        collapsedHeight = Math.min(collapsedHeight, expandedHeight);
    }

    private void setHeight(int height) {
        params.height = height;
        layout.setLayoutParams(params);
    }

    private int currentHeight() {
        return params.height >= 0 ? params.height : layout.getHeight();
    }

    private void toggle() {
        settle(!opened);
    }

    /**
     * Animates to the open or closed height; the listener hears of it once the animation ends.
     */
    private void settle(boolean open) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(currentHeight(), open ? expandedHeight : collapsedHeight);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(animation -> setHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                opened = open;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                setHeight(open ? expandedHeight : collapsedHeight);
                opened = open;
                if (open) {
                    listener.opened();
                } else {
                    listener.closed();
                }
            }
        });
        animator.start();
    }

    private class DragListener implements View.OnTouchListener {

        private float downY;
        private int downHeight;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (animator != null) {
                        animator.cancel();
                    }
                    downY = event.getRawY();
                    downHeight = currentHeight();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getRawY() - downY;
                    if (!dragging && Math.abs(dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        int height = (int) (downHeight + dy);
                        setHeight(Math.max(collapsedHeight, Math.min(expandedHeight, height)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (dragging) {
                        settle(currentHeight() * 2 >= collapsedHeight + expandedHeight);
                    } else {
                        v.performClick();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        settle(opened);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
