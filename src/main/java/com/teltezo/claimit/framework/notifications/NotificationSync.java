/*
 * Runs the alarm rebuild once a day as an android-job DailyJob that TaskNotificationCreator
 * creates by its tag. scheduleJob keeps a single request for the tag. Each run re-arms the alarms,
 * enables the boot receiver and records a SyncTable row with the run time and tag.
 */
package com.teltezo.claimit.framework.notifications;

import com.evernote.android.job.DailyJob;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.teltezo.claimit.framework.persistance.db.SyncTable;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NotificationSync extends DailyJob {
  public static final String TAG = "job_notification";

  public static void scheduleJob() {
    Set<JobRequest> jobRequests = JobManager.instance().getAllJobRequestsForTag(TAG);
    if (!jobRequests.isEmpty()) {
      cancelJob();
    }

    // Run window of 01:00 to 02:00, given as offsets from midnight.
    DailyJob.schedule(new JobRequest.Builder(TAG),
        TimeUnit.HOURS.toMillis(1),
        TimeUnit.HOURS.toMillis(2));
  }

  private static void cancelJob() {
    JobManager.instance().cancelAllForTag(TAG);
  }

  @Override
  protected DailyJobResult onRunDailyJob(Params params) {

    NotificationHelper.init(getContext()).initAlertTime();
    NotificationHelper.enableBootReceiver(getContext());

    SyncTable table = new SyncTable(System.currentTimeMillis(), params.getTag(), false);
    table.insert().blockingGet();
    return DailyJobResult.SUCCESS;
  }
}
