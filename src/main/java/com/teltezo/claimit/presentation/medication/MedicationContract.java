/*
 * Declares the three roles of the medication form: a View that shows data and errors, a Presenter
 * that reacts to form events, and an Interactor that does storage and network work. In the shown
 * code MedicationPresenterImpl holds a View and an Interactor and calls the Interactor on each
 * form event. Interactor methods that take a Listener report through its onNext or onError
 * callbacks; the rest return their result directly.
 */
package com.teltezo.claimit.presentation.medication;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.MedicationModel;
import com.teltezo.claimit.framework.api.entity.response.MedicationDrugDetails;
import com.teltezo.claimit.framework.api.entity.response.MedicationResponse;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface MedicationContract {
    /**
     * Implemented by MedicationActivity, which the presenter's constructor accepts as this View.
     */
    interface View extends IBaseView {
        void setMedicationData(Medication medication);

        void setDailyFrequencies(List<String> dailyFrequencyList);

        void setUnits(List<String> units);

        void setMonthSpinner(List<String> monthArray);

        void setYearSpinner(List<String> yearArray);

        void setupData(List<MedicationDrugDetails> productDetails);

        void notifyAutoCompleteData(List<MedicationDrugDetails> productDetails);

        void setUpDrugDetail(MedicationDrugDetails drugDetail);

        void navigateToList();

        void showError(String message);

        void showMedicineNameError();

        void showReasonError();

        void showDateError();

        void showDateErrorFuture();

        void showQuantityError();

        void showDoseQuantityError();

        /**
         * Receives the interactor's trial id, which is -1 when no token is stored.
         */
        void setDoseView(int trialID);

        void setSaveButton(boolean enable);

        void setUpTitle(String title);

        void showDuplicateError();
    }

    interface Presenter extends IBasePresenter {

        /**
         * The implementation passes this argument to getMedicationModel and getTaskDetails, so it
         * is used as a task id despite its name.
         */
        void onCreate(long pkMedication);

        void onSubmit(Medication medication);

        void onEdit(long pkMedication);

        void onUpdate(Medication medication);

        void onSearch(String query);

        /**
         * The implementation's first parameter is named isCurrentUse; when true it checks only the
         * start text and ignores end.
         */
        boolean isDateValid(boolean isTreatment, String start, String end);

        void getDrugById(int drugID);
    }

    interface Interactor extends IBaseInteractor {
        List<String> getMonths();

        List<String> getYears();

        void saveMedication(Medication medication, Listener<Long> listener);

        void getMedication(long id, Listener<Medication> listener);

        void updateMedication(Medication medication, Listener<Boolean> listener);

        int getTrialID();

        /**
         * Results are debounced and may arrive later, through the listener of whichever call built
         * the search chain.
         */
        void getMedicationObject(String query, Listener<MedicationResponse> listener);

        /**
         * Returns null when the task's details hold no "medication" object or are not valid JSON.
         */
        MedicationModel getMedicationModel(long taskID);

        void getDrugById(int drugID, Listener<MedicationResponse> listener);

        StageTask getTaskDetails(long taskId);

    }
}
