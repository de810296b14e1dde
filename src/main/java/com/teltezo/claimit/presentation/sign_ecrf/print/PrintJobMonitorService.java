package com.teltezo.claimit.presentation.sign_ecrf.print;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import com.teltezo.claimit.presentation.common.utils.Utils;

import java.io.File;

/**
 * Started before a signed document is printed. It watches the app's print jobs and, once none is
 * waiting or printing any more, deletes the unencrypted copy that was printed and stops.
 */
public class PrintJobMonitorService extends Service {

    private static final long POLL_MILLIS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = this::checkJobs;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(check);
        // The job is handed to the print manager just after this service is started.
        handler.postDelayed(check, POLL_MILLIS);
        return START_NOT_STICKY;
    }

    private void checkJobs() {
        PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);
        if (printManager != null) {
            for (PrintJob job : printManager.getPrintJobs()) {
                int state = job.getInfo().getState();
                if (state == PrintJobInfo.STATE_CREATED || state == PrintJobInfo.STATE_QUEUED
                        || state == PrintJobInfo.STATE_STARTED || state == PrintJobInfo.STATE_BLOCKED) {
                    handler.postDelayed(check, POLL_MILLIS);
                    return;
                }
            }
        }
        File printed = new File(Utils.getTempFilePath(this));
        if (printed.exists()) {
            printed.delete();
        }
        stopSelf();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
