/*
 * Downloads one URL into a named file in a public external storage directory on the IntentService
 * worker thread, then shows a toast. Callers start it with the intent from getDownloadService,
 * which packs file name, URL and directory type as extras. onHandleIntent reads them back, streams
 * the response body to the file, deletes a partial file on any exception and reports success or
 * failure.
 */
package com.teltezo.claimit.framework.notifications;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.teltezo.claimit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a public directory (e.g. Environment.DIRECTORY_DOWNLOADS), one request at
 * a time, and tells the participant when it is there.
 */
public class DownloadFileService extends IntentService {

    private static final String EXTRA_FILE_NAME = "file_name";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_DIR_TYPE = "dir_type";

    public DownloadFileService() {
        super("DownloadFileService");
    }

    public static Intent getDownloadService(Context context, String fileName, String url, String dirType) {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_DIR_TYPE, dirType);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        String url = intent.getStringExtra(EXTRA_URL);
        String dirType = intent.getStringExtra(EXTRA_DIR_TYPE);

        // dirType names an Environment.DIRECTORY_* type; FileOutputStream overwrites an existing
        // file of the same name.
        File directory = Environment.getExternalStoragePublicDirectory(dirType);
        File file = new File(directory, fileName);
        // Set only after the copy loop ends, so any exception leaves it false and the error
        // message is shown.
        boolean isDownloaded = false;
        try {
            if (!directory.exists()) {
                directory.mkdirs();
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream inputStream = connection.getInputStream();
                 OutputStream outputStream = new FileOutputStream(file)) {
                // Each read fills at most 4096 bytes and only the count actually read is written,
                // so a short final chunk is not padded; the loop ends when read returns -1.
                byte[] buffer = new byte[4096];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                isDownloaded = true;
            } finally {
                // Runs after try-with-resources has closed both streams, whether the copy finished
                // or threw.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            if (file.exists()) {
                file.delete();
            }
        }
        showResult(isDownloaded ? getString(R.string.file_downloaded) : getString(R.string.error_occurred));
    }

    private void showResult(String message) {
        // onHandleIntent runs off the main thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show());
    }
}
