/*
 * Keeps two layers. Finished strokes live in signatureBitmap and are drawn through
 * signatureCanvas, while the stroke under the finger is a Path that onDraw paints on top. On
 * ACTION_UP the path is drawn into the bitmap and reset, so the bitmap alone holds what
 * getTransparentSignatureBitmap copies out. ensureBitmap owns the bitmap and canvas pair and must
 * run before either is used; onSizeChanged, release and the getter all call it with sizes of at
 * least 1.
 */
package com.teltezo.claimit.presentation.views.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the participant signs on with a finger. Strokes are drawn in black on a transparent
 * bitmap, which getTransparentSignatureBitmap hands out. The listener hears when a stroke starts,
 * when one is finished (the pad then holds a signature) and when the pad is cleared.
 */
public class SignaturePad extends View {

    /**
     * Told of the signing steps: a stroke starts, a stroke ends, the pad is cleared.
     */
    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Null until the view is sized, a stroke ends or a copy is asked for.
     */
    private Bitmap signatureBitmap;
    private Canvas signatureCanvas;
    private float lastX;
    private float lastY;
    private OnSignedListener onSignedListener;

    public SignaturePad(Context context) {
        super(context);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics()));
    }

    public void setOnSignedListener(OnSignedListener listener) {
        onSignedListener = listener;
    }

    /**
     * Wipes every stroke.
     */
    public void clear() {
        // Erases in place, so signatureCanvas keeps drawing into the same bitmap; onClear is
        // called even when the pad was already empty.
        path.reset();
        if (signatureBitmap != null) {
            signatureBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /**
     * A copy of the strokes on a transparent background, the size of the pad.
     */
    public Bitmap getTransparentSignatureBitmap() {
        // Before layout the size is 0, so a 1x1 bitmap is made instead, as Bitmap.createBitmap
        // rejects zero sizes. The immutable copy does not change with later strokes or clear.
        ensureBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
        return signatureBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void ensureBitmap(int width, int height) {
        // Reused when the size matches; otherwise replaced, with the old strokes copied to the
        // top-left and cut off where the pad shrank.
        if (signatureBitmap != null && signatureBitmap.getWidth() == width
                && signatureBitmap.getHeight() == height) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (signatureBitmap != null) {
            // Strokes made before a resize are kept.
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
        signatureBitmap = bitmap;
        signatureCanvas = canvas;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would fail in createBitmap, so such sizes are skipped and the old
        // bitmap is kept.
        if (w > 0 && h > 0) {
            ensureBitmap(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (signatureBitmap != null) {
            canvas.drawBitmap(signatureBitmap, 0, 0, null);
        }
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event refuses the whole gesture, so no later events of it
        // arrive.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                // A dot is a stroke too.
                path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                if (onSignedListener != null) {
                    onSignedListener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the line by using the previous sample as control point and the midpoint
                // as end, e.g. last (10,10) and now (20,30) curve to (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Closes the gap from the last midpoint to where the finger lifted.
                path.lineTo(x, y);
                // Needed when no size change has built the bitmap yet.
                ensureBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
                signatureCanvas.drawPath(path, strokePaint);
                path.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                performClick();
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // The unfinished stroke is dropped and onSigned is not called, though
                // onStartSigning already was.
                path.reset();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                // Other actions, such as extra pointers, are left unhandled and cause no repaint.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
