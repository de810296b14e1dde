package com.teltezo.claimit.presentation.questionnaire;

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
import com.teltezo.claimit.framework.api.entity.questionnaire.DailyQuestionnaire;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.QuestionnaireResult;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Data side of a questionnaire task: its questions, and storing the answers as the task's
 * QuestionnaireResult (the responses that SyncAPIService sends), the answers' dynamic tags and the
 * task's completion. Everything runs on the calling thread, as in the other task screens.
 */
public class QuestionnaireInteractor extends BaseInteractor implements QuestionnaireContract.Interactor {

    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String CUSTOM_LOGIC = "customLogic";

    private final ISettingsRepository repository;

    @Inject
    public QuestionnaireInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                   ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    /**
     * id is the task's fields JSON: an array of questions.
     */
    @Override
    public void getQuestions(String id, DateTime date, Listener<List<Question>> listener) {
        Observable.just(TextUtils.isEmpty(id) ? "[]" : id)
                .map(json -> {
                    List<Question> questions = new Gson().fromJson(json, new TypeToken<List<Question>>() {
                    }.getType());
                    return questions == null ? new ArrayList<Question>() : questions;
                })
                .subscribe(listener);
    }

    @Override
    public StageTask getStageTask(long taskID) {
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    /**
     * Stores one response per question shown ({questionDate, questionID, answer, question}), in
     * the order shown, as the result of the task for its date (a repeating task keeps one per
     * day); keeps each answer that has a dynamic tag; then completes the task. The listener gets
     * true when the task is now completed, so the answers are uploaded at once.
     */
    @Override
    public void saveQuestionnaire(long taskID, String language, Map<Question, String> questionsAnswers,
                                  List<Question> parentQuestions, List<Question> childQuestions,
                                  DateTime currentDate, Listener<Boolean> listener) {
        Observable.just(taskID)
                .map(id -> {
                    String now = new DateTime().toString(DATE_TIME_FORMAT);
                    JSONArray responses = new JSONArray();
                    for (Question question : childQuestions) {
                        String answer = questionsAnswers.get(question);
                        JSONObject response = new JSONObject();
                        response.put("questionDate", now);
                        response.put("questionID", question.getId());
                        response.put("answer", answer == null ? "" : answer);
                        response.put("question", TextUtils.isEmpty(question.getQuestionEng())
                                ? question.getQuestion() : question.getQuestionEng());
                        responses.put(response);
                    }
                    saveResult(id, language, responses.toString(), currentDate);
                    saveDynamicTags(id, childQuestions, questionsAnswers, currentDate);

                    DatabaseHelper.updateTask(id, currentDate);
                    DatabaseHelper.storeTaskCompletionLog(id, currentDate, repository);
                    StageTask stageTask = DatabaseHelper.getStageTask(id).blockingGet();
                    return stageTask != null && stageTask.isCompleted();
                })
                .subscribe(listener);
    }

    /**
     * The task row of this date, for a time-dependent task opened with one; null otherwise.
     */
    private Task getTaskRow(long taskID, DateTime date) {
        return date == null ? null : DatabaseHelper.getTask(taskID, date).blockingGet();
    }

    private void saveResult(long taskID, String label, String responses, DateTime currentDate) {
        Task task = getTaskRow(taskID, currentDate);
        QuestionnaireResult result;
        LocalDate date;
        if (task != null && Utils.getTimeTaskDetails(task.getTimeTaskDetails()).isRepeat()) {
            date = task.getDate();
            result = DatabaseHelper.getQuestionnaireResult(taskID, date);
        } else {
            date = currentDate != null ? currentDate.toLocalDate() : LocalDate.now();
            result = DatabaseHelper.getQuestionnaire(taskID);
        }
        if (result == null) {
            new QuestionnaireResult(date, label, responses, taskID).insert().blockingGet();
        } else {
            result.setResponses(responses);
            result.update().blockingGet();
        }
    }

    /**
     * Keeps each answer of a question with a dynamic tag under that tag, where the other screens
     * read it (Utils.getDynamicTag / getSymptoms): "tag;yyyy-MM-dd" for a repeating task.
     */
    private void saveDynamicTags(long taskID, List<Question> questions, Map<Question, String> answers) {
        saveDynamicTags(taskID, questions, answers, null);
    }

    private void saveDynamicTags(long taskID, List<Question> questions, Map<Question, String> answers,
                                 DateTime currentDate) {
        Task task = currentDate != null
                ? getTaskRow(taskID, currentDate) : DatabaseHelper.getTask(taskID).blockingGet();
        boolean repeat = task != null && Utils.getTimeTaskDetails(task.getTimeTaskDetails()).isRepeat();
        for (Question question : questions) {
            String tag = question.getDynamicTag();
            String answer = answers.get(question);
            if (TextUtils.isEmpty(tag) || CUSTOM_LOGIC.equalsIgnoreCase(tag) || TextUtils.isEmpty(answer)) {
                continue;
            }
            DynamicTags dynamicTags = new DynamicTags();
            dynamicTags.setDynamicVariable(repeat
                    ? tag + Constants.SEPARATOR + task.getDate().toString(Constants.DATE_DEFAULT_FORMAT) : tag);
            dynamicTags.setValue(answer);
            dynamicTags.setTaskID(taskID);
            dynamicTags.setQuestionID(parseId(question.getId()));
            dynamicTags.setTimestamp(new DateTime());
            dynamicTags.insert().blockingGet();
        }
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public String getLanguage() {
        Token token = repository.getToken();
        return token == null ? null : token.getLanguage();
    }

    /**
     * Completes the task for this date without new answers.
     */
    @Override
    public void updateQuestionnaire(long taskID, DateTime dateTime, Listener<Boolean> listener) {
        Observable.just(taskID)
                .map(id -> {
                    DatabaseHelper.updateTask(id, dateTime);
                    DatabaseHelper.storeTaskCompletionLog(id, dateTime, repository);
                    return true;
                })
                .subscribe(listener);
    }

    @Override
    public void setNeedToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    @Override
    public void setCancelNextUpdateAPICall(boolean isCancel) {
        repository.cancelNextUpdateAPICall(isCancel);
    }

    @Override
    public void setNeedToCallUpdateAPI(boolean needToCall) {
        repository.setNeedToCallUpdateAPI(needToCall);
    }

    /**
     * No task data defines a completion message that depends on the answers, so the listener gets
     * null and the finish page keeps the task's own completion message.
     */
    @Override
    public void needToCheckCompletionMessage(long taskID, List<Question> questions,
                                             Map<Question, String> questionsAnswers,
                                             Listener<DailyQuestionnaire> mutableLiveData) {
        mutableLiveData.onNext(null);
    }
}
