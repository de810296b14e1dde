/*
 * Shows the hospitalization reports of one task in a RecyclerView and routes list actions through
 * the injected presenter. onCreate binds the views, reads the task id and the optional date from
 * the intent, wires the add button to the form screen and asks the presenter for the header texts.
 * onResume then asks for the rows, which come back through showLog. An edit opens the form screen
 * with the row's identifier, and a removal goes from a confirmation dialog to the presenter's
 * onDelete and then to updateList. Every change to the shared forms list is followed by an adapter
 * notification and by checkEmpty.
 */
package com.teltezo.claimit.presentation.hospitalizationform.hospitalizationformlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.hospitalizationform.HospitalizationFormActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Lists the non-deleted hospitalization reports of one task; adds, edits and removes them.
 */
public class HospitalizationFormListActivity extends BaseActivity implements HospitalizationFormListContract.View {

    /**
     * Assigned by HospitalizationFormListActivity_MembersInjector when injectView runs the
     * subcomponent's inject; the presenter it holds uses this activity as its View.
     */
    @Inject
    HospitalizationFormListContract.Presenter presenter;

    private RecyclerView recyclerView;
    private TextView tvDescriptionTitle;
    private TextView tvDescriptionMessage;
    private TextView tvCount;
    private Button btnAddEntry;
    private View viewDivider;

    /**
     * The adapter holds this list by reference, so it is changed in place.
     */
    private final List<HospitalizationFormModel> forms = new ArrayList<>();
    private FormListAdapter adapter;
    /**
     * Read from the "id" extra; 0 when the caller gave none.
     */
    private long taskID;
    /**
     * Stays null unless the intent carried a non-zero "millis" extra, and is passed on unchanged
     * to the form screen.
     */
    private DateTime dateTime;

    /**
     * The "millis" extra is written only for a non-null dateTime, which matches the check in
     * onCreate that treats 0 as absent.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, HospitalizationFormListActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_form_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        tvDescriptionTitle = findViewById(R.id.tvDescriptionTitle);
        tvDescriptionMessage = findViewById(R.id.tvDescriptionMessage);
        tvCount = findViewById(R.id.tvCount);
        btnAddEntry = findViewById(R.id.btnAddEntry);
        viewDivider = findViewById(R.id.viewDivider);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        taskID = getIntent().getLongExtra("id", 0);
        long millis = getIntent().getLongExtra("millis", 0);
        // 0 stands for "no date", so dateTime stays null when getCallingIntent was given null.
        if (millis != 0) {
            dateTime = new DateTime(millis);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must exist before onResume runs fetchLog, whose result reaches showLog and
        // adapter.notifyDataSetChanged.
        adapter = new FormListAdapter(forms);
        recyclerView.setAdapter(adapter);
        // The add button opens the form without an "identifier" extra, so the form screen starts a
        // new report instead of editing one.
        btnAddEntry.setOnClickListener(v ->
                startActivity(HospitalizationFormActivity.getCallingIntent(this, taskID, dateTime)));
        // Runs last because the presenter answers through setData, which writes into the views
        // found above.
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        // The module is built with this activity, so the presenter it provides talks back to this
        // screen.
        App.getAppComponent().plus(new HospitalizationFormListModule(this)).inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the list shows what the form screen just saved.
        presenter.fetchLog(taskID);
    }

    @Override
    public void setData(String taskTitle, JSONObject descriptionJson) {
        setTitle(taskTitle);
        // optString returns "" for a missing key, which leaves the text empty.
        tvDescriptionTitle.setText(descriptionJson.optString("descriptionTitle"));
        // Html.fromHtml renders the markup in the description text instead of showing the tags
        // raw.
        tvDescriptionMessage.setText(Html.fromHtml(descriptionJson.optString("descriptionText")));
        String addTitle = descriptionJson.optString("addButtonTitle");
        // An empty or missing addButtonTitle keeps the button text set in the layout.
        if (!TextUtils.isEmpty(addTitle)) {
            btnAddEntry.setText(addTitle);
        }
    }

    @Override
    public void showLog(List<HospitalizationFormModel> list) {
        // All rows are replaced, so reloading on every resume never adds duplicate entries.
        forms.clear();
        forms.addAll(list);
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    /**
     * Keeps the header in step with the row count; it runs after every refill and, with a delay,
     * after every removal.
     */
    private void checkEmpty() {
        if (forms.isEmpty()) {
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
        // Shown for a short time on the activity's root content view.
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onEditHospitalization(HospitalizationFormModel model) {
        // HospitalizationFormActivity opens in edit mode when "identifier" is present.
        Intent intent = HospitalizationFormActivity.getCallingIntent(this, taskID, dateTime);
        intent.putExtra("identifier", model.getIdentifier());
        startActivity(intent);
    }

    @Override
    public void onRemoved(HospitalizationFormModel model) {
        // Yes calls presenter.onDelete, which soft-deletes the row and then calls updateList; No
        // only closes the dialog and leaves everything as it was.
        AlertDialogUtils.showMultiButtonAlertDialog(this,
                getString(R.string.yes), getString(R.string.no),
                getString(R.string.confirmation), getString(R.string.remove_message),
                (dialog, which) -> presenter.onDelete(model),
                (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void updateList(HospitalizationFormModel model) {
        // The position is read before the removal because notifyItemRemoved needs the old index.
        // For example, removing the second of three rows gives index 1, and the list then shows
        // two rows.
        int index = forms.indexOf(model);
        forms.remove(model);
        adapter.notifyItemRemoved(index);
        // If the last row was removed, the header switches to the zero-entries state 100 ms after
        // the removal is notified, through a Handler on the current thread's looper.
        new Handler().postDelayed(this::checkEmpty, 100);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen; super still receives the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, non-static class, so it can call the activity's getString and reach its presenter.
     */
    class FormListAdapter extends RecyclerView.Adapter<FormListAdapter.MyViewHolder> {
        private final List<HospitalizationFormModel> items;

        FormListAdapter(List<HospitalizationFormModel> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_hospitalization_form, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Holders are recycled, so each optional line below sets both its visibility and its
            // text; a reused holder therefore never keeps a value from another row.
            HospitalizationFormModel model = items.get(position);
            holder.tvReportName.setText(model.getReportName());
            // The localized label is followed directly by the localized yes or no, with no
            // separator added here.
            holder.tvRelatedToCovid.setText(getString(R.string.is_related_to_covid)
                    .concat(model.isCovid() ? getString(R.string.yes) : getString(R.string.no)));
            if (model.getErVisitDate() != null) {
                holder.tvVisitDate.setVisibility(View.VISIBLE);
                holder.tvVisitDate.setText(getString(R.string.er_visit_date,
                        model.getErVisitDate().toString("MMM dd, yyyy", Locale.ENGLISH)));
            } else {
                holder.tvVisitDate.setVisibility(View.GONE);
            }
            if (model.getStartDate() != null) {
                holder.tvAdmitDate.setVisibility(View.VISIBLE);
                holder.tvAdmitDate.setText(getString(R.string.hospitalization_startdate,
                        model.getStartDate().toString("MMM dd, yyyy", Locale.ENGLISH)));
            } else {
                holder.tvAdmitDate.setVisibility(View.GONE);
            }
            // The form stores the localized "yes" when the participant is still in hospital.
            if (!TextUtils.isEmpty(model.getCurrentlyHospitalized())
                    && model.getCurrentlyHospitalized().equalsIgnoreCase(getString(R.string.yes))) {
                holder.tvDischargeDate.setVisibility(View.VISIBLE);
                holder.tvDischargeDate.setText(getString(R.string.hospitalization_answer_label));
            } else if (model.getEndDate() != null) {
                holder.tvDischargeDate.setVisibility(View.VISIBLE);
                holder.tvDischargeDate.setText(getString(R.string.hospitalization_enddate,
                        model.getEndDate().toString("MMM dd, yyyy", Locale.ENGLISH)));
            } else {
                holder.tvDischargeDate.setVisibility(View.GONE);
            }
            // submittedOn is formatted without a null check, so every row must carry a submission
            // time; the pattern gives a 12-hour clock with AM or PM.
            holder.tvSubmittedOn.setText(getString(R.string.submitted_on,
                    model.getSubmittedOn().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH)));
            if (model.getUpdatedOn() != null) {
                holder.tvUpdatedOn.setVisibility(View.VISIBLE);
                // The label and the timestamp are joined with " : ".
                holder.tvUpdatedOn.setText(getString(R.string.last_updated_on).concat(" : ")
                        .concat(model.getUpdatedOn().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH)));
            } else {
                holder.tvUpdatedOn.setVisibility(View.GONE);
            }
            // The listeners are set again on each bind so that a recycled holder acts on the row
            // it now shows.
            holder.ivEdit.setOnClickListener(v -> presenter.onEditHospitalization(model));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemoved(model));
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows every in-place change.
            return items.size();
        }

        /**
         * Looks up the row's views once per inflated item, so binding does not repeat
         * findViewById.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvReportName;
            final TextView tvRelatedToCovid;
            final TextView tvVisitDate;
            final TextView tvAdmitDate;
            final TextView tvDischargeDate;
            final TextView tvSubmittedOn;
            final TextView tvUpdatedOn;
            final ImageView ivEdit;
            final ImageView ivRemove;

            MyViewHolder(View itemView) {
                super(itemView);
                tvReportName = itemView.findViewById(R.id.tvReportName);
                tvRelatedToCovid = itemView.findViewById(R.id.tvRelatedToCovid);
                tvVisitDate = itemView.findViewById(R.id.tvVisitDate);
                tvAdmitDate = itemView.findViewById(R.id.tvAdmitDate);
                tvDischargeDate = itemView.findViewById(R.id.tvDischargeDate);
                tvSubmittedOn = itemView.findViewById(R.id.tvSubmittedOn);
                tvUpdatedOn = itemView.findViewById(R.id.tvUpdatedOn);
                ivEdit = itemView.findViewById(R.id.ivEdit);
                ivRemove = itemView.findViewById(R.id.ivRemove);
            }
        }
    }
}
