/*
 * Keeps the dashboard screen and the local database in step with the server. The calendar is set
 * up first, then a sync reply is parsed off the main thread and merged into local storage. Control
 * runs onSync, interactor.onSync, syncResponseParser, then manageVariables and startParsing, then
 * updateDatabase and manageStageUpdate. updateDatabase upserts each StageTask, hands it to a
 * per-type handler and writes the scheduled Task rows; manageStageUpdate sets stage end times, the
 * current stage, start dates and the halt state. The view is refreshed on the main thread. The
 * formatters are shared: df reads zone-less server times and dtf reads zoned ones.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.teltezo.claimit.domain.interactor.BasePresenter;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.response.Answer;
import com.teltezo.claimit.framework.api.entity.response.StageResponse;
import com.teltezo.claimit.framework.api.entity.response.SyncResponse;
import com.teltezo.claimit.framework.api.entity.response.TaskResponse;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.framework.persistance.db.FormulaConsumptionModel;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.HotFlashLog;
import com.teltezo.claimit.framework.persistance.db.ImageSelection;
import com.teltezo.claimit.framework.persistance.db.ImageUpload;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.framework.persistance.db.QuestionnaireResult;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.StageTask_Table;
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardPresenterImpl extends BasePresenter implements DashboardContract.Presenter {

    private final DashboardContract.View view;
    private final DashboardContract.Interactor interactor;
    /**
     * Renders the month-and-year text used for both the calendar preview and the month title, in
     * the device's default locale.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM - yyyy");
    /**
     * Zoned pattern used for completed dates, captured image times and the halt date check; text
     * without a trailing offset will not parse with it.
     */
    private DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z");
    /**
     * Zone-less pattern used for task dates, stage start times and active start/end times; those
     * values are read in the device's default time zone.
     */
    private DateTimeFormatter df = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Takes the concrete view and interactor but keeps them only through their contract
     * interfaces, so every later call goes through DashboardContract.
     */
    DashboardPresenterImpl(DashboardView view, DashboardInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(Date currentDate) {
        view.setExpandableLayout();
        view.setCalendarPreview(dateFormatForMonth.format(currentDate));
        view.setCurrentMonthTitle(dateFormatForMonth.format(currentDate));
        view.shouldSelectFirstDayOfMonthOnScroll(false);
        view.setCalendarListeners();

        // Days that carry events come back asynchronously; on failure the stack trace is printed
        // and the calendar simply shows no event marks.
        interactor.getDays(new Listener<List<Date>>() {
            @Override
            public void onNext(List<Date> daysModels) {
                super.onNext(daysModels);
                view.setEvents(daysModels);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                error.printStackTrace();
            }
        });
    }

    @Override
    public void monthChanged(Date currentMonth) {
        view.setCurrentMonthTitle(dateFormatForMonth.format(currentMonth));
    }

    @Override
    public void daySelected(Date selectedDate) {
        view.getTasksByDate(selectedDate);
        view.changeMainTitle(LocalDate.fromDateFields(selectedDate));
    }

    @Override
    public void listenerSet() {
        view.changeMainTitle(LocalDate.now());
        view.setUpSectionStage(interactor.getSectionModel());
    }

    @Override
    public void onSync() {
        interactor.isSessionTimeout();
        if (!interactor.isNetworkAvailable()) {
            view.showRetryView(new Throwable("Internet connection is not available."));
        } else {
            view.showProgress();
            // The raw reply string is handed on unparsed, so all JSON handling happens in
            // syncResponseParser on a computation thread.
            interactor.onSync(new Listener<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    syncResponseParser(s);
                }

                @Override
                public void onError(Throwable error) {
                    super.onError(error);
                    view.hideProgress();
                    view.showRetryView(error);
                }
            });
        }
    }

    /**
     * Runs the whole parse and database merge on Schedulers.computation(), so the blockingGet
     * calls further down do not block the UI thread. The map result is a code: 1 means the reply
     * was handled, whatever its status flag, and 2 means a JSONException escaped. Any other
     * exception thrown inside map, such as a NumberFormatException from an identifier, reaches
     * onError and shows the retry view.
     */
    private void syncResponseParser(String response) {
        Observable.just(response)
                .subscribeOn(Schedulers.computation())
                .map(responseString -> {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        boolean status = jsonObject.getBoolean("status");

                        if (status) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            SyncResponse syncResponse = new Gson().fromJson(dataObject.toString(), SyncResponse.class);

                            // Unread counters are refreshed on every successful reply, even when
                            // the data version has not moved.
                            int newDataVersion = syncResponse.getCurrentDataVersion();
                            interactor.setUnreadChatCount(dataObject.optInt("chat_unread_count"));
                            interactor.setUnreadTaskCount(dataObject.optInt("task_unread_count"));
                            interactor.setUnreadItHelpChatCount(dataObject.optInt("unread_ITHelpDesk_chat"));
                            // The full merge runs only when the server version is higher than the
                            // stored one: stored 5 and received 6 parses, while stored 6 and
                            // received 6 skips straight to result 1.
                            if (interactor.getVersion() < newDataVersion) {
                                // manageVariables must run first because it copies variable_data
                                // into the response, and updateDatabase reads it to fill {{...}}
                                // placeholders. It also stores the new version before any task is
                                // written, so a JSONException that startParsing catches leaves the
                                // version already advanced.
                                manageVariables(syncResponse, dataObject);
                                startParsing(syncResponse);
                            }

                        } else {
                            // A false status still yields 1 and refreshes the task list; only a
                            // missing data object, which makes getJSONObject throw, turns into
                            // result 2.
                            isUserOnHold(jsonObject);
                        }

                        // Reaching here means the reply was read; the observer then hides progress
                        // and asks the view for the next tasks.
                        return 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 2;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer response) {
                        view.hideProgress();
                        // Any code other than 1 (in practice 2) is reported as a generic retry
                        // error, because the JSON failure itself was only printed.
                        if (response == 1) {
                            view.fetchNextTasks();
                        } else {
                            view.showRetryView(new Throwable("Something went wrong!"));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.hideProgress();
                        view.showRetryView(error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stores the trial-level flags that arrive with a newer data version. The opt getters give
     * false or an empty string when a key is absent. variable_data is mandatory: if it is missing,
     * getJSONObject throws after the version has already been stored, and the reply is reported as
     * result 2.
     */
    private void manageVariables(SyncResponse response, JSONObject jsonObject) throws JSONException {
        interactor.storeVersion(response.getCurrentDataVersion());
        interactor.setTrialOnHold(response.isOnHold(), response.getOnHoldMessage());
        interactor.setIsDocumentRedirect(jsonObject.optBoolean("document_redirect"));
        interactor.setEICDocumentMessage(jsonObject.optString("alert_message"));
        interactor.setQuestionnaireData(jsonObject.optString("dynamic_variables"));

        JSONObject variableJson = jsonObject.getJSONObject("variable_data");
        // The same variable JSON text is both persisted through the interactor and attached to
        // this response for the placeholder pass in updateDatabase.
        interactor.storeVariableData(variableJson.toString());
        response.setVariableData(variableJson.toString());
    }

    /**
     * Handles a false status. Hold state is taken from the reply only when data carries an on_hold
     * key; otherwise nothing is stored. A missing currentDataVersion is stored as 0 through
     * optInt.
     */
    private void isUserOnHold(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = jsonObject.getJSONObject("data");

        if (dataObject.has("on_hold")) {
            interactor.storeVersion(dataObject.optInt("currentDataVersion"));
            interactor.setTrialOnHold(dataObject.optBoolean("on_hold"), dataObject.optString("on_hold_message"));
            interactor.setQuestionnaireData(dataObject.optString("dynamic_variables"));
            interactor.setIsDocumentRedirect(dataObject.optBoolean("document_redirect"));
            interactor.setEICDocumentMessage(dataObject.optString("alert_message"));
        }
    }

    @Override
    public void needToSync(boolean isNeedToSync) {
        interactor.setNeedToSync(isNeedToSync);
    }

    @Override
    public boolean isNeedToSync() {
        return interactor.isNeedToSync();
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        interactor.setNeedToSync(needToSync);
    }


    @Override
    public void needToCallUpdateAPI(boolean needToCallUpdateAPI) {
        interactor.setNeedToCallUpdateAPI(needToCallUpdateAPI);
    }

    @Override
    public boolean isDocumentRedirect() {
        return interactor.isDocumentRedirect();
    }

    @Override
    public void refreshAdapter() {
        view.fetchNextTasks();
    }

    /**
     * start parsing json object here
     *
     * @param response SyncResponse: Object to hold sync response
     */
    private void startParsing(SyncResponse response) {
        try {
            updateDatabase(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Update data objects in database
     *
     * @param response SyncResponse: Object to hold sync response
     */
    private void updateDatabase(SyncResponse response) throws JSONException {
        for (TaskResponse taskResponse : response.getTaskRequestList()) {
            StageTask existingTask = DatabaseHelper.getStageTask(taskResponse.getTaskID()).blockingGet();
            if (existingTask == null) {
                addStageTask(taskResponse);
                // The new row is read back through the same lookup; if that still returns null,
                // the task is skipped for this sync without any error.
                existingTask = DatabaseHelper.getStageTask(taskResponse.getTaskID()).blockingGet();
            }

            if (existingTask != null) {
                // Active only when both the stage and the task report 1. For example, an active
                // stage with task active 0 gives false.
                boolean isActive = (taskResponse.getStageDetails().getActive() == 1) && (taskResponse.getActive() == 1);
                existingTask.setActive(isActive);

                // Branches on the locally stored time-dependent flag, set when the row was first
                // added, not on isTimeDependent(taskResponse), which also needs an active start
                // time.
                if (existingTask.isTimeDependent()) {
                    StageResponse stageInfo = taskResponse.getStageDetails();
                    // A time-dependent task is marked stage-completed only when its stage has
                    // started (start time present) and is no longer active. Its per-occurrence
                    // completion lives in the Task rows written by scheduleTasks.
                    if (stageInfo != null && !TextUtils.isEmpty(stageInfo.getStartTime()) && stageInfo.getActive() == 0) {
                        existingTask.setStageCompleted(true);
                    }
                } else if (taskResponse.getIsExpired() == 1 && !existingTask.isTimeDependent()) {
                    // An expired task that is not time-dependent is forced to incomplete and
                    // inactive, and its stage is marked completed, whatever the server's completed
                    // flag says.
                    existingTask.setCompleted(false);
                    existingTask.setActive(false);
                    existingTask.setStageCompleted(true);
                } else {
                    // Otherwise completion and stage completion both mirror the server's completed
                    // flag. An active task is marked not uploaded so it will be sent again.
                    existingTask.setCompleted(taskResponse.getCompleted() == 1);
                    existingTask.setStageCompleted(taskResponse.getCompleted() == 1);

                    if (taskResponse.getActive() == 1) {
                        existingTask.setUploaded(false);
                    }
                }


                existingTask.setApprove(taskResponse.getApproved() == 1);
                existingTask.setRequireApproval(taskResponse.getApprovalRequired() == 1);
                // The stored details pass through Utils.replaceFontSize, but the JSON flags below
                // are read from the raw server text.
                existingTask.setTaskDetails(Utils.replaceFontSize(taskResponse.getTaskDetails()));
                // An empty popups or button title from the server keeps whatever the row already
                // holds.
                if (!TextUtils.isEmpty(taskResponse.getPopups()))
                    existingTask.setPopups(taskResponse.getPopups());
                existingTask.setGroupID(taskResponse.getGroupID());
                existingTask.setServerID(taskResponse.getId());
                existingTask.setDependencyGroupID(taskResponse.getDependencyGroupID());
                if (!TextUtils.isEmpty(taskResponse.getCompletionbuttonTitle()))
                    existingTask.setCompletionButton(taskResponse.getCompletionbuttonTitle());
                existingTask.setStageCompletion(taskResponse.getStageCompletion() == 1);
                existingTask.setStage(taskResponse.getStageDetails().getName());
                existingTask.setMustComplete(taskResponse.getMustComplete() == 1);

                if (!TextUtils.isEmpty(taskResponse.getTaskFields())) {
                    existingTask.setTaskFields(taskResponse.getTaskFields());
                }

                existingTask.setExpire(taskResponse.getIsExpired() == 1);
                List<Answer> answer = taskResponse.getAnswer();


                // This date decides which day the per-day Task rows, the questionnaire result and
                // the scheduling attach to. With no task date it falls back to the current time,
                // so the entry lands on today.
                DateTime taskDateTime;
                if (!TextUtils.isEmpty(taskResponse.getTaskDate())) {
                    taskDateTime = df.parseDateTime(taskResponse.getTaskDate());
                } else {
                    taskDateTime = new DateTime();
                }

                String taskDetails = taskResponse.getTaskDetails();
                // Throws JSONException if the details are not a JSON object, which ends the whole
                // task loop through startParsing.
                JSONObject taskDetailsObj = new JSONObject(taskDetails);
                String completionMessage = taskResponse.getCompletionMessage();
                //Customizable message after replacements field (replace the field with value)

                if (taskDetailsObj.has("dynamicFields")) {
                    JSONObject valueFieldObj = new JSONObject(response.getVariableData());

                    JSONArray dynamicFields = taskDetailsObj.getJSONArray("dynamicFields");
                    for (int i = 0; i < dynamicFields.length(); i++) {
                        JSONObject dynamicField = dynamicFields.getJSONObject(i);
                        String nameField = dynamicField.getString("name");
                        if (valueFieldObj.has(nameField)) {
                            String valueField = valueFieldObj.getString(nameField);
                            if (!TextUtils.isEmpty(valueField)) {
                                completionMessage = completionMessage.replace("{{" + nameField + "}}", valueField);
                            }
                        }
                    }
                }

                // Other task types store the substituted message as is. display_message keeps its
                // stored message unless the server sends a non-empty one, which is then stored
                // after font-size replacement and without placeholder substitution.
                if (taskResponse.getTaskType() != StageTask.TaskType.display_message) {
                    existingTask.setCompletionMessage(completionMessage);
                } else if (!TextUtils.isEmpty(taskResponse.getCompletionMessage())) {
                    existingTask.setCompletionMessage(Utils.replaceFontSize(taskResponse.getCompletionMessage()));
                }


                // The completion timestamp is set only once, the first time a completed task still
                // has 0. The source is chosen in order: the server's completed date (through
                // Utils), then the stage start time (df), then taskDateTime.
                if (existingTask.isCompleted() && existingTask.getTimestamp() == 0) {
                    if (!TextUtils.isEmpty(taskResponse.getCompletedDate())) {
                        existingTask.setTimestamp(Utils.convertTimeZoneToDateTime(taskResponse.getCompletedDate()).getMillis());
                    } else if (taskResponse.getStageDetails() != null && !TextUtils.isEmpty(taskResponse.getStageDetails().getStartTime()))
                        existingTask.setTimestamp(df.parseDateTime(taskResponse.getStageDetails().getStartTime()).getMillis());
                    else {
                        existingTask.setTimestamp(taskDateTime.getMillis());
                    }
                }
                // The title is left untouched when the server sends none, or when showDateInTitle
                // or showPreviousDayOffset is true, because the displayed title is then built on
                // screen with a date.
                if (TextUtils.isEmpty(taskResponse.getTaskTitle())) {
                    // No title from the server, keep the current one
                } else if (taskDetailsObj.has("showDateInTitle") && taskDetailsObj.optBoolean("showDateInTitle")) {
                    //Don't update title for task and show date along with title programmatically
                } else if (taskDetailsObj.has("showPreviousDayOffset") && taskDetailsObj.optBoolean("showPreviousDayOffset")) {
                    //Don't update title for task and show date along with title programmatically
                } else {
                    existingTask.setTaskTitle(taskResponse.getTaskTitle());
                }

                // The per-type writers fill separate log tables keyed by the answer identifiers.
                // Most of them also call scheduleTasks. Which ones run depends on isTimeDependent
                // and on whether answers are present, as each branch shows.
                if (taskResponse.getTaskType().equals(StageTask.TaskType.image_upload)) {
                    // store image here

                    if (answer != null && !answer.isEmpty()) {
                        storeImage(taskResponse);
                    }

                    // Image uploads check only the raw time-dependent flag, not isTimeDependent,
                    // so an empty active start time does not stop scheduling here.
                    if (taskResponse.getTimeDependent() == 1) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.document_sign)) {
                    // Changes made here to answer and path are persisted by the single update at
                    // the end of this iteration.
                    updateDocumentTask(taskResponse, existingTask, answer);
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.medicine_list)) {
                    if (answer != null && !answer.isEmpty()) {
                        updateMedicineTask(existingTask, answer);
                    }

                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.allergy_list)) {
                    if (answer != null && !answer.isEmpty()) {
                        updateAllergyTask(existingTask, answer);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.stool_index_log)) {
                    updateStoolIndexLog(taskResponse, existingTask, answer, taskDateTime);
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.formula_consumption_log)) {
                    if (isTimeDependent(taskResponse) && answer != null && !answer.isEmpty()) {
                        updateFormulaLog(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.health_change) || taskResponse.getTaskType().equals(StageTask.TaskType.medication_change)) {
                    // Unlike the neighbouring logs, an empty answer list is allowed here, so
                    // scheduling still runs when no entries exist yet.
                    if (isTimeDependent(taskResponse) && answer != null) {
                        updateHealthTask(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.stool_characteristics_log)) {
                    if (isTimeDependent(taskResponse) && answer != null && !answer.isEmpty()) {
                        updateStoolCharacteristics(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.test_result_form)) {
                    if (isTimeDependent(taskResponse)) {
                        updateTestResultForm(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.ongoing_exposure_form)) {
                    if (isTimeDependent(taskResponse)) {
                        updateOnGoingExposure(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.image_selection_log)) {
                    if (answer != null && !answer.isEmpty()) {
                        updateImageSelectionLog(existingTask, answer);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.crying_diary)) {
                    if (isTimeDependent(taskResponse) && answer != null && !answer.isEmpty()) {
                        updateCryDiaryTask(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.hospitalization_form)) {
                    if (isTimeDependent(taskResponse)) {
                        updateHospitalizationTask(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.feed_image_upload)) {
                    if (isTimeDependent(taskResponse) && answer != null && !answer.isEmpty()) {
                        updateFeedLogTask(taskResponse, answer, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.daily_questionnaire)) {
                    // Questionnaire and hot flash handlers do their own time-dependence checks, so
                    // they are called unconditionally.
                    updateQuestionnaireTask(taskResponse, answer, taskDateTime);
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.webview)) {
                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.hot_flash)) {
                    updateHotFlashLog(taskResponse, answer, taskDateTime);
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.schedule_appointment)) {
                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.display_message)) {
                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.Dashboard_message)) {
                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.appointment)) {
                    if (isTimeDependent(taskResponse)) {
                        scheduleTasks(taskResponse, taskDateTime);
                    }
                } else if (taskResponse.getTaskType().equals(StageTask.TaskType.medical_examination)) {
                    if (isTimeDependent(taskResponse)) {
                        updateExaminationTask(taskResponse, answer, taskDateTime);
                    }
                }

                // The one save for this StageTask; it carries every field set above, including the
                // document answer and path.
                existingTask.update().subscribe();
            }
        }

        // Stage handling must follow the task loop because it reads and updates the StageTask rows
        // created or changed there.
        manageStageUpdate(response);
    }

    /**
     * Update document task object in local database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param existingTask StageTask: Local model for task
     */
    private void updateDocumentTask(TaskResponse taskResponse, StageTask existingTask, List<Answer> answers) throws JSONException {
        if (!TextUtils.isEmpty(taskResponse.getTaskFields()) && !taskResponse.getTaskFields().equalsIgnoreCase("[]")) {
            existingTask.setDocumentContent(Utils.replaceFontSize(taskResponse.getTaskFields()));
        }

        if (answers != null && !answers.isEmpty()) {
            Answer docAnswer = answers.get(0);
            JSONObject object = new JSONObject();
            object.put("title", docAnswer.getTitle());
            object.put("file_name", docAnswer.getFileName());
            object.put("password", docAnswer.getPassword());
            existingTask.setAnswer(object.toString());

            // The PDF is downloaded only for a completed task that has no local path yet, so later
            // syncs reuse the same file. The returned path is kept on the task and saved at the
            // end of updateDatabase.
            if (existingTask.isCompleted() && TextUtils.isEmpty(existingTask.getPath())) {
                existingTask.setPath(interactor.downloadPDF(docAnswer.getFileName(), existingTask));
            }
        }
    }

    /**
     * Migrated medicine entries to database from json
     *
     * @param existingTask StageTask: Local model for task
     * @param answers      List<Answer>: Answer List
     */
    private void updateMedicineTask(StageTask existingTask, List<Answer> answers) {
        for (Answer answer : answers) {
            DateTime date = Utils.convertTimeZoneToDateTime(answer.getDate());
            Medication medication = DatabaseHelper.getMedication(Long.parseLong(answer.getIdentifier()));
            boolean isNew = false;

            if (medication == null) {
                medication = new Medication();
                isNew = true;
            }

            medication.setUnit(answer.getDozeUnit());
            medication.setTimePerDay(answer.getQuantity());
            medication.setTaskID(existingTask.getTaskID());
            medication.setReason(answer.getReason());

            // The end date is written only when the medicine is no longer taken; while it is still
            // being taken, an end date stored earlier is kept.
            if (answer.getCurrentlyTaking() == 0) {
                medication.setEndDate(answer.getEndMonth() + ", " + answer.getEndYear());
            }

            // Dates are stored as "month, year" text, for example a start month of March and year
            // 2020 give "March, 2020".
            String start = answer.getStartMonth() + ", " + answer.getStartYear();
            medication.setMedicineName(answer.getName());
            medication.setStartDate(start);
            medication.setDoseName(answer.getDoze());
            medication.setCurrentlyTaking(answer.getCurrentlyTaking() == 1);

            // The timestamp and identifier are set only on insert, so an update never moves an
            // entry's original time or key.
            if (isNew) {
                medication.setTimestamp(date);
                medication.setIdentifier(Long.parseLong(answer.getIdentifier()));
                medication.insert().subscribe();
            } else {
                medication.update().subscribe();
            }
        }
    }

    /**
     * Migrated allergy task from json to database
     *
     * @param existingTask StageTask: Local model for task
     * @param answers      List<Answer>: Answer List
     */
    private void updateAllergyTask(StageTask existingTask, List<Answer> answers) {
        for (Answer answer : answers) {
            DateTime date = Utils.convertTimeZoneToDateTime(answer.getDate());
            Allergies allergies = DatabaseHelper.getAllergies(Long.parseLong(answer.getIdentifier()));
            boolean isNew = false;

            if (allergies == null) {
                allergies = new Allergies();
                isNew = true;
            }

            allergies.setTaskID(existingTask.getTaskID());
            allergies.setComment(answer.getComment());
            allergies.setDiagnosisResolved(answer.getResolved() == 1);
            allergies.setStartDate(answer.getMonth() + ", " + answer.getYear());
            allergies.setMedicineName(answer.getName());

            if (answer.getResolved() == 1) {
                allergies.setEndDate(answer.getEndMonth() + ", " + answer.getEndYear());
            }

            if (isNew) {
                allergies.setTimestamp(date);
                allergies.setIdentifier(Long.parseLong(answer.getIdentifier()));
                allergies.insert().subscribe();
            } else {
                allergies.update().subscribe();
            }
        }
    }

    /**
     * Update stool index log task object in local database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param existingTask StageTask: Local model for task
     * @param answers      List<Answer>: Answer List
     */
    private void updateStoolIndexLog(TaskResponse taskResponse, StageTask existingTask, List<Answer> answers, DateTime taskDateTime) throws JSONException {
        if (isTimeDependent(taskResponse)) {
            if (answers != null && !answers.isEmpty()) {
                for (Answer answer : answers) {
                    BristolStoolLog bristolStoolLog = DatabaseHelper.getBristolStoolLog(answer.getCreatedAt());
                    if (bristolStoolLog != null) {
                        bristolStoolLog.setTaskID(existingTask.getTaskID());
                        bristolStoolLog.setBowelMovementDateTime(answer.getBowelMovementDateTime());

                        JSONObject bristolTypeJson = new JSONObject();
                        bristolTypeJson.put("title", answer.getTitle());
                        bristolTypeJson.put("description", answer.getDescription());
                        bristolTypeJson.put("imageURL", answer.getImageURL());
                        bristolStoolLog.setBristolType(bristolTypeJson.toString());

                        bristolStoolLog.update().subscribe();
                    } else {
                        BristolStoolLog bristolStoolLog1 = new BristolStoolLog();
                        bristolStoolLog1.setTaskID(existingTask.getTaskID());
                        // Only a new row takes its timestamp from the answer's creation time,
                        // which is also the key used for the lookup above.
                        bristolStoolLog1.setTimestamp(new DateTime(answer.getCreatedAt()));
                        bristolStoolLog1.setBowelMovementDateTime(answer.getBowelMovementDateTime());

                        JSONObject bristolTypeJson = new JSONObject();
                        bristolTypeJson.put("title", answer.getTitle());
                        bristolTypeJson.put("description", answer.getDescription());
                        bristolTypeJson.put("imageURL", answer.getImageURL());
                        bristolStoolLog1.setBristolType(bristolTypeJson.toString());

                        bristolStoolLog1.insert().subscribe();
                    }
                }
            }
            scheduleTasks(taskResponse, taskDateTime);
        }
    }

    /**
     * Migrated formula consumption task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateFormulaLog(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        for (Answer answer : answers) {
            FormulaConsumptionModel formulaModel = DatabaseHelper.getConsumptionLog(Long.parseLong(answer.getIdentifier()),
                    taskResponse.getTaskID());
            boolean isNew = false;
            if (formulaModel == null) {
                formulaModel = new FormulaConsumptionModel();
                isNew = true;
            }

            // The day comes back as uploaded: start of day in df's form, yyyy-MM-dd HH:mm:ss.
            formulaModel.setDate(df.parseLocalDate(answer.getDay()));
            formulaModel.setInitials(answer.getInitials());
            formulaModel.setStartTime(answer.getFeedStartTime());
            formulaModel.setEndTime(answer.getFeedEndTime());
            formulaModel.setProvidedQuantity(answer.getQuantity());
            formulaModel.setLeftQuantity(answer.getLeftoverQuantity());
            formulaModel.setFormulaName(answer.getName());
            formulaModel.setDay(answer.getDayNo());
            // The submitted-at text goes through Utils.convertTimeZoneToDateTime, unlike the day,
            // which is read with df.
            formulaModel.setTimestamp(Utils.convertTimeZoneToDateTime(answer.getSubmittedAt()));

            if (isNew) {
                // The auto ID and task ID are set only on insert, since the lookup already matched
                // on them.
                formulaModel.setAutoId(Long.parseLong(answer.getIdentifier()));
                formulaModel.setTaskID(taskResponse.getTaskID());
                formulaModel.insert().subscribe();
            } else {
                formulaModel.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated health change/medication task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateHealthTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts change logs keyed by answer identifier plus task ID. The title comes from the
        // task itself, not from the answer, so every entry of a task shares the task's current
        // title.
        for (Answer answer : answers) {
            ChangeInMedicationLog changeInMedicationLog = DatabaseHelper.getChangeInMedicationLog(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (changeInMedicationLog == null) {
                changeInMedicationLog = new ChangeInMedicationLog();
                isNew = true;
            }

            changeInMedicationLog.setTitle(taskResponse.getTaskTitle());
            changeInMedicationLog.setDescription(answer.getDescription());
            changeInMedicationLog.setSubmittedFor(Utils.convertTimeZoneToDateTime(answer.getSubmittedFor()));
            changeInMedicationLog.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedOn()));
            if (isNew) {
                changeInMedicationLog.setAutoID(Long.parseLong(answer.getIdentifier()));
                changeInMedicationLog.setTaskID(taskResponse.getTaskID());
                changeInMedicationLog.insert().subscribe();
            } else {
                changeInMedicationLog.update().subscribe();
            }
        }
        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated stool characteristics task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateStoolCharacteristics(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts stool characteristic rows keyed by answer identifier plus task ID. The 0/1 flags
        // become booleans, and both submission times go through Utils.convertTimeZoneToDateTime.
        for (Answer answer : answers) {
            StoolCharacteristicLog stoolLog = DatabaseHelper.getStoolCharacteristicLog(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (stoolLog == null) {
                stoolLog = new StoolCharacteristicLog();
                isNew = true;
            }

            stoolLog.setSubmittedFor(Utils.convertTimeZoneToDateTime(answer.getSubmittedFor()));
            stoolLog.setEntryBy(answer.getInitials());
            stoolLog.setAmount(answer.getAmount());
            stoolLog.setColor(answer.getColor());
            stoolLog.setConsistency(answer.getConsistency());
            stoolLog.setImageURL(answer.getImageURL());
            stoolLog.setDay(answer.getDayNo());
            stoolLog.setImageAttached(answer.getImageAttached() == 1);
            stoolLog.setBowelMovement(answer.getBowelMovement() == 1);
            stoolLog.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedOn()));

            if (isNew) {
                stoolLog.setAutoID(Long.parseLong(answer.getIdentifier()));
                stoolLog.setTaskID(taskResponse.getTaskID());
                stoolLog.insert().subscribe();
            } else {
                stoolLog.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated test result task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateTestResultForm(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts test result forms keyed by answer identifier plus task ID. The caller passes the
        // answer list unchecked, so this loop needs a non-null list.
        for (Answer answer : answers) {
            TestResultForm resultForm = DatabaseHelper.getTestResultForm(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (resultForm == null) {
                resultForm = new TestResultForm();
                isNew = true;
            }

            resultForm.setTypeOfTest(answer.getTypeOfTest());
            resultForm.setTestResult(answer.getTestResult());
            resultForm.setOtherTypeOfTest(answer.getTestResultOther());
            resultForm.setFacilityOfTestTaken(answer.getFacilityOfTestTaken());

            // If Utils rejects the test date with IllegalArgumentException, that answer is skipped
            // entirely and not saved, and the loop goes on to the next one.
            try {
                resultForm.setDateOfTestTaken(Utils.convertTimeZoneToDateTime(answer.getDateOfTestTaken()).toLocalDate());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                continue;
            }
            resultForm.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedTestFormOn()));

            // The last-updated time is optional; when it is empty the previous value stays.
            if (!TextUtils.isEmpty(answer.getLastUpdated())) {
                resultForm.setUpdatedOn(Utils.convertTimeZoneToDateTime(answer.getLastUpdated()));
            }

            if (isNew) {
                resultForm.setIdentifier(Long.parseLong(answer.getIdentifier()));
                resultForm.setTaskID(taskResponse.getTaskID());
                resultForm.insert().subscribe();
            } else {
                resultForm.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated ongoing exposure task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateOnGoingExposure(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts ongoing exposure rows keyed by answer identifier plus task ID. The last contact
        // date is optional and an empty one keeps the earlier value.
        for (Answer answer : answers) {
            OngoingExposureModel exposureModel = DatabaseHelper.getOngoingExposureWithTaskID(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (exposureModel == null) {
                exposureModel = new OngoingExposureModel();
                isNew = true;
            }

            exposureModel.setFrequencyOfContact(answer.getContactFrequency());
            exposureModel.setTypeOfContact(answer.getContactType());
            exposureModel.setTypeOfContactOther(answer.getContactTypeOther());
            exposureModel.setContinuedContact(answer.getExpectedContactContinue());
            if (!TextUtils.isEmpty(answer.getLastContactDate()))
                exposureModel.setDate(Utils.convertTimeZoneToDateTime(answer.getLastContactDate()).toLocalDate());
            exposureModel.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedTestFormOn()));

            if (!TextUtils.isEmpty(answer.getLastUpdated())) {
                exposureModel.setUpdatedOn(Utils.convertTimeZoneToDateTime(answer.getLastUpdated()));
            }

            if (isNew) {
                exposureModel.setIdentifier(Long.parseLong(answer.getIdentifier()));
                exposureModel.setTaskID(taskResponse.getTaskID());
                exposureModel.insert().subscribe();
            } else {
                exposureModel.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated image selection task from json to database
     *
     * @param existingTask StageTask: Local model for task
     * @param answers      List<Answer>: Answer List
     */
    private void updateImageSelectionLog(StageTask existingTask, List<Answer> answers) {
        // Upserts image selection rows keyed by answer identifier alone, without the task ID. The
        // auto ID is written in both branches, and no scheduling happens for this type.
        for (Answer answer : answers) {
            ImageSelection selection = DatabaseHelper.getImageSelectionLog(Long.parseLong(answer.getIdentifier()));
            boolean isNew = false;

            if (selection == null) {
                selection = new ImageSelection();
                isNew = true;
            }

            selection.setTaskID(existingTask.getTaskID());
            selection.setImageURL(answer.getImageURL());
            // The chosen type name is taken from the answer's raw answer text.
            selection.setTypeName(answer.getmAnswer());
            selection.setSubmittedAt(Utils.convertTimeZoneToDateTime(answer.getSubmittedTime()));
            selection.setAutoId(Long.parseLong(answer.getIdentifier()));

            if (isNew) {
                selection.insert().subscribe();
            } else {
                selection.update().subscribe();
            }
        }
    }

    /**
     * Migrated cry diary task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateCryDiaryTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts crying diary rows keyed by answer identifier plus task ID. The row's day is the
        // local date of the submitted-for time, while submittedAt keeps the full time.
        for (Answer answer : answers) {
            CryDiaryLog diaryLog = DatabaseHelper.getCryDiaryLog(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (diaryLog == null) {
                diaryLog = new CryDiaryLog();
                isNew = true;
            }

            diaryLog.setEndTime(answer.getEndTime());
            diaryLog.setStartTime(answer.getStartTime());
            diaryLog.setSubmittedAt(Utils.convertTimeZoneToDateTime(answer.getSubmittedTime()));
            diaryLog.setState(answer.getState());
            diaryLog.setInitials(answer.getInitials());
            diaryLog.setTimeDuration(answer.getTimeDuration());
            diaryLog.setDay(answer.getDayNo());
            diaryLog.setDate(Utils.convertTimeZoneToDateTime(answer.getSubmittedForCryDiary()).toLocalDate());

            if (isNew) {
                diaryLog.setAutoID(Long.parseLong(answer.getIdentifier()));
                diaryLog.setTaskID(taskResponse.getTaskID());
                diaryLog.insert().subscribe();
            } else {
                diaryLog.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated hospitalization task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateHospitalizationTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts hospitalization forms keyed by answer identifier plus task ID. Each date is
        // written only when non-empty, so an empty value from the server never clears a stored
        // date.
        for (Answer answer : answers) {
            HospitalizationFormModel hospitalizationFormModel = DatabaseHelper.getHospitalizationLog(Long.parseLong(answer.getIdentifier()),
                    taskResponse.getTaskID());
            boolean isNew = false;
            if (hospitalizationFormModel == null) {
                hospitalizationFormModel = new HospitalizationFormModel();
                isNew = true;
            }

            hospitalizationFormModel.setReportName(answer.getReportingVisit());
            hospitalizationFormModel.setCovid(answer.isRelatedCovid() == 1);
            if (!TextUtils.isEmpty(answer.getErVisitDate()))
                hospitalizationFormModel.setErVisitDate(Utils.convertTimeZoneToDateTime(answer.getErVisitDate()).toLocalDate());
            if (!TextUtils.isEmpty(answer.getStartDateOfHospitalization()))
                hospitalizationFormModel.setStartDate(Utils.convertTimeZoneToDateTime(answer.getStartDateOfHospitalization()).toLocalDate());
            if (!TextUtils.isEmpty(answer.getEndDateOfHospitalization()))
                hospitalizationFormModel.setEndDate(Utils.convertTimeZoneToDateTime(answer.getEndDateOfHospitalization()).toLocalDate());
            hospitalizationFormModel.setCurrentlyHospitalized(answer.getIsHospitalized());
            hospitalizationFormModel.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedTestFormOn()));

            if (!TextUtils.isEmpty(answer.getLastUpdated())) {
                hospitalizationFormModel.setUpdatedOn(Utils.convertTimeZoneToDateTime(answer.getLastUpdated()));
            }

            if (isNew) {
                hospitalizationFormModel.setIdentifier(Long.parseLong(answer.getIdentifier()));
                hospitalizationFormModel.setTaskID(taskResponse.getTaskID());
                hospitalizationFormModel.insert().subscribe();
            } else {
                hospitalizationFormModel.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Method to update examination task in local db
     *
     * @param taskResponse TaskResponse: TaskResponse object with details
     * @param answers      List<Answer>: List of answer
     * @param taskDate     Date for task
     */
    private void updateExaminationTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Reuses the hospitalization answer fields: the ER visit date becomes the consult date,
        // the hospitalization start becomes the admit date and its end becomes the discharge date.
        for (Answer answer : answers) {
            ExaminationFormModel examinationFormModel = DatabaseHelper.getExaminationLog(Long.parseLong(answer.getIdentifier()),
                    taskResponse.getTaskID());
            boolean isNew = false;
            if (examinationFormModel == null) {
                examinationFormModel = new ExaminationFormModel();
                isNew = true;
            }

            examinationFormModel.setConsultReason(answer.getReportingVisit());
            examinationFormModel.setCovid(answer.isRelatedCovid() == 1);
            if (!TextUtils.isEmpty(answer.getErVisitDate()))
                examinationFormModel.setConsultDate(Utils.convertTimeZoneToDateTime(answer.getErVisitDate()).toLocalDate());
            if (!TextUtils.isEmpty(answer.getStartDateOfHospitalization()))
                examinationFormModel.setAdmitDate(Utils.convertTimeZoneToDateTime(answer.getStartDateOfHospitalization()).toLocalDate());

            examinationFormModel.setOtherConsult(answer.getOtherConsultReason());

            if (!TextUtils.isEmpty(answer.getEndDateOfHospitalization()))
                examinationFormModel.setDischargeDate(Utils.convertTimeZoneToDateTime(answer.getEndDateOfHospitalization()).toLocalDate());
            examinationFormModel.setCurrentlyHospitalized(answer.getIsHospitalized());
            examinationFormModel.setSubmittedOn(Utils.convertTimeZoneToDateTime(answer.getSubmittedTestFormOn()));

            if (!TextUtils.isEmpty(answer.getLastUpdated())) {
                examinationFormModel.setUpdatedOn(Utils.convertTimeZoneToDateTime(answer.getLastUpdated()));
            }

            if (isNew) {
                examinationFormModel.setIdentifier(Long.parseLong(answer.getIdentifier()));
                examinationFormModel.setTaskID(taskResponse.getTaskID());
                examinationFormModel.insert().subscribe();
            } else {
                examinationFormModel.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated feed log task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateFeedLogTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        // Upserts feed image rows keyed by answer identifier plus task ID. Only the submission
        // time, image URL and initials are copied.
        for (Answer answer : answers) {
            FeedImageLog feedImageLog = DatabaseHelper.getFeedImageLog(Long.parseLong(answer.getIdentifier()), taskResponse.getTaskID());
            boolean isNew = false;
            if (feedImageLog == null) {
                feedImageLog = new FeedImageLog();
                isNew = true;
            }

            feedImageLog.setSubmittedAt(Utils.convertTimeZoneToDateTime(answer.getSubmittedAt()));
            feedImageLog.setImgUrl(answer.getImageURL());
            feedImageLog.setEntryBy(answer.getInitials());

            if (isNew) {
                feedImageLog.setAutoID(Long.parseLong(answer.getIdentifier()));
                feedImageLog.setTaskID(taskResponse.getTaskID());
                feedImageLog.insert().subscribe();
            } else {
                feedImageLog.update().subscribe();
            }
        }

        scheduleTasks(taskResponse, taskDate);
    }

    /**
     * Migrated questionnaire task from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateQuestionnaireTask(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) throws JSONException {
        QuestionnaireResult questionnaireResult;
        if (isTimeDependent(taskResponse)) {
            TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(taskResponse.getTaskDetails());
            if (timeTaskDetails.isRepeat()) {
                questionnaireResult = DatabaseHelper.getQuestionnaireResult(taskResponse.getTaskID(),
                        taskDate.toLocalDate());
            } else {
                questionnaireResult = DatabaseHelper.getQuestionnaire(taskResponse.getTaskID());
            }

            scheduleTasks(taskResponse, taskDate);
        } else {
            questionnaireResult = DatabaseHelper.getQuestionnaire(taskResponse.getTaskID());
        }

        // The server answers are collected into one JSON array that replaces the stored responses
        // entirely, rather than being merged into them.
        if (answers != null && !answers.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Answer answer : answers) {

                JSONObject object = new JSONObject();
                object.put("questionDate", answer.getQuestionDate());
                object.put("questionID", answer.getQuestionID());
                object.put("answer", answer.getmAnswer());
                object.put("question", answer.getQuestion());
                jsonArray.put(object);
            }

            // A new result is created only when the task has a non-empty label. With no stored
            // result and no label, the answers are dropped.
            if (questionnaireResult == null && !TextUtils.isEmpty(taskResponse.getLabel())) {
                QuestionnaireResult questionnaireResult1 = new QuestionnaireResult(taskDate.toLocalDate(), taskResponse.getLabel(), jsonArray.toString(),
                        taskResponse.getTaskID());
                questionnaireResult1.insert().subscribe();
            } else if (questionnaireResult != null) {
                questionnaireResult.setResponses(jsonArray.toString());
                questionnaireResult.update().subscribe();
            }
        }
    }

    /**
     * Migrated hot flash log from json to database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @param answers      List<Answer>: Answer List
     */
    private void updateHotFlashLog(TaskResponse taskResponse, List<Answer> answers, DateTime taskDate) {
        if (answers != null && !answers.isEmpty()) {
            for (Answer answer : answers) {
                HotFlashLog hotFlashLog = DatabaseHelper.getHotFlashUsingLogDate(taskResponse.getTaskID(), answer.getLogID(), answer.getLogDate());
                boolean isNew = false;
                if (hotFlashLog == null) {
                    hotFlashLog = new HotFlashLog();
                    isNew = true;
                }
                // The 0/1 discarded, expired and completed flags are stored as booleans.
                hotFlashLog.setDiscarded(answer.getDiscarded() == 1);
                hotFlashLog.setExpired(answer.getExpired() == 1);
                // Dates are stored as Constants.DATE_TIME_FORMAT text.
                hotFlashLog.setExpiredDate(Utils.convertTimeZoneToDateTime(answer.getExpiredDate()).toString(Constants.DATE_TIME_FORMAT));
                hotFlashLog.setCompleted(answer.getCompleted() == 1);
                hotFlashLog.setCompletedDate(Utils.convertTimeZoneToDateTime(answer.getCompletedDate()).toString(Constants.DATE_TIME_FORMAT));
                hotFlashLog.setEntries(answer.getLogEntries());
                hotFlashLog.setLogID(answer.getLogID());
                hotFlashLog.setLabel(answer.getHotFlashLabel());
                hotFlashLog.setLastLogTime(Utils.convertTimeZoneToDateTime(answer.getLastLogTime()).toString(Constants.DATE_TIME_FORMAT));
                hotFlashLog.setLogDate(Utils.convertTimeZoneToDateTime(answer.getLogDate()).toString(Constants.DATE_TIME_FORMAT));
                hotFlashLog.setTaskID(taskResponse.getTaskID());
                if (isNew) {
                    hotFlashLog.insert().subscribe();
                } else {
                    hotFlashLog.update().subscribe();
                }
            }
        }

        if (isTimeDependent(taskResponse)) {
            scheduleTasks(taskResponse, taskDate);
        }
    }

    /**
     * Runs one pass per stage. It refreshes fixed-time stage details, saves the current stage, and
     * sets start dates. It also collects the facts checkForHalt needs: whether any stage is
     * active, and which inactive stage has a completed date.
     */
    private void manageStageUpdate(SyncResponse syncResponse) {
        boolean isActiveStageExist = false;
        String maxDateForTrial = null;
        int stageIdForMaxDate = 0;
        for (StageResponse stageResponse : syncResponse.getStageRequestList()) {
            // One stage task row for this stage serves as the holder of the stage details JSON and
            // may be null.
            StageTask stageTask = DatabaseHelper.getStageTaskWithLimit(stageResponse.getStageID()).blockingGet();
            updateStageDetails(stageTask, stageResponse);


            if (stageResponse.getActive() == 1) {
                isActiveStageExist = true;
            } else if (!TextUtils.isEmpty(stageResponse.getCompletedDate())) {
                stageIdForMaxDate = stageResponse.getStageID();
                maxDateForTrial = stageResponse.getCompletedDate();
            }

            updateCurrentActiveStage(stageResponse, stageTask);
            updateStartTime(stageResponse);
        }

        checkForHalt(isActiveStageExist, stageIdForMaxDate, maxDateForTrial);
    }

    /**
     * Update end time for fixed time stage
     *
     * @param stageResponse StageResponse: Stage response object
     * @param stageTask     StageTask: Task to update
     */
    private void updateStageDetails(StageTask stageTask, StageResponse stageResponse) {
        if (stageTask != null) {
            StageDetails stageDetails = isTimeDependentStage(stageTask);
            if (stageDetails != null && stageDetails.isFixedTime()) {
                StageDetails stageDetails1 = stageDetails;
                stageDetails1.setEndTime(stageResponse.getEndTime());

                String jsonStageDetails = new Gson().toJson(stageDetails1);
                stageTask.setStageDetails(jsonStageDetails);
                RXSQLite.rx(SQLite.update(StageTask.class)
                        .set(StageTask_Table.stageDetails.eq(jsonStageDetails))
                        .where(StageTask_Table.stageID.eq(stageResponse.getStageID())))
                        .query()
                        .subscribe();

            }
        }
    }

    /**
     * Update currently active stage in local database
     *
     * @param stageResponse StageResponse: Stage response object
     * @param stageTask     StageTask: Task to update
     */
    private void updateCurrentActiveStage(StageResponse stageResponse, StageTask stageTask) {
        if (stageResponse.getActive() == 1) {
            long endTime = 0;
            long startTime = 0;
            boolean isTimeStage = false;
            StageDetails stageDetails = isTimeDependentStage(stageTask);

            if (stageDetails != null && stageDetails.isFixedTime()) {
                // For a fixed-time stage the start is read with df, and the end comes from
                // Utils.getEndTime using the stage's time unit and end time. The stored max date
                // is the start date plus the day ceiling of that end value, written as yyyy-MM-dd.
                DateTime startDateTime = df.parseDateTime(stageResponse.getStartTime());
                startTime = startDateTime.getMillis();
                endTime = Utils.getEndTime(stageDetails.getTimeUnit(), startTime, stageDetails.getEndTime());

                int daysToReach = Utils.getDayCeiling(endTime);
                LocalDate maxDateForStage = startDateTime.plusDays(daysToReach).toLocalDate();
                interactor.storeMaxDate(maxDateForStage.toString("yyyy-MM-dd"));
                isTimeStage = true;
            }

            CurrentTaskModel currentTaskModel = new CurrentTaskModel(stageResponse.getStageID(), isTimeStage, startTime, endTime);
            interactor.saveCurrentTaskModel(currentTaskModel);
        }
    }

    /**
     * Update start time for a stage in local database
     *
     * @param stageResponse StageResponse: Stage response object
     */
    private void updateStartTime(StageResponse stageResponse) {
        if (!TextUtils.isEmpty(stageResponse.getStartTime())) {
            List<StageTask> stageTasks = DatabaseHelper.getStageTaskListWithID(stageResponse.getStageID()).blockingGet();
            DateTime startDateTime = df.parseDateTime(stageResponse.getStartTime());
            if (stageResponse.getActive() == 0 && !TextUtils.isEmpty(stageResponse.getCompletedDate())) {
                for (StageTask task : stageTasks) {
                    task.setStartDate(startDateTime);
                    task.setStageCompleted(true);
                    if (task.getTimestamp() == 0) {
                        task.setTimestamp(Utils.convertTimeZoneToDateTime(stageResponse.getCompletedDate()).getMillis());
                    }

                    task.update().subscribe();
                }

                // Called after the stage's tasks have been written, once per finished stage met
                // during the sync.
                interactor.setFirstTaskCompleted();
            } else {
                for (StageTask task : stageTasks) {
                    task.setStartDate(startDateTime);
                    task.update().subscribe();
                }
            }
        }
    }

    /**
     * Method to check if trial must be in halt state
     *
     * @param isActiveStageExist boolean stating active stage is present
     * @param stageIdForMaxDate  int stageId of stage with max date
     * @param maxDateForTrial    max date of individual trial
     */
    private void checkForHalt(boolean isActiveStageExist, int stageIdForMaxDate, String maxDateForTrial) {
        boolean isHalt = false;
        boolean isTrialCompleted = DatabaseHelper.isTrialCompleted();
        CurrentTaskModel currentTaskModel = interactor.getCurrentTaskModel();
        if (!isActiveStageExist && !isTrialCompleted && currentTaskModel == null) {
            if (stageIdForMaxDate != 0) {
                StageTask halfWayTask = DatabaseHelper.getStageTask().blockingGet();

                if (halfWayTask == null || halfWayTask.isStartNextDay()) {

                    if (!isActiveStageExist) {
                        List<StageTask> stageTasks = DatabaseHelper.getStageTaskList(stageIdForMaxDate).blockingGet();
                        isHalt = stageTasks.isEmpty();
                    }
                }
            }

            // Even then, the halt starts only if one is not already running and today is not after
            // the completed date's local day. A completion dated today starts it; one dated
            // yesterday does not.
            if (isHalt && !TextUtils.isEmpty(maxDateForTrial) && !interactor.isInHalt()) {
                LocalDate maxDate = dtf.parseDateTime(maxDateForTrial).toLocalDate();
                LocalDate localDate = LocalDate.now();
                if (!localDate.isAfter(maxDate)) {
                    interactor.initHalt();
                }
            }
        }
    }

    /**
     * Check for time dependent task
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     * @return boolean stating task is time dependent
     */
    private boolean isTimeDependent(TaskResponse taskResponse) {
        return taskResponse.getTimeDependent() == 1 && !TextUtils.isEmpty(taskResponse.getActiveStartTime());
    }

    /**
     * Method to add task which requested for the first time
     *
     * @param taskResponse TaskResponse: TaskResponse object to parse data
     */
    private void addStageTask(TaskResponse taskResponse) throws JSONException {
        StageTask referenceStageTask = DatabaseHelper.getStageTaskHasStageDetails(taskResponse.getStageID());
        StageTask referenceStageTask1 = DatabaseHelper.getStageTaskWithSameTaskType(taskResponse.getTaskType());
        String stageDetails = "{}";
        boolean isStartNextDay = false;
        if (referenceStageTask != null) {
            stageDetails = referenceStageTask.getStageDetails();
            isStartNextDay = referenceStageTask.isStartNextDay();
        }

        String color;
        String icon;

        if (referenceStageTask1 != null) {
            color = referenceStageTask1.getColor();
            icon = referenceStageTask1.getIcon();
        } else {
            color = "#000000";
            icon = "fa-file";
        }

        StageResponse stageResponse = taskResponse.getStageDetails();

        StageTask existingTask = new StageTask();
        existingTask.setStage(stageResponse.getName());
        existingTask.setTrialID(interactor.getTrialID());
        existingTask.setTaskType(taskResponse.getTaskType());

        // A stage ID of 0 is not written, so the row keeps StageTask's own default.
        if (taskResponse.getStageID() != 0) {
            existingTask.setStageID(taskResponse.getStageID());
        }

        existingTask.setTaskID(taskResponse.getTaskID());

        if (!TextUtils.isEmpty(taskResponse.getTaskTitle())) {
            existingTask.setTaskTitle(taskResponse.getTaskTitle());
        }

        existingTask.setMustComplete(taskResponse.getMustComplete() == 1);
        existingTask.setStageCompletion(taskResponse.getStageCompletion() == 1);
        existingTask.setTimeDependent(taskResponse.getTimeDependent() == 1);

        if (!TextUtils.isEmpty(taskResponse.getCompletionMessage())) {
            existingTask.setCompletionMessage(taskResponse.getCompletionMessage());
        }

        if (!TextUtils.isEmpty(taskResponse.getCompletionbuttonTitle())) {
            existingTask.setCompletionButton(taskResponse.getCompletionbuttonTitle());
        }

        existingTask.setDependencyTaskID(taskResponse.getDependencyTaskID());
        existingTask.setGroupID(taskResponse.getGroupID());
        existingTask.setServerID(taskResponse.getId());
        // The raw details and completion message are stored here. updateDatabase then rewrites
        // them with font-size replacement and placeholder substitution in the same sync.
        existingTask.setTaskDetails(taskResponse.getTaskDetails());
        existingTask.setIcon(icon);
        existingTask.setColor(color);
        existingTask.setStageDetails(stageDetails);
        existingTask.setStartNextDay(isStartNextDay);
        if (!TextUtils.isEmpty(taskResponse.getPopups())) {
            // Popups are parsed and re-serialised as a JSON array, so text that is not an array
            // throws JSONException and aborts the sync's task loop.
            JSONArray jsonArray = new JSONArray(taskResponse.getPopups());
            existingTask.setPopups(jsonArray.toString());
        }
        if (!TextUtils.isEmpty(taskResponse.getTaskFields())) {
            existingTask.setTaskFields(taskResponse.getTaskFields());
        }

        existingTask.setActive(taskResponse.getActive() == 1);
        existingTask.setCompleted(taskResponse.getCompleted() == 1);
        existingTask.setRequireApproval(taskResponse.getApprovalRequired() == 1);
        existingTask.setApprove(taskResponse.getApproved() == 1);
        existingTask.setDependencyGroupID(taskResponse.getDependencyGroupID());
        existingTask.setSTATUS(Task.STATUS.CURRENT);
        existingTask.insert().subscribe();
    }

    /**
     * Schedule tasks to local database
     *
     * @param taskResponse TaskResponse: TaskResponse to get schedule task settings
     */
    private void scheduleTasks(TaskResponse taskResponse, DateTime taskDate) {
        TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(taskResponse.getTaskDetails());

        if (timeTaskDetails.isRelativeToAppointment()) {
            // Nothing is written for an appointment-relative task until an appointment date is
            // present.
            if (!TextUtils.isEmpty(timeTaskDetails.getAppointmentDate())) {
                // This local formatter hides the field of the same name and uses the same zoned
                // pattern.
                DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss Z");
                DateTime appointmentDetails = dtf.parseDateTime(timeTaskDetails.getAppointmentDate()).withTimeAtStartOfDay();
                // The window runs from the appointment day's midnight minus beforeTime seconds to
                // plus afterTime seconds, and both ends are then cut to midnight. For example,
                // beforeTime 86400 starts the window the day before, and afterTime 172800 ends it
                // two days after.
                DateTime appointmentTaskDateTime = appointmentDetails.minusSeconds((int) timeTaskDetails.getBeforeTime());
                DateTime appointmentEndTimeTaskDate = appointmentDetails.plusSeconds((int) timeTaskDetails.getAfterTime());

                // The same lookup by task ID is used for single-window tasks below, so each such
                // task has at most the one row this finds.
                Task appointmentTask = DatabaseHelper.getAppointmentTask(taskResponse.getTaskID()).blockingGet();
                if (appointmentTask == null) {
                    Task task = new Task(new DateTime(), appointmentDetails.toLocalDate(), taskResponse.getTaskID(), timeTaskDetails.getMaxTimes(), taskResponse.getTimesCompleted(),
                            taskResponse.getCompleted() == 1, timeTaskDetails.getAlertTime(), timeTaskDetails.getAlertMessage(), timeTaskDetails.isShowAlert(), false,
                            timeTaskDetails.getDependencyScheduledTask(), timeTaskDetails.isShowOnDependencyComplete(), appointmentTaskDateTime.withTimeAtStartOfDay(), appointmentEndTimeTaskDate.withTimeAtStartOfDay(), Task.STATUS.CURRENT);

                    task.setTimeTaskDetails(taskResponse.getTaskDetails());
                    task.setExpired(taskResponse.getIsExpired() == 1);
                    task.setGroupID(taskResponse.getGroupID());
                    task.setServerID(taskResponse.getId());
                    task.setDependencyGroupID(taskResponse.getDependencyGroupID());
                    // The update time is set only when the server sends a completed date.
                    if (!TextUtils.isEmpty(taskResponse.getCompletedDate())) {
                        task.setUpdateTime(dtf.parseDateTime(taskResponse.getCompletedDate()));
                    }

                    if (taskResponse.getActive() == 1) {
                        task.setUploaded(false);
                    }
                    task.insert().subscribe();
                } else {
                    appointmentTask.setDate(appointmentDetails.toLocalDate());
                    appointmentTask.setMaxOccurrence(timeTaskDetails.getMaxTimes());
                    appointmentTask.setActualOccurrence(taskResponse.getTimesCompleted());
                    appointmentTask.setCompleted(taskResponse.getCompleted() == 1);
                    appointmentTask.setActiveStartTime(appointmentTaskDateTime.withTimeAtStartOfDay());
                    appointmentTask.setActiveEndTime(appointmentEndTimeTaskDate.withTimeAtStartOfDay());
                    appointmentTask.setAlertTime(timeTaskDetails.getAlertTime());
                    appointmentTask.setAlertMsg(timeTaskDetails.getAlertMessage());
                    appointmentTask.setShowAlert(timeTaskDetails.isShowAlert());
                    appointmentTask.setTimeTaskDetails(taskResponse.getTaskDetails());
                    appointmentTask.setExpired(taskResponse.getIsExpired() == 1);
                    appointmentTask.setGroupID(taskResponse.getGroupID());
                    appointmentTask.setServerID(taskResponse.getId());
                    appointmentTask.setDependencyGroupID(taskResponse.getDependencyGroupID());
                    if (taskResponse.getActive() == 1) {
                        appointmentTask.setUploaded(false);
                    }

                    if (!TextUtils.isEmpty(taskResponse.getCompletedDate())) {
                        appointmentTask.setUpdateTime(dtf.parseDateTime(taskResponse.getCompletedDate()));
                    }

                    appointmentTask.update().subscribe();
                }
            }
        } else if (timeTaskDetails.isRepeat()) {
            saveTimeDependentTasks(taskResponse, taskDate);
        } else {
            // Active times are read with df. For every trial except ID 7 they are cut to midnight,
            // so 10:30 becomes 00:00 of the same day; trial 7 keeps the exact times.
            DateTime activeStartTime = dtf.parseDateTime(taskResponse.getActiveStartTime());
            DateTime activeEndTime = dtf.parseDateTime(taskResponse.getActiveEndTime());

            if (interactor.getTrialID() != 7) {
                activeStartTime = activeStartTime.withTimeAtStartOfDay();
                activeEndTime = activeEndTime.withTimeAtStartOfDay();
            }

            Task existingTask = DatabaseHelper.getAppointmentTask(taskResponse.getTaskID()).blockingGet();
            if (existingTask == null) {
                Task task = new Task(new DateTime(), activeStartTime.toLocalDate(), taskResponse.getTaskID(), timeTaskDetails.getMaxTimes(), taskResponse.getTimesCompleted(),
                        taskResponse.getCompleted() == 1, timeTaskDetails.getAlertTime(), timeTaskDetails.getAlertMessage(), timeTaskDetails.isShowAlert(), false,
                        timeTaskDetails.getDependencyScheduledTask(), timeTaskDetails.isShowOnDependencyComplete(), activeStartTime, activeEndTime, Task.STATUS.CURRENT);
                // Any completed occurrence marks the row SUBMITTED and takes its update time from
                // the completed date, read with the zoned formatter.
                if (taskResponse.getTimesCompleted() > 0) {
                    task.setUpdateTime(dtf.parseDateTime(taskResponse.getCompletedDate()));
                    task.setStatus(Task.STATUS.SUBMITTED);
                }
                if (taskResponse.getActive() == 1) {
                    task.setUploaded(false);
                }
                task.setExpired(taskResponse.getIsExpired() == 1);
                task.setTimeTaskDetails(taskResponse.getTaskDetails());
                task.setGroupID(taskResponse.getGroupID());
                task.setServerID(taskResponse.getId());
                task.setDependencyGroupID(taskResponse.getDependencyGroupID());
                task.insert().subscribe();
            } else {
                // An existing row is refreshed in place. Its date, set from the first active start
                // time at insert, is not changed here.
                if (taskResponse.getTimesCompleted() > 0) {
                    existingTask.setUpdateTime(dtf.parseDateTime(taskResponse.getCompletedDate()));
                    existingTask.setStatus(Task.STATUS.SUBMITTED);
                }
                existingTask.setTimeTaskDetails(taskResponse.getTaskDetails());
                existingTask.setShowAlert(timeTaskDetails.isShowAlert());
                existingTask.setAlertMsg(timeTaskDetails.getAlertMessage());
                existingTask.setAlertTime(timeTaskDetails.getAlertTime());
                existingTask.setActiveEndTime(activeEndTime);
                existingTask.setActiveStartTime(activeStartTime);
                existingTask.setCompleted(taskResponse.getCompleted() == 1);
                existingTask.setExpired(taskResponse.getIsExpired() == 1);
                existingTask.setMaxOccurrence(timeTaskDetails.getMaxTimes());
                existingTask.setDependencyScheduledTask(timeTaskDetails.getDependencyScheduledTask());
                existingTask.setActualOccurrence(taskResponse.getTimesCompleted());
                if (taskResponse.getActive() == 1) {
                    existingTask.setUploaded(false);
                }
                existingTask.setGroupID(taskResponse.getGroupID());
                existingTask.setServerID(taskResponse.getId());
                existingTask.setDependencyGroupID(taskResponse.getDependencyGroupID());
                existingTask.update().subscribe();
            }
        }
    }

    /**
     * Keeps one Task row per task per local day of timeTaskDate. Unlike the single-window path,
     * the active times are stored exactly as parsed, without cutting them to midnight.
     */
    private void saveTimeDependentTasks(TaskResponse taskResponse, DateTime timeTaskDate) {
        Task task = DatabaseHelper.getTaskSync(taskResponse.getTaskID(), timeTaskDate.toLocalDate()).blockingGet();
        if (task != null) {
            task.setActualOccurrence(taskResponse.getTimesCompleted());

            DateTime activeStartTime = dtf.parseDateTime(taskResponse.getActiveStartTime());
            DateTime astiveEndTime = dtf.parseDateTime(taskResponse.getActiveEndTime());

            // The update time is taken only when at least one occurrence is done and a completed
            // date is present; otherwise the stored update time stays.
            if (task.getActualOccurrence() > 0 && !TextUtils.isEmpty(taskResponse.getCompletedDate())) {
                task.setUpdateTime(dtf.parseDateTime(taskResponse.getCompletedDate()));
            }
            task.setServerID(taskResponse.getId());

            task.setExpired(taskResponse.getIsExpired() == 1);
            task.setGroupID(taskResponse.getGroupID());
            task.setDependencyGroupID(taskResponse.getDependencyGroupID());
            if (taskResponse.getActive() == 1) {
                task.setUploaded(false);
            }
            task.setActiveStartTime(activeStartTime);
            task.setActiveEndTime(astiveEndTime);
            task.setTimeTaskDetails(taskResponse.getTaskDetails());
            task.setCompleted(taskResponse.getCompleted() == 1);
            task.update().subscribe();
        } else {
            Gson gson = new Gson();
            // The details are read here with Gson directly, while the caller's mode check used
            // Utils.getTimeTaskDetails on the same text.
            TimeTaskDetails timeTaskDetails = gson.fromJson(taskResponse.getTaskDetails(), TimeTaskDetails.class);
            DateTime activeStartTime = dtf.parseDateTime(taskResponse.getActiveStartTime());
            DateTime activeEndTime = dtf.parseDateTime(taskResponse.getActiveEndTime());
            DateTime completedDate = null;
            // New per-day rows take their date from timeTaskDate, the same day the lookup above
            // uses, which falls back to the current time when the task date is empty.
            LocalDate taskDate = timeTaskDate.toLocalDate();

            if (taskResponse.getTimesCompleted() > 0 && !TextUtils.isEmpty(taskResponse.getCompletedDate())) {
                completedDate = dtf.parseDateTime(taskResponse.getCompletedDate());
            }
            Task task1 = new Task(new DateTime(), taskDate, taskResponse.getTaskID(), timeTaskDetails.getMaxTimes(),
                    taskResponse.getTimesCompleted(), taskResponse.getCompleted() == 1, timeTaskDetails.getAlertTime(),
                    timeTaskDetails.getAlertMessage(), timeTaskDetails.isShowAlert(), false,
                    timeTaskDetails.getDependencyScheduledTask(), timeTaskDetails.isShowOnDependencyComplete(),
                    activeStartTime, activeEndTime, Task.STATUS.CURRENT);
            task1.setTimeTaskDetails(taskResponse.getTaskDetails());
            task1.setExpired(taskResponse.getIsExpired() == 1);
            if (completedDate != null) {
                task1.setUpdateTime(completedDate);
            }

            if (taskResponse.getActive() == 1) {
                task1.setUploaded(false);
            }
            task1.setGroupID(taskResponse.getGroupID());
            task1.setDependencyGroupID(taskResponse.getDependencyGroupID());
            task1.setServerID(taskResponse.getId());
            task1.insert().subscribe();
        }
    }

    /**
     * Only parses the stored stage details JSON into StageDetails. It returns null for a null task
     * or empty details, and callers decide from isFixedTime whether the stage is time-bound.
     */
    private StageDetails isTimeDependentStage(StageTask stageTask) {
        if (stageTask != null && !TextUtils.isEmpty(stageTask.getStageDetails())) {
            Gson gson = new Gson();
            return gson.fromJson(stageTask.getStageDetails(), StageDetails.class);
        } else {
            return null;
        }
    }

    /**
     * Store Images from image upload task to local database
     *
     * @param taskResponse TaskResponse: Object to hold sync object for a single task
     */
    private void storeImage(TaskResponse taskResponse) {
        List<Answer> answers = taskResponse.getAnswer();
        if (answers != null && !answers.isEmpty()) {
            for (Answer answer : answers) {
                // The captured time must carry a zone offset, because dtf parses it; it becomes
                // both the time and the date of a new upload.
                DateTime imageTime = dtf.parseDateTime(answer.getCapturedTime());
                ImageUpload imageUpload = null;

                if (taskResponse.getTimeDependent() == 1) {
                    List<ImageUpload> uploads = DatabaseHelper.getImageUploadByTimeDependent(taskResponse.getTaskID(),
                            df.parseDateTime(taskResponse.getTaskDate()).toLocalDate());
                    for (ImageUpload upload : uploads) {
                        // The re-rendered text uses the device's current zone, so a captured time
                        // recorded with another offset does not match and a new row is inserted
                        // instead.
                        String uploadTime = new DateTime(upload.getUploadTime()).toString("yyyy-MM-dd HH:mm:ss Z");
                        if (uploadTime.equalsIgnoreCase(answer.getCapturedTime())) {
                            imageUpload = upload;
                            break;
                        }
                    }
                } else {
                    imageUpload = DatabaseHelper.getImageUpload(taskResponse.getTaskID());
                }

                if (imageUpload != null) {
                    imageUpload.setType(answer.getClassification());
                    imageUpload.setStoolFresh(answer.getValid() == 1);
                    imageUpload.setFileURL(answer.getFileName());
                    imageUpload.update().subscribe();
                } else {
                    // A new upload gets the captured time as its date, time and millisecond value,
                    // an empty string in the fifth field, and the valid flag as its freshness.
                    ImageUpload image = new ImageUpload(imageTime, imageTime.toLocalDate(), taskResponse.getTaskID(), answer.getClassification(),
                            "", answer.getImageCategory(), imageTime.getMillis(), answer.getValid() == 1);
                    image.setFileURL(answer.getFileName());
                    image.insert().subscribe();
                }
            }
        }
    }

    @Override
    public void checkForAutoRefresh() {
        if (interactor.isAutoRefreshEnable()) {
            interactor.setNeedToSync(true);
            onSync();
        }
    }

    @Override
    public void showRetryError(boolean showRetryError) {
        interactor.showRetryError(showRetryError);
    }

    @Override
    public boolean isTimezoneChanged() {
        return interactor.isTimezoneChanged();
    }

    @Override
    public void updateData() {
        interactor.updateData(new Listener<Boolean>() {
            @Override
            public void onNext(Boolean updateTimezone) {
                super.onNext(updateTimezone);

                view.hideProgress();
                interactor.removeOldTimezone();
                view.fetchNextTasks();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                view.hideProgress();
                // The returned stack-trace string is not used, so nothing is logged here.
                Log.getStackTraceString(throwable);
                view.showError(throwable.getMessage());
            }
        });
    }

    @Override
    public boolean isAllTaskCompleted() {
        return interactor.isAllTaskCompleted();
    }

    @Override
    public SectionModel getSectionHeader() {
        return interactor.getSectionModel();
    }
}
