/*
 * Shows the task list as a custom layout run by an injected presenter, switching between a
 * recycler of tasks and a message text used for the on-hold and retry states. Each time the view
 * becomes visible, the completed-tasks checkbox is reset and presenter.init runs. The presenter
 * then calls back into the display, message, error and navigate methods here. Row start buttons
 * and the checkbox send user input back to the presenter. An optional listener is told when the
 * retry message replaces the list.
 */
package com.teltezo.claimit.presentation.tasks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.WebActivity;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist.BristolIndexLogListActivity;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.chatbot.bot.ChatbotActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.CryDiaryListActivity;
import com.teltezo.claimit.presentation.dashboard.EIcDocumentMessageActivity;
import com.teltezo.claimit.presentation.diary.DiaryEntryActivity;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity;
import com.teltezo.claimit.presentation.documentsign.DocumentSignActivity;
import com.teltezo.claimit.presentation.feedimage.FeedImageActivity;
import com.teltezo.claimit.presentation.formulaconsumption.formulaconsumptionlist.FormulaLogListActivity;
import com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist.HospitalizationFormListActivity;
import com.teltezo.claimit.presentation.hotflashlog.HotFlashLogActivity;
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
import com.teltezo.claimit.presentation.testresultform.TestResultListActivity;

import java.util.List;

import javax.inject.Inject;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.joda.time.DateTime;

/**
 * Displays the task screen presentation
 */
public class TasksView extends ConstraintLayout implements TasksContract.View {

    @BindView(R.id.pendingTasksTV)
    TextView mPendingTasksTV;

    @BindView(R.id.tvEndTrialMsg)
    TextView mTvEndTrialMsg;

    @BindView(R.id.tasksRV)
    RecyclerView mTasksRV;

    /**
     * Made clickable and unchecked each time the view becomes visible, and made unclickable while
     * the retry message shows.
     */
    @BindView(R.id.showCompletedTasksCB)
    CheckBox showCompletedTasksCB;

    /**
     * Null until init runs the injection, which uses a module given this view.
     */
    @Inject
    TasksContract.Presenter presenter;
    /**
     * Optional: only showRetryView uses it, and only after a null check.
     */
    TaskViewListener taskViewListener;

    /**
     * All three constructors end in init, so inflation, binding and injection happen however the
     * view is created.
     */
    public TasksView(Context context) {
        super(context);
        init();
    }

    public TasksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TasksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates view_tasks with this layout as parent, so its children are attached directly to
        // this view.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tasks, this);
        // Binding has to follow inflation, because the required lookups fail when a view is
        // missing.
        ButterKnife.bind(this);
        // Injection comes last, so any presenter call made before this point would hit a null
        // presenter.
        App.getAppComponent().plus(new TasksModule(this)).inject(this);
    }

    /**
     * Replaces any earlier listener; passing null stops retry notifications.
     */
    public void setListener(TaskViewListener listener) {
        taskViewListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            setCompletedTaskCB(true);
            presenter.init();
        }
    }

    @OnClick(R.id.tvEndTrialMsg)
    void onClick() {
        // A tap on the message does nothing unless the presenter reports a document redirect.
        if(presenter.isDocumentRedirect()){
            Intent intent = new Intent(getContext(), EIcDocumentMessageActivity.class);
            getContext().startActivity(intent);
        }

    }

    @OnCheckedChanged(R.id.showCompletedTasksCB)
    void checkChanged(boolean checked) {
        presenter.showCompletedTasks(checked);
    }

    @Override
    public void displayTasks(List<StageTask> stageTaskList, boolean selected) {
        mTvEndTrialMsg.setVisibility(GONE);
        mTasksRV.setVisibility(VISIBLE);
        mTasksRV.setAdapter(new TasksAdapter(stageTaskList, selected));
        mTasksRV.setLayoutManager(new LinearLayoutManager(getContext()));
    }


    /**
     * Always unchecks the box; the clickable flag only controls whether the user can toggle it.
     */
    private void setCompletedTaskCB(boolean clickable) {
        showCompletedTasksCB.setClickable(clickable);
        showCompletedTasksCB.setChecked(false);
    }

    /**
     * Called to show number of pending tasks.
     *
     * @param numberOfPendingTasks the number of pending tasks.
     */
    @Override
    public void showPendingTasks(int numberOfPendingTasks) {
        // The count serves as both the plural selector and the format argument, so in English 1
        // picks the singular string and 3 the plural, each showing the number.
        mPendingTasksTV.setText(
                getContext().getResources().getQuantityString(R.plurals.num_pending_tasks, numberOfPendingTasks, numberOfPendingTasks));
    }


    /**
     * Like the other navigate methods, this builds the intent with the target activity's
     * getCallingIntent and starts it from this view's context.
     */
    @Override
    public void navigateToEDiaryScreen(long stageId, DateTime dueDate) {
        Intent intent = DiaryEntryActivity.getCallingIntent(getContext(), stageId);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToDocumentSignScreen(long stageId, DateTime dueDate) {
        Intent intent = DocumentSignActivity.getCallingIntent(getContext(), stageId);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToOutOfServiceScreen(long stageId, DateTime dueDate) {
        Intent intent = OutOfServiceActivity.getCallingIntent(getContext(), stageId);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToQuestionnaireScreen(long stageId, DateTime dueDate) {
        // The questionnaire receives the due date along with the stage id.
        Intent intent = QuestionnaireActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToImageUploadScreen(long stageId, DateTime dueDate) {
        Intent intent = ImageUploadActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToDiaperImages(long stageId, DateTime dueDate) {
        // Diaper image tasks open the camera screen directly.
        Intent intent = CameraActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToDeviceTaskScreen(long stageId, DateTime dueDate) {

    }

    @Override
    public void navigateToMedicineScreen(long stageId, DateTime dueDate) {
        Intent intent = MedicationListActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChatBotScreen(long stageId, DateTime dueDate) {
        Intent intent = ChatbotActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChatScreen(long stageId, DateTime dueDate) {
        Intent intent = ChatActivity.getCallingIntent(getContext(), stageId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToPhotoScanScreen(long stageId, DateTime dueDate) {

    }

    @Override
    public void showTrialOnHoldMessage(String message) {
        // Link detection is applied, the list is hidden, and the message is shown in the primary
        // text colour. This undoes the red colour set by showRetryView.
        Linkify.addLinks(mTvEndTrialMsg, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);
        mTasksRV.setVisibility(GONE);
        mTvEndTrialMsg.setText(message);
        mTvEndTrialMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
        mTvEndTrialMsg.setVisibility(VISIBLE);

        // Linkify.ALL detection runs again with a click handler. Http and https links open inside
        // WebActivity with the url and an open flag set to true. Any other link returns false, so
        // the movement method's own handling applies.
        BetterLinkMovementMethod.linkify(Linkify.ALL, mTvEndTrialMsg)
                .setOnLinkClickListener((textView, url) -> {
                    if (url.startsWith("https://") || url.startsWith("http://")) {
                        getContext().startActivity(
                                new Intent(getContext(), WebActivity.class).putExtra("url", url).putExtra("open", true));
                        return true;
                    } else {
                        return false;
                    }
                });
    }

    @Override
    public void navigateToStoolIndex(long stageTaskId, DateTime dueDate) {
        // Opens the stool index log list, keyed by stage task id and due date.
        Intent intent = BristolIndexLogListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToAllergyScreen(long stageTaskId, DateTime dueDate) {
        // The allergies list takes only the stage task id.
        Intent intent = AllergiesListActivity.getCallingIntent(getContext(), stageTaskId);
        getContext().startActivity(intent);
    }

    @Override
    public void showError(String message) {
        // The snackbar is attached to the activity's content view, found from the root view, so it
        // spans the screen instead of this layout.
        Utils.showSnackBar(getRootView().findViewById(android.R.id.content), message, BaseTransientBottomBar.LENGTH_SHORT).show();
    }

    @Override
    public void showRetryView(Throwable error) {
        // Acts only when the view is on screen, attached to a window and hosted by MainActivity;
        // otherwise the error is dropped without feedback.
        if (isShown() && isAttachedToWindow() && getContext() instanceof MainActivity) {
            // The presenter is told a retry error is showing before the views switch.
            presenter.showRetryError(true);

            // Unchecks the checkbox and blocks toggling until the next visibility change resets
            // it.
            setCompletedTaskCB(false);
            mTasksRV.setVisibility(GONE);
            // Shows the retry text in red in the same message view used for on-hold messages.
            mTvEndTrialMsg.setText(String.format("%s", getContext().getString(R.string.retry_api)));
            mTvEndTrialMsg.setVisibility(VISIBLE);
            mTvEndTrialMsg.setTextColor(ContextCompat.getColor(getContext(), R.color.light_red));
            if (taskViewListener != null)
                taskViewListener.showRetryView();
        }

    }

    @Override
    public void navigateToLabAppointment(long stageTaskId, DateTime dueDate) {
        Intent intent = LabAppointmentActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }


    @Override
    public void navigateToHotFlashLog(long stageTaskId, DateTime dueDate) {
        // The hot flash log is opened with its boolean argument set to false.
        Intent intent = HotFlashLogActivity.getCallingIntent(getContext(), stageTaskId, dueDate, false);
        getContext().startActivity(intent);
    }


    @Override
    public void navigateToStoolCharacteristicsLog(long stageTaskId, DateTime dueDate) {
        // The two trailing arguments are passed as null.
        Intent intent = StoolCharacteristicsActivity.getCallingIntent(getContext(), stageTaskId, dueDate, null, null);
        getContext().startActivity(intent);

    }

    @Override
    public void navigateToFeedStoolImage(long stageTaskId, DateTime dueDate) {
        Intent intent = FeedImageActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }


    @Override
    public void navigateToFormula(long stageTaskId, DateTime dueDate) {
        Intent intent = FormulaLogListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToCryingDiary(long stageTaskId, DateTime dueDate) {
        Intent intent = CryDiaryListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToImageSelectionLog(long stageTaskId, DateTime dueDate) {
        Intent intent = ImageSelectionLogActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToChangeInMedication(long stageTaskId, DateTime dueDate) {
        Intent intent = ChangeInMedicationListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToTestForm(long stageTaskId, DateTime dueDate) {
        Intent intent = TestResultListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToOngoingExposureForm(long stageTaskId, DateTime dueDate) {
        Intent intent = OngoingExposureListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }


    @Override
    public void navigateToHospitalization(long stageTaskId, DateTime dueDate) {
        Intent intent = HospitalizationFormListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToMedicalExamination(long stageTaskId, DateTime dueDate) {
        Intent intent = ExaminationFormListActivity.getCallingIntent(getContext(), stageTaskId, dueDate);
        getContext().startActivity(intent);
    }

    @Override
    public void navigateToDisplayScreen(Bundle bundle) {
        // Takes a bundle prepared by the caller instead of an id and date.
        Intent intent = DisplayMessageActivity.getCallingIntent(getContext(), bundle);
        getContext().startActivity(intent);
    }


    /**
     * An inner class, so rows can reach the outer view's presenter when a start button is pressed.
     */
    public class TasksAdapter extends RecyclerView.Adapter<TasksAdapter.ViewHolderTask> {
        private List<StageTask> items;
        /**
         * Shared by every row; chooses which flipper child each row shows.
         */
        private boolean selected;

        public TasksAdapter(List<StageTask> items, boolean selected) {
            this.items = items;
            this.selected = selected;
        }

        @Override
        public ViewHolderTask onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_task, viewGroup, false);
            return new ViewHolderTask(v);
        }

        @Override
        public void onBindViewHolder(ViewHolderTask viewHolderTask, int i) {
            StageTask task = items.get(i);
            // Colour comes from the task's colour string, and Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            viewHolderTask.mTitleTV.setTextColor(Color.parseColor(task.getColor()));
            // Title priority: the date title as plain text, else the appointment title rendered
            // from HTML, else the plain task title. For example, an empty date title with a
            // non-empty appointment title shows the formatted appointment text.
            if (!TextUtils.isEmpty(task.getTaskTitleWithDate())) {
                viewHolderTask.mTitleTV.setText(task.getTaskTitleWithDate());
            } else {
                if (!TextUtils.isEmpty(task.getTaskTitleWithAppointment())) {
                    viewHolderTask.mTitleTV.setText(Html.fromHtml(task.getTaskTitleWithAppointment()));
                } else {
                    viewHolderTask.mTitleTV.setText(task.getTaskTitle());
                }
            }


            // Child 0 when not selected, child 1 when selected. Because the flag is adapter-wide,
            // all rows show the same child.
            if (!selected) {
                viewHolderTask.mFlipperVF.setDisplayedChild(0);
            } else {
                viewHolderTask.mFlipperVF.setDisplayedChild(1);
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Nested in the adapter, so its click handler reads the adapter's items and the view's
         * presenter.
         */
        public class ViewHolderTask extends RecyclerView.ViewHolder {

            @BindView(R.id.flipperVF)
            ViewFlipper mFlipperVF;

            @BindView(R.id.titleTV)
            TextView mTitleTV;

            public ViewHolderTask(View itemView) {
                super(itemView);
                // Binds the row's title, flipper and start-button click.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.startBTN)
            void onClick() {
                // The position is NO_POSITION when the row no longer maps to an adapter item, as
                // during removal. Such clicks are ignored rather than indexing the list.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                StageTask stageTask = items.get(position);
                // The presenter decides which navigate method this task leads to.
                presenter.onStart(stageTask);
            }
        }
    }

    /**
     * Lets a host react when the tasks view switches to the retry message.
     */
    public interface TaskViewListener {
        void showRetryView();
    }
}
