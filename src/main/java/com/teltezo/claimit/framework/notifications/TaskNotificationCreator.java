/*
 * Maps the job tag to a new NotificationSync for the job manager; any other tag yields null.
 */
package com.teltezo.claimit.framework.notifications;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class TaskNotificationCreator implements JobCreator {

  @Override
  public Job create(String tag) {
    if (NotificationSync.TAG.equals(tag)) {
      return new NotificationSync();
    }
    return null;
  }
}
