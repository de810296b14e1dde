// Stand-in for the PdfView class of the library webviewtopdf, written from the app's calls.
package com.webviewtopdf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Prints what a WebView shows into a PDF file: the view is drawn into a bitmap as tall as its
 * content, which is cut into A4 pages written with iText. The callback runs on the main thread
 * once the file is written.
 */
public class PdfView {
    private static final String TAG = "PdfView";
    private static final int MAX_PAGES = 30;

    /** Told where the PDF was written, or that it could not be. */
    public interface Callback {
        void success(String path);

        void failure();
    }

    public static void createWebPrintJob(Activity activity, WebView webView, File directory,
            String fileName, final Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        final File file = new File(directory, fileName);
        try {
            Bitmap content = drawContent(activity, webView);
            try {
                writePdf(content, file);
            } finally {
                content.recycle();
            }
            main.post(() -> callback.success(file.getAbsolutePath()));
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "Cannot print the page to " + file, e);
            file.delete();
            main.post(callback::failure);
        }
    }

    private static Bitmap drawContent(Activity activity, WebView webView) {
        Rectangle a4 = PageSize.A4;
        int width = webView.getWidth();
        if (width <= 0) {
            // A view that was never laid out (hidden) is laid out at the screen width first.
            width = Math.max(activity.getResources().getDisplayMetrics().widthPixels, 1);
            webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            webView.layout(0, 0, width, webView.getMeasuredHeight());
        }
        float density = activity.getResources().getDisplayMetrics().density;
        int pageHeight = Math.round(width * a4.getHeight() / a4.getWidth());
        int height = Math.max(webView.getHeight(), Math.round(webView.getContentHeight() * density));
        height = Math.min(Math.max(height, pageHeight), pageHeight * MAX_PAGES);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        webView.draw(canvas);
        return bitmap;
    }

    private static void writePdf(Bitmap content, File file) throws Exception {
        Rectangle a4 = PageSize.A4;
        int width = content.getWidth();
        int pageHeight = Math.round(width * a4.getHeight() / a4.getWidth());
        float scale = a4.getWidth() / width;

        Document document = new Document(a4, 0, 0, 0, 0);
        FileOutputStream out = new FileOutputStream(file);
        try {
            PdfWriter.getInstance(document, out);
            document.open();
            for (int top = 0; top < content.getHeight(); top += pageHeight) {
                int sliceHeight = Math.min(pageHeight, content.getHeight() - top);
                Bitmap slice = Bitmap.createBitmap(content, 0, top, width, sliceHeight);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                slice.compress(Bitmap.CompressFormat.PNG, 100, png);
                if (slice != content) {
                    slice.recycle();
                }
                Image image = Image.getInstance(png.toByteArray());
                image.scaleAbsolute(width * scale, sliceHeight * scale);
                image.setAbsolutePosition(0, a4.getHeight() - sliceHeight * scale);
                document.newPage();
                document.add(image);
            }
        } finally {
            if (document.isOpen()) {
                document.close();
            }
            out.close();
        }
    }
}
