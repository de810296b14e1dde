/*
 * A RecyclerView that shows a day's stage tasks as section headers, empty-message rows and
 * tappable task rows, and acts as the view side of the timeline presenter. init(LocalDate,
 * Listener) asks the presenter to load a date; the presenter answers through initStageAdapter,
 * which refills the list the adapter reads directly, chooses between refreshing the rows and
 * starting the activity's update service, and reports success. Other presenter callbacks open task
 * screens through each activity's getCallingIntent, show hot flash and stool reminder dialogs, or
 * pass status messages to the dashboard listener. setUpDashboardListener and init(LocalDate,
 * Listener) must run before the presenter answers, because those callbacks use both listeners
 * without null checks; every use of the activity is guarded.
 */
package com.teltezo.claimit.presentation.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.api.entity.stagetask.SectionModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.chatbot.bot.ChatbotActivity;
import com.teltezo.claimit.presentation.common.utils.FontCache;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListActivity;
import com.teltezo.claimit.presentation.diary.DiaryEntryActivity;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity;
import com.teltezo.claimit.presentation.documentsign.DocumentSignActivity;
import com.teltezo.claimit.presentation.feedimage.FeedImageActivity;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListActivity;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListActivity;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogActivity;
import com.teltezo.claimit.presentation.hotflashlog.fragment.AddHotFlashLogDialog;
import com.teltezo.claimit.presentation.imageselectionlog.ImageSelectionLogActivity;
import com.teltezo.claimit.presentation.imageupload.ImageUploadActivity;
import com.teltezo.claimit.presentation.imageupload.category.CameraActivity;
import com.teltezo.claimit.presentation.labappointment.LabAppointmentActivity;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.medicalexamination.examinationformlist.ExaminationFormListActivity;
import com.teltezo.claimit.presentation.medication.allergies.allergieslist.AllergiesListActivity;
import com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list.ChangeInMedicationListActivity;
import com.teltezo.claimit.presentation.medication.medicationlist.MedicationListActivity;
import com.teltezo.claimit.presentation.ongoingexposure.OngoingExposureListActivity;
import com.teltezo.claimit.presentation.out_of_service.OutOfServiceActivity;
import com.teltezo.claimit.presentation.questionnaire.QuestionnaireActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.StoolCharacteristicsActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.dialog.ShowStoolLogReminderDialog;
import com.teltezo.claimit.presentation.testresultform.TestResultListActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelineView extends RecyclerView implements TimelineContract.View {
    /**
     * Injected in init() through the app component extended with a TimelineModule built on this
     * view, so it is set once any constructor returns.
     */
    @Inject
    TimelineContract.Presenter presenter;
    /**
     * Created once in init() over mStageTaskItems.
     */
    private TimelineAdapter adapter;
    /**
     * Set by initListener; while it is null, startService does nothing and dialogs are created but
     * never shown.
     */
    private MainActivity activity;
    /**
     * Dashboard that displays status text for the timeline; set through setUpDashboardListener.
     */
    private TimelineViewListener timelineViewListener;
    /**
     * Receives onNext(true) after every list load and when the trial is on hold.
     */
    private Listener<Boolean> listener;
    /**
     * The adapter holds this same list instance, so it is only changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<StageTask> mStageTaskItems = new ArrayList<>();
    // Popup tasks of the current list that have been opened already.
    private final Set<StageTask> openedPopups = new HashSet<>();
    /**
     * The last hot flash dialog, kept so that a new one can dismiss it first if it is still
     * showing.
     */
    private AddHotFlashLogDialog dialog;
    /**
     * The last stool reminder dialog, kept for the same dismiss-before-replace step.
     */
    private ShowStoolLogReminderDialog showStoolLogReminderDialog;

    /**
     * All three constructors call init(), so views built in code and views inflated from XML get
     * the same presenter, layout manager and adapter.
     */
    public TimelineView(Context context) {
        super(context);
        init();
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Injection runs first so the presenter exists before the adapter can bind rows that call it;
     * the linear layout manager gives a single vertical list.
     */
    private void init() {
        App.getAppComponent().plus(new TimelineModule(this)).inject(this);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.timeline_bg_color));
        setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TimelineAdapter(mStageTaskItems);
        setAdapter(adapter);
    }

    /**
     * The listener is stored before the load starts so it is already set when the presenter calls
     * initStageAdapter or showTrialOnHold, both of which call onNext on it.
     */
    public void init(LocalDate localDate, Listener<Boolean> successListener) {
        this.listener = successListener;
        presenter.loadItemsForDate(localDate);
    }

    public void setOnPendingTasksClickListener(OnClickListener onPendingTasksClickListener) {

    }

    /**
     * Replaces the list contents, then uses only the first task's details to choose an action. A
     * popup without a force update just refreshes the rows. Otherwise the rows are refreshed only
     * when the update API was cancelled and no force update is asked for; in every other case the
     * update service starts and the rows are not refreshed here. For example, first details
     * {"showAsPopUp":true,"forceUpdate":true} make isForceUpdate true, so the service starts
     * whatever isUpdateAPICancelled returns.
     */
    @Override
    public void initStageAdapter(List<StageTask> stageTasks) {
        mStageTaskItems.clear();
        mStageTaskItems.addAll(stageTasks);
        // Forgetting opened popups lets popup tasks in the new list open again on their first
        // bind.
        openedPopups.clear();
        if (!stageTasks.isEmpty()) {
            timelineViewListener.hideTextView();

            // Later tasks' details play no part in this choice.
            String taskDetails = stageTasks.get(0).getTaskDetails();
            boolean forceUpdate = isForceUpdate(taskDetails);

            if (isPopupScreen(taskDetails) && !forceUpdate) {
                notifyAdapter();
            } else {
                if (presenter.isUpdateAPICancelled() && !forceUpdate) {
                    notifyAdapter();
                } else {
                    startService();
                }
                // Runs on both non-popup paths, whether the rows were refreshed or the service was
                // started.
                presenter.enableTheUpdateAPIFlag(true);
            }

        } else {
            // An empty result still refreshes, so rows from the previous load disappear.
            notifyAdapter();
        }
        // Success is reported on every path, including the empty list and the service path.
        listener.onNext(true);

        initNotification();
    }

    private void initNotification() {
        presenter.initNotification(getContext());
    }

    /**
     * Does nothing until initListener has supplied the activity.
     */
    private void startService() {
        if (activity != null) {
            activity.startUpdateService();
        }
    }

    @Override
    public void navigateToDeviceTaskScreen(long taskId, DateTime taskTime) {

    }

    @Override
    public void navigateToDocumentSignScreen(long taskId, DateTime taskTime) {
        Intent intent = DocumentSignActivity.getCallingIntent(getContext(), taskId);
        getContext().startActivity(intent);
    }

    /**
     * Unlike showNonActiveDayMsg, this always enables the update API flag and starts the service
     * before passing the message on.
     */
    @Override
    public void showNextTaskMsg(boolean flag, String msg) {
        presenter.enableTheUpdateAPIFlag(true);
        startService();
        timelineViewListener.showTaskWaitingMsg(flag, msg);
    }

    /**
     * Acts only when the adapter holds exactly one row; with zero or two or more rows the message
     * is dropped. The service starts only if the update API was not cancelled, but the flag is
     * enabled either way.
     */
    @Override
    public void showNonActiveDayMsg(String msg) {
        if (adapter.getItemCount() == 1) {
            if (!presenter.isUpdateAPICancelled()) {
                startService();
            }
            presenter.enableTheUpdateAPIFlag(true);
            timelineViewListener.showNonActiveDayMsg(msg);
        }
    }

    @Override
    public void setUpDashboardListener(TimelineViewListener timelineViewListener) {
        this.timelineViewListener = timelineViewListener;
    }

    @Override
    public void navigateToQuestionnaireScreen(long taskId, DateTime taskTime) {
        Intent intent = QuestionnaireActivity.getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToEDiaryScreen(long taskId, DateTime taskTime) {
        Intent intent = DiaryEntryActivity.getCallingIntent(getContext(), taskId);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToPhotoScanScreen(long taskId, DateTime taskTime) {

    }

    @Override
    public void navigateToOutOfServiceScreen(long taskId, DateTime taskTime) {
        Intent intent = OutOfServiceActivity
                .getCallingIntent(getContext(), taskId);
        getContext().startActivity(intent);
    }

    /**
     * Starts the service unconditionally and leaves the update API flag unchanged.
     */
    @Override
    public void showEndTrialMsg(String msg) {
        startService();
        timelineViewListener.showEndTrialMsg(msg);
    }

    @Override
    public void navigateToImageUploadScreen(long taskId, DateTime taskTime) {
        Intent intent = ImageUploadActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToDisplayScreen(Bundle bundle) {
        Intent intent = DisplayMessageActivity
                .getCallingIntent(getContext(), bundle);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToMedicineScreen(long taskId, DateTime taskTime) {
        Intent intent = MedicationListActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChatBotScreen(long taskId, DateTime taskTime) {
        Intent intent = ChatbotActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToAllergyScreen(long taskId, DateTime taskTime) {
        Intent intent = AllergiesListActivity
                .getCallingIntent(getContext(), taskId);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChatScreen(long taskId, DateTime taskTime) {
        Intent intent = ChatActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    /**
     * Reports success just as a normal load does, then shows the on-hold message; the list itself
     * is not changed.
     */
    @Override
    public void showTrialOnHold(String msg) {
        listener.onNext(true);
        timelineViewListener.showTrialOnHoldMsg(msg);
    }

    @Override
    public void navigateToStoolIndex(long taskId, DateTime taskTime) {
        Intent intent = BristolIndexLogListActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    /**
     * The snackbar is anchored to this view, so it appears wherever the timeline is attached.
     */
    @Override
    public void showError(String msg) {
        Snackbar.make(this, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToLabAppointment(long id, DateTime dateTime) {

        Intent intent = LabAppointmentActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToHotFlashLog(long id, DateTime dateTime, boolean isReminder) {
        Intent intent = HotFlashLogActivity.getCallingIntent(getContext(), id, dateTime, isReminder);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToStoolCharacteristicsLog(long taskId, DateTime dateTime, String stoolColor, String stoolIrritation) {
        Intent intent = StoolCharacteristicsActivity.getCallingIntent(getContext(), taskId, dateTime, stoolColor, stoolIrritation);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToFeedStoolImage(long id, DateTime dateTime) {
        Intent intent = FeedImageActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToFormula(long id, DateTime dateTime) {
        Intent intent = FormulaLogListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToCryingDiary(long id, DateTime dateTime) {
        Intent intent = CryDiaryListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToImageSelectionLog(long taskId, DateTime taskTime) {
        Intent intent = ImageSelectionLogActivity
                .getCallingIntent(getContext(), taskId, taskTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChangeInMedication(long id, DateTime dateTime) {
        Intent intent = ChangeInMedicationListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToTestResultForm(long id, DateTime dateTime) {
        Intent intent = TestResultListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToOngoingExposureForm(long id, DateTime dateTime) {
        Intent intent = OngoingExposureListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToHospitalization(long id, DateTime dateTime) {
        Intent intent = HospitalizationFormListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToMedicalExamination(long id, DateTime dateTime) {
        Intent intent = ExaminationFormListActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    /**
     * The only dashboard callback guarded against a missing listener.
     */
    @Override
    public void syncAgain() {
        if (timelineViewListener != null) {
            timelineViewListener.syncAgain();
        }
    }

    @Override
    public void navigateToDiaperImages(long id, DateTime dateTime) {
        Intent intent = CameraActivity.getCallingIntent(getContext(), id, dateTime);
        getContext().startActivity(intent);
    }

    /**
     * The activity supplies the update service and the fragment manager the dialogs are shown
     * with.
     */
    public void initListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * With auto refresh enabled, shows a fetching-data toast and hands off to the dashboard's
     * checkForAutoRefresh instead of refreshing; otherwise refreshes, which also reruns the popup
     * scan.
     */
    public void updateList() {
        if (presenter.isAutoRefreshEnable()) {
            Utils.showToast(getContext(), getContext().getResources().getString(R.string.fetching_data));
            timelineViewListener.checkForAutoRefresh();
        } else {
            notifyAdapter();
        }
    }

    /**
     * Empties the rows without clearing openedPopups and without the popup scan; the adapter check
     * always passes once init() has run.
     */
    public void clearData() {
        if (adapter != null) {
            mStageTaskItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The scan runs before the refresh; rows bind later, on the next layout pass, so dialogs from
     * the scan open before any popup triggered by binding.
     */
    private void notifyAdapter() {
        checkForAnyPopup();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Stops at the first popup task or once the hot flash dialog has been shown.
    private void checkForAnyPopup() {
        // Walks the tasks in list order. For the list [stool log, popup, hot flash],
        // checkYesterdayEntry runs for the stool task and the scan stops at the popup, so the hot
        // flash task is never considered. Every stool task before the stopping point is checked,
        // and checking one does not end the scan.
        for (StageTask stageTask : mStageTaskItems) {
            if (isPopupScreen(stageTask.getTaskDetails())) {
                break;
            } else if (stageTask.taskType == StageTask.TaskType.hot_flash
                    && presenter.isFirstTimeOnDashboard(stageTask) && presenter.isHotFlashListAvailable(stageTask)) {
                showHotFlashDialog(stageTask);
                break;

            } else if (stageTask.taskType == StageTask.TaskType.stool_characteristics_log) {
                presenter.checkYesterdayEntry(stageTask);
            }
        }


    }

    /**
     * Clears the presenter's first-time flag before showing, then dismisses a previous dialog that
     * is still on screen so that only one is visible. The listener is attached after show(), which
     * is enough because its callbacks come only from later user taps.
     */
    private void showHotFlashDialog(final StageTask stageTask) {
        presenter.setFirstTimeOnDashboard(false);
        if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
            dialog.dismiss();
        }
        dialog = new AddHotFlashLogDialog();
        if (activity != null) {
            dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        }
        // Remind-me-later only closes the dialog; no-additional-log updates the hot flash log;
        // record-new-log takes the same path as tapping the task row.
        dialog.setUpListener(new AddHotFlashLogDialog.SuccessListener() {
            @Override
            public void onRemindMeLater(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
            }

            @Override
            public void onNoAdditionalLog(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                presenter.updateHotFlashLog(stageTask);
            }

            @Override
            public void onRecordNewLog(DialogFragment dialogFragment) {
                dialogFragment.dismiss();
                presenter.stageTaskItemClick(stageTask);
            }
        });
    }

    /**
     * Uses the same replace-then-show pattern as the hot flash dialog. Both buttons close the
     * dialog and call onConfirmLog, passing true only when the user chooses to open the stool log.
     */
    @Override
    public void showStoolPopup(StageTask stageTask, PopupModel popupModel) {
        if (showStoolLogReminderDialog != null && showStoolLogReminderDialog.getDialog() != null && showStoolLogReminderDialog.getDialog().isShowing()) {
            showStoolLogReminderDialog.dismiss();
        }
        showStoolLogReminderDialog = new ShowStoolLogReminderDialog();
        if (activity != null) {
            showStoolLogReminderDialog.show(activity.getSupportFragmentManager(), showStoolLogReminderDialog.getClass().getCanonicalName());

        }
        showStoolLogReminderDialog.setUpSuccessListener(stageTask, popupModel, new ShowStoolLogReminderDialog.SuccessListener() {
            @Override
            public void onSuccess(DialogFragment dialogFragment, StageTask stageTask, PopupModel popupModel) {
                dialogFragment.dismiss();
                presenter.onConfirmLog(false, stageTask, popupModel);
            }

            @Override
            public void onOpenStoolLog(DialogFragment dialogFragment, StageTask stageTask, PopupModel popupModel) {
                dialogFragment.dismiss();
                presenter.onConfirmLog(true, stageTask, popupModel);
            }
        });

    }

    /**
     * True only when taskDetails parses as a JSON object whose showAsPopUp key is boolean true or
     * the string "true" in any letter case. Null, empty or invalid JSON, a missing key, or a value
     * such as "yes" all give false.
     */
    private boolean isPopupScreen(String taskDetails) {
        if (TextUtils.isEmpty(taskDetails)) {
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(taskDetails);
                if (jsonObject.has("showAsPopUp")) {
                    return jsonObject.optBoolean("showAsPopUp");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // "requireBackendInput" takes precedence over "forceUpdate".
    private boolean isForceUpdate(String taskDetails) {
        // Same parsing rules as isPopupScreen. For
        // {"requireBackendInput":false,"forceUpdate":true} the result is false, because
        // forceUpdate is read only when requireBackendInput is absent.
        if (TextUtils.isEmpty(taskDetails)) {
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(taskDetails);
                if (jsonObject.has("requireBackendInput")) {
                    return jsonObject.optBoolean("requireBackendInput");
                } else {
                    if (jsonObject.has("forceUpdate")) {
                        return jsonObject.optBoolean("forceUpdate");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Implemented by the dashboard. hideTextView is called when a load returns tasks, the show
     * methods receive status messages, checkForAutoRefresh comes from updateList, and syncAgain is
     * forwarded from the presenter.
     */
    public interface TimelineViewListener {

        void hideTextView();

        void showTaskWaitingMsg(boolean isUpdated, String msg);

        void showNonActiveDayMsg(String msg);

        void showEndTrialMsg(String msg);

        void showTrialOnHoldMsg(String msg);

        void checkForAutoRefresh();

        void syncAgain();
    }

    /**
     * An inner class, so it reads the view's presenter, openedPopups and getContext directly. Each
     * row's type comes from the task's headerType: 1 gives a section header, 2 gives an
     * empty-message row, and any other value gives a task row.
     */
    class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TASK_HEADER = 1;
        private static final int TYPE_EMPTY = 3;
        private static final int TYPE_ITEM = 2;

        /**
         * Shadows the outer field but holds the same list, so changes the view makes are seen here
         * after a notify.
         */
        private final List<StageTask> mStageTaskItems;

        TimelineAdapter(
                final List<StageTask> stageTaskItems) {
            mStageTaskItems = stageTaskItems;
        }

        /**
         * Any type other than header or empty falls through to the task row layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            if (viewType == TASK_HEADER) {
                return new TaskHeaderViewHolder(inflate(viewGroup, R.layout.item_task_header));
            } else if (viewType == TYPE_EMPTY) {
                return new EmptyTaskViewHolder(inflate(viewGroup, R.layout.item_empty_msg));
            } else {
                return new TimelineViewHolder(inflate(viewGroup, R.layout.item_timeline_task));
            }

        }

        private View inflate(final ViewGroup parent, int layoutResource) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(layoutResource, parent, false);
        }

        /**
         * The font is looked up on every bind and applied to the icon views, whose text is
         * resolved by name through Utils.byIdName.
         */
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            Typeface typeface = FontCache.get("fonts/fa-regular-400.ttf", getContext());
            if (holder instanceof TaskHeaderViewHolder) {
                SectionModel sectionModel = getItem(position).getSectionModel();
                TaskHeaderViewHolder taskHeaderViewHolder = (TaskHeaderViewHolder) holder;

                taskHeaderViewHolder.tvSectionIcon.setTypeface(typeface);

                // Hyphens in the icon name become underscores before the lookup, so "file-alt" is
                // looked up as "file_alt".
                taskHeaderViewHolder.tvSectionIcon.setText(Utils.byIdName(getContext(), sectionModel.getSectionIcon().replaceAll("-", "_")));
                // Color.parseColor throws IllegalArgumentException if the section color string is
                // not a valid color.
                taskHeaderViewHolder.tvSectionIcon.setTextColor(Color.parseColor(sectionModel.getColor()));
                taskHeaderViewHolder.tvSectionTitle.setText(sectionModel.getSectionHeader());
                taskHeaderViewHolder.tvDescription.setText(sectionModel.getSectionDescription());


            }
            if (holder instanceof EmptyTaskViewHolder) {
                EmptyTaskViewHolder emptyTaskViewHolder = (EmptyTaskViewHolder) holder;
                StageTask stageTask = getItem(position);
                // A null or empty message falls back to the default empty to-do text.
                if (TextUtils.isEmpty(stageTask.getEmptyMessage())) {
                    emptyTaskViewHolder.mTitleTV.setText(getContext().getString(R.string.empty_to_do_message));
                } else {
                    emptyTaskViewHolder.mTitleTV.setText(stageTask.getEmptyMessage());
                }


            }
            if (holder instanceof TimelineViewHolder) {
                TimelineViewHolder timelineViewHolder = (TimelineViewHolder) holder;
                final StageTask stageTask = getItem(position);

                // Stays empty if the details are not valid JSON or have no taskDescription key,
                // because getString throws JSONException when the key is missing.
                String taskDescription = "";
                try {
                    JSONObject jsonObject = new JSONObject(stageTask.getTaskDetails());
                    taskDescription = jsonObject.getString("taskDescription");
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // A popup task opens on its first bind after each load, not on later rebinds.
                // Display messages go through startDisplayMessage; other tasks go through the
                // same path as a tap.
                if (isPopupScreen(stageTask.getTaskDetails()) && openedPopups.add(stageTask)) {
                    if (stageTask.getTaskType().equals(StageTask.TaskType.display_message)) {
                        presenter.startDisplayMessage(stageTask);
                    } else {
                        presenter.stageTaskItemClick(stageTask);
                    }
                }

                // The click listener and enabled state are reset on every bind because holders are
                // recycled; re-enabling undoes the disable left by an earlier tap on whichever
                // task last used this holder.
                timelineViewHolder.mRootCL
                        .setOnClickListener(v -> onItemSelected(timelineViewHolder, stageTask));
                timelineViewHolder.mRootCL.setEnabled(true);
                timelineViewHolder.mTvIcon.setTypeface(typeface);
                timelineViewHolder.mTvIcon.setText(Utils.byIdName(getContext(), String.valueOf(stageTask.getIcon())));
                timelineViewHolder.mTvIcon.setTextColor(Color.parseColor(stageTask.getColor()));

                // Title priority: the dated title first, then the appointment title rendered as
                // HTML, then the plain title.
                if (!TextUtils.isEmpty(stageTask.getTaskTitleWithDate())) {
                    timelineViewHolder.mTitleTV.setText(stageTask.getTaskTitleWithDate());
                } else if (!TextUtils.isEmpty(stageTask.getTaskTitleWithAppointment())) {
                    timelineViewHolder.mTitleTV.setText(Html.fromHtml(stageTask.getTaskTitleWithAppointment()));
                } else {
                    timelineViewHolder.mTitleTV.setText(stageTask.getTaskTitle());
                }
                timelineViewHolder.tvDescription.setText(taskDescription);
            }
        }

        /**
         * Disables the row right after the tap, so further taps cannot call stageTaskItemClick
         * again until the row is rebound.
         */
        private void onItemSelected(
                final TimelineViewHolder timelineViewHolder, final StageTask stageTask) {

            presenter.stageTaskItemClick(stageTask);
            timelineViewHolder.mRootCL.setEnabled(false);

        }

        /**
         * Reads headerType each time, so a task whose headerType changes gets a different row type
         * after the next notify.
         */
        @Override
        public int getItemViewType(int position) {
            if (getItem(position).getHeaderType() == 1) {
                return TASK_HEADER;
            } else if (getItem(position).getHeaderType() == 2) {
                return TYPE_EMPTY;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the list.
         */
        private StageTask getItem(@IntRange(from = 0) final int position) {
            return mStageTaskItems.get(position);
        }

        /**
         * Counts header and empty-message rows too, which showNonActiveDayMsg relies on when it
         * checks for exactly one row.
         */
        @Override
        public int getItemCount() {
            return mStageTaskItems.size();
        }

        /**
         * Its two text views are filled by its ViewBinding class when ButterKnife.bind runs in the
         * constructor.
         */
        class HeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.pendingTaskTV)
            TextView mPendingTasksTV;
            @BindView(R.id.countTV)
            TextView mCountTV;

            HeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        /**
         * The four fields are filled by ButterKnife.bind in the constructor; onBindViewHolder then
         * writes the icon, title and description.
         */
        class TaskHeaderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvSectionTitle)
            TextView tvSectionTitle;
            @BindView(R.id.countTV)
            TextView mCountTV;
            @BindView(R.id.tvSectionIcon)
            TextView tvSectionIcon;

            @BindView(R.id.tvDescription)
            TextView tvDescription;

            TaskHeaderViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }
        }

        /**
         * ButterKnife.bind fills all four fields in the constructor, before onBindViewHolder uses
         * them.
         */
        class TimelineViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.titleTV)
            TextView mTitleTV;

            @BindView(R.id.tvDescription)
            TextView tvDescription;


            @BindView(R.id.tvIcon)
            TextView mTvIcon;
            @BindView(R.id.rootCL)
            ConstraintLayout mRootCL;

            TimelineViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }

        /**
         * Uses the same titleTV id as the task row, but it is inflated from the empty-message
         * layout, so the two never share a view.
         */
        class EmptyTaskViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.titleTV)
            TextView mTitleTV;


            EmptyTaskViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }


    }
}
