/*
 * Declares the three roles of the questionnaire MVP. View receives display commands and is
 * implemented by QuestionnaireActivity. Presenter takes the activity's user actions. Interactor
 * does the data work: it reports asynchronous results through Listener callbacks and returns the
 * stage task and language directly. The interface is package-private, so only this package uses
 * it, and the shown activity starts loading through onTask, not onCreate.
 */
package com.teltezo.claimit.presentation.questionnaire;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.ConfirmationPopupDetails;
import com.teltezo.claimit.framework.api.entity.questionnaire.DailyQuestionnaire;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

interface QuestionnaireContract {

    interface View extends IBaseView {
        void setQuestions(List<Question> questions);

        void setQuestionNumberTitle(int current, int total);

        void showQuestion(int position);

        void hideKeyboard();

        void showKeyboard();

        void showRequiredText();

        void showDateError();

        void showRequiredDropDown();

        /**
         * QuestionnaireActivity treats this string as a language code that picks the date format;
         * the date shown is always today's.
         */
        void setDateTitle(String date);

        void showPercentage(int percentage);

        void setToolBarTitle(String name);

        void showQuestionnaireDone();

        void navigateToMain();

        void showError(String errorMessage);

        void startUpdateService();

        void showErrorMessage();

        void showKitErrorMessage(String message);

        void updateQuestions(List<Question> questions);

        void setFinishScreenText(String questionnaireDoneMessage, String finishItemText, int typeDoneImage);

        void showEnterValidEmail();

        void showConfirmEmailError();

        /**
         * The activity loads the first argument as HTML into the intro web view and uses the
         * second as the button label.
         */
        void setIntroScreen(String result, String talkToCli);

        void showQuestionChild();

        /**
         * Implementations match these questions against the shown ones by id and clear their
         * results.
         */
        void resetData(List<Question> saveItem);

        void showPopupDialog(ConfirmationPopupDetails item);

        void showSelectionError();

        void showEnterZipcode();

        void showPhoneValidation();

        void showRangeError(int min, int max);
    }

    interface Presenter extends IBasePresenter {
        void onCreate(String questionnaireID, DateTime date);

        void onTask(long taskID);

        void nextQuestion();

        void previousQuestion();

        void addResult(Question question, String result);

        /**
         * dateTime may be null when the screen was opened without a date.
         */
        void questionnaireFinish(long taskID, DateTime dateTime);

        void needToSync(boolean needToSync);

        void cancelNextUpdateAPICall(boolean isCancel);

        void needToCallUpdateAPI(boolean needToCall);

        void navigateToQuestionView();
    }

    interface Interactor extends IBaseInteractor {
        void getQuestions(String id, DateTime date, Listener<List<Question>> listener);

        StageTask getStageTask(long taskID);

        /**
         * Answers are keyed by Question, with parent and child questions passed as separate lists;
         * the outcome arrives through the Boolean listener.
         */
        void saveQuestionnaire(long taskID, String language, Map<Question, String> questionsAnswers,
                               List<Question> parentQuestions,
                               List<Question> childQuestions, DateTime currentDate, Listener<Boolean> listener);

        String getLanguage();

        /**
         * Called with the same task id and possibly null date that the presenter receives when
         * finishing.
         */
        void updateQuestionnaire(long taskID, DateTime dateTime, Listener<Boolean> listener);

        void setNeedToSync(boolean needToSync);

        void setCancelNextUpdateAPICall(boolean isCancel);

        void setNeedToCallUpdateAPI(boolean needToCall);

        /**
         * Takes the questions and the current answers, and returns the completion details for the
         * finish screen as a DailyQuestionnaire through the listener.
         */
        void needToCheckCompletionMessage(long taskID, List<Question> questions, Map<Question,
                String> questionsAnswers,
                                          Listener<DailyQuestionnaire> mutableLiveData);
    }

}
