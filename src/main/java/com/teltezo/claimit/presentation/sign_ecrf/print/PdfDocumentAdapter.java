/*
 * Serves a finished PDF file to Android's print framework. onLayout describes a document named
 * after the file with an unknown page count. onWrite copies the file's bytes unchanged to the
 * destination descriptor. Page ranges the user picks are not applied here, and the write always
 * reports all pages.
 */
package com.teltezo.claimit.presentation.sign_ecrf.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands a PDF file, as it is, to the print framework.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {

    private final Context context;
    private final File file;

    public PdfDocumentAdapter(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(file.getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The layout counts as changed only when the new print attributes differ from the old
        // ones. The bytes written never depend on them.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        try (InputStream input = new FileInputStream(file);
             OutputStream output = new FileOutputStream(destination.getFileDescriptor())) {
            byte[] buffer = new byte[8192];
            int read;
            // A read of zero stops the loop just as the end of the stream does. Cancellation is
            // checked between 8 KB chunks, so a cancelled job can leave a partly written
            // destination.
            while ((read = input.read(buffer)) > 0) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                output.write(buffer, 0, read);
            }
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Stream errors, including a missing file, end the job with the exception's message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
