/*
 * Declares the three roles of the allergy screen. The activity implements View, and it calls
 * Presenter on create, edit and save. Interactor supplies month and year lists and reads and
 * writes Allergies records. Results of saving, loading and updating come back through Listener
 * callbacks rather than return values.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface AllergiesContract {
    interface View extends IBaseView {
        void setMonthSpinner(List<String> months);
        void showError(String error);
        void showAllergiesNameError();
        void showCommentError();
        void showDateError();

        void showDuplicateError();

        void showDateErrorFuture();

        void navigateToList();
        void setAllergiesData(Allergies allergies);
        void setUpTitle(String title);
        void setSaveButton(boolean isSaveEnabled);

        void setYearSpinner(List<String> years);
    }

    interface Presenter extends IBasePresenter {

        /**
         * Called once from the activity's onCreate with the task id taken from the intent.
         */
        void onCreate(long taskId);

        void onSubmit(long taskID, String medicine, String startDate, String
                endDate, boolean diagnosis, String comment);

        /**
         * Carries both the record identifier and the task id, and the dates use the "<month>,
         * <year>" text the view builds.
         */
        void onUpdate(long allergiesIdentifier, long taskID, String medicine, String startDate, String
                endDate, boolean diagnosis, String comment);

        void onEdit(long allergiesIdentifier);

    }

    interface Interactor extends IBaseInteractor {
        List<String> getMonths();

        StageTask getTaskDetails(long taskId);
        List<String> getYears();
        void saveAllergie(Allergies allergies,Listener<Long> listener);

        void getAllergy(long allergiesId, Listener<Allergies> listener);

        void updateAllergy(Allergies allergies, Listener<Boolean> listener);
    }
}
