/*
 * Runs as a queued background job that collects locally stored stages, stage tasks and their
 * recorded answers and sends them to the server in one Upload, then reports the outcome as an
 * UploadEvent on the EventBus. onHandleWork checks a settings flag, sets two trial-ID switches and
 * calls updateData. updateData first uploads pending signed documents and images one file at a
 * time, then turns each stage task into TaskRequests through addTask and a per-type JSON builder,
 * and builds one StageRequest per stage. For DSM trials it records completed but unflagged rows in
 * two instance lists and flags them uploaded only after the server reports success.
 */
package com.teltezo.claimit.framework.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.RetryAfterTimeoutWithDelay;
import com.teltezo.claimit.framework.api.entity.TaskHolder;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.api.entity.request.Diagnostics;
import com.teltezo.claimit.framework.api.entity.request.DynamicTagModel;
import com.teltezo.claimit.framework.api.entity.request.StageRequest;
import com.teltezo.claimit.framework.api.entity.request.TaskRequest;
import com.teltezo.claimit.framework.api.entity.request.Upload;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;
import com.teltezo.claimit.framework.persistance.db.ChangeInMedicationLog;
import com.teltezo.claimit.framework.persistance.db.CryDiaryLog;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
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
import com.teltezo.claimit.framework.persistance.db.StoolCharacteristicLog;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncAPIService extends JobIntentService {
    /**
     * JobIntentService requires every enqueueWork call for the same service class to use the same
     * job ID, so this value must stay fixed for SyncAPIService.
     */
    static final int JOB_ID = 1000;
    /**
     * Server API used both for the multipart file uploads and for the final onUpdateData call. It
     * is injected in the constructor, so it is set before onHandleWork runs.
     */
    @Inject
    IClaimITApi mIClaimITApi;
    /**
     * Source of the token, sync version, current task model and the run flags. onHandleWork and
     * updateData read it, and the success handler writes the new sync version and auto-refresh
     * flag back into it.
     */
    @Inject
    ISettingsRepository mISettingsRepository;
    /**
     * True when the token's trial ID is above 5. It switches stage and task lookups to their
     * unsynced variants and turns on the bookkeeping in completedStageTasksID and completedTasks.
     */
    private boolean isDSMTrial;
    /**
     * True when the trial ID is above 6. Only then can isNotScheduled return true and add a
     * placeholder request for a task that has no scheduled rows.
     */
    private boolean isCrossPlatFormEnable;


    /**
     * Task IDs of stage tasks that were completed but not yet flagged uploaded when they were
     * read. setUploadedStageTasks flags them after a successful upload. Nothing here clears the
     * list, so each updateData call on the same instance adds to it.
     */
    List<Long> completedStageTasksID = new ArrayList<>();
    /**
     * Task ID and timestamp pairs of scheduled task instances that were completed but not flagged
     * uploaded when getTasks read them. The pair is kept because setUploadedTasks looks each
     * instance up again by both values.
     */
    List<TaskHolder> completedTasks = new ArrayList<>();

    /**
     * Injection happens here rather than in onCreate, so both injected fields are already set when
     * the framework calls onHandleWork.
     */
    public SyncAPIService() {
        App.getAppComponent().inject(this);

    }

    /**
     * Entry point for callers. It queues the Intent under the fixed JOB_ID, and the framework
     * later delivers it to onHandleWork on a worker thread.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, SyncAPIService.class, JOB_ID, work);
    }

    /**
     * When isNeedToCallUpdateAPI is false, the run uploads nothing. It reports success at once and
     * sets the flag back to true, so only the next single run is skipped. Otherwise the trial
     * switches are set before updateData, because updateData and its helpers read them.
     * Integer.parseInt throws NumberFormatException if the trial ID is not a decimal integer.
     * Example: trial ID 6 gives isDSMTrial true and isCrossPlatFormEnable false; 7 gives both
     * true.
     */
    @Override
    protected void onHandleWork(Intent intent) {

        if (!mISettingsRepository.isNeedToCallUpdateAPI()) {
            EventBus.getDefault().post(new UploadEvent(true, ""));
            mISettingsRepository.setNeedToCallUpdateAPI(true);
            return;
        }
        mISettingsRepository.setFirstStageTask(true);

        int trialID = Integer.parseInt(mISettingsRepository.getToken().getTrialID());
        isDSMTrial = trialID > 5;
        isCrossPlatFormEnable = trialID > 6;
        updateData();
    }


    /**
     * Builds and sends the whole upload in four phases: file uploads for unsynced rows,
     * TaskRequests per stage task, StageRequests per stage, and then one onUpdateData call. Local
     * reads block on this worker thread, so the requests reflect the database as written by the
     * file-upload phase.
     */
    private void updateData() {
        // A null result ends the run with no upload and no UploadEvent, because everything below
        // sits inside this null check.
        List<StageTask> tasks = DatabaseHelper.getUnSyncData();
        Token token = mISettingsRepository.getToken();

        if (tasks != null) {
            // File uploads run first and block on each request. They write the file URL, the
            // answer JSON and the UPLOADED status back into the rows that the request builders
            // read further down.
            for (StageTask task : tasks) {
                if (task.taskType.equals(StageTask.TaskType.document_sign))
                    updateDocumentSignTask(task, token);
                else if (task.taskType.equals(StageTask.TaskType.image_upload))
                    updateImageUploadTask(task, token);
            }

            List<StageTask> stageTasks = DatabaseHelper.getStageList();
            List<StageTask> finalStageTasks = new ArrayList<>();
            List<TaskRequest> requests = new ArrayList<>();
            // For DSM trials past sync version 1, stages whose ID is above the current task
            // model's stage are dropped, so only the current and earlier stages are sent. Example:
            // a current stage ID of 3 keeps stages 1 to 3 and drops stage 4. Sync version 1, or no
            // current task model, keeps every stage.
            if (isDSMTrial && mISettingsRepository.getSyncVersion() != 1
                    && mISettingsRepository.getCurrentTaskModel() != null) {
                int stageID = mISettingsRepository.getCurrentTaskModel().getStageID();
                for (StageTask task : stageTasks) {
                    if (task.getStageID() <= stageID) {
                        finalStageTasks.add(task);
                    }
                }
                stageTasks = finalStageTasks;
            }

            for (StageTask task : stageTasks) {
                List<StageTask> stages;
                // DSM trials read only the unsynced stage tasks of the stage and record the
                // completed, unflagged ones for marking after success; other trials read every
                // stage task. The list itself is not changed by that call.
                if (isDSMTrial) {
                    stages = DatabaseHelper.getStageTaskListWithIDUnSync(task.getStageID()).blockingGet();
                    removeUploadedStageTasks(stages);
                } else {
                    stages = DatabaseHelper.getStageTaskListWithID(task.getStageID()).blockingGet();
                }

                // Each stage task adds zero or more TaskRequests, depending on its type. A type
                // not matched by any branch falls through to the generic branch at the end.
                for (StageTask stageTask : stages) {
                    if (stageTask.getTaskType().equals(StageTask.TaskType.document_sign)) {
                        // A signed document's answer is the JSON that updateDocumentSignTask
                        // stored after a successful file upload. Before that, the answer is empty
                        // and addTask sends an empty string.
                        requests.add(addTask(stageTask, null, stageTask.getAnswer()));
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.image_upload)) {
                        imageUploadTaskRequest(stageTask, stages, requests);
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.daily_questionnaire)) {
                        dailyQuestionnaireTaskRequest(stageTask, requests);
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.allergy_list)) {
                        allergyTaskRequest(stageTask, requests);
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.medicine_list)) {
                        // Time-dependent log tasks share one pattern. Each scheduled instance from
                        // getTasks yields one request with its own answer, but repeating instances
                        // are skipped, so only one-off instances are sent. When getTasks returns
                        // nothing and isNotScheduled holds, one placeholder request with a null
                        // answer is added instead.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<Medication> medications = DatabaseHelper.getMedicationList(t.getTaskID());
                                    if (medications != null && !medications.isEmpty()) {
                                        try {
                                            // A JSONException from a builder is only printed, and
                                            // the request is still added, with the empty answer.
                                            answer = createMedicationAnswer(medications);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            // isNotScheduled looks at all scheduled rows, not the DSM-filtered
                            // list. Example: a task with two instances that are both already
                            // synced gives an empty _tasks but a non-empty getTasksByID, so no
                            // placeholder is added.
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        } else {
                            // A medication list that is not time dependent carries an answer only
                            // once the task or its stage is completed. Before that, a request with
                            // an empty answer is still sent.
                            String answer = "";
                            if (stageTask.isCompleted() || stageTask.isStageCompleted()) {
                                List<Medication> medications = DatabaseHelper.getMedicationList(stageTask.getTaskID());
                                if (medications != null && !medications.isEmpty()) {
                                    try {
                                        answer = createMedicationAnswer(medications);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            requests.add(addTask(stageTask, null, answer));
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.image_selection_log)) {

                        // An image selection log has a single ImageSelection row per task, sent
                        // only after completion. A missing row leaves the answer empty, but the
                        // request is still added.
                        String answer = "";
                        if (stageTask.isCompleted() || stageTask.isStageCompleted()) {
                            ImageSelection imageSelection = DatabaseHelper.getImageTypeList(stageTask.getTaskID());

                            if (imageSelection != null) {
                                try {
                                    answer = createImageSelectionLogAnswer(imageSelection);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        requests.add(addTask(stageTask, null, answer));

                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.stool_index_log)) {
                        // getStoolIndexLogs takes no task ID, so each one-off instance is sent the
                        // same full set of stool index logs. A stool index task that is not time
                        // dependent adds no request.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<BristolStoolLog> bristolStoolLog = DatabaseHelper.getStoolIndexLogs();
                                    if (bristolStoolLog != null && !bristolStoolLog.isEmpty()) {
                                        try {
                                            answer = createBristolIndexLogAnswer(bristolStoolLog);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.formula_consumption_log)) {
                        // Consumption rows are looked up by each instance's own task ID. A formula
                        // consumption task that is not time dependent adds no request.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<FormulaConsumptionModel> formulaConsumptionModels = DatabaseHelper.getConsumptionList(t.getTaskID());
                                    if (formulaConsumptionModels != null && !formulaConsumptionModels.isEmpty()) {
                                        try {
                                            answer = createConsumptionJSON(formulaConsumptionModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.health_change) || stageTask.getTaskType().equals(StageTask.TaskType.medication_change)) {
                        // Health change and medication change tasks share the change-in-medication
                        // log table and JSON builder. Both add no request when not time dependent.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<ChangeInMedicationLog> medicationLog = DatabaseHelper.getChangeInMedicationLog(t.getTaskID());
                                    if (medicationLog != null && !medicationLog.isEmpty()) {
                                        try {
                                            answer = createChangeInMedicationJSON(medicationLog);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.stool_characteristics_log)) {
                        // Stool characteristic rows are fetched per instance task ID. A task that
                        // is not time dependent adds nothing.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<StoolCharacteristicLog> allStoolLogs = DatabaseHelper.getAllStoolLogs(t.getTaskID());
                                    if (allStoolLogs != null && !allStoolLogs.isEmpty()) {
                                        try {
                                            answer = createStoolCharacteristicsLog(allStoolLogs);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.test_result_form)) {
                        // Test result forms follow the same instance pattern. The builder formats
                        // the test date and submission time without a null check, so those fields
                        // must be set on every row.
                        if (stageTask.isTimeDependent()) {

                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<TestResultForm> testResultFormModels = DatabaseHelper.getAllTestFormList(t.getTaskID());
                                    if (testResultFormModels != null && !testResultFormModels.isEmpty()) {
                                        try {
                                            answer = createTestResultFormJSON(testResultFormModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.ongoing_exposure_form)) {
                        // Ongoing exposure forms follow the same instance pattern. A missing last
                        // contact date is sent as an empty string rather than omitted.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<OngoingExposureModel> ongoingExposureModels = DatabaseHelper.getAllExposureList(t.getTaskID());
                                    if (ongoingExposureModels != null && !ongoingExposureModels.isEmpty()) {
                                        try {
                                            answer = createOngoingExposure(ongoingExposureModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.crying_diary)) {
                        // Cry diary rows are fetched per instance task ID. The builder needs a
                        // non-null submission time and date on each row.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<CryDiaryLog> allCryDiaryByGroupID = DatabaseHelper.getAllCryDiary(t.getTaskID());
                                    if (allCryDiaryByGroupID != null && !allCryDiaryByGroupID.isEmpty()) {
                                        try {
                                            answer = createCryDiaryJSON(allCryDiaryByGroupID);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.hospitalization_form)) {
                        // Hospitalization forms follow the same instance pattern. An absent visit,
                        // admission or discharge date becomes an empty string in the answer.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<HospitalizationFormModel> hospitalizationFormModels = DatabaseHelper.getHospitalizationList(t.getTaskID());
                                    if (hospitalizationFormModels != null && !hospitalizationFormModels.isEmpty()) {
                                        try {
                                            answer = createHospitalizationLogJSON(hospitalizationFormModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.medical_examination)) {
                        // Medical examination forms are sent with the same JSON keys as
                        // hospitalization forms; see createExaminationLogJSON for the mapping.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<ExaminationFormModel> examinationFormModels = DatabaseHelper.getExaminationList(t.getTaskID());
                                    if (examinationFormModels != null && !examinationFormModels.isEmpty()) {
                                        try {
                                            answer = createExaminationLogJSON(examinationFormModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.hot_flash)) {
                        // Hot flash and feed image tasks are the only log types here that also
                        // send an answer when not time dependent. That answer is built from the
                        // rows under the stage task's own ID, whether or not the task is
                        // completed.
                        if (stageTask.isTimeDependent()) {

                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<HotFlashLog> hotFlashModels = DatabaseHelper.getHotFlashList(t.getTaskID());
                                    if (hotFlashModels != null && !hotFlashModels.isEmpty()) {
                                        try {
                                            answer = createHotFlashLogJSON(hotFlashModels);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        } else {
                            String answer = "";
                            List<HotFlashLog> hotFlashModels = DatabaseHelper.getHotFlashList(stageTask.getTaskID());
                            if (hotFlashModels != null && !hotFlashModels.isEmpty()) {
                                try {
                                    answer = createHotFlashLogJSON(hotFlashModels);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            requests.add(addTask(stageTask, null, answer));
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.feed_image_upload)) {
                        // Feed image logs are read per instance task ID when time dependent, and
                        // otherwise by the stage task's ID.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            for (Task t : _tasks) {
                                TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                                if (!timeTaskDetails.isRepeat()) {
                                    String answer = "";
                                    List<FeedImageLog> feedImageLogs = DatabaseHelper.getAllFeedLog(t.getTaskID());
                                    if (feedImageLogs != null && !feedImageLogs.isEmpty()) {
                                        try {
                                            answer = createFeedLogJSON(feedImageLogs);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    requests.add(addTask(stageTask, t, answer));
                                }
                            }
                            if (_tasks.isEmpty() && isNotScheduled(stageTask.getTaskID())) {
                                requests.add(addTask(stageTask, null, null));
                            }
                        } else {
                            String answer = "";
                            List<FeedImageLog> feedImageLogs = DatabaseHelper.getAllFeedLog(stageTask.getTaskID());
                            if (feedImageLogs != null && !feedImageLogs.isEmpty()) {
                                try {
                                    answer = createFeedLogJSON(feedImageLogs);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            requests.add(addTask(stageTask, null, answer));
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.webview)) {
                        // Webview tasks send every instance, repeating ones included, each with an
                        // empty answer. A webview task that is not time dependent adds no request.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            if (_tasks != null && !_tasks.isEmpty()) {
                                for (Task t : _tasks) {
                                    requests.add(addTask(stageTask, t, ""));
                                }
                            } else {
                                if (isNotScheduled(stageTask.getTaskID())) {
                                    TaskRequest taskRequest = addTask(stageTask, null, null);
                                    requests.add(taskRequest);
                                }
                            }
                        }
                    } else if (stageTask.getTaskType().equals(StageTask.TaskType.schedule_appointment)) {
                        // Appointment tasks send every instance when time dependent, like webview
                        // tasks. Otherwise they send a single request with an empty answer.
                        if (stageTask.isTimeDependent()) {

                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            if (_tasks != null && !_tasks.isEmpty()) {
                                for (Task t : _tasks) {
                                    requests.add(addTask(stageTask, t, ""));
                                }
                            } else {
                                if (isNotScheduled(stageTask.getTaskID())) {
                                    TaskRequest taskRequest = addTask(stageTask, null, null);
                                    requests.add(taskRequest);
                                }
                            }
                        } else {
                            requests.add(addTask(stageTask, null, ""));
                        }
                    } else {
                        // The generic branch gives any other type one request per instance, or one
                        // request for the stage task itself. Its placeholder passes an empty
                        // string rather than null, and addTask sends both the same way.
                        if (stageTask.isTimeDependent()) {
                            List<Task> _tasks = getTasks(stageTask.getTaskID());
                            if (_tasks != null && !_tasks.isEmpty()) {
                                for (Task t : _tasks) {
                                    requests.add(addTask(stageTask, t, ""));
                                }
                            } else {
                                if (isNotScheduled(stageTask.getTaskID())) {
                                    TaskRequest taskRequest = addTask(stageTask, null, "");
                                    requests.add(taskRequest);
                                }
                            }
                        } else {
                            String answer = "";
                            requests.add(addTask(stageTask, null, answer));
                        }
                    }
                }
            }

            // One StageRequest is built per row of getDistinctList. The stage ID, name, details,
            // end time, active flag, start date and completed date are taken from that row and
            // from lookups by its stage ID.
            List<StageTask> lastEmails = DatabaseHelper.getDistinctList();

            List<StageRequest> stageRequests = new ArrayList<>();
            for (StageTask task1 : lastEmails) {
                StageRequest stageRequest = new StageRequest();
                stageRequest.setStageName(task1.getStage());
                // Stage details are attached only when non-empty. The null check just below is
                // separate and only guards the Gson parse that supplies the end time.
                if (!TextUtils.isEmpty(task1.getStageDetails())) {
                    stageRequest.setStageDetails(task1.getStageDetails());
                }
                if (task1.getStageDetails() != null) {
                    StageDetails stageDetails = new Gson().fromJson(task1.getStageDetails(), StageDetails.class);
                    if (stageDetails != null) {
                        stageRequest.setEndTime(stageDetails.getEndTime());
                    }
                }
                CurrentTaskModel currentTaskModel = mISettingsRepository.getCurrentTaskModel();
                // Exactly the stage matching the current task model's stage ID is marked active.
                // With no current task model, every stage is sent as inactive.
                boolean isActive = currentTaskModel != null && currentTaskModel.getStageID() == task1.getStageID();
                stageRequest.setActive(isActive);
                StageTask stageTask = DatabaseHelper.getStageStartData(task1.getStageID());
                if (stageTask != null) {
                    // The start date is sent without a zone offset, unlike most task dates. A
                    // stage with no start row is sent an empty start date.
                    stageRequest.setStartDate(stageTask.getStartDate().toString("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
                } else {
                    stageRequest.setStartDate("");
                }
                // For a completed stage, the date from getStageCompletedDate is used when there is
                // one. Otherwise the time of the stage's last completed task is used, and if there
                // is no such task no completed date is set at all.
                if (DatabaseHelper.isStageCompleted(task1.getStageID())) {
                    String date = getStageCompletedDate(task1);
                    if (TextUtils.isEmpty(date)) {
                        StageTask task = DatabaseHelper.getLastTaskCompletionTime(task1.getStageID());
                        if (task != null) {
                            date = Utils.convertDateTimeToTimeZone(new DateTime(task.getTimestamp()));
                            stageRequest.setCompletedDate(date);
                        }
                    } else {
                        stageRequest.setCompletedDate(date);
                    }

                }

                stageRequest.setStageID(task1.getStageID());
                stageRequests.add(stageRequest);

            }
            // The upload bundles the access token, the current sync version, all stage and task
            // requests, device diagnostics from Utils and every stored dynamic tag.
            String accessToken = token.getAccessToken();
            Diagnostics diagnostics = Utils.getDiagnostics(this, mISettingsRepository);
            List<DynamicTagModel> dynamicTags = getDynamicTags();
            Upload upload = new Upload(Utils.convertDateTimeToTimeZone(null), accessToken, mISettingsRepository.getSyncVersion(), stageRequests, requests, diagnostics, dynamicTags);


            // RetryAfterTimeoutWithDelay, given 4 and 2000, decides whether a failed call is
            // subscribed again. Only the outcome after that handling reaches onNext or onError.
            mIClaimITApi.onUpdateData(upload).retryWhen(new RetryAfterTimeoutWithDelay(4, 2000)).subscribeWith(new DisposableObserver<String>() {
                @Override
                public void onNext(String result) {
                    boolean isSuccess;
                    String errorMsg = "";
                    // The response must be a JSON object with a boolean status. A missing or
                    // malformed field raises JSONException, which the catch below reports as a
                    // failed upload.
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        isSuccess = jsonObject.getBoolean("status");
                        if (isSuccess) {
                            // Rows are flagged uploaded only here, after the server reports
                            // success. A failed upload leaves them unflagged, so the next DSM run
                            // gathers and sends them again.
                            App.startStageLogService();
                            setUploadedStageTasks();
                            setUploadedTasks();
                            // The server's data.version becomes the sync version sent in the next
                            // Upload. That value also controls the DSM stage filter at the top of
                            // updateData.
                            int version = jsonObject.getJSONObject("data").getInt("version");
                            mISettingsRepository.setSyncVersion(version);
                            // The auto-refresh setting changes only when the response carries
                            // needToSync. A missing key leaves the stored value as it was.
                            boolean needToSync = jsonObject.getJSONObject("data").has("needToSync");
                            if (needToSync) {
                                mISettingsRepository.setAutoRefresh(jsonObject.getJSONObject("data").optBoolean("needToSync"));
                            }
                        } else {
                            // On a false status, only the first error's message is reported. An
                            // empty errors array leaves the message empty, and the event still
                            // reports failure.
                            JSONArray errors = jsonObject.getJSONArray("errors");
                            List<ErrorObj> errobjarr = null;
                            if (errors.length() > 0) {
                                Type type = new TypeToken<List<ErrorObj>>() {
                                }.getType();
                                errobjarr = new Gson().fromJson(errors.toString(), type);
                            }

                            if (errobjarr != null && !errobjarr.isEmpty()) {
                                errorMsg = errobjarr.get(0).getMessage();
                            }
                        }
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                        isSuccess = false;
                        errorMsg = exception.getLocalizedMessage();
                    }
                    // Exactly one UploadEvent is posted per response, with its success flag and
                    // message taken from the branches above.
                    EventBus.getDefault().post(new UploadEvent(isSuccess, errorMsg));

                }

                @Override
                public void onError(Throwable e) {
                    Log.getStackTraceString(e);
                    EventBus.getDefault().post(new UploadEvent(false, e.getLocalizedMessage()));

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * One request is always added. The allergy JSON is attached only when the task or its stage is
     * completed and allergy rows exist; otherwise the answer is empty.
     */
    private void allergyTaskRequest(StageTask stageTask, List<TaskRequest> requests) {
        String answer = "";
        if (stageTask.isCompleted() || stageTask.isStageCompleted()) {
            List<Allergies> allergies = DatabaseHelper.getAllergiesList(stageTask.getTaskID());
            if (allergies != null && !allergies.isEmpty()) {
                try {
                    answer = createAllergyAnswer(allergies);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        requests.add(addTask(stageTask, null, answer));
    }

    /**
     * Unlike the log types, questionnaires send every scheduled instance, repeating ones included.
     * With no instances, a placeholder is added when isNotScheduled holds. A task that is not time
     * dependent sends one request with its stored responses, or an empty answer.
     */
    private void dailyQuestionnaireTaskRequest(StageTask stageTask, List<TaskRequest> requests) {
        if (stageTask.isTimeDependent()) {
            List<Task> tasks = getTasks(stageTask.getTaskID());
            if (tasks != null && !tasks.isEmpty()) {
                for (Task t : tasks) {
                    TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(t.getTimeTaskDetails());
                    QuestionnaireResult result;
                    // A repeating questionnaire has one result per day, so the lookup adds the
                    // instance date. A one-off instance has a single result per task ID.
                    if (timeTaskDetails.isRepeat()) {
                        result = DatabaseHelper.getQuestionnaireResult(t.getTaskID(), t.getDate());
                    } else {
                        result = DatabaseHelper.getQuestionnaire(t.getTaskID());
                    }
                    requests.add(addTask(stageTask, t, result != null ? result.getResponses() : ""));
                }
            } else {
                if (isNotScheduled(stageTask.getTaskID())) {
                    TaskRequest taskRequest = addTask(stageTask, null, null);
                    requests.add(taskRequest);
                }
            }

        } else {
            QuestionnaireResult result = DatabaseHelper.getQuestionnaire(stageTask.getTaskID());

            requests.add(addTask(stageTask, null, result != null ? result.getResponses() : ""));
        }
    }

    /**
     * Time-dependent image tasks send every instance, with images matched by task ID and instance
     * date. The stages parameter is not read.
     */
    private void imageUploadTaskRequest(StageTask stageTask, List<StageTask> stages, List<TaskRequest> requests) {
        if (stageTask.isTimeDependent()) {
            List<Task> tasks = getTasks(stageTask.getTaskID());
            if (tasks != null && !tasks.isEmpty()) {

                for (Task t : tasks) {
                    List<ImageUpload> imageUploads = DatabaseHelper.getImageUploadList(t.getTaskID(), t.getDate());
                    String answer = "";
                    try {
                        answer = createImageJson(imageUploads);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    requests.add(addTask(stageTask, t, answer));
                }
            } else {
                if (isNotScheduled(stageTask.getTaskID())) {
                    TaskRequest taskRequest = addTask(stageTask, null, null);
                    requests.add(taskRequest);
                }
            }
        } else {
            // For an image task that is not time dependent, a JSONException skips the request
            // entirely. The other branches still add a request with an empty answer in that case.
            List<ImageUpload> imageUploads = DatabaseHelper.getImageUploadListByTaskIDSync(stageTask.getTaskID());
            try {
                String answer = createImageJson(imageUploads);
                requests.add(addTask(stageTask, null, answer));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads each local image of the task that has a path but no server file URL yet. Storing the
     * returned URL on the image means a later run skips it. The stage task is flagged UPLOADED
     * after each successful file, even if other images of the task still fail.
     */
    private void updateImageUploadTask(StageTask stageTask, Token t) {
        List<ImageUpload> imageUploadList = DatabaseHelper.getImageUploadListByTaskID(stageTask.getTaskID());

        for (ImageUpload imageUpload : imageUploadList) {
            // The check skips images with no local path and images that already have a server URL,
            // so an image is uploaded at most once after success.
            if (TextUtils.isEmpty(imageUpload.getImagePath()) || !TextUtils.isEmpty(imageUpload.getFileURL()))
                continue;
            String image_path = imageUpload.getImagePath();
            Map<String, RequestBody> map = new HashMap<>();
            Uri uri = Uri.parse(image_path);
            map.put("access_token", toRequestBody(t.getAccessToken()));
            map.put("file_name", toRequestBody(uri.getLastPathSegment()));
            RequestBody photo = RequestBody.create(MediaType.parse("image/*"), new File(uri.getPath()));
            // The quote characters in the key close the part name and add a filename attribute
            // when the key is written into the part's Content-Disposition header.
            map.put("file\"; filename=\"" + uri.getLastPathSegment() + "\"", photo);
            // onErrorReturnItem turns a network failure into an empty string. getURL then returns
            // an empty URL, and the image is left for the next run.
            String result = mIClaimITApi.onFileUploadPart(map).onErrorReturnItem("").blockingSingle();
            String fileURL = getURL(result);
            if (!TextUtils.isEmpty(fileURL)) {
                stageTask.setSTATUS(Task.STATUS.UPLOADED);
                stageTask.update().blockingGet();
                imageUpload.setFileURL(fileURL);
                imageUpload.update().blockingGet();
            }
        }
    }

    /**
     * Runs only for a document that has a local path but no answer yet. After a successful upload,
     * the answer JSON carrying the file URL marks it done for later runs.
     */
    private void updateDocumentSignTask(StageTask stageTask, Token t) {
        if (!TextUtils.isEmpty(stageTask.getPath()) && TextUtils.isEmpty(stageTask.getAnswer())) {
            String image_path = stageTask.getPath();
            Map<String, RequestBody> map = new HashMap<>();
            Uri uri = Uri.parse(image_path);
            map.put("access_token", toRequestBody(t.getAccessToken()));
            map.put("file_name", toRequestBody(uri.getLastPathSegment()));
            // Objects.requireNonNull throws a NullPointerException if the parsed path has no path
            // component.
            RequestBody execute = RequestBody.create(MediaType.parse("pdf/*"), new File(Objects.requireNonNull(uri.getPath())));
            map.put("file\"; filename=\"" + uri.getLastPathSegment() + "\"", execute);

            String result = mIClaimITApi.onFileUploadPart(map).onErrorReturnItem("").blockingSingle();
            String fileURL = getURL(result);
            if (!TextUtils.isEmpty(fileURL)) {
                // The stored answer holds the task title, the server file URL and the participant
                // ID. The request builder later sends it unchanged as the task's answer.
                stageTask.setAnswer(SyncAPIService.createAnswerJSON(fileURL, stageTask, mISettingsRepository));
                stageTask.setSTATUS(Task.STATUS.UPLOADED);
                stageTask.update().blockingGet();
            } else {
                // A failed document upload posts a failure event right away, but the sync goes on.
                // The final upload posts its own event later, so listeners can receive two events
                // from one run.
                EventBus.getDefault().post(new UploadEvent(false, "Failed to upload file please try again"));
            }
        }
    }

    /**
     * Same pattern as the other builders.
     */
    private String createFeedLogJSON(List<FeedImageLog> feedImageLogs) throws JSONException {
        // Each feed log becomes one object keyed by its auto ID. The submission time is formatted
        // without a null check, so every row must have one.
        JSONArray jsonArray = new JSONArray();

        for (FeedImageLog img : feedImageLogs) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getAutoID());
            jsonObject.put("imageURL", img.getImgUrl());
            jsonObject.put("submittedAt", img.getSubmittedAt().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("initials", img.getEntryBy());
            jsonArray.put(jsonObject);
        }

        // An empty input list gives an empty string rather than an empty JSON array, and addTask
        // passes that on as an empty answer. Every builder below ends the same way.
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }

    }

    /**
     * Each hospitalization form becomes one object. Missing visit, admission and discharge dates
     * are sent as empty strings, while last_updated and deleted_at are left out entirely when
     * absent.
     */
    private String createHospitalizationLogJSON(List<HospitalizationFormModel> hospitalizationFormModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (HospitalizationFormModel img : hospitalizationFormModels) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getIdentifier());
            jsonObject.put("reporting_visit", img.getReportName());
            jsonObject.put("is_related_to_covid19", img.isCovid());
            // Each date is turned into midnight of that day in the default time zone and formatted
            // with its zone offset, for example 00:00:00 +0000 after the date part.
            jsonObject.put("date_of_er_visit", img.getErVisitDate() != null ? img.getErVisitDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("date_of_hospitalization", img.getStartDate() != null ? img.getStartDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("currently_hospitalized", TextUtils.isEmpty(img.getCurrentlyHospitalized()) ? "" : img.getCurrentlyHospitalized());
            jsonObject.put("end_date_of_hospitalization", img.getEndDate() != null ? img.getEndDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("submitted_on", Utils.convertDateTimeToTimeZone(img.getSubmittedOn()));
            if (img.getUpdatedOn() != null) {
                jsonObject.put("last_updated", img.getUpdatedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            }
            if (img.getDeletedAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(img.getDeletedAt()));
            }
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Examination forms reuse the hospitalization keys: the consult reason goes under
     * reporting_visit, the consult date under date_of_er_visit, the admit date under
     * date_of_hospitalization and the discharge date under end_date_of_hospitalization. Only
     * other_consult_reason is extra.
     */
    private String createExaminationLogJSON(List<ExaminationFormModel> examinationFormModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (ExaminationFormModel img : examinationFormModels) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getIdentifier());
            jsonObject.put("reporting_visit", img.getConsultReason());
            jsonObject.put("is_related_to_covid19", img.isCovid());
            jsonObject.put("other_consult_reason", TextUtils.isEmpty(img.getOtherConsult()) ? "" : img.getOtherConsult());
            jsonObject.put("date_of_er_visit", img.getConsultDate() != null ? img.getConsultDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("date_of_hospitalization", img.getAdmitDate() != null ? img.getAdmitDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("currently_hospitalized", TextUtils.isEmpty(img.getCurrentlyHospitalized()) ? "" : img.getCurrentlyHospitalized());
            jsonObject.put("end_date_of_hospitalization", img.getDischargeDate() != null ? img.getDischargeDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH) : "");
            jsonObject.put("submitted_on", Utils.convertDateTimeToTimeZone(img.getSubmittedOn()));
            if (img.getUpdatedOn() != null) {
                jsonObject.put("last_updated", img.getUpdatedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            }
            if (img.getDeletedAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(img.getDeletedAt()));
            }

            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Each cry diary entry carries its start time, end time and duration as stored. The diary day
     * is sent as midnight of the date with its offset, next to the day number.
     */
    private String createCryDiaryJSON(List<CryDiaryLog> cryDiaryJSON) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        for (CryDiaryLog img : cryDiaryJSON) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getAutoID());
            jsonObject.put("end_time", img.getEndTime());
            jsonObject.put("start_time", img.getStartTime());
            jsonObject.put("state", img.getState());
            jsonObject.put("time_duration", img.getTimeDuration());
            jsonObject.put("submitted_time", img.getSubmittedAt().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("submitted_for", img.getDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("initials", img.getInitials());
            jsonObject.put("dayNo", img.getDay());
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Each stool characteristic log becomes one object. Null or empty text fields and the image
     * URL are sent as empty strings, while both timestamps must be non-null because they are
     * formatted directly.
     */
    private String createStoolCharacteristicsLog(List<StoolCharacteristicLog> stoolCharacteristicLogs) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (StoolCharacteristicLog img : stoolCharacteristicLogs) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getAutoID());
            jsonObject.put("imageAttached", img.isImageAttached());
            jsonObject.put("imageURL", TextUtils.isEmpty(img.getImageURL()) ? "" : img.getImageURL());
            jsonObject.put("consistency", TextUtils.isEmpty(img.getConsistency()) ? "" : img.getConsistency());
            jsonObject.put("amount", TextUtils.isEmpty(img.getAmount()) ? "" : img.getAmount());
            jsonObject.put("color", TextUtils.isEmpty(img.getColor()) ? "" : img.getColor());
            jsonObject.put("submittedOn", img.getSubmittedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("submittedFor", img.getSubmittedFor().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("bowelMovement", img.isBowelMovement());
            jsonObject.put("dayNo", img.getDay());
            jsonObject.put("initials", img.getEntryBy());
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * The test date, submission time and facility are always sent. last_updated and deleted_at are
     * added only when present, so the server must treat those two keys as optional.
     */
    private String createTestResultFormJSON(List<TestResultForm> testResultFormModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (TestResultForm img : testResultFormModels) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getIdentifier());
            jsonObject.put("type_of_test", img.getTypeOfTest());
            jsonObject.put("test_result", img.getTestResult());
            jsonObject.put("test_result_other", TextUtils.isEmpty(img.getOtherTypeOfTest()) ? "" : img.getOtherTypeOfTest());
            jsonObject.put("date_of_test_taken", img.getDateOfTestTaken().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("submitted_on", img.getSubmittedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            if (img.getUpdatedOn() != null) {
                jsonObject.put("last_updated", img.getUpdatedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            }
            jsonObject.put("facility_of_test_taken", img.getFacilityOfTestTaken());
            if (img.getDeletedAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(img.getDeletedAt()));
            }
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Frequency and type of contact are sent as stored. The free-text fields become empty strings
     * when blank, and a missing last contact date is sent as an empty string rather than omitted.
     */
    private String createOngoingExposure(List<OngoingExposureModel> ongoingExposureModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();


        for (OngoingExposureModel img : ongoingExposureModels) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getIdentifier());
            jsonObject.put("contact_frequency", img.getFrequencyOfContact());
            jsonObject.put("contact_type", img.getTypeOfContact());
            jsonObject.put("contact_type_other", TextUtils.isEmpty(img.getTypeOfContactOther()) ? "" : img.getTypeOfContactOther());
            jsonObject.put("expected_contact_continue", TextUtils.isEmpty(img.getContinuedContact()) ? "" : img.getContinuedContact());
            jsonObject.put("submitted_on", img.getSubmittedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            if (img.getUpdatedOn() != null) {
                jsonObject.put("last_updated", img.getUpdatedOn().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            }
            if (img.getDate() != null) {
                jsonObject.put("last_contact_date", img.getDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            } else {
                jsonObject.put("last_contact_date", "");
            }
            if (img.getDeletedAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(img.getDeletedAt()));
            }
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Each consumption row records provided and leftover quantity with the feed start and end
     * times. Each row needs a non-null date and timestamp.
     */
    private String createConsumptionJSON(List<FormulaConsumptionModel> formulaConsumptionModels) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        for (FormulaConsumptionModel img : formulaConsumptionModels) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getAutoId());
            jsonObject.put("initials", img.getInitials());
            // The feeding day is formatted without a zone offset, while submittedAt below carries
            // one. The server receives the two fields in different shapes.
            jsonObject.put("day", img.getDate().toDateTimeAtStartOfDay().toString("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
            jsonObject.put("submittedAt", img.getTimestamp().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
            jsonObject.put("name", img.getFormulaName());
            jsonObject.put("quantity", img.getProvidedQuantity());
            jsonObject.put("leftoverQuantity", img.getLeftQuantity());
            jsonObject.put("feedStartTime", img.getStartTime());
            jsonObject.put("feedEndTime", img.getEndTime());
            jsonObject.put("dayNo", img.getDay());
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Submission times are formatted by Utils.convertDateTimeToTimeZone rather than a local
     * pattern, the same formatter used for task completion dates.
     */
    private String createChangeInMedicationJSON(List<ChangeInMedicationLog> changeInMedicationLogs) throws JSONException {
        JSONArray jsonArray = new JSONArray();


        for (ChangeInMedicationLog img : changeInMedicationLogs) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("identifier", img.getAutoID());
            jsonObject.put("description", img.getDescription());
            jsonObject.put("submittedOn", Utils.convertDateTimeToTimeZone(img.getSubmittedOn()));
            jsonObject.put("submittedFor", Utils.convertDateTimeToTimeZone(img.getSubmittedFor()));
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * True only when the task ID has no scheduled rows at all and the trial ID is above 6.
     * Example: for trial ID 6 it is always false, so unscheduled time-dependent tasks add no
     * placeholder request.
     */
    private boolean isNotScheduled(long taskID) {
        return DatabaseHelper.getTasksByID(taskID).isEmpty() && isCrossPlatFormEnable;
    }

    /**
     * DSM trials get only the unsynced instances of the task, and the completed ones among them
     * are recorded for marking after success. Other trials get every scheduled instance.
     */
    private List<Task> getTasks(long taskID) {
        if (isDSMTrial) {
            List<Task> tasks = DatabaseHelper.getTasksByIDUnSync(taskID);
            removeUploadedTasks(tasks);
            return tasks;
        } else {
            return DatabaseHelper.getTasksByID(taskID);
        }

    }

    /**
     * Returns a completion date only for completed stages whose details parse with a non-zero end
     * time and a fixed time. The result is the earlier of the computed stage end and the last
     * time-dependent task completion. In every other case it returns null, which the caller treats
     * as empty.
     */
    private String getStageCompletedDate(StageTask task) {
        if (DatabaseHelper.isStageCompleted(task.getStageID()) && task.getStageDetails() != null) {
            StageDetails stageDetails = new Gson().fromJson(task.getStageDetails(), StageDetails.class);
            if (stageDetails != null && stageDetails.getEndTime() != 0 && stageDetails.isFixedTime()) {
                StageTask stageTask = DatabaseHelper.getLastTaskCompletionTimeTimeDependent(task.getStageID());
                if (stageTask != null && stageTask.getTimestamp() != 0) {
                    DateTime taskCompletionTime = new DateTime(stageTask.getTimestamp());
                    DateTime startDate = stageTask.getStartDate();

                    // The day count comes from Utils, using the stage's time unit, the start time
                    // in millis and the end time. The stage end is then the start of the day that
                    // many days after the start date.
                    int days = Utils.getDay(Utils.getEndTime(stageDetails.getTimeUnit(), startDate.getMillis(), stageDetails.getEndTime()));
                    startDate = startDate.plusDays(days);
                    DateTime stageEndTime = startDate.withTimeAtStartOfDay();
                    // Example: if the stage ends at midnight of day 7 and the last task was
                    // completed on day 8, the stage end is reported; a completion on day 6 is
                    // reported as is.
                    if (stageEndTime.isBefore(taskCompletionTime)) {
                        return getDate(stageEndTime.getMillis());
                    } else {
                        return getDate(taskCompletionTime.getMillis());
                    }
                }

            }
        }
        return null;
    }

    /**
     * Formats the instant with its zone offset, in the device's default time zone, because
     * Calendar.getInstance and SimpleDateFormat both use it. A new formatter is created on each
     * call.
     */
    public static String getDate(long milliSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Always returns a list, empty when there are no tags or the lookup returns null, so the
     * Upload never receives a null tag list.
     */
    private List<DynamicTagModel> getDynamicTags() {
        List<DynamicTags> dynamicTags = DatabaseHelper.getAllDynamicTags();
        List<DynamicTagModel> dynamicTagModels = new ArrayList<>();
        if (dynamicTags != null && !dynamicTags.isEmpty()) {
            for (DynamicTags d : dynamicTags) {
                dynamicTagModels.add(new DynamicTagModel(d.getDynamicVariable(), d.getValue(), d.getTaskID(), d.getQuestionID()));
            }
        }
        return dynamicTagModels;
    }

    /**
     * Each allergy becomes one object with its resolved flag, comment, name and identifier. End
     * month and year are filled only for resolved allergies; org.json drops a key whose value is
     * null, so unresolved entries have no end keys.
     */
    private String createAllergyAnswer(List<Allergies> allergies) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (Allergies allergies1 : allergies) {
            jsonObject = new JSONObject();
            jsonObject.put("resolved", allergies1.isDiagnosisResolved());
            jsonObject.put("date", Utils.convertDateTimeToTimeZone(allergies1.getTimestamp()));
            jsonObject.put("comment", allergies1.getComment());
            // The start date must hold a comma. The text before the first comma is the month, and
            // the trimmed text after it is the year. A value without a comma throws
            // ArrayIndexOutOfBoundsException, which the JSONException handlers do not catch.
            String month = allergies1.getStartDate().split(",")[0];
            String year = allergies1.getStartDate().split(",")[1].trim();
            jsonObject.put("month", month);
            jsonObject.put("year", year);
            String endMonth = null, endYear = null;
            if (allergies1.isDiagnosisResolved()) {
                endMonth = allergies1.getEndDate().split(",")[0];
                endYear = allergies1.getEndDate().split(",")[1].trim();
            }

            jsonObject.put("endMonth", endMonth);
            jsonObject.put("endYear", endYear);
            jsonObject.put("name", allergies1.getMedicineName());
            jsonObject.put("identifier", allergies1.getIdentifier());
            if (allergies1.getDeletedAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(allergies1.getDeletedAt()));
            }
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Wraps the single image selection in a one-element array, so the result is never empty. The
     * submission time must be non-null.
     */
    private String createImageSelectionLogAnswer(ImageSelection imageSelection) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("identifier", imageSelection.getAutoId());
        jsonObject.put("imageURL", imageSelection.getImageURL());
        jsonObject.put("typeName", imageSelection.getTypeName());
        jsonObject.put("submittedOn", imageSelection.getSubmittedAt().toString("yyyy-MM-dd HH:mm:ss Z", Locale.ENGLISH));
        jsonArray.put(jsonObject);
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Each log's Bristol type is a stored JSON object that must contain title, description and
     * imageURL. One malformed entry throws JSONException, which the caller catches, and the whole
     * answer is sent empty.
     */
    private String createBristolIndexLogAnswer(List<BristolStoolLog> bristolStoolLogs) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (BristolStoolLog log : bristolStoolLogs) {
            JSONObject bristolJSON = new JSONObject(log.getBristolType());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", bristolJSON.getString("title"));
            jsonObject.put("description", bristolJSON.getString("description"));
            jsonObject.put("imageURL", bristolJSON.getString("imageURL"));
            jsonObject.put("bowelMovementDateTime", log.getBowelMovementDateTime());
            // createdAt is sent as epoch milliseconds, while the bowel movement time is sent as
            // stored.
            jsonObject.put("createdAt", log.getTimestamp().getMillis());
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Hot flash log times are stored as Constants.DATE_TIME_FORMAT; null when there is none.
     */
    private static DateTime parseLogTime(String time) {
        // Joda's parseDateTime throws IllegalArgumentException when a non-empty value does not
        // match the pattern.
        return TextUtils.isEmpty(time) ? null : DateTimeFormat.forPattern(Constants.DATE_TIME_FORMAT).parseDateTime(time);
    }

    /**
     * Each hot flash log is sent with its flags, label, IDs and entries. Its four stored time
     * strings are parsed with parseLogTime and reformatted by Utils. Empty results become empty
     * strings, except logDate, which is put as returned.
     */
    private String createHotFlashLogJSON(List<HotFlashLog> hotFlashLogs) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (HotFlashLog img : hotFlashLogs) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("taskID", img.getTaskID());
            String lastLogTime = Utils.convertDateTimeToTimeZone(parseLogTime(img.getLastLogTime()));
            jsonObject.put("lastLogTime", TextUtils.isEmpty(lastLogTime) ? "" : lastLogTime);
            jsonObject.put("logEntries", TextUtils.isEmpty(img.getEntries()) ? "" : img.getEntries());
            jsonObject.put("expired", img.isExpired());
            jsonObject.put("logID", img.getLogID());
            jsonObject.put("hotFlashLabel", img.getLabel());
            jsonObject.put("logDate", Utils.convertDateTimeToTimeZone(parseLogTime(img.getLogDate())));
            jsonObject.put("completed", img.isCompleted());
            jsonObject.put("discarded", img.isDiscarded());
            String completedDate = Utils.convertDateTimeToTimeZone(parseLogTime(img.getCompletedDate()));
            jsonObject.put("completedDate", TextUtils.isEmpty(completedDate) ? "" : completedDate);
            String expiredDate = Utils.convertDateTimeToTimeZone(parseLogTime(img.getExpiredDate()));
            jsonObject.put("expiredDate", TextUtils.isEmpty(expiredDate) ? "" : expiredDate);
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Each medication becomes one object with dose, unit, times per day, reason and identifier.
     * End month and year are filled only when the medication is no longer being taken; org.json
     * drops the null keys otherwise.
     */
    private String createMedicationAnswer(List<Medication> medications) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;
        for (Medication medication : medications) {
            jsonObject = new JSONObject();
            jsonObject.put("currentlyTaking", medication.isCurrentlyTaking());
            jsonObject.put("date", Utils.convertDateTimeToTimeZone(medication.getTimestamp()));
            jsonObject.put("doze", medication.getDoseName());
            jsonObject.put("dozeUnit", medication.getUnit());
            // The start and end dates are split on the first comma into month and trimmed year. A
            // value without a comma throws ArrayIndexOutOfBoundsException, which is not caught
            // here.
            String startMonth = medication.getStartDate().split(",")[0];
            String startYear = medication.getStartDate().split(",")[1].trim();
            jsonObject.put("startMonth", startMonth);
            jsonObject.put("startYear", startYear);
            String endMonth = null, endYear = null;

            if (!medication.isCurrentlyTaking()) {
                endMonth = medication.getEndDate().split(",")[0];
                endYear = medication.getEndDate().split(",")[1].trim();
            }
            jsonObject.put("endMonth", endMonth);
            jsonObject.put("endYear", endYear);

            jsonObject.put("name", medication.getMedicineName());
            jsonObject.put("quantity", medication.getTimePerDay());
            jsonObject.put("reason", medication.getReason());
            jsonObject.put("identifier", medication.getIdentifier());
            if (medication.getDeleteAt() != null) {
                jsonObject.put("deleted_at", Utils.convertDateTimeWithoutTimeZone(medication.getDeleteAt()));
            }
            jsonArray.put(jsonObject);
        }
        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Null or empty values become an empty text/plain part, so every multipart field is sent even
     * when the token or file name is missing.
     */
    private RequestBody toRequestBody(String value) {
        RequestBody body;
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        body = RequestBody.create(MediaType.parse("text/plain"), value);
        return body;
    }

    /**
     * Combines a stage task with an optional scheduled instance into one TaskRequest. Instance
     * values (completion, expiry, times completed, dates, IDs, details) override the stage task's
     * when an instance is given. A null or empty answer is sent as an empty string, never null.
     */
    private TaskRequest addTask(StageTask stageTask, Task task, String answer) {
        TaskRequest taskRequest = new TaskRequest();
        taskRequest.setStageID(stageTask.getStageID());
        if (task != null) {
            taskRequest.setCompleted(task.isCompleted());
        } else {
            taskRequest.setCompleted(stageTask.isCompleted());
        }
        if (TextUtils.isEmpty(stageTask.getPopups())) {
            taskRequest.setPopups("");
        } else {
            taskRequest.setPopups(stageTask.getPopups());
        }

        taskRequest.setTaskID(stageTask.getTaskID());
        if (task != null) {
            // An instance is sent as active only when both the instance and its stage task are
            // active.
            taskRequest.setActive(task.isActive() && stageTask.isActive());
        } else {
            taskRequest.setActive(stageTask.isActive());
        }

        if (task != null) {
            taskRequest.setExpired(task.isExpired());
        } else {
            taskRequest.setExpired(stageTask.isExpire());
        }
        // Example: an instance completed twice with an update time gives timesCompleted 2 and a
        // completed date. With zero occurrences, no completed date is set.
        if (task != null) {
            taskRequest.setTimesCompleted(task.getActualOccurrence());
            if (task.getActualOccurrence() > 0 && task.getUpdateTime() != null) {
                taskRequest.setCompletedDate(Utils.convertDateTimeToTimeZone(task.getUpdateTime()));
            }
        } else {
            // Without an instance, only a completed task that is not time dependent counts, as one
            // completion dated by the stage task's timestamp. A time-dependent placeholder leaves
            // both fields unset.
            if (!stageTask.isTimeDependent() && stageTask.isCompleted()) {
                taskRequest.setTimesCompleted(1);
                taskRequest.setCompletedDate(Utils.convertDateTimeToTimeZone(new DateTime(stageTask.getTimestamp())));
            }
        }

        taskRequest.setMustComplete(stageTask.isMustComplete());
        taskRequest.setStageCompletion(stageTask.isStageCompletion());
        taskRequest.setDependencyTaskID(stageTask.getDependencyTaskID());
        taskRequest.setTimeDependent(stageTask.isTimeDependent());
        if (TextUtils.isEmpty(answer)) {
            answer = "";
        }
        taskRequest.setAnswers(answer);
        // Time fields default to empty strings and are overwritten only when an instance is given,
        // so placeholder requests carry empty times.
        taskRequest.setActiveStartTime("");
        taskRequest.setActiveEndTime("");
        taskRequest.setTaskDate("");

        taskRequest.setTaskTitle(stageTask.getTaskTitle());
        if (task != null) {
            TimeTaskDetails timeTaskDetails = Utils.getTimeTaskDetails(task.getTimeTaskDetails());
            // Only repeating instances carry a task date, set to midnight of the instance date.
            // One-off instances keep the empty default.
            if (timeTaskDetails.isRepeat()) {
                taskRequest.setTaskDate(Utils.convertDateTimeToTimeZone(task.getDate().toDateTimeAtStartOfDay()));
            }
            taskRequest.setActiveStartTime(Utils.convertDateTimeToTimeZone(task.getActiveStartTime()));
            taskRequest.setActiveEndTime(Utils.convertDateTimeToTimeZone(task.getActiveEndTime()));
            // The title takes the instance date when the task details ask for it, or otherwise a
            // previous-day offset computed from the active start time. If neither applies, the
            // plain stage task title stays.
            if (timeTaskDetails.isShowDateInTitle()) {
                taskRequest.setTaskTitle(Utils.getTaskTitle(task.getDate(), stageTask.getTaskTitle()));
            } else if (timeTaskDetails.isShowPreviousDayOffset()) {
                taskRequest.setTaskTitle(Utils.getTaskTitleWithDayOffset(task.getActiveStartTime(), stageTask));
            }
            taskRequest.setGroupID(task.getGroupID());
            taskRequest.setDependencyGroupID(task.getDependencyGroupID());
            taskRequest.setServerID(task.getServerID());
            // Repeating instances send empty task fields. One-off instances and stage tasks
            // without an instance send the stage task's fields.
            if (timeTaskDetails.isRepeat()) {
                taskRequest.setTaskFields("");
            } else {
                taskRequest.setTaskFields(stageTask.getTaskFields());
            }
        } else {

            if (TextUtils.isEmpty(stageTask.getTaskFields())) {
                taskRequest.setTaskFields("");
            } else {
                taskRequest.setTaskFields(stageTask.getTaskFields());
            }

            taskRequest.setGroupID(stageTask.getGroupID());
            taskRequest.setDependencyGroupID(stageTask.getDependencyGroupID());
            taskRequest.setServerID(stageTask.getServerID());

        }
        taskRequest.setApprovalRequired(stageTask.isRequireApproval());
        taskRequest.setTaskType(stageTask.getTaskType().name());
        if (task != null) {
            taskRequest.setTaskDetails(task.getTimeTaskDetails());
        } else {
            taskRequest.setTaskDetails(stageTask.getTaskDetails());
        }
        return taskRequest;
    }

    /**
     * Each image becomes one object with its category name, classification, file URL and capture
     * time. Only stool images report validity from their freshness flag; every other category is
     * sent as valid.
     */
    private String createImageJson(List<ImageUpload> imageUploads) throws JSONException {
        JSONArray jsonArray = new JSONArray();

        for (ImageUpload img : imageUploads) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("imageCategory", img.getCategory().name());
            jsonObject.put("classification", img.getType());
            if (img.category == TimeTaskImageDetails.ImageCategory.STOOL_IMAGES) {
                jsonObject.put("valid", img.isStoolFresh());
            } else {
                jsonObject.put("valid", true);
            }
            jsonObject.put("fileName", img.getFileURL());
            // The stored upload time is treated as epoch milliseconds and converted by Utils in
            // the same form as other task dates.
            jsonObject.put("capturedTime", Utils.convertDateTimeToTimeZone(new DateTime(img.getUploadTime())));
            jsonArray.put(jsonObject);
        }

        if (jsonArray.length() > 0) {
            return jsonArray.toString();
        } else {
            return "";
        }
    }

    /**
     * Public and static so other callers can build the same signed-document answer. It returns the
     * JSON text, or null if JSON building fails. The password field carries the unformatted
     * participant ID.
     */
    public static String createAnswerJSON(String fileName, StageTask stageTask, ISettingsRepository workspaceRepository) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", stageTask.taskTitle);
            jsonObject.put("file_name", fileName);
            jsonObject.put("password", workspaceRepository.getParticipantIDNoFormat());
            return jsonObject.toString();
        } catch (JSONException e) {
            // Returning null here leaves the caller's stored answer null, which the request
            // builders later send as an empty answer.
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns data.url only when the response parses and its status is true. An empty or malformed
     * response, a false status or a missing URL all yield an empty string, which callers treat as
     * a failed upload.
     */
    private String getURL(String result) {
        try {
            JSONObject object = new JSONObject(result);
            boolean status = object.getBoolean("status");
            if (status) {
                return object.getJSONObject("data").getString("url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Records the IDs of completed or stage-completed tasks not yet flagged uploaded, so
     * setUploadedStageTasks can flag them after success. The list passed in is left unchanged, so
     * those tasks are still sent.
     */
    private void removeUploadedStageTasks(List<StageTask> tasks) {
        if (isDSMTrial) {
            for (StageTask task : tasks) {
                if (task.isCompleted() || task.isStageCompleted()) {
                    if (!task.isUploaded()) {
                        completedStageTasksID.add(task.getTaskID());
                    }
                }
            }
        }
    }

    /**
     * Records each completed, unflagged instance by task ID and timestamp for setUploadedTasks.
     * The list passed in keeps every instance, so getTasks still returns all unsynced ones.
     */
    private void removeUploadedTasks(List<Task> tasks) {
        if (isDSMTrial) {
            for (Task task : tasks) {
                if (task.isCompleted()) {
                    if (!task.isUploaded()) {
                        completedTasks.add(new TaskHolder(task.getTaskID(), task.getTimestamp()));
                    }
                }
            }
        }
    }

    /**
     * Called only after a successful upload. It re-reads each recorded instance and sets its
     * uploaded flag, so later DSM runs no longer list it among unsynced tasks.
     */
    public void setUploadedTasks() {
        if (isDSMTrial) {
            for (TaskHolder taskID : completedTasks) {
                // The lookup uses both task ID and timestamp because one task ID can have several
                // scheduled instances. A missing instance is skipped.
                Task task = DatabaseHelper.getTaskWithTimeStamp(taskID.getTaskID(), taskID.getTimestamp()).blockingGet();
                if (task != null) {
                    if (!task.isUploaded()) {
                        task.setUploaded(true);
                        task.update().blockingGet();
                    }
                }

            }
        }
    }

    /**
     * Re-reads each recorded stage task by ID after a successful upload and sets its uploaded
     * flag, so later unsynced DSM reads leave it out.
     */
    public void setUploadedStageTasks() {
        if (isDSMTrial) {
            for (Long taskID : completedStageTasksID) {
                StageTask task = DatabaseHelper.getStageTask(taskID).blockingGet();
                if (!task.isUploaded()) {
                    task.setUploaded(true);
                    task.update().blockingGet();
                }
            }
        }
    }
}
