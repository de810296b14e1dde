package com.teltezo.claimit.presentation.crydiary.addcrylog;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.models.ChildModel;
import com.teltezo.claimit.presentation.crydiary.models.ParentModel;
import com.teltezo.claimit.presentation.crydiary.models.StateModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the cry diary form from the task details and stores an entry, completing the task like
 * the other log screens.
 *
 * The task details (StageTask.getTaskDetails()) must hold "states", the state titles, and
 * "timeDurations", one "HH:mm-HH:mm" text per group (e.g. "18:00-00:00", an end of 00:00 being
 * midnight); a missing key reaches the listener as an error.
 */
public class CryDiaryLogInteractor extends BaseInteractor implements CryDiaryLogContract.Interactor {

    /**
     * Step in minutes between two choices of the start and end time spinners.
     */
    private static final int TIME_STEP = 15;

    @Inject
    ISettingsRepository repository;

    @Inject
    public CryDiaryLogInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public DateTime getMinDate(long taskID) {
        Task task = DatabaseHelper.getTask(taskID).blockingGet();
        try {
            return Utils.manageMinDate(task);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DateTime getMaxDate(long taskID) {
        return Utils.manageMaxDate(DatabaseHelper.getTask(taskID).blockingGet());
    }

    @Override
    public String getTitle(long taskID) {
        return DatabaseHelper.getStageTask(taskID).blockingGet().getTaskTitle();
    }

    /**
     * One group per time duration, each with a single child: a fresh list of the states and the
     * start and end times of that duration.
     */
    @Override
    public void getData(long taskID, Listener<List<ParentModel>> listener) {
        Observable.just(taskID)
                .subscribeOn(Schedulers.newThread())
                .map(id -> {
                    JSONObject details = new JSONObject(DatabaseHelper.getStageTask(id).blockingGet().getTaskDetails());
                    JSONArray states = details.getJSONArray("states");
                    JSONArray durations = details.getJSONArray("timeDurations");

                    List<ParentModel> groups = new ArrayList<>();
                    for (int i = 0; i < durations.length(); i++) {
                        String duration = durations.getString(i);
                        String[] bounds = duration.split("-");
                        int start = toMinutes(bounds[0].trim());
                        int end = toMinutes(bounds[1].trim());
                        if (end <= start) {
                            end += 24 * 60;
                        }

                        List<StateModel> stateModels = new ArrayList<>();
                        for (int j = 0; j < states.length(); j++) {
                            stateModels.add(new StateModel(states.getString(j)));
                        }
                        List<String> startArray = new ArrayList<>();
                        List<String> endArray = new ArrayList<>();
                        for (int minutes = start; minutes < end; minutes += TIME_STEP) {
                            startArray.add(toTime(minutes));
                            endArray.add(toTime(Math.min(minutes + TIME_STEP, end)));
                        }

                        ChildModel child = new ChildModel();
                        child.setStateModelList(stateModels);
                        child.setStartArray(startArray);
                        child.setEndArray(endArray);
                        groups.add(new ParentModel(duration, Collections.singletonList(child)));
                    }
                    return groups;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    /**
     * Stores the entry with its day number (whole days from the task's active start to the
     * episode's start, counted from 1), marks the task done and asks for the update API call.
     */
    @Override
    public void saveDiary(CryDiaryLog item, Listener<Long> listener) {
        Observable.just(item)
                .subscribeOn(Schedulers.newThread())
                .map(log -> {
                    Task task = DatabaseHelper.getTask(log.getTaskID()).blockingGet();
                    DateTime episodeStart = log.getDate().toDateTime(LocalTime.parse(log.getStartTime(),
                            DateTimeFormat.forPattern("HH:mm").withLocale(Locale.ENGLISH)));
                    log.setDay(Days.daysBetween(task.getActiveStartTime(), episodeStart).getDays() + 1);

                    Long id = log.insert().blockingGet();
                    DatabaseHelper.updateTask(log.getTaskID(), null);
                    repository.setNeedToCallUpdateAPI(true);
                    return id;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    private static int toMinutes(String time) {
        LocalTime localTime = LocalTime.parse(time, DateTimeFormat.forPattern("HH:mm").withLocale(Locale.ENGLISH));
        return localTime.getHourOfDay() * 60 + localTime.getMinuteOfHour();
    }

    /**
     * "HH:mm" of a minute count; 24:00 is written as "00:00".
     */
    private static String toTime(int minutes) {
        int dayMinutes = minutes % (24 * 60);
        return String.format(Locale.ENGLISH, "%02d:%02d", dayMinutes / 60, dayMinutes % 60);
    }
}
