// Stand-in for the CameraKitView class of the library CameraKit, written from the app's calls.
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * A plain view in place of the camera preview: there is no camera here. Between onStart and onStop
 * the "camera" is open; captureImage then hands its callback, on the main thread, a JPEG it makes
 * itself (a solid-colour picture the size of the view). While closed, a capture gives nothing.
 * Facing: 0 back, 1 front. Flash: 0 off, 1 on, 2 auto.
 */
public class CameraKitView extends View {
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    /** Receives a captured picture as JPEG bytes. */
    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean opened;
    private int facing;
    private int flash;

    public CameraKitView(Context context) {
        this(context, null);
    }

    public CameraKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStart() {
        opened = true;
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onStop() {
        opened = false;
        invalidate();
    }

    /** The stand-in asks for no permission of its own, so there is nothing to do with the answer. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        this.facing = facing;
        invalidate();
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public void captureImage(final ImageCallback callback) {
        if (!opened) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : DEFAULT_WIDTH;
        int height = getHeight() > 0 ? getHeight() : DEFAULT_HEIGHT;
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(previewColour());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        picture.recycle();
        final byte[] bytes = jpeg.toByteArray();
        mainHandler.post(() -> callback.onImage(this, bytes));
    }

    private int previewColour() {
        return facing == 1 ? Color.rgb(96, 125, 139) : Color.rgb(120, 144, 156);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(opened ? previewColour() : Color.BLACK);
    }
}
