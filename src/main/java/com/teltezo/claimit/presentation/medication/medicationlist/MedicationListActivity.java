/*
 * Screen that lists a task's medications and lets the user add, edit or remove entries, then
 * confirm and submit the task. A ViewSwitcher holds an intro page and the list page.
 * checkIntroScreen runs on create, and navigateToView lets the presenter pick a page. Each
 * onResume asks the presenter for the list, which arrives through showList and drives checkEmpty.
 * checkEmpty's visibility rules depend on a flag set in setUpMessage. Submitting goes through a
 * confirmation dialog to presenter.onComplete. taskCompleted closes the screen, either directly or
 * from onEvent after an UploadEvent.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.medication.MedicationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class MedicationListActivity extends BaseActivity implements MedicationListContract.View {

    @Inject
    MedicationListContract.Presenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvDescriptionTitle)
    TextView tvDescriptionTitle;
    @BindView(R.id.tvMedicationDescription)
    TextView tvMedicationDescription;
    @BindView(R.id.tvEmptyConfirmMsg)
    TextView tvEmptyConfirmMsg;
    @BindView(R.id.tvFooterDescription)
    TextView tvFooterDescription;
    @BindView(R.id.tvNumberOfEntries)
    TextView tvNumberOfEntries;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.confirmationCheck)
    CheckBox confirmationCheck;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.linearEmptyMessage)
    LinearLayout linearEmptyMessage;
    @BindView(R.id.llButtonView)
    LinearLayout llButtonView;

    /**
     * Set only when the menu is inflated; it stays null when the menu is skipped.
     */
    private Menu menu;
    private MedicationAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place (clear, addAll, remove)
     * and never replaced. A new list here would leave the adapter showing the old one.
     */
    private List<Medication> mMedicationList = new ArrayList<>();
    /**
     * The task whose list is shown. Rows whose task id differs are drawn read-only.
     */
    private long taskID;
    /**
     * Optional date passed on to add, edit and complete. It stays null when the intent carried no
     * nonzero millis.
     */
    private DateTime dateTime;
    /**
     * True when setUpMessage got an empty confirmation message. In that case the empty message,
     * the button bar and the options menu are not shown.
     */
    private boolean isNeedToHideCheckBox;
    /**
     * Stays 0 until setTrialId is called. The adapter picks its row text format from it.
     */
    private int trialId;

    /**
     * Builds the start intent. The date is stored as epoch millis under "millis" only when given,
     * and onCreate reads the same keys back.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, MedicationListActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null)
            intent.putExtra("millis", dateTime.getMillis());
        return intent;
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent from a module holding this activity as the view, and fills the
        // @Inject presenter field.
        App.getAppComponent().plus(new MedicationListModule(this))
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The task id defaults to 1 when the extra is absent. It must be read before the
        // presenter's intro check uses it.
        taskID = getIntent().getLongExtra("id", 1);
        presenter.checkIntroScreen(taskID);

        if (getIntent().hasExtra("millis")) {
            long millis = getIntent().getLongExtra("millis", 0);
            // A stored value of 0 counts the same as no date, so dateTime stays null.
            if (millis != 0) dateTime = new DateTime(millis);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts on the empty shared list; showList fills it later.
        adapter = new MedicationAdapter(mMedicationList);
        recyclerView.setAdapter(adapter);
        // Continue stays disabled until the confirmation is checked
        btnContinue.setClickable(false);
        btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.cancel_btn_tint));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the list is requested again after
        // returning from the add or edit screen.
        presenter.onCreate(taskID);
    }

    @OnClick({R.id.btnAdd, R.id.btnContinue, R.id.btnSubmit})
    void onAddOrContinueClick(View view) {
        // Add opens the medication form for this task and date. Continue and Submit both go to the
        // presenter's submit alert.
        if (view.getId() == R.id.btnAdd) {
            startActivity(MedicationActivity.getCallingIntent(this, taskID, dateTime));
        } else {
            presenter.showSubmitAlert();
        }
    }

    @OnClick({R.id.btnNo, R.id.btnYes})
    void onClick(View view) {
        // Intro page choices: No leaves the screen, and Yes switches to child 1 of the switcher.
        if (view.getId() == R.id.btnNo) {
            finish();
        } else {
            viewSwitcher.setDisplayedChild(1);
        }

    }

    @Override
    public void showList(List<Medication> list) {
        // Copies into the shared list instead of replacing it, then refreshes the whole adapter
        // and the empty-state views.
        this.mMedicationList.clear();
        this.mMedicationList.addAll(list);
        adapter.notifyDataSetChanged();
        checkEmpty();

    }

    @OnClick(R.id.confirmationCheck)
    void onConfirmationCheck() {
        // Toggles Continue between clickable with the primary tint and unclickable with the cancel
        // tint. The unchecked branch matches the state set in onCreate.
        if (confirmationCheck.isChecked()) {
            btnContinue.setClickable(true);
            btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.colorPrimary));
        } else {
            btnContinue.setClickable(false);
            btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.cancel_btn_tint));
        }
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(Medication medication) {
        // A single OK button that only dismisses, showing the medication's reason text.
        AlertDialogUtils.showSingleButtonAlertDialog(this,
                getString(R.string.ok_uppercase),
                getString(R.string.reason),
                medication.getReason(),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onEditMedication(Medication medication) {
        Intent intent = new Intent(this, MedicationActivity.class);
        // Unlike Add, this passes the medication's identifier and its own task id rather than this
        // screen's taskID.
        intent.putExtra("identifier", medication.getIdentifier());
        intent.putExtra("id", medication.getTaskID());
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        startActivity(intent);
    }

    private void checkEmpty() {
        // With the flag set, the empty message and button bar are always hidden, and only the
        // entry count line follows the list. Otherwise an empty list shows the empty message and
        // count line and hides the buttons. A non-empty list shows the buttons and hides the other
        // two.
        if (isNeedToHideCheckBox) {
            linearEmptyMessage.setVisibility(View.GONE);
            llButtonView.setVisibility(View.GONE);
            if (mMedicationList.isEmpty()) {
                tvNumberOfEntries.setVisibility(View.VISIBLE);
            } else {
                tvNumberOfEntries.setVisibility(View.GONE);
            }
        } else {
            if (mMedicationList.isEmpty()) {
                linearEmptyMessage.setVisibility(View.VISIBLE);
                llButtonView.setVisibility(View.GONE);
                tvNumberOfEntries.setVisibility(View.VISIBLE);
            } else {
                linearEmptyMessage.setVisibility(View.GONE);
                llButtonView.setVisibility(View.VISIBLE);
                tvNumberOfEntries.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRemoved(Medication medication) {
        // Deletion goes to the presenter only after Yes; No just closes the dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(this,
                getString(R.string.yes),
                getString(R.string.no),
                getString(R.string.confirmation),
                getString(R.string.remove_message),
                (dialog, which) -> presenter.onDelete(medication),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUpTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setUpMessage(String descriptionTitle, String medicationDescription, String emptyConfirmMessage,
                             String addButtonText, String confirmationText,
                             String continueButtonText, String footerDescription) {
        tvDescriptionTitle.setText(descriptionTitle);
        tvMedicationDescription.setText(medicationDescription);
        btnAdd.setText(addButtonText);
        tvEmptyConfirmMsg.setText(emptyConfirmMessage);
        confirmationCheck.setText(confirmationText);
        btnContinue.setText(continueButtonText);
        tvFooterDescription.setText(footerDescription);
        // An empty confirmation message marks this flow as one without the confirmation step.
        // checkEmpty and onCreateOptionsMenu read this flag.
        this.isNeedToHideCheckBox = TextUtils.isEmpty(emptyConfirmMessage);
    }

    @Override
    public void taskCompleted() {
        // Asks the presenter to flag sync before the screen closes.
        presenter.needToSync(true);
        finish();
    }

    @Override
    public void showSubmitAlert() {
        // Completion with this task and date runs only after Yes.
        AlertDialogUtils.showMultiButtonAlertDialog(this,
                getString(R.string.yes),
                getString(R.string.no),
                getString(R.string.confirmation),
                getString(R.string.submit_message),
                (dialog, which) -> presenter.onComplete(taskID, dateTime),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void setTrialId(int trialId) {
        this.trialId = trialId;
    }

    @Override
    public void updateList(Medication medication) {
        // Removes by position so notifyItemRemoved updates only that row. checkEmpty is posted 200
        // ms later on this thread's looper rather than run at once.
        int position = mMedicationList.indexOf(medication);
        mMedicationList.remove(position);
        adapter.notifyItemRemoved(position);

        new Handler().postDelayed(this::checkEmpty, 200);
    }

    @Override
    public void callUpdateAPI() {
        // With a network connection, startService is called. Offline, the task is completed
        // straight away.
        if (NetworkUtil.isNetworkConnected(this)) {
            startService();
        } else taskCompleted();
    }

    @Override
    public void navigateToView(int page) {
        viewSwitcher.setDisplayedChild(page);
    }

    @Override
    public void setContent(String content) {
        tvHeader.setText(Html.fromHtml(content));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(UploadEvent event) {
        // Delivered on the main thread. A failed upload shows its error as a toast, but the task
        // is completed either way.
        hideProgress();
        if (!event.success) Utils.showToast(this, event.error);
        taskCompleted();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the confirmation step is in use. Its submit item starts
        // hidden, and checkEmpty runs again here.
        if (!isNeedToHideCheckBox) {
            getMenuInflater().inflate(R.menu.menu_medication, menu);
            this.menu = menu;
            if (menu != null)
                menu.findItem(R.id.action_submit).setVisible(false);
            checkEmpty();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar submit item shares the submit alert, and the home arrow closes the screen.
        if (id == R.id.action_submit) {
            presenter.showSubmitAlert();
        } else if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each Medication of the activity's shared list into a timeline row. It reads taskID,
     * trialId and the presenter from the enclosing activity.
     */
    class MedicationAdapter extends RecyclerView.Adapter<MedicationAdapter.MyViewHolder> {
        List<Medication> medicationList;

        MedicationAdapter(List<Medication> medicationList) {
            this.medicationList = medicationList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medication, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Medication medication = medicationList.get(position);
            holder.tvMedicineName.setText(String.format("%s", medication.getMedicineName()));
            // The underline flag is OR-ed in so the view's other paint flags are kept. Tapping the
            // reason hands the medication to the presenter.
            holder.tvReason.setPaintFlags(holder.tvReason.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.tvReason.setOnClickListener(v -> presenter.onTapReason(medication));

            // Rows of the current task show edit and remove icons with active colors. Rows of
            // another task get gray colors and the notice text instead. Both branches set every
            // toggled view because holders are reused across positions.
            if (taskID == medication.getTaskID()) {
                holder.ivEdit.setVisibility(View.VISIBLE);
                holder.ivRemove.setVisibility(View.VISIBLE);
                holder.tvNotify.setVisibility(View.GONE);
                setEnabledColor(holder);
            } else {
                setDisabledColor(holder);
                holder.tvNotify.setVisibility(View.VISIBLE);
                holder.ivEdit.setVisibility(View.GONE);
                holder.ivRemove.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind, replacing those from the holder's previous
            // item, even when the icons are hidden.
            holder.ivEdit.setOnClickListener(v -> presenter.onEdit(medication));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemove(medication));

            holder.tvStartDate.setText(getString(R.string.medication_start_date, medication.getStartDate()));

            // With trialId 8, the unit line is not touched, and the status text shows only
            // currently-taking or the end date. Any other id, including the default 0, shows the
            // unit in parentheses and puts time-per-day before the status or end date.
            if (trialId != 8) {
                holder.tvMedicineQuantity.setText(String.format("(%s)", medication.getUnit()));
                if (medication.isCurrentlyTaking()) {
                    // Example: a time-per-day of "2" gives "2 " followed by the currently-taking
                    // string.
                    holder.tvTimePerDay.setText(String.format("%s %s",
                            medication.getTimePerDay(),
                            getString(R.string.medication_currently_taking)));
                } else {
                    holder.tvTimePerDay.setText(getString(R.string.medication_end_date,
                            medication.getTimePerDay(),
                            medication.getEndDate()));
                }
            } else {
                if (medication.isCurrentlyTaking()) {
                    holder.tvTimePerDay.setText(getString(R.string.medication_currently_taking));
                } else {
                    holder.tvTimePerDay.setText(getString(R.string.medication_end_date_taken,
                            medication.getEndDate()));
                }
            }
        }

        /**
         * Gray marker and cancel tint for rows belonging to another task.
         */
        private void setDisabledColor(MyViewHolder holder) {
            holder.imgTimeLine.setMarker(getDrawable(R.drawable.ic_marker_gray));
            holder.tvMedicineName.setTextColor(getColor(R.color.cancel_btn_tint));
            holder.tvMedicineQuantity.setTextColor(getColor(R.color.cancel_btn_tint));
            holder.tvTimePerDay.setTextColor(getColor(R.color.cancel_btn_tint));
            holder.tvStartDate.setTextColor(getColor(R.color.cancel_btn_tint));
            holder.tvReason.setTextColor(getColor(R.color.cancel_btn_tint));
            holder.tvNotify.setTextColor(getColor(R.color.cancel_btn_tint));
        }

        /**
         * Active marker and primary text colors; the start date alone uses colorPrimary.
         */
        private void setEnabledColor(MyViewHolder holder) {
            holder.imgTimeLine.setMarker(getDrawable(R.drawable.ic_marker_active));
            holder.tvMedicineName.setTextColor(getColor(R.color.text_primary));
            holder.tvMedicineQuantity.setTextColor(getColor(R.color.text_primary));
            holder.tvTimePerDay.setTextColor(getColor(R.color.text_primary));
            holder.tvStartDate.setTextColor(getColor(R.color.colorPrimary));
            holder.tvReason.setTextColor(getColor(R.color.text_primary));
            holder.tvNotify.setTextColor(getColor(R.color.text_primary));
        }

        @Override
        public int getItemCount() {
            return medicationList.size();
        }

        /**
         * Row holder whose views are bound by id in its constructor through ButterKnife.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgTimeLine)
            TimelineView imgTimeLine;
            @BindView(R.id.tvMedicineName)
            TextView tvMedicineName;
            @BindView(R.id.tvMedicineQuantity)
            TextView tvMedicineQuantity;
            @BindView(R.id.tvTimePerDay)
            TextView tvTimePerDay;
            @BindView(R.id.tvStartDate)
            TextView tvStartDate;
            @BindView(R.id.tvReason)
            TextView tvReason;
            @BindView(R.id.ivEdit)
            ImageView ivEdit;
            @BindView(R.id.ivRemove)
            ImageView ivRemove;
            @BindView(R.id.tvNotify)
            TextView tvNotify;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
