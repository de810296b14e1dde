/*
 * Defines the timeline screen's contract as three nested roles. The View renders stage tasks,
 * shows messages and opens a screen per task type. The Interactor supplies stage tasks and state
 * flags. The Presenter takes dates, item clicks and popup confirmations from the view. Stage-task
 * lists and log-save results come back through Listener callbacks, while flags and messages are
 * returned directly. Several flags, such as setNeedToSync with isNeedToSync, are declared on both
 * Presenter and Interactor with matching signatures.
 */
package com.teltezo.claimit.presentation.timeline;

import android.content.Context;
import android.os.Bundle;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.StageDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TimeTaskImageDetails;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public interface TimelineContract {
    /**
     * Most navigate methods take the same pair: a stage task id and a DateTime schedule time.
     * navigateToDisplayScreen takes a Bundle instead. The hot-flash and stool-characteristics
     * variants add a flag or description strings after the pair.
     */
    interface View extends IBaseView {
        void initStageAdapter(List<StageTask> stageTasks);
        void setUpDashboardListener(TimelineView.TimelineViewListener listener);
        void navigateToDisplayScreen(Bundle bundle);
        void navigateToAllergyScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToMedicalExamination(long stageTaskId, DateTime scheduleTime);
        void navigateToLabAppointment(long stageTaskId, DateTime scheduleTime);
        void navigateToTestResultForm(long stageTaskId, DateTime scheduleTime);
        void navigateToHospitalization(long stageTaskId, DateTime scheduleTime);
        void navigateToMedicineScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToDiaperImages(long stageTaskId, DateTime scheduleTime);
        void navigateToCryingDiary(long stageTaskId, DateTime scheduleTime);
        void navigateToEDiaryScreen(long stageTaskId, DateTime scheduleTime);
        void showError(String error);
        void navigateToQuestionnaireScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToChatScreen(long stageTaskId, DateTime scheduleTime);
        /**
         * Receives both the task and the PopupModel to display. Presenter.onConfirmLog and
         * Interactor.saveConfirmLog take the same pair.
         */
        void showStoolPopup(StageTask stageTask, PopupModel popupModel);
        void navigateToChangeInMedication(long stageTaskId, DateTime scheduleTime);
        void navigateToImageUploadScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToDeviceTaskScreen(long stageTaskId, DateTime scheduleTime);
        void showTrialOnHold(String trialOnHoldMsg);
        void navigateToOngoingExposureForm(long stageTaskId, DateTime scheduleTime);
        void navigateToHotFlashLog(long stageTaskId, DateTime scheduleTime, boolean checkForHotFlash);
        /**
         * The boolean decides whether nextTaskMsg is shown, so a caller can pass a message and
         * still suppress it.
         */
        void showNextTaskMsg(boolean showMsg, String nextTaskMsg);
        void showNonActiveDayMsg(String nonActiveDayMsg);
        void syncAgain();
        void navigateToDocumentSignScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToStoolCharacteristicsLog(long stageTaskId, DateTime scheduleTime, String stoolDescription, String stoolCharDescription);
        void navigateToChatBotScreen(long stageTaskId, DateTime scheduleTime);
        void showEndTrialMsg(String trialCompletionMessage);
        void navigateToStoolIndex(long stageTaskId, DateTime scheduleTime);
        void navigateToFormula(long stageTaskId, DateTime scheduleTime);
        void navigateToImageSelectionLog(long stageTaskId, DateTime scheduleTime);
        void navigateToPhotoScanScreen(long stageTaskId, DateTime scheduleTime);
        void navigateToFeedStoolImage(long stageTaskId, DateTime scheduleTime);
        void navigateToOutOfServiceScreen(long stageTaskId, DateTime scheduleTime);
    }
    /**
     * Only getStageTasks and saveConfirmLog deliver results through a Listener. The other methods
     * return values or set flags synchronously.
     */
    interface Interactor extends IBaseInteractor {
        void setNeedToSync(boolean isNeedToSync);
        boolean isNeedToSync();
        void getStageTasks(Listener<List<StageTask>> listener);
        void setFirstTimeOnDashboard(boolean firstTimeOnDashboard);
        boolean isFirstTimeOnDashboard();
        boolean isTaskAvailableForStage();
        /**
         * There are two hot-flash flags. This one has only a setter, while the first-sync flag
         * below has both a setter and a getter.
         */
        void setCheckForHotFlash(boolean checkForHotFlash);
        void setCheckForHotFlashOnFirstSync(boolean checkForHotFlash);
        boolean isCheckForHotFlashOnFirstSync();
        /**
         * Reports a Boolean outcome through the listener rather than a return value, so callers
         * must continue their work inside the callback.
         */
        void saveConfirmLog(StageTask allStageTasks, PopupModel popupModel, Listener<Boolean> listener);
        boolean isTrialOnHold();
        String getTrialOnHoldMsg();
        void enableTheUpdateAPIFlag(boolean apiFlag);
        boolean isAutoRefreshEnable();
        boolean isOnHalt();
        boolean isCompleteAllStage();
        String getTrialCompletionMessage();
        /**
         * Looks up image details for a single task, synchronously, from the StageTask passed in.
         */
        TimeTaskImageDetails getImageDetails(StageTask stageTask);
        boolean isUpdateAPCancelled();
    }
    /**
     * Entry points the view calls. Several flag methods mirror the Interactor's under the same
     * names.
     */
    interface Presenter extends IBasePresenter {
        void onCreate();
        /**
         * Takes a LocalDate, so one calendar day is requested with no time of day involved.
         */
        void loadItemsForDate(LocalDate date);
        void stageTaskItemClick(StageTask stageTask);
        void setNeedToSync(boolean isNeedToSync);
        boolean isNeedToSync();
        void setFirstTimeOnDashboard(boolean firstTimeOnDashboard);
        /**
         * Unlike the Interactor's no-argument isFirstTimeOnDashboard, this variant takes the
         * StageTask being checked.
         */
        boolean isFirstTimeOnDashboard(StageTask stageTask);
        boolean isHotFlashListAvailable(StageTask stageTask);
        void updateHotFlashLog(StageTask stageTask);
        /**
         * The boolean records which popup option was clicked. It comes with the same StageTask and
         * PopupModel pair that showStoolPopup receives.
         */
        void onConfirmLog(boolean clickedOn, StageTask stageTask, PopupModel popupModel);
        void startDisplayMessage(StageTask stageTask);
        boolean isAutoRefreshEnable();
        void enableTheUpdateAPIFlag(boolean apiFlag);
        StageDetails getStageDetails();
        void checkYesterdayEntry(StageTask stageTask);
        /**
         * Needs an Android Context, unlike the other presenter methods, which take only tasks,
         * dates or flags.
         */
        void initNotification(Context context);
        boolean isUpdateAPICancelled();
    }
}
