/*
 * Defines the three roles of the task-list screen. The Presenter takes user actions and asks the
 * Interactor for stored stage tasks and settings, then pushes the results to the View. The View
 * renders task lists, counts and messages, and opens one screen per task kind. Each navigation
 * call receives the task's ID and its scheduled DateTime, except the display screen, which
 * receives a prepared Bundle. Task loading is asynchronous through a Listener, while the settings
 * and network queries return their values directly.
 */
package com.teltezo.claimit.presentation.tasks;

import android.os.Bundle;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface TasksContract {
    interface View extends IBaseView {
        /**
         * The presenter passes the same flag it used to build the list, so the View knows whether
         * the list holds finished or pending tasks.
         */
        void displayTasks(List<StageTask> tasks, boolean isCompletedTasks);

        void navigateToEDiaryScreen(long taskID, DateTime dateTime);

        void navigateToDocumentSignScreen(long taskID, DateTime dateTime);

        void navigateToOutOfServiceScreen(long taskID, DateTime dateTime);

        void navigateToQuestionnaireScreen(long taskID, DateTime dateTime);

        void navigateToImageUploadScreen(long taskID, DateTime dateTime);

        void navigateToDiaperImages(long taskID, DateTime dateTime);

        void navigateToDeviceTaskScreen(long id, DateTime dateTime);

        void navigateToDisplayScreen(Bundle bundle);

        void navigateToPhotoScanScreen(long taskID, DateTime dateTime);

        void navigateToMedicineScreen(long taskID, DateTime dateTime);

        void navigateToAllergyScreen(long taskID, DateTime dateTime);

        void navigateToChatBotScreen(long taskID, DateTime dateTime);

        void navigateToChatScreen(long taskID, DateTime dateTime);

        void navigateToStoolIndex(long taskID, DateTime dateTime);

        void navigateToHotFlashLog(long taskID, DateTime dateTime);

        void navigateToLabAppointment(long taskID, DateTime dateTime);

        void navigateToOngoingExposureForm(long taskID, DateTime dateTime);

        void navigateToStoolCharacteristicsLog(long taskID, DateTime dateTime);

        void navigateToFeedStoolImage(long taskID, DateTime dateTime);

        void navigateToFormula(long taskID, DateTime dateTime);

        void navigateToCryingDiary(long taskID, DateTime dateTime);

        void navigateToImageSelectionLog(long taskID, DateTime dateTime);

        void navigateToChangeInMedication(long taskID, DateTime dateTime);

        void navigateToTestForm(long taskID, DateTime dateTime);

        void navigateToHospitalization(long taskID, DateTime dateTime);

        void navigateToMedicalExamination(long taskID, DateTime dateTime);

        void showError(String message);

        /**
         * Receives the size of the pending list just displayed, or 0 when the trial is on hold and
         * nothing was loaded.
         */
        void showPendingTasks(int count);

        void showTrialOnHoldMessage(String message);

        /**
         * Used in place of the list whenever the presenter finds no network connection.
         */
        void showRetryView(Throwable throwable);

    }

    interface Presenter extends IBasePresenter {
        void init();

        /**
         * In the implementation here, true selects completed or expired tasks and false selects
         * pending ones, both rebuilt from the last loaded tasks.
         */
        void showCompletedTasks(boolean showTodayTasks);

        void onStart(StageTask stageTask);

        boolean isDocumentRedirect();

        void showRetryError(boolean isConnected);
    }

    interface Interactor extends IBaseInteractor {
        /**
         * Delivers the pending tasks of the active stage, or of the most recent stage, to the
         * listener on the main thread.
         */
        void getTasks(LocalDate localDate, Listener<List<StageTask>> listener);

        /**
         * Returns the image section parsed from the task's stored details JSON.
         */
        TimeTaskImageDetails getImageDetails(StageTask stageTask);

        boolean isNetworkAvailable();

        boolean isDocumentRedirect();

        void showRetryError(boolean isConnected);

        boolean isTrialOnHold();

        String getTrialOnHoldMessage();
    }
}
