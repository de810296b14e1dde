package com.teltezo.claimit.presentation.testresultform.addresult;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

/**
 * Testing result form add page interface
 */

public interface TestResultAddContract {

    /**
     * Implemented by the add page. The presenter calls these methods only when interactor results
     * arrive, plus once to set the task title. Error text is passed on exactly as the failing call
     * reported it.
     */
    interface View extends IBaseView {
        /**
         * Navigate to testing result form list
         */
        void navigateToList();

        /**
         * Show error message
         * @param error error message
         */
        void showError(String error);

        /**
         * Set up question data
         * @param questionList question list
         */
        void setData(List<Question> questionList);

        /**
         * Set up testing the result form data
         * @param testResultForm testing result form data
         */
        void setTestResultFormData(TestResultForm testResultForm);

        /**
         * Set up title
         * @param title title
         */
        void setUpTitle(String title);
    }

    /**
     * onCreate and onEdit take different kinds of id. onCreate takes a task id for a new form, and
     * onEdit takes a saved form id. Passing one as the other looks up the wrong record.
     */
    interface Presenter extends IBasePresenter {
        /**
         * The function will be called on view create
         * @param id task id
         */
        void onCreate(long id);

        /**
         * The function will be called on view create for edit
         * @param id testing result form id
         */
        void onEdit(long id);

        /**
         * Save updated testing result form data
         * @param testResultForm updated testing result form data
         */
        void onUpdate(TestResultForm testResultForm);

        /**
         * The function will be called on submit testing result
         * @param testResultForm testing result form data
         */
        void onSubmit(TestResultForm testResultForm);

    }

    // Interactor
    interface Interactor extends IBaseInteractor {

        /**
         * Get testing result form data from APP local database
         * @param listener request listener
         */
        void getTestResultForm(long id, Listener<TestResultForm> listener);

        /**
         * Save updated testing result form data into APP local database
         * @param testResultForm updated testing result from data
         * @param listener request listener
         */
        void updateTestResultForm(TestResultForm testResultForm, Listener<Boolean> listener);

        /**
         * Get testing result question list
         * @param id task id
         * @param listener request listener
         */
        void getQuestionList(long id, Listener<List<Question>> listener);

        /**
         * Save testing result form data into APP local database
         * @param testResultForm testing result from data
         * @param listener request listener
         */
        void saveTestForm(TestResultForm testResultForm, Listener<Long> listener);

    }
}
