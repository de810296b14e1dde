/*
 * Runs a step-by-step questionnaire screen. It loads a task's questions through the interactor,
 * checks each answer before moving on, and inserts or removes conditional follow-up questions as
 * conditions are selected. onTask must run first: it stores the task id and either shows an intro
 * screen or calls onCreate, which fills the visible list. The view reports answers through
 * addResult into a map keyed by Question. nextQuestion reads that map to validate the current
 * question, expand conditions, and then either advance or run the completion check. The visible
 * list and current position are shared by every navigation method, and the visible list is edited
 * in place rather than replaced.
 */
package com.teltezo.claimit.presentation.questionnaire;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.ConfirmationPopupDetails;
import com.teltezo.claimit.framework.api.entity.questionnaire.AnswerDependency;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Conditions;
import com.teltezo.claimit.framework.api.entity.questionnaire.DailyQuestionnaire;
import com.teltezo.claimit.framework.api.entity.questionnaire.InsertQuestionModel;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.api.entity.questionnaire.SelectedAnswer;
import com.teltezo.claimit.framework.api.entity.questionnaire.TextField;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.framework.api.entity.questionnaire.Validation;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that keeps the visible question list, the answer map and the current position, and
 * turns view events into validation, list edits and interactor calls.
 */
public class QuestionnairePresenterImpl implements QuestionnaireContract.Presenter {
    /**
     * Full question list from the interactor, including conditional and SKIP questions;
     * findQuestion searches this list, so follow-up ids resolve even when those questions are not
     * visible.
     */
    private List<Question> questionnaire;
    /**
     * Questions actually shown, in order; currentPosition indexes into it, and validate and
     * insertItem clear and refill it in place.
     */
    private List<Question> mandatoryQuestionnaire;
    /**
     * Answers keyed by the Question object itself, so lookups depend on Question's equals and
     * hashCode; resetMandatoryList drops entries for questions it takes out of the list.
     */
    private Map<Question, String> results = new HashMap<>();
    private QuestionnaireContract.View view;
    private QuestionnaireContract.Interactor interactor;
    /**
     * Index into mandatoryQuestionnaire; it starts at 0 and only nextQuestion and previousQuestion
     * move it, one step at a time.
     */
    private int currentPosition;
    /**
     * Set by onTask and later used to load the StageTask, read dynamic tags and run the completion
     * check.
     */
    private long taskID;
    private String taskTitle;
    /**
     * Scratch list that resetMandatoryList clears and removeQuestion appends to; the same question
     * can be appended more than once.
     */
    private List<Question> removeList = new ArrayList<>();
    /**
     * Number of answers equal to the popup's conditional answer; it is reset before each count.
     */
    private int answersCount = 0;
    private PhoneNumberUtil phoneNumberUtil;

    /**
     * Builds the phone-number utility from the application context once, so every phone check
     * reuses it.
     */
    QuestionnairePresenterImpl(QuestionnaireActivity view, QuestionnaireInteractor interactor) {
        this.phoneNumberUtil = PhoneNumberUtil.createInstance(view.getApplicationContext());
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(String taskJson, DateTime onDate) {
        view.setDateTitle(interactor.getLanguage());
        view.showPercentage(0);
        interactor.getQuestions(taskJson, onDate, new Listener<List<Question>>() {
            @Override
            public void onNext(List<Question> childs) {
                super.onNext(childs);
                questionnaire = childs;
                // Only non-conditional, non-SKIP questions start out visible; conditional ones are
                // added later by addQuestions.
                mandatoryQuestionnaire = getMandatoryQuestionnaire(childs);
                view.setQuestions(mandatoryQuestionnaire);
                // The title reads question 1 of N, where N is the size of the visible list at load
                // time.
                view.setQuestionNumberTitle(1, mandatoryQuestionnaire.size());
                view.setQuestions(mandatoryQuestionnaire);
            }

        });
    }

    /**
     * Filters synchronously through RxJava; blockingGet waits for the list, and the result is a
     * fresh ArrayList, so validate can add to it and insertItem can clear it safely.
     */
    private List<Question> getMandatoryQuestionnaire(List<Question> questions) {
        return (List<Question>) Observable.fromIterable(questions)
                .filter(questions1 -> !questions1.isConditional() && questions1.getType() != Type.SKIP)
                .toList().blockingGet();
    }

    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Validates the current answer in a fixed order: type-specific checks, then answer-dependency
     * rules, then regex for text fields, then the required check. After that it expands conditions
     * and advances or finishes. Any failed check shows a message and returns without moving; some
     * paths also refresh the percentage.
     */
    @Override
    public void nextQuestion() {

        //validate email and verify Email
        Question question = mandatoryQuestionnaire.get(currentPosition);
        // An empty email skips these checks and is left to the required check further down.
        if (question.getType().equals(Type.EMAIL) && !isEmpty(results.get(question))) {
            if (!Utils.isEmailValid(results.get(question))) {
                view.showEnterValidEmail();
                setPercentage();
                return;
            }
            // When the previous question is also an email, the two are treated as an email and its
            // confirmation, and they must match ignoring case; previous is -1 on the first
            // question, so that pair check is skipped there.
            int previous = currentPosition - 1;
            if (previous != -1) {
                Question previousQuestionModel = mandatoryQuestionnaire.get(previous);
                if (previousQuestionModel.getType().equals(Type.EMAIL)) {
                    String previousAnswer = results.get(previousQuestionModel);
                    if (!results.get(question).equalsIgnoreCase(previousAnswer)) {
                        view.showConfirmEmailError();
                        setPercentage();
                        return;
                    }
                }
            }
        } else if (question.getType().equals(Type.DATE) && !isEmpty(results.get(question))) {
            // When the previous question is also a date, the current date must be strictly later;
            // the same day is rejected along with any earlier day.
            int previous = currentPosition - 1;
            if (previous != -1) {
                Question previousQuestionModel = mandatoryQuestionnaire.get(previous);
                if (previousQuestionModel.getType().equals(Type.DATE)) {
                    String previsouDate = results.get(previousQuestionModel);
                    String currentDate = results.get(question);
                    if (previsouDate != null && currentDate != null) {
                        // Date answers must be stored in yyyy-MM-dd form for these parses to
                        // succeed.
                        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                        DateTime previousDateTime = formatter.parseDateTime(previsouDate);
                        DateTime currentDateTime = formatter.parseDateTime(currentDate);
                        if (currentDateTime.isBefore(previousDateTime) || currentDateTime.isEqual(previousDateTime)) {
                            view.showDateError();
                            setPercentage();
                            return;
                        }
                    }
                }
            }
        } else if (question.getType().equals(Type.TIME)) {
            // TIME answers are required here whatever isRequired says.
            if (TextUtils.isEmpty(results.get(question))) {
                view.showRequiredText();
                return;
            }

        } else if (question.getType().equals(Type.DYNAMIC_TEXT_FIELD)) {
            if (TextUtils.isEmpty(results.get(question))) {
                view.showRequiredText();
                return;
            }
            String fieldText = results.get(question);
            // Strips every non-digit, so an answer must contain at least one digit; for example
            // "abc" becomes empty and is rejected, while "12 kg" leaves "12" and passes.
            if(TextUtils.isEmpty(fieldText.replaceAll("\\D+", ""))){
                view.showRequiredText();
                return;
            }
        } else if (question.getType().equals(Type.MEASUREMENT)) {
            // The results entry only has to be non-empty; the actual values are read from each
            // TextField's own user input below.
            if (TextUtils.isEmpty(results.get(question))) {
                view.showRequiredText();
                return;
            }

            List<TextField> textFields = question.getTextField();
            // Each field must be filled and parse as a float within its inclusive min and max;
            // with min 30 and max 200, "250" or "abc" shows that field's validation message.
            for (int i = 0; i < textFields.size(); i++) {
                TextField textField = textFields.get(i);
                if (TextUtils.isEmpty(textField.getUserInput())) {
                    view.showRequiredText();
                    return;
                }
                try {
                    float userInput = Float.parseFloat(textField.getUserInput());
                    if (!(userInput >= textField.getMinValue() && userInput <= textField.getMaxValue())) {
                        view.showError(textField.getValidationMessage());
                        return;
                    }

                } catch (NumberFormatException e) {
                    view.showError(textField.getValidationMessage());
                    Log.getStackTraceString(e);
                    return;
                }
            }

        } else if (question.getType().equals(Type.PHONE)) {
            //Phone number validation using google lib
            if (!isEmpty(results.get(question))) {
                try {
                    boolean isValidNumber = false;
                    String phoneNumber = results.get(question);
                    // The format string is a JSON array of region codes; the number is accepted if
                    // it is valid for any one of them, checked in array order.
                    if (question.getFormate() != null && !question.getFormate().isEmpty()) {
                        JSONArray jsonArray = new JSONArray(question.getFormate());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Phonenumber.PhoneNumber number = phoneNumberUtil.parse(phoneNumber, jsonArray.getString(i));
                            if (phoneNumberUtil.isValidNumber(number)) {
                                isValidNumber = true;
                                break;
                            }
                        }

                        if (!isValidNumber) {
                            view.showPhoneValidation();
                            return;
                        }
                    } else {
                        // With no format list, the number is tried as a US number and then as an
                        // SG number, and it passes if either is valid.
                        Phonenumber.PhoneNumber localNumber = phoneNumberUtil.parse(phoneNumber, "US");
                        if (!phoneNumberUtil.isValidNumber(localNumber)) {
                            localNumber = phoneNumberUtil.parse(phoneNumber, "SG");
                            if (!phoneNumberUtil.isValidNumber(localNumber)) {
                                view.showPhoneValidation();
                                return;
                            }
                        }
                    }

                } catch (NumberParseException e) {
                    Log.e("TAG", e.getLocalizedMessage());
                    view.showPhoneValidation();
                    return;
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }

            }
        } else if (question.getType().equals(Type.NUMBER)) {
            // Only the first Validation entry is used. Without any entry, a NUMBER answer is
            // checked only by the required check below.
            List<Validation> validationList = question.getValidationList();
            if (validationList != null && !validationList.isEmpty()) {

                Validation validation = validationList.get(0);
                String regex = validation.getRegex();
                String userInputAnswer = results.get(question);
                if (TextUtils.isEmpty(userInputAnswer)) {
                    view.showRequiredText();
                    return;
                }

                //answers longer than 10 characters are rejected
                if (userInputAnswer != null && userInputAnswer.length() > 10) {
                    view.showError(question.getValidationList().get(0).getValidationAlert());
                    return;
                }

                // validateRegex uses matches(), so the regex must cover the whole answer, not just
                // part of it.
                if (regex != null && !regex.isEmpty() && !validateRegex(results.get(question), regex)) {
                    view.showError(question.getValidationList().get(0).getValidationAlert());
                    return;
                }

                // A "range" validation reads its bounds from the min and max month fields; with 0
                // and 24, "30" or a non-numeric answer triggers showRangeError(0, 24).
                if (validation.getType() != null && validation.getType().equalsIgnoreCase("range")) {
                    int minValue = validation.getMinMonths();
                    int maxValue = validation.getMaxMonths();
                    String answer = userInputAnswer;
                    if (TextUtils.isEmpty(answer)) {
                        view.showRequiredText();
                        return;
                    }

                    try {
                        float value = Float.parseFloat(answer);
                        if (!(value >= minValue && value <= maxValue)) {
                            view.showRangeError(minValue, maxValue);
                            return;
                        }

                    } catch (NumberFormatException e) {
                        view.showRangeError(minValue, maxValue);
                        Log.getStackTraceString(e);
                        return;
                    }
                }
            }
        } else if (question.getType() == Type.DROP_DOWN) {
            // A drop-down answer counts only if it equals one of the choice labels, ignoring case.
            String answer = results.get(question);
            if (TextUtils.isEmpty(answer)) {
                view.showRequiredText();
                return;
            }

            boolean isValidAnswer = false;
            for (int i = 0; i < question.getChoices().size(); i++) {
                Choice choice = question.getChoices().get(i);
                if (choice.getLabel().equalsIgnoreCase(answer)) {
                    isValidAnswer = true;
                    break;
                }
            }
            if (!isValidAnswer) {
                view.showRequiredDropDown();
                return;
            }
        }

        // Dependencies come in two kinds. A plain one limits this answer according to an earlier
        // question's answer. A calculation one compares this answer with the time elapsed since an
        // earlier date answer.
        AnswerDependency dependency = question.getAnswerDependency();
        if (dependency != null) {
            if (!dependency.isRequiredCalculation()) {
                // The previous question id must exist in the full list, because findQuestion
                // throws when nothing matches.
                Question previousQuestion = findQuestion(dependency.getPreviousQuestionId());
                String previousAnswer = results.get(previousQuestion);

                // Every "range" entry whose answer value equals the earlier answer (ignoring case)
                // applies; for example, earlier answer "Yes", entry value "yes", min 1 and max 5
                // reject "7".
                if (!TextUtils.isEmpty(previousAnswer)) {
                    List<SelectedAnswer> list = dependency.getSelectedAnswer();

                    for (int i = 0; i < list.size(); i++) {
                        SelectedAnswer answer = list.get(i);
                        if (answer.getValidationType().equalsIgnoreCase("range")) {
                            if (previousAnswer.equalsIgnoreCase(answer.getAnswerValue())) {
                                int minValue = answer.getMinValue();
                                int maxValue = answer.getMaxValue();
                                String userAnswer = results.get(question);

                                if (TextUtils.isEmpty(userAnswer)) {
                                    view.showRequiredText();
                                    return;
                                }

                                try {
                                    float value = Float.parseFloat(userAnswer);
                                    if (!(value >= minValue && value <= maxValue)) {
                                        view.showError(answer.getValidationAlert());
                                        return;
                                    }

                                } catch (NumberFormatException e) {
                                    view.showError(answer.getValidationAlert());
                                    Log.getStackTraceString(e);
                                    return;
                                }

                            }
                        }
                    }

                }
            } else {
                //Age calculation validation
                Question previousQuestion = findQuestion(dependency.getCalculationQuestionId());
                String previousAnswer = results.get(previousQuestion);

                if (dependency.getCalculationType().equalsIgnoreCase("age")) {
                    if (dependency.getCondition().equalsIgnoreCase("<")) {
                        String answer = results.get(question);
                        LocalDate selectedDate;
                        if (TextUtils.isEmpty(answer)) {
                            view.showRequiredText();
                            return;
                        } else {
                            try {
                                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
                                // The earlier answer is a yyyy-MM-dd date, and elapsed time runs
                                // from it to today.
                                selectedDate = LocalDate.parse(previousAnswer, formatter);
                                LocalDate currentDate = LocalDate.now();


                                // The answer must be strictly greater than the number of whole
                                // weeks elapsed; with a date ten weeks ago, "10" is rejected and
                                // "11" passes.
                                if (dependency.getCalculationUnit().equalsIgnoreCase("week")) {
                                    Weeks weeks = Weeks.weeksBetween(selectedDate, currentDate);
                                    if (Float.parseFloat(answer) <= weeks.getWeeks()) {
                                        view.showError(dependency.getValidationAlert());
                                        return;
                                    }
                                } else if (dependency.getCalculationUnit().equalsIgnoreCase("month")) {
                                    Months months = Months.monthsBetween(selectedDate, currentDate);

                                    //removing optional string
                                    answer = Utils.getNumberOnly(answer);
                                    if (Float.parseFloat(answer) <= months.getMonths()) {
                                        view.showError(dependency.getValidationAlert());
                                        return;
                                    }
                                }

                            } catch (NumberFormatException e) {
                                view.showError(dependency.getValidationAlert());
                                Log.getStackTraceString(e);
                                return;
                            }
                        }
                    }
                }
            }
        }

        // The regex is checked only for a non-empty answer; an empty one falls through to the
        // required check.
        if (question.getType().equals(Type.TEXT_FIELD) || question.getType().equals(Type.TEXT_AREA)) {
            if (question.getValidationList() != null && !question.getValidationList().isEmpty()) {
                Validation validation = question.getValidationList().get(0);
                String regex = validation.getRegex();
                if (!isEmpty(results.get(question)) && regex != null && !regex.isEmpty() && !validateRegex(results.get(question), regex)) {
                    view.showKitErrorMessage(question.getValidationList().get(0).getValidationAlert());
                    setPercentage();
                    return;
                }
            }
        }

        // STATEMENT questions are skipped here; for required questions, empty YES_NO or LIST
        // answers get the selection error and other types get the required-text error.
        if (!question.getType().equals(Type.STATEMENT) && question.isRequired()) {
            if (isEmpty(results.get(question)) && (question.getType().equals(Type.YES_NO) || question.getType().equals(Type.LIST))) {
                view.showSelectionError();
                setPercentage();
                return;

            } else if (isEmpty(results.get(question))) {
                view.showRequiredText();
                setPercentage();
                return;

            }
        }


        // Conditions are expanded only after every check passes, so the list changes only for an
        // accepted answer.
        if (question.getConditions() != null && !question.getConditions().isEmpty()) {
            addQuestions(question);
        }

        // When not on the last visible question, the presenter moves forward one step. The count
        // in the title uses the list size after any insertions.
        if (currentPosition < mandatoryQuestionnaire.size() - 1) {
            currentPosition += 1;
            view.showQuestion(currentPosition);
            view.setQuestionNumberTitle(currentPosition + 1, mandatoryQuestionnaire.size());
            checkForKeyboard();

        } else {
            // On the last question, the interactor decides whether a completion message applies;
            // if it returns a DailyQuestionnaire, its message and image replace the finish text,
            // otherwise the confirmation popup rule is checked.
            interactor.needToCheckCompletionMessage(taskID, questionnaire, results, new Listener<DailyQuestionnaire>() {
                @Override
                public void onNext(DailyQuestionnaire questionnaire) {
                    super.onNext(questionnaire);

                    if (questionnaire != null) {
                        StageTask task = interactor.getStageTask(taskID);
                        view.setFinishScreenText(questionnaire.getMessage(), task.getCompletionButton(), questionnaire.getResImage());

                    } else {
                        ConfirmationPopupDetails confirmationPopup = getPopupDetails();
                        if (confirmationPopup != null) {
                            answersCount = 0;
                            // Counts matches over every stored answer, ignoring case; with
                            // conditional answer "Yes" and an answer count of 3, three "Yes"
                            // answers show the popup.
                            for (Map.Entry<Question, String> entry : results.entrySet()) {
                                if (entry.getValue().equalsIgnoreCase(confirmationPopup.getConditionalAnswer())) {
                                    answersCount++;
                                }
                            }

                            if (answersCount >= confirmationPopup.getAnswerCount()) {
                                view.showPopupDialog(confirmationPopup);
                            }
                        }
                    }

                    // The done screen is shown in both branches, after any popup request.
                    view.showQuestionnaireDone();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.showError(e.getMessage());
                }
            });
        }

        // Progress is current position over list size; on the last of 5 questions the position
        // stays at 4, giving 80.
        setPercentage();
    }

    /**
     * Reads the "confirmationPopup" value from the task details JSON and maps it with Gson;
     * returns null when the details are empty or are not valid JSON.
     */
    private ConfirmationPopupDetails getPopupDetails() {
        StageTask task = interactor.getStageTask(taskID);
        String details = task.getTaskDetails();
        if (!TextUtils.isEmpty(details)) {
            try {
                JSONObject jsonObject = new JSONObject(details);
                return new Gson().fromJson(jsonObject.optString("confirmationPopup"), ConfirmationPopupDetails.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }


    /**
     * First calls validate to prune follow-ups whose conditions are no longer selected. Then it
     * gathers the targets of the parent's selected conditions, each target once by id, and inserts
     * them right after the parent. The view gets the updated list even when nothing was inserted.
     */
    private void addQuestions(Question parentQuestion) {
        if (parentQuestion.getConditions() != null && !parentQuestion.getConditions().isEmpty()) {
            validate();

            List<Conditions> conditions = new ArrayList<>(parentQuestion.getConditions());
            // The conditions are reversed because every target is inserted at the same index; for
            // selected A, B, C the inserts run C, B, A, leaving A, B, C in order after the parent.
            Collections.reverse(conditions);
            List<InsertQuestionModel> insertQuestionModels = new ArrayList<>();
            Set<String> added = new HashSet<>();

            for (Conditions c : conditions) {
                if (c.isSelected()) {
                    Question question = null;
                    // A "dynamicVariable" condition picks its target from a stored dynamic tag;
                    // any other type uses the conditional id directly.
                    if (c.getConditionalType().equalsIgnoreCase("dynamicVariable")) {
                        question = findQuestion(getQuestionID(c));
                    } else {
                        question = findQuestion(c.getConditionalId());
                    }
                    if (!added.contains(question.getId())) {
                        added.add(question.getId());
                        // The parent's index is looked up after validate, which may have removed
                        // questions and shifted positions.
                        int pos = mandatoryQuestionnaire.indexOf(parentQuestion);
                        insertQuestionModels.add(new InsertQuestionModel(question, pos + 1, parentQuestion));
                    }
                }
            }

            if (!insertQuestionModels.isEmpty()) {
                insertItem(insertQuestionModels);
            }
        }

        view.updateQuestions(mandatoryQuestionnaire);
    }

    /**
     * Chooses the found or not-found target id depending on whether the stored tag for this task
     * and the condition's dependency tag has a non-empty value.
     */
    private String getQuestionID(Conditions conditions) {
        String questionId;
        DynamicTags dynamicTags = Utils.getSymptoms(taskID, conditions.getAddQuestionDependencyTag());
        if (dynamicTags != null && !TextUtils.isEmpty(dynamicTags.getValue())) {
            questionId = conditions.getAddQuestionIfDependencyFound();
        } else {
            questionId = conditions.getAddQuestionIfDependencyNotFound();
        }
        return questionId;
    }

    /**
     * Collects the ids targeted by selected conditions on visible questions. A conditional
     * question counts only if its own parent condition is still selected. If nothing matches, the
     * list goes back to the base non-conditional set; otherwise unmatched conditional questions
     * are removed.
     */
    private void validate() {
        Set<String> matched = new HashSet<>();
        for (Question q : mandatoryQuestionnaire) {
            if (q.getConditions() != null && !q.getConditions().isEmpty()) {
                for (Conditions conditions : q.getConditions()) {
                    if (conditions.isSelected()) {
                        if (!q.isConditional() || checkParentStatus(q.getId()))
                            matched.add(conditions.getConditionalId());
                    }
                }
            }
        }

        if (matched.isEmpty()) {
            // This branch rebuilds the list in place, so references already handed to the view see
            // the change.
            mandatoryQuestionnaire.clear();
            mandatoryQuestionnaire.addAll(new ArrayList<>(getMandatoryQuestionnaire(questionnaire)));
        } else {
            resetMandatoryList(matched);
        }
    }

    /**
     * Returns the selection state of the first visible condition whose not-found target or
     * conditional id equals the given id, ignoring case; it returns false when no visible question
     * points at it.
     */
    private boolean checkParentStatus(String id) {
        for (Question q : mandatoryQuestionnaire) {
            if (q.getConditions() != null) {
                for (Conditions conditions : q.getConditions()) {
                    if (conditions.getAddQuestionIfDependencyNotFound() != null && id.equalsIgnoreCase(conditions.getAddQuestionIfDependencyNotFound())) {
                        return conditions.isSelected();
                    } else if (id.equalsIgnoreCase(conditions.getConditionalId())) {
                        return conditions.isSelected();
                    }
                }
            }
        }

        return false;

    }

    /**
     * Every condition target missing from the matched set is queued by removeQuestion. Their
     * answers are dropped and the view is told before the questions leave the list, so stale
     * answers are not kept for hidden questions.
     */
    private void resetMandatoryList(Set<String> matched) {
        removeList.clear();
        for (Question q : mandatoryQuestionnaire) {
            if (q.getConditions() != null) {
                for (Conditions conditions : q.getConditions()) {
                    if (!matched.contains(conditions.getConditionalId())) {
                        removeQuestion(conditions.getConditionalId());
                    }
                }
            }
        }

        for (Question question : removeList) {
            results.remove(question);
        }

        if (!removeList.isEmpty()) {
            view.resetData(removeList);
        }
        mandatoryQuestionnaire.removeAll(removeList);
    }

    /**
     * Queues a visible conditional question with this id, plus its direct visible follow-ups one
     * level down; removal does not go deeper.
     */
    private void removeQuestion(String id) {
        for (Question cq : mandatoryQuestionnaire) {
            if (cq.isConditional() && cq.getId().equalsIgnoreCase(id)) {
                if (cq.getConditions() != null) {
                    for (Conditions sub : cq.getConditions()) {
                        Question question = findQuestionFromMandatory(mandatoryQuestionnaire, sub.getConditionalId());
                        if (question != null) {
                            removeList.add(question);
                        }
                    }
                }
                removeList.add(cq);
            }
        }
    }

    @Override
    public void previousQuestion() {
        if (currentPosition != 0) {
            currentPosition -= 1;
            view.showQuestion(currentPosition);
            view.setQuestionNumberTitle(currentPosition + 1, mandatoryQuestionnaire.size());
            checkForKeyboard();
            setPercentage();
        }
    }

    @Override
    public void addResult(Question questionKey, String answer) {
        results.put(questionKey, answer);
    }

    @Override
    public void onTask(long taskId) {
        this.taskID = taskId;
        StageTask task = interactor.getStageTask(taskId);
        String details = task.getTaskDetails();
        taskTitle = task.getTaskTitle();
        view.setToolBarTitle(task.getTaskTitle());
        view.setFinishScreenText(task.getCompletionMessage(), task.getCompletionButton(), 0);
        try {
            JSONObject jsonObject = new JSONObject(details);

            //check whether to show introduction screen or not
            if (jsonObject.has("showInroScreen") && jsonObject.optBoolean("showInroScreen")) {
                String introScreenMsg = jsonObject.optString("introScreenContent");
                String introScreenButtonText = jsonObject.optString("introScreenButtonTitle");
                view.setIntroScreen(introScreenMsg, introScreenButtonText);

            } else {
                //show question view
                view.showQuestionChild();

                onCreate(task.getTaskFields(), new DateTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            view.showError(e.getMessage());
        }
    }


    @Override
    public void questionnaireFinish(long tID, DateTime onDate) {
        // Both the full and visible lists are passed along with the answers; the boolean result
        // decides between starting the update service and returning to main.
        interactor.saveQuestionnaire(tID, taskTitle, results, questionnaire, mandatoryQuestionnaire, onDate, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean isUnAssigned) {
                super.onNext(isUnAssigned);
                if (isUnAssigned.equals(true)) {
                    view.startUpdateService();
                } else {
                    view.navigateToMain();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void needToSync(boolean needToSync) {
        interactor.setNeedToSync(needToSync);
    }

    @Override
    public void needToCallUpdateAPI(boolean needToCallUpdateAPI) {
        interactor.setNeedToCallUpdateAPI(needToCallUpdateAPI);
    }

    @Override
    public void navigateToQuestionView() {
        onCreate(interactor.getStageTask(taskID).getTaskFields(), new DateTime());
        view.showQuestionChild();
    }

    @Override
    public void cancelNextUpdateAPICall(boolean cancelNextUpdateAPICall) {
        interactor.setCancelNextUpdateAPICall(cancelNextUpdateAPICall);
    }

    /**
     * Case-insensitive id search over the full list; blockingFirst throws NoSuchElementException
     * when no question has the id.
     */
    private Question findQuestion(String questionId) {
        return (Question) Observable.fromIterable(questionnaire)
                .filter(question -> question.getId().equalsIgnoreCase(questionId))
                .blockingFirst();
    }

    /**
     * Search over the given list that returns null instead of throwing when the id is absent.
     */
    private Question findQuestionFromMandatory(List<Question> questions, String questionId) {
        Question question = null;
        for (Question q : questions) {
            if (q.getId().equalsIgnoreCase(questionId)) {
                question = q;
                break;
            }
        }
        return question;
    }

    /**
     * Works on a copy of the visible list and writes the result back in place at the end. For each
     * model not already visible, the insert position defaults to just after the parent. That
     * position moves to just after the last of the parent's follow-ups already present. showAtEnd
     * questions are appended once after all inserts.
     */
    private void insertItem(List<InsertQuestionModel> list) {
        List<Question> questions = new ArrayList<Question>(mandatoryQuestionnaire);

        /** Set method return only unique objects.
         *   LinkedHashSet method return only unique obejcts as well as maintain order.
         *   Convert list to keep object unique.
         */

        Set<Question> hashSet = new LinkedHashSet<>();
        for (int i = 0, size = questions.size(); i < size; i++) {
            hashSet.add(questions.get(i));
        }

        // This de-duplicated snapshot is not updated during the loop, so positions are computed
        // against the list as it stood before any insert.
        List<Question> validationList = new ArrayList<>(hashSet);

        List<Question> showEndQuestion = new ArrayList<>();
        for (InsertQuestionModel model : list) {
            if (!validationList.contains(model.getQuestion())) {
                Question parent = model.getParentQuestion();
                int pos = model.getIndex();
                if (parent.getConditions() != null && !parent.getConditions().isEmpty()) {
                    for (Conditions conditions1 : parent.getConditions()) {
                        Question q = findQuestion(conditions1.getConditionalId());
                        if (validationList.contains(q)) {
                            // For example, with the parent at 2 and its follow-up already at 3, a
                            // newly selected follow-up goes to index 4 rather than 3.
                            pos = validationList.indexOf(q) + 1;
                        }
                    }
                }

                if (model.getQuestion().isShowAtEnd()) {
                    showEndQuestion.add(model.getQuestion());
                } else {
                    questions.add(pos, model.getQuestion());
                }
            }
        }

        for (Question end : showEndQuestion) {
            if(!questions.contains(end)){
                questions.add(end);
            }
        }

        mandatoryQuestionnaire.clear();
        mandatoryQuestionnaire.addAll(questions);
    }

    private void setPercentage() {
        // For example, position 2 in a list of 8 gives 25.
        float percentage = ((float) (currentPosition) / (float) (mandatoryQuestionnaire.size())) * 100;
        view.showPercentage((int) percentage);
    }

    private void checkForKeyboard() {
        // Picker-style types (yes/no, list, date, statement, measurement) hide the keyboard, and
        // all other types show it.
        Type type = mandatoryQuestionnaire.get(currentPosition).getType();
        if (type == Type.YES_NO || type == Type.LIST
                || type == Type.DATE || type == Type.STATEMENT || type == Type.MEASUREMENT) {
            view.hideKeyboard();

        } else {
            view.showKeyboard();

        }
    }

    /**
     * Compiles the pattern on every call and requires a full match; for example, "\\d{4}" accepts
     * "1234" but not "12345". A malformed regex throws PatternSyntaxException.
     */
    private boolean validateRegex(String value, String regex) {
        Pattern ptr = Pattern.compile(regex);
        boolean flag = ptr.matcher(value).matches();
        return flag;
    }


}
