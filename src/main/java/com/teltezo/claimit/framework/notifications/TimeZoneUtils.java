/*
 * Shifts stored local times after a time zone change so they keep the same wall-clock reading in
 * the new zone. updateDateTime does all the work on a new thread. It adjusts task windows,
 * questionnaire dates, the current task's start and the halt-out time, and deletes all
 * NotificationAlert rows. It then saves the new zone and reports true to the listener on the main
 * thread. Each shift takes getOffsetDifference at the stored instant and moves the time by that
 * many minutes with getUpdateDate.
 */
package com.teltezo.claimit.framework.notifications;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.NotificationAlert;
import com.teltezo.claimit.framework.persistance.db.QuestionnaireResult;
import com.teltezo.claimit.framework.persistance.db.Task;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeZoneUtils {
    private TimeZoneUtils() {
    }

    public static void updateDateTime(ISettingsRepository repository, Listener<Boolean> listener) {

        Observable.just(repository).subscribeOn(Schedulers.newThread()).map(repo -> {
            String oldTimeZone = repo.getOldTimeZone();
            String currentTimeZone = DateTimeZone.getDefault().getID();
            // With no recorded old zone, the saved zone is used as the old one; if that equals the
            // current zone, every shift is zero.
            if (TextUtils.isEmpty(oldTimeZone)) {
                oldTimeZone = repo.getTimeZone();
            }

            updateTaskStartEndTime(repo, oldTimeZone, currentTimeZone);
            // NotificationAlert rows are removed outright rather than shifted.
            Delete.table(NotificationAlert.class);
            updateQuestionnaireDate(oldTimeZone, currentTimeZone);
            setCurrentTaskStartTime(repo, oldTimeZone, currentTimeZone);
            if (repo.getHaltOutTime() != 0) {
                long differenceOffset = getOffsetDifference(repo.getHaltOutTime(), oldTimeZone, currentTimeZone);
                repo.setHaltOutTime(getUpdateDate(differenceOffset < 0, TimeUnit.MILLISECONDS.toMinutes(Math.abs(differenceOffset)), repo.getHaltOutTime()).getMillis());
            }
            // Saved last, so an exception in any step above ends the chain with an error and
            // leaves the old zone stored.
            repo.saveTimezone(currentTimeZone);
            return true;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(listener);

    }

    /**
     * Skipped when the API time zone flag is set; only a time-dependent task with a non-zero end
     * time is changed, and only its start time moves.
     */
    private static void setCurrentTaskStartTime(ISettingsRepository repository, String oldTimeZone, String currentTimeZone) {
        CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();
        if (currentTaskModel != null && !repository.isAPITimezoneChanged()) {
            if (currentTaskModel.isTimeDependent()) {
                if (currentTaskModel.getEndTime() != 0) {
                    long differenceOffset = getOffsetDifference(currentTaskModel.getStartTime(), oldTimeZone, currentTimeZone);
                    currentTaskModel.setStartTime(getUpdateDate(differenceOffset < 0, TimeUnit.MILLISECONDS.toMinutes(Math.abs(differenceOffset)), currentTaskModel.getStartTime()).getMillis());
                    repository.storeCurrentTask(currentTaskModel);
                }
            }
        }
    }

    /**
     * Each result's responses are a JSON array of objects whose questionDate uses yyyy-MM-dd
     * HH:mm:ss, parsed in the default zone; a missing key or bad text throws and stops the whole
     * update.
     */
    private static void updateQuestionnaireDate(String oldTimeZone, String currentTimeZone) throws JSONException {
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        List<QuestionnaireResult> questionnaireResultList = DatabaseHelper.getQuestionnaires();
        for (QuestionnaireResult questionnaireResult : questionnaireResultList) {
            JSONArray questionDateArray = new JSONArray(questionnaireResult.getResponses());
            JSONArray updatedDates = new JSONArray();
            for (int i = 0; i < questionDateArray.length(); i++) {
                JSONObject questionObject = questionDateArray.getJSONObject(i);
                String questionDate = questionObject.getString("questionDate");
                long differenceOffset = getOffsetDifference(format.parseDateTime(questionDate).getMillis(), oldTimeZone, currentTimeZone);
                questionObject.put("questionDate", getUpdateDate(differenceOffset < 0, TimeUnit.MILLISECONDS.toMinutes(Math.abs(differenceOffset)), format.parseDateTime(questionDate).getMillis()).toString("yyyy-MM-dd HH:mm:ss"));
                updatedDates.put(questionObject);
            }
            questionnaireResult.setResponses(updatedDates.toString());
            questionnaireResult.update().blockingGet();
        }
    }

    /**
     * Does nothing when the API time zone flag is set, and skips tasks with no active start time;
     * the end time is read whenever the start is set, so it must be non-null then.
     */
    private static void updateTaskStartEndTime(ISettingsRepository repository, String oldTimeZone, String currentTimeZone) {
        List<Task> taskList = DatabaseHelper.getTasks();
        for (Task task : taskList) {
            if (task.getActiveStartTime() != null && !repository.isAPITimezoneChanged()) {
                long differenceOffset = getOffsetDifference(task.getActiveStartTime().getMillis(), oldTimeZone, currentTimeZone);
                task.setActiveStartTime(getUpdateDate(differenceOffset < 0, TimeUnit.MILLISECONDS.toMinutes(Math.abs(differenceOffset)), task.getActiveStartTime().getMillis()));
                differenceOffset = getOffsetDifference(task.getActiveEndTime().getMillis(), oldTimeZone, currentTimeZone);
                task.setActiveEndTime(getUpdateDate(differenceOffset < 0, TimeUnit.MILLISECONDS.toMinutes(Math.abs(differenceOffset)), task.getActiveEndTime().getMillis()));
                task.update().blockingGet();
            }
        }
    }

    /**
     * Returns the new zone's offset minus the old zone's at the given instant, in milliseconds, so
     * daylight saving at that instant counts; unknown IDs resolve to GMT. For old UTC and new
     * Asia/Kolkata the result is 19800000.
     */
    private static long getOffsetDifference(long currentTimeMillis, String oldTimeZone, String currentTimeZoneId) {
        TimeZone oldTimeZoneObject = TimeZone.getTimeZone(oldTimeZone);
        final long offsetOldTimeZone = oldTimeZoneObject.getOffset(currentTimeMillis);

        TimeZone currentTimeZone = TimeZone.getTimeZone(currentTimeZoneId);
        final long offsetCurrentTimeZone = currentTimeZone.getOffset(currentTimeMillis);
        return offsetCurrentTimeZone - offsetOldTimeZone;
    }

    /**
     * Adds the minutes when the flag is true and subtracts them otherwise. Callers pass difference
     * < 0, so a positive difference moves the instant earlier: 09:00 UTC with +330 minutes becomes
     * 03:30 UTC, which reads 09:00 in Kolkata. toMinutes drops any part below a minute.
     */
    private static DateTime getUpdateDate(boolean isPositiveDifference, long minutes, long updateDateMillis) {
        if (isPositiveDifference) {
            return new DateTime(updateDateMillis).plusMinutes((int) minutes);
        } else {
            return new DateTime(updateDateMillis).minusMinutes((int) minutes);
        }
    }

}
