/*
 * Shows the allergies recorded for one task and lets the user add, edit or remove them, or confirm
 * that the task is complete. The Activity works as the view of a presenter injected through
 * AllergiesListModule. User actions go to the presenter, and the presenter calls back methods such
 * as showList, updateList and showSubmitAlert. mAllergiesList is shared with the adapter, so every
 * change to it is followed by a notify call and an empty-state check. Completing the task either
 * uploads through a service and waits for an UploadEvent, or, without a network, finishes straight
 * away.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.persistance.db.Allergies;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.medication.allergies.AllergiesActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Responsible for showing List of Allergies for selected Task
 */
public class AllergiesListActivity extends BaseActivity implements AllergiesListContract.View {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llButtonView)
    LinearLayout llButtonView;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.linearEmptyMessage)
    LinearLayout linearEmptyMessage;
    @BindView(R.id.tvEmptyConfirmMsg)
    TextView tvEmptyConfirmMsg;
    @BindView(R.id.confirmationCheck)
    CheckBox confirmationCheck;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvDescriptionTitle)
    TextView tvDescriptionTitle;
    @BindView(R.id.tvMedicationDescription)
    TextView tvMedicationDescription;
    /**
     * Filled by injectView through the AllergiesListModule subcomponent, which receives this
     * Activity as its view.
     */
    @Inject
    AllergiesListContract.Presenter presenter;
    @BindView(R.id.tvFooterDescription)
    TextView tvFooterDescription;
    @BindView(R.id.tvNumberOfEntries)
    TextView tvNumberOfEntries;

    private Menu menu;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place and never
     * reassigned.
     */
    private List<Allergies> mAllergiesList = new ArrayList<>();
    private long taskID;
    private AllergiesAdapter adapter;

    public static Intent getCallingIntent(Context context, long taskId) {
        Intent intent = new Intent(context, AllergiesListActivity.class);
        // The task id travels under the key "id", which onCreate and onEditMedication also use.
        intent.putExtra("id", taskId);
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new AllergiesListModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergieslist);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Falls back to task id 1 when the intent carries no "id" extra.
        taskID = getIntent().getLongExtra("id", 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AllergiesAdapter(mAllergiesList);
        recyclerView.setAdapter(adapter);
        // Continue starts disabled and greyed out; onConfirmationCheck enables it only while the
        // confirmation box is ticked.
        btnContinue.setClickable(false);
        btnContinue.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.cancel_btn_tint));

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The checkbox's checked state is restored by the framework after onCreate, so the
        // Continue button is synced to it again here.
        onConfirmationCheck();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Presenter set-up runs on every resume rather than once, so returning from the add or
        // edit screen runs it again.
        presenter.onCreate(taskID);
    }

    @OnClick({R.id.btnAdd, R.id.btnContinue, R.id.btnSubmit})
    void onAddOrContinueClick(View v) {
        // Only the Add button opens the form; Continue and Submit both lead to the same
        // confirmation dialog.
        if (v.getId() == R.id.btnAdd)
            startActivity(AllergiesActivity.getCallingIntent(this, taskID));

        else
            presenter.showSubmitAlert();
    }

    @Override
    public void showList(List<Allergies> allergiesList) {
        // Contents are replaced rather than the list reassigned, because the adapter holds this
        // same list object.
        mAllergiesList.clear();
        mAllergiesList.addAll(allergiesList);
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    /**
     * An empty list shows the empty message and entry counter and hides the button bar; a
     * non-empty list does the opposite.
     */
    private void checkEmpty() {
        if (mAllergiesList.isEmpty()) {
            linearEmptyMessage.setVisibility(View.VISIBLE);
            llButtonView.setVisibility(View.GONE);
            tvNumberOfEntries.setVisibility(View.VISIBLE);
        } else {
            linearEmptyMessage.setVisibility(View.GONE);
            llButtonView.setVisibility(View.VISIBLE);
            tvNumberOfEntries.setVisibility(View.GONE);
        }
    }

    @Override
    public void callUpdateAPI() {
        // When online the upload runs and its result arrives later in onEvent; when offline the
        // task is completed at once without uploading.
        if (NetworkUtil.isNetworkConnected(this))
            startService();
        else
            taskCompleted();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        // Runs on the main thread; a failed upload shows its error as a toast but the task is
        // still marked completed and the screen closed.
        hideProgress();

        if (!event.success)
            Utils.showToast(this, event.error);
        taskCompleted();
    }

    @OnClick(R.id.confirmationCheck)
    void onConfirmationCheck() {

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
    public void onEditMedication(Allergies allergies) {
        Intent intent = new Intent(this, AllergiesActivity.class);
        // The edit form receives the record's identifier and the task id under the keys
        // "identifier" and "id".
        intent.putExtra("identifier", allergies.getIdentifier());
        intent.putExtra("id", taskID);
        startActivity(intent);
    }

    @Override
    public void showDialog(Allergies allergies) {
        AlertDialogUtils.showSingleButtonAlertDialog(this, getString(R.string.ok_uppercase),
                getString(R.string.comment), allergies.getComment(), (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onRemoved(Allergies allergies) {
        // The presenter's delete runs only after the user confirms with Yes; No just closes the
        // dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(this, getString(R.string.yes), getString(R.string.no), getString(R.string.confirmation),
                getString(R.string.remove_message), (dialog, which) -> {

                    presenter.onDelete(allergies);

                }, (dialog, which) -> dialog.dismiss()).show();


    }

    @Override
    public void taskCompleted() {
        // Marks that data needs syncing before closing, both after an upload result and when
        // offline.
        presenter.needToSync(true);
        finish();
    }

    @Override
    public void showSubmitAlert() {
        AlertDialogUtils.showMultiButtonAlertDialog(this, getString(R.string.yes), getString(R.string.no),
                getString(R.string.confirmation), getString(R.string.submit_message),
                (dialog, which) -> {
                    // Yes hands the task id to the presenter, which decides whether to upload or
                    // complete.
                    presenter.onCompleted(taskID);
                }, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void setUpMessage(String medicationsUserMessages, String addNewMedication, String emptyMedications, String addText, String setConfirmCheckText, String completeText, String medicationsCompleteMessage) {

        // Parameters are not in layout order: emptyMedications goes to the empty-state text and
        // addNewMedication to the description under the title.
        this.tvDescriptionTitle.setText(medicationsUserMessages);
        this.tvMedicationDescription.setText(addNewMedication);
        this.btnAdd.setText(addText);
        this.tvEmptyConfirmMsg.setText(emptyMedications);
        this.confirmationCheck.setText(setConfirmCheckText);
        this.btnContinue.setText(completeText);
        this.tvFooterDescription.setText(medicationsCompleteMessage);
    }

    @Override
    public void updateList(Allergies allergies) {
        // The allergy must be in the list; the lookup uses Allergies.equals, and the index found
        // also drives the removal animation.
        int index = mAllergiesList.indexOf(allergies);
        mAllergiesList.remove(index);
        adapter.notifyItemRemoved(index);
        // The empty-state check runs 200 ms later instead of at once, after notifyItemRemoved has
        // been issued.
        new Handler().postDelayed(this::checkEmpty, 200);

    }

    @Override
    public void setUpTitle(String taskTitle) {
        // The toolbar always shows the add_medical_history string; the passed task title is not
        // displayed.
        mToolbar.setTitle(R.string.add_medical_history);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_medication, menu);
        if (menu != null) {
            // The submit menu action is hidden; submitting goes through the buttons instead.
            menu.findItem(R.id.action_submit).setVisible(false);
        }

        // Runs the empty-state check again once the menu exists, in case the list was filled
        // before it.
        checkEmpty();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_submit) {
            presenter.showSubmitAlert();
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * recyclerview adapter to bind data
     */
    class AllergiesAdapter extends RecyclerView.Adapter<AllergiesAdapter.MyViewHolder> {


        /**
         * Shares the Activity's mAllergiesList, so the Activity's notify calls are what keep the
         * rows current.
         */
        List<Allergies> allergiesList;

        public AllergiesAdapter(List<Allergies> allergiesList) {
            this.allergiesList = allergiesList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medication, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each branch sets visibility and colour both ways because holders are recycled and
            // may still carry another row's state.
            final Allergies allergies = allergiesList.get(position);
            holder.tvMedicineName.setText(allergies.getMedicineName());
            if (allergies.isDiagnosisResolved()) {
                holder.tvStartDate.setTextColor(ContextCompat.getColor(AllergiesListActivity.this, R.color.colorAccent));
                holder.tvStartDate.setText(getString(R.string.resolved).toUpperCase());
                holder.tvEndDate.setVisibility(View.VISIBLE);
                // A resolved allergy shows its end date as the resolved date; unresolved rows hide
                // the end date view.
                holder.tvEndDate.setText(getString(R.string.resolved_on, allergies.getEndDate()));
            } else {
                holder.tvStartDate.setTextColor(ContextCompat.getColor(AllergiesListActivity.this, R.color.light_red));
                holder.tvStartDate.setText(getString(R.string.not_resolved).toUpperCase());
                holder.tvEndDate.setVisibility(View.GONE);
            }
            // The row layout's time-per-day view is reused to show the diagnosis (start) date.
            holder.tvTimePerDay.setText(getString(R.string.diagnosed_on, allergies.getStartDate()));
            // The reason view is hidden here even though its text and click handler are set just
            // below.
            holder.tvReason.setVisibility(View.GONE);
            holder.tvReason.setText(R.string.tap_to_view_reason);
            // The underline flag is OR-ed in so the view's other paint flags stay as they are.
            holder.tvReason.setPaintFlags(holder.tvReason.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Listeners are set again on every bind so that each one refers to the allergy
            // currently shown in this row.
            holder.tvReason.setOnClickListener(v -> presenter.onTapComment(allergies));
            holder.ivEdit.setOnClickListener(v -> presenter.onEdit(allergies));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemove(allergies));
        }

        @Override
        public int getItemCount() {
            return allergiesList.size();
        }

        /**
         * Holds one row's views; the fields are filled by the binding class when the holder is
         * created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            /**
             * AllergiesAdapter.MyViewHolder class holds the references to the UI components in the item list
             */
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
            @BindView(R.id.tvEndDate)
            TextView tvEndDate;


            public MyViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind finds the binding class by this holder's class name and fills
                // all eight fields from itemView.
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
