/*
 * Groups the three roles of the hospitalization form screen. The view shows questions, dates and
 * errors and navigates away; the presenter turns screen events into interactor calls; and the
 * interactor loads and stores form data, reporting back through Listener callbacks that the
 * presenter relays to the view.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import android.widget.TextView;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface HospitalizationFormContract {

    interface View extends IBaseView {
        void setupTitle(String title);

        void navigateToFormList();

        void setData(List<Question> questions);

        /**
         * Takes the TextView that the chosen date should be shown in.
         */
        void showDateDialog(TextView view);

        void showError(String message);


        void showReportNameError();

        void showDateError();

        void setHospitalizationData(HospitalizationFormModel hospitalizationForm);

        void setDate();
    }

    interface Presenter extends IBasePresenter {
        /**
         * Used for a new form, while onEdit loads an existing form for the same task id.
         */
        void onCreate(long taskId);

        void showDateDialog( TextView view );

        void onEdit(long taskId);

        void onUpdate(HospitalizationFormModel hospitalizationForm);

        void onSubmit(HospitalizationFormModel hospitalizationForm);

    }

    interface Interactor extends IBaseInteractor {
        void getQuestionList(long taskId, Listener<List<Question>> listener);

        /**
         * Unlike the other interactor methods, returns its result directly instead of through a
         * Listener.
         */
        StageTask getStageTask(long taskId);

        void saveHospitalizationForm(HospitalizationFormModel hospitalizationFormModel, Listener<Long> listener);

        void getHospitalizationForm(long taskId, Listener<HospitalizationFormModel> listener);

        void updateHospitalizationForm(HospitalizationFormModel hospitalizationFormModel, Listener<Boolean> listener);
    }
}
