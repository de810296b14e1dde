/*
 * Shows the saved examination forms of one task as a list and opens the form screen to add or edit
 * an entry. The task id and an optional start time arrive as intent extras. They are kept in
 * fields and passed to the presenter and to every form launch. The presenter sends data back
 * through the view contract: setData fills the header texts, showLog replaces the list, and
 * updateList removes a deleted row. The adapter reads the same list object that the activity
 * changes, so each change is followed by a notify call and by checkEmpty, which toggles the
 * empty-state views.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.medicalexamination.ExaminationFormActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class ExaminationFormListActivity extends BaseActivity implements ExaminationFormListContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Filled by injection in injectView. It must be set before onCreate reaches
     * presenter.onCreate, or that call throws a NullPointerException.
     */
    @Inject
    ExaminationFormListContract.Presenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDescriptionTitle)
    TextView tvDescriptionTitle;
    @BindView(R.id.tvDescriptionMessage)
    TextView tvDescriptionMessage;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.btnAddEntry)
    Button btnAddEntry;
    @BindView(R.id.viewDivider)
    View viewDivider;
    /**
     * Created in onCreate over modelArrayList itself, not over a copy.
     */
    private ExaminationLogListAdapter examinationLogListAdapter;
    /**
     * Shared with the adapter, so it is only cleared, refilled or shrunk in place and never
     * reassigned; a new list would leave the adapter showing the old one.
     */
    private List<ExaminationFormModel> modelArrayList = new ArrayList<>();
    /**
     * The task whose forms are listed; it is 0 when the intent has no "id" extra.
     */
    private long taskID;
    /**
     * Optional time passed on to the form screen; it stays null when the extra is missing or its
     * value is 0.
     */
    private DateTime dateTime;

    /**
     * Example: taskID 7 with a null dateTime gives an intent holding only "id"=7, so onCreate
     * leaves dateTime null. A non-null dateTime also adds its epoch milliseconds under "millis".
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, ExaminationFormListActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_form_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskID = getIntent().getLongExtra("id", 0);
        // A "millis" value of 0 is treated the same as no time, so dateTime stays null.
        if (getIntent().hasExtra("millis")) {
            long millisTime = getIntent().getLongExtra("millis", 0);
            if (millisTime != 0) {
                dateTime = new DateTime(millisTime);
            }
        }
        presenter.onCreate(taskID);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        examinationLogListAdapter = new ExaminationLogListAdapter(modelArrayList);
        recyclerView.setAdapter(examinationLogListAdapter);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new ExaminationFormListModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the form screen, where
        // an entry may have been added or edited.
        presenter.fetchLog(taskID);
    }

    @OnClick(R.id.btnAddEntry)
    public void onClick() {
        startActivity(ExaminationFormActivity.getCallingIntent(this, taskID, dateTime));
    }

    @Override
    public void showLog(List<ExaminationFormModel> erLogs) {
        // The contents are swapped in place rather than assigning a new list, because the adapter
        // holds this same list object.
        modelArrayList.clear();
        modelArrayList.addAll(erLogs);
        examinationLogListAdapter.notifyDataSetChanged();
        checkEmpty();
    }

    /**
     * An empty list shows the zero-entries count line and the description title, and hides the
     * divider. A non-empty list does the reverse. tvDescriptionMessage is left as setData set it.
     */
    private void checkEmpty() {
        if (modelArrayList.isEmpty()) {
            tvCount.setText(getString(R.string.entered_zero_entry));
            tvCount.setVisibility(View.VISIBLE);
            tvDescriptionTitle.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.GONE);
            tvDescriptionTitle.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onEditExamination(ExaminationFormModel erLogModel) {
        // Adds the chosen form's "identifier" to the same "id" and optional "millis" extras used
        // by getCallingIntent, so the form screen opens that entry of this task.
        Intent intent = new Intent(this, ExaminationFormActivity.class);
        intent.putExtra("identifier", erLogModel.getIdentifier());
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        startActivity(intent);
    }

    @Override
    public void onRemoved(ExaminationFormModel model) {
        // Nothing is deleted until the user picks yes, which hands the model to
        // presenter.onDelete. Picking no only closes the dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(this,
                getString(R.string.yes), getString(R.string.no),
                getString(R.string.confirmation), getString(R.string.remove_message),
                (dialog, which) -> presenter.onDelete(model),
                (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void updateList(ExaminationFormModel model) {
        // The position is read before removal because notifyItemRemoved needs the index the row
        // had.
        int index = modelArrayList.indexOf(model);
        modelArrayList.remove(model);
        examinationLogListAdapter.notifyItemRemoved(index);
        // The empty-state check runs 100 ms later through a Handler bound to this thread's looper,
        // after the removal has been notified.
        new Handler().postDelayed(() -> checkEmpty(), 100);
    }

    @Override
    public void onError(String msg) {
        Utils.showSnackBar(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setData(String taskTitle, JSONObject jsonObject) {
        setTitle(taskTitle);
        // optString returns an empty string for a missing key, so an absent text clears the view
        // instead of throwing.
        tvDescriptionTitle.setText(jsonObject.optString("descriptionTitle"));
        tvDescriptionMessage.setText(jsonObject.optString("descriptionText"));
        btnAddEntry.setText(jsonObject.optString("addButtonTitle"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow closes this screen. The super call still runs, and its result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-static inner adapter, so it can use the activity's resources, getString and presenter
     * directly.
     */
    class ExaminationLogListAdapter extends RecyclerView.Adapter<ExaminationLogListAdapter.MyViewHolder> {
        private List<ExaminationFormModel> erLogModels;

        ExaminationLogListAdapter(List<ExaminationFormModel> erLogModels) {
            this.erLogModels = erLogModels;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_examination, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            final ExaminationFormModel model = erLogModels.get(position);
            holder.tvConsultReason.setText(model.getConsultReason());
            // When an other-consult text is present, the line becomes reason, " : ", then that
            // text; for example "Other" and "Checkup" give "Other : Checkup".
            if (!TextUtils.isEmpty(model.getOtherConsult())) {
                holder.tvConsultReason.setText(model.getConsultReason() + " : " + model.getOtherConsult());
            }
            // The yes or no word is appended straight to the label string, and no separator is
            // added here.
            holder.tvRelatedToCovid.setText(getString(R.string.is_related_to_covid)
                    .concat(model.isCovid ? getResources().getString(R.string.yes) :
                            getResources().getString(R.string.no)));
            // Dates are formatted in the device locale, as the form shows them.
            holder.tvConsultDate.setText(getString(R.string.er_visit_date, model.getConsultDate().toString("MMM dd, yyyy", Locale.getDefault())));
            // Visibility is set in both branches because holders are recycled and may still carry
            // the state of a previous row.
            if (model.getAdmitDate() != null) {
                holder.tvAdmitDate.setVisibility(View.VISIBLE);
                holder.tvAdmitDate.setText(getString(R.string.hospitalization_startdate,
                        model.getAdmitDate().toString("MMM dd, yyyy", Locale.getDefault())));
            } else {
                holder.tvAdmitDate.setVisibility(View.GONE);
            }
            // A currently-hospitalized answer equal to the yes string, ignoring case, takes
            // priority over any discharge date and shows the fixed answer label. Otherwise the
            // discharge date is shown if there is one, and if not the line is hidden.
            if (!TextUtils.isEmpty(model.getCurrentlyHospitalized()) && model.getCurrentlyHospitalized().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                holder.tvDischargeDate.setVisibility(View.VISIBLE);
                holder.tvDischargeDate.setText(getString(R.string.hospitalization_answer_label));
            } else if (model.getDischargeDate() != null) {
                holder.tvDischargeDate.setVisibility(View.VISIBLE);
                holder.tvDischargeDate.setText(getString(R.string.hospitalization_enddate,
                        model.getDischargeDate().toString("MMM dd, yyyy", Locale.getDefault())));
            } else {
                holder.tvDischargeDate.setVisibility(View.GONE);
            }
            // The listeners are set again on every bind, so a recycled holder acts on the model it
            // now shows and not the one it held before.
            holder.ivEdit.setOnClickListener(v -> presenter.onEditExamination(model));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemoved(model));

            holder.tvSubmittedOn.setText(getString(R.string.submitted_on,
                    model.getSubmittedOn().toString("MMM dd, yyyy hh:mm a", Locale.getDefault())));
            // The updated-on line is the label, " : ", and the time in the pattern MMM dd, yyyy
            // hh:mm a. It is hidden when there is no update time.
            if (model.getUpdatedOn() != null) {
                holder.tvUpdatedOn.setVisibility(View.VISIBLE);
                holder.tvUpdatedOn.setText(getString(R.string.last_updated_on).concat(" : ")
                        .concat(model.getUpdatedOn().toString("MMM dd, yyyy hh:mm a")));
            } else {
                holder.tvUpdatedOn.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return erLogModels.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields, so they must stay non-private
         * for the binding to assign them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvConsultReason)
            TextView tvConsultReason;
            @BindView(R.id.tvRelatedToCovid)
            TextView tvRelatedToCovid;
            @BindView(R.id.tvConsultDate)
            TextView tvConsultDate;
            @BindView(R.id.tvAdmitDate)
            TextView tvAdmitDate;
            @BindView(R.id.tvDischargeDate)
            TextView tvDischargeDate;
            @BindView(R.id.tvSubmittedOn)
            TextView tvSubmittedOn;
            @BindView(R.id.tvUpdatedOn)
            TextView tvUpdatedOn;
            @BindView(R.id.ivRemove)
            ImageView ivRemove;
            @BindView(R.id.ivEdit)
            ImageView ivEdit;

            MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
