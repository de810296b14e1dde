/*
 * Loads a task's question list from local database records and saves a completed questionnaire as
 * a new stool log entry. getQuestions picks a JSON document from the stage task or the task row,
 * parses its questions array off the main thread and delivers the list on the main thread.
 * saveData copies the first three answers onto the model. On a background thread it then builds
 * the log, optionally uploads the image and waits for its URL, inserts the log, updates the task
 * and flags the settings repository for an update call.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONObject;

public class StoolQuestionnaireInteractor extends BaseInteractor implements StoolQuestionnaireContract.Interactor {

    private IClaimITApi iClaimITApi;

    /**
     * This field is injected after construction, so it is not available inside the constructor.
     */
    @Inject
    ISettingsRepository repository;

    @Inject
    public StoolQuestionnaireInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
        iClaimITApi = api;
    }

    @Override
    public void getQuestions(long taskID, DateTime dateTime, Listener<List<StoolQuestionnaireModel>> listener) {

        // These lookups block the calling thread; only the JSON parsing below runs on the new
        // thread.
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        Task task;
        if(dateTime != null) {
            task = DatabaseHelper.getTask(taskID, dateTime).blockingGet();
        } else {
            task = DatabaseHelper.getTask(taskID).blockingGet();
        }
        // Time-dependent stage tasks use the task row's details when a row is found and fall back
        // to the stage task's details otherwise; other stage tasks always use their own details.
        String jsonObject = stageTask.isTimeDependent() ? (task == null ? stageTask.getTaskDetails() : task.getTimeTaskDetails()) : stageTask.getTaskDetails();

        Observable.just(jsonObject)
                .subscribeOn(Schedulers.newThread())
                .map(json -> {
                    // A missing questions key or malformed JSON throws inside map and reaches the
                    // listener as an error.
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("questions");
                    Type listType = new TypeToken<List<StoolQuestionnaireModel>>() {
                    }.getType();
                    return (List<StoolQuestionnaireModel>) new Gson().fromJson(jsonArray.toString(), listType);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void saveData(Map<StoolQuestionnaireModel, String> result, StoolModel model, Listener<Boolean> listener) {
        // Index 0 is consistency, 1 is amount and 2 is color. Each answer is looked up by the
        // question model taken from the StoolModel, so the model must carry at least three
        // questions, and an unanswered question gives null.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                model.setConsistency(result.get(model.getQuestionnaire().get(i)));
            } else if (i == 1) {
                model.setAmount(result.get(model.getQuestionnaire().get(i)));
            } else {
                model.setColor(result.get(model.getQuestionnaire().get(i)));
            }
        }

        Observable.just(model)
                .subscribeOn(Schedulers.newThread())
                .map(stoolModel -> {
                    StoolCharacteristicLog stoolCharacteristic = new StoolCharacteristicLog();
                    DateTime now = new DateTime();
                    stoolCharacteristic.setAutoID(now.getMillis());
                    stoolCharacteristic.setBowelMovement(true);
                    stoolCharacteristic.setTaskID(stoolModel.getTaskID());
                    stoolCharacteristic.setAmount(stoolModel.getAmount());
                    stoolCharacteristic.setColor(stoolModel.getColor());
                    stoolCharacteristic.setConsistency(stoolModel.getConsistency());
                    stoolCharacteristic.setImageAttached(stoolModel.isImageAttached());

                    // Date and time are joined with one space and parsed as an abbreviated English
                    // month, two-digit day, comma, four-digit year and a 12-hour time with AM or
                    // PM. Text in any other form throws, and the save ends with an error.
                    DateTime submittedFor = DateTimeFormat.forPattern("MMM dd, yyyy hh:mm a")
                            .withLocale(Locale.ENGLISH)
                            .parseDateTime(stoolModel.getDate() + " " + stoolModel.getTime());

                    stoolCharacteristic.setSubmittedFor(submittedFor);
                    stoolCharacteristic.setSubmittedOn(now);
                    stoolCharacteristic.setEntryBy(stoolModel.getInitials());

                    Task task = DatabaseHelper.getTask(stoolModel.getTaskID()).blockingGet();
                    // Counts whole days from the task's active start, so an entry less than 24
                    // hours after the start is day 1 and one made two full days later is day 3.
                    int dayNum = Days.daysBetween(task.getActiveStartTime(), submittedFor).getDays();
                    stoolCharacteristic.setDay(dayNum + 1);

                    if (stoolModel.isImageAttached()) {

                        Token token = repository.getToken();

                        HashMap<String, RequestBody> map = new HashMap<>();
                        Uri uri = Uri.parse(stoolModel.getFilePath());
                        map.put("access_token", Utils.toRequestBody(token.getAccessToken()));
                        map.put("file_name", Utils.toRequestBody(uri.getLastPathSegment()));
                        // The part key embeds the file name so the multipart header carries it;
                        // the content is read from the file at the stored path.
                        map.put("file\"; filename=\"" + uri.getLastPathSegment() + "\"", RequestBody.create(MediaType.parse("image/*"), new File(stoolModel.getFilePath())));

                        //Call api and get the image url
                        String imagePath = iClaimITApi.onFileUploadPart(map)
                                .onErrorReturnItem("")
                                .blockingSingle();

                        // A failed upload yields an empty string instead of an error. That string
                        // still goes through Utils.getURL, and an empty result stops the save
                        // before any row is written.
                        String message = Utils.getURL(imagePath);
                        if (TextUtils.isEmpty(message)) {
                            throw Exceptions.propagate(new Throwable("Can't get the image url. please try again"));
                        }
                        stoolCharacteristic.setImageURL(message);
                    }
                    // The task update and the update-call flag come after the insert, so a failed
                    // insert leaves both untouched.
                    stoolCharacteristic.insert().blockingGet();

                    DatabaseHelper.updateTask(stoolModel.getTaskID(), null);
                    repository.setNeedToCallUpdateAPI(true);

                    return true;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
