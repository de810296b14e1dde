/*
 * Declares how the examination form screen, its presenter and its data layer talk to each other.
 * The view receives display and navigation calls, and the presenter receives lifecycle and user
 * events. The interactor loads and stores questions and form records and reports results through
 * Listener callbacks; getStageTask is the one exception and returns its value directly.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import android.widget.TextView;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface ExaminationFormContract {

    /**
     * Display side; the presenter calls these methods to show questions, a loaded form, errors,
     * date pickers and navigation.
     */
    interface View extends IBaseView {
        void showError(String errorMessage);
        void setupTitle(String title);
        void setData(List<Question> questionList);
        void navigateToFormList();
        void setExaminationData(ExaminationFormModel examinationData);
        void showDateError();
        void showReportNameError();
        void showDateDialog(TextView tvTitle);
        void setDate();

    }

    /**
     * onCreate loads the task's questions, onEdit loads an existing form, onSubmit stores a new
     * form and onUpdate changes a stored one.
     */
    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);
        void showDateDialog(TextView tvTitle);
        void onEdit(long taskID);
        void onUpdate(ExaminationFormModel examinationFormModel);
        void onSubmit(ExaminationFormModel examinationData);
    }

    /**
     * Data access for the form; the methods that take a listener deliver their result or failure
     * through it rather than returning a value.
     */
    interface Interactor extends IBaseInteractor {
        void getQuestionList(long taskID, Listener<List<Question>> listener);
        void saveExaminationForm(ExaminationFormModel examinationFormModel, Listener<Long> listener);
        void getExaminationForm(long formID, Listener<ExaminationFormModel> listener);
        void updateExaminationForm(ExaminationFormModel examinationFormModel, Listener<Boolean> listener);
        /**
         * Synchronous on the caller's thread, unlike the listener-based methods above.
         */
        StageTask getStageTask(long taskID);

    }
}
