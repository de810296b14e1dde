/*
 * Runs a hospitalization claim form. The presenter supplies six questions through setData, which
 * fills the labels and builds a single-choice list of report types. The chosen report type then
 * decides, through setView, which date fields and the hospitalization question are shown. Date
 * fields are filled by a date picker in the English "MMM dd, yyyy" form, and submit parses that
 * same pattern back into LocalDate values. When an "identifier" extra is present, the presenter is
 * asked to load an existing entry, which setHospitalizationData writes back into the widgets. Save
 * checks only visible fields, then hands a filled HospitalizationFormModel to the presenter to
 * insert or update.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.HospitalizationFormModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class HospitalizationFormActivity extends BaseActivity implements HospitalizationFormContract.View {

    @Inject
    HospitalizationFormContract.Presenter presenter;
    @BindView(R.id.tvReportLabel)
    TextView tvReportLabel;
    @BindView(R.id.reportRV)
    RecyclerView reportRV;
    @BindView(R.id.tvERVisitDateLabel)
    TextView tvERVisitDateLabel;
    @BindView(R.id.tvERVisitDate)
    TextView tvERVisitDate;
    @BindView(R.id.tvStartDateLabel)
    TextView tvStartDateLabel;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.rootCL)
    ConstraintLayout rootCL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.tvHospitalization)
    TextView tvHospitalization;
    @BindView(R.id.radioCovidNo)
    RadioButton radioCovidNo;
    @BindView(R.id.radioCovidYes)
    RadioButton radioCovidYes;
    @BindView(R.id.radioGroupCovid)
    RadioGroup radioGroupCovid;
    @BindView(R.id.tvEndDateLabel)
    TextView tvEndDateLabel;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.radioHospitalizationNo)
    RadioButton radioHospitalizationNo;
    @BindView(R.id.radioHospitalizationYes)
    RadioButton radioHospitalizationYes;
    @BindView(R.id.radioGroupHospitalization)
    RadioGroup radioGroupHospitalization;
    @BindView(R.id.tvRelatedCovid)
    TextView tvRelatedCovid;
    /**
     * Created in setData; setHospitalizationData dereferences it, so that call has to come after
     * setData.
     */
    private ReportListAdapter reportListAdapter;
    private List<Question> questions;
    /**
     * After setData this is the same list object as the adapter's mOptions, so the selection flags
     * that row clicks toggle are exactly what setView reads.
     */
    private List<Choice> choiceArrayList = new ArrayList<>();
    /**
     * Set only when the launching intent carried an "identifier" extra; together with formModel it
     * decides update versus insert in submit.
     */
    private boolean isEdit;
    private long hospitalizationId, taskID;
    private String reportName;
    /**
     * Null for a new entry; set by setHospitalizationData when editing, or created on the first
     * submit.
     */
    private HospitalizationFormModel formModel;

    /**
     * The "millis" extra is added only for a non-null task date; this class itself reads back just
     * "id" and "identifier".
     */
    public static Intent getCallingIntent(Context activity, long identifier,
                                          DateTime taskDate) {
        Intent intent = new Intent(activity, HospitalizationFormActivity.class);
        intent.putExtra("id", identifier);
        if (taskDate != null)
            intent.putExtra("millis", taskDate.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospitalization_form);
        // Views must be bound before the toolbar and the other fields are used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the intent has no "id" extra.
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new HospitalizationFormModule(this)).inject(this);
    }

    /**
     * Each date field hands the presenter the TextView that the picked date should end up in.
     */
    @OnClick({R.id.tvStartDate, R.id.tvEndDate, R.id.btnSave, R.id.tvERVisitDate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartDate:
                presenter.showDateDialog(tvStartDate);
                break;
            case R.id.btnSave:
                onSave();
                break;
            case R.id.tvEndDate:
                presenter.showDateDialog(tvEndDate);
                break;
            case R.id.tvERVisitDate:
                presenter.showDateDialog(tvERVisitDate);
                break;
        }
    }

    private void onSave() {
        // Null when the hospitalization question is hidden; otherwise the localized yes or no
        // string, which setHospitalizationData later compares back case-insensitively.
        String currentHospital = radioGroupHospitalization.isShown() ? (radioHospitalizationYes.isChecked() ? getString(R.string.yes) : getString(R.string.no)) : null;
        // Checks run in a fixed order and stop at the first failure, so only one snackbar appears.
        // isShown is true only when the view and all its ancestors are visible, so hidden fields
        // are never required.
        if (TextUtils.isEmpty(reportName))
            showReportNameError();
        else if (radioGroupCovid.getCheckedRadioButtonId() == -1)
            showError(getString(R.string.choose_option));
        else if (tvERVisitDate.isShown() && TextUtils.isEmpty(Utils.getText(tvERVisitDate)))
            showError(getString(R.string.enter_visit_data));
        else if (tvStartDate.isShown() && TextUtils.isEmpty(Utils.getText(tvStartDate)))
            showError(getString(R.string.start_date_hospitilization));
        else if (radioGroupHospitalization.isShown() && radioGroupHospitalization.getCheckedRadioButtonId() == -1)
            showError(getString(R.string.choose_option));
        else if (tvEndDate.isShown() && TextUtils.isEmpty(Utils.getText(tvEndDate)))
            showError(getString(R.string.end_date_hospitilization));
        else
            submit(currentHospital);
    }

    private void submit(String currentHospital) {
        LocalDate startDate = null, endDate = null, erVisitDate = null;
        // Used only when a new entry is inserted; its epoch milliseconds become the entry
        // identifier.
        DateTime identifier = new DateTime();
        boolean isNewResponse = false;
        // Each date is parsed with the same English "MMM dd, yyyy" pattern that showDateDialog,
        // setDate and setHospitalizationData write, so text in any other form makes
        // LocalDate.parse throw.
        if (tvERVisitDate.isShown())
            erVisitDate = LocalDate.parse(Utils.getText(tvERVisitDate), DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.ENGLISH));
        if (tvStartDate.isShown())
            startDate = LocalDate.parse(Utils.getText(tvStartDate), DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.ENGLISH));
        if (tvEndDate.isShown())
            endDate = LocalDate.parse(Utils.getText(tvEndDate), DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.ENGLISH));
        // Equal start and end dates pass; only an end strictly before the start is rejected, and
        // the model is then left untouched.
        if (startDate != null && endDate != null && endDate.isBefore(startDate))
            showError(getString(R.string.end_date_validation));
        else {
            // isNewResponse marks a model created here, so even with isEdit set, a form with no
            // loaded entry falls through to the insert branch.
            if (formModel == null) {
                formModel = new HospitalizationFormModel();
                isNewResponse = true;
            }
            formModel.setTaskID(taskID);
            formModel.setReportName(reportName);
            formModel.setCovid(radioCovidYes.isChecked());
            // Fields hidden for the chosen report type contribute null here.
            formModel.setErVisitDate(erVisitDate);
            formModel.setStartDate(startDate);
            formModel.setCurrentlyHospitalized(currentHospital);
            formModel.setEndDate(endDate);
            // Update happens only when editing an entry that was actually loaded; otherwise a
            // fresh identifier and submit time are stamped.
            if (isEdit && !isNewResponse) {
                formModel.setUpdatedOn(new DateTime());
                presenter.onUpdate(formModel);
            } else {
                formModel.setIdentifier(identifier.getMillis());
                formModel.setSubmittedOn(new DateTime());
                presenter.onSubmit(formModel);
            }
        }
    }

    /**
     * Only the checked state matters, not which view is passed, so setView and
     * setHospitalizationData reuse this with radioHospitalizationNo just to resync the end-date
     * fields. Yes hides them and No shows them; with neither button checked nothing changes.
     */
    @OnClick({R.id.radioHospitalizationYes, R.id.radioHospitalizationNo})
    void onRadioClick(View view) {
        if (radioHospitalizationYes.isChecked()) {
            tvEndDateLabel.setVisibility(View.GONE);
            tvEndDate.setVisibility(View.GONE);
        } else if (radioHospitalizationNo.isChecked()) {
            tvEndDateLabel.setVisibility(View.VISIBLE);
            tvEndDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDateDialog(TextView textView) {
        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            // monthOfYear is zero-based, so 1 is added: day 5 and month 0 from the picker give
            // "05-01-" plus the year, which is then reformatted to the display pattern.
            String date = String.format(Locale.ENGLISH, "%02d-%02d-%d", dayOfMonth, (monthOfYear + 1), year);
            textView.setText(LocalDate.parse(date, DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ENGLISH)).toString("MMM dd, yyyy", Locale.ENGLISH));
        };

        // The dialog opens on today's date in the device's default time zone.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        int myYear = calendar.get(Calendar.YEAR);
        int myMonth = calendar.get(Calendar.MONTH);
        int myDay = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener, myYear, myMonth, myDay);
        DatePicker datePicker = dialog.getDatePicker();
        // Dates after the current moment cannot be picked.
        datePicker.setMaxDate(new DateTime().getMillis());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not dismiss the dialog; only its buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showDateError() {
        Snackbar snackbar = Utils.showSnackBar(rootCL, getString(R.string.error_valid_date), Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void showReportNameError() {
        Snackbar snackbar = Utils.showSnackBar(rootCL, getString(R.string.report_name_error), Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void setDate() {
        // Prefills the start date with today, in the same display format that submit parses.
        tvStartDate.setText(LocalDate.now().toString("MMM dd, yyyy", Locale.ENGLISH));
    }

    @Override
    public void showError(String message) {
        Snackbar snackbar = Utils.showSnackBar(rootCL, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void setHospitalizationData(HospitalizationFormModel model) {
        // Kept so that a later save updates this same object rather than creating a new one.
        this.formModel = model;
        boolean isCovid = model.isCovid();
        if (!TextUtils.isEmpty(model.getCurrentlyHospitalized())) {
            if (model.getCurrentlyHospitalized().equalsIgnoreCase(getString(R.string.yes)))
                radioHospitalizationYes.setChecked(true);
            else
                radioHospitalizationNo.setChecked(true);
            // Resyncs end-date visibility with the restored answer; any stored value other than
            // yes is treated as no.
            onRadioClick(radioHospitalizationNo);
        }
        if (isCovid)
            radioCovidYes.setChecked(true);
        else
            radioCovidNo.setChecked(true);

        if (model.getErVisitDate() != null)
            tvERVisitDate.setText(model.getErVisitDate().toString("MMM dd, yyyy", Locale.ENGLISH));
        if (model.getStartDate() != null)
            tvStartDate.setText(model.getStartDate().toString("MMM dd, yyyy", Locale.ENGLISH));
        if (model.getEndDate() != null)
            tvEndDate.setText(model.getEndDate().toString("MMM dd, yyyy", Locale.ENGLISH));

        // Report names are matched case-insensitively against choice labels. The matching row is
        // marked selected and recorded as lastPosition, so a later tap on another row clears it.
        // With no match nothing is selected and reportName stays unset.
        for (Choice q : choiceArrayList) {
            if (q.getLabel().equalsIgnoreCase(model.getReportName())) {
                reportListAdapter.lastPosition = choiceArrayList.indexOf(q);
                q.setSelected(true);
            }
        }
        reportListAdapter.notifyDataSetChanged();
        setView();
    }

    /**
     * Applies a layout for each selected choice by its index. Index 0 shows only the ER visit
     * date. Index 1 shows the start date and the hospitalization question. Index 2 shows both. For
     * 1 and 2 the end-date fields follow the hospitalization radio. Indexes past 2 set reportName
     * but change no visibility, and with several choices selected reportName ends as the last
     * one's label.
     */
    private void setView() {
        for (Choice q : choiceArrayList) {
            if (q.isSelected()) {
                reportName = q.getLabel();
                // indexOf returns the first equal element, so the index is right only while
                // choices are distinct under Choice.equals.
                int position = choiceArrayList.indexOf(q);
                if (position == 0) {
                    tvERVisitDateLabel.setVisibility(View.VISIBLE);
                    tvERVisitDate.setVisibility(View.VISIBLE);
                    tvStartDateLabel.setVisibility(View.GONE);
                    tvStartDate.setVisibility(View.GONE);
                    tvHospitalization.setVisibility(View.GONE);
                    radioGroupHospitalization.setVisibility(View.GONE);
                    tvEndDate.setVisibility(View.GONE);
                    tvEndDateLabel.setVisibility(View.GONE);
                } else if (position == 1) {
                    tvERVisitDateLabel.setVisibility(View.GONE);
                    tvERVisitDate.setVisibility(View.GONE);
                    tvStartDateLabel.setVisibility(View.VISIBLE);
                    tvStartDate.setVisibility(View.VISIBLE);
                    tvHospitalization.setVisibility(View.VISIBLE);
                    radioGroupHospitalization.setVisibility(View.VISIBLE);
                    onRadioClick(radioHospitalizationNo);
                } else if (position == 2) {
                    tvERVisitDateLabel.setVisibility(View.VISIBLE);
                    tvERVisitDate.setVisibility(View.VISIBLE);
                    tvStartDateLabel.setVisibility(View.VISIBLE);
                    tvStartDate.setVisibility(View.VISIBLE);
                    tvHospitalization.setVisibility(View.VISIBLE);
                    radioGroupHospitalization.setVisibility(View.VISIBLE);
                    onRadioClick(radioHospitalizationNo);
                }
            }
        }
    }

    @Override
    public void setData(List<Question> data) {
        this.questions = data;
        Question report = questions.get(0);
        tvReportLabel.setText(report.getQuestion());
        reportRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this same list object, so both sides share the selection flags.
        choiceArrayList = report.getChoices();
        reportListAdapter = new ReportListAdapter(choiceArrayList);
        reportRV.setAdapter(reportListAdapter);

        Question covid = questions.get(1);
        tvRelatedCovid.setText(covid.getQuestion());

        Question visitDate = questions.get(2);
        tvERVisitDateLabel.setText(visitDate.getQuestion());

        Question startDate = questions.get(3);
        tvStartDateLabel.setText(startDate.getQuestion());

        Question hospitalization = questions.get(4);
        tvHospitalization.setText(hospitalization.getQuestion());

        Question endDate = questions.get(5);
        tvEndDateLabel.setText(endDate.getQuestion());
        // Edit loading is requested only here, after the adapter and choices exist, which
        // setHospitalizationData depends on.
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            hospitalizationId = getIntent().getLongExtra("identifier", 0);
            presenter.onEdit(hospitalizationId);
        }
    }

    @Override
    public void navigateToFormList() {
        finish();
    }

    @Override
    public void setupTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the form without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-choice list of report types backed by the shared Choice list; the selection lives in
     * each Choice's flag and in lastPosition, not in the radio buttons themselves.
     */
    public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.MyViewHolder> {

        private List<Choice> mOptions;
        /**
         * Index of the currently selected row, or -1 while none has been selected.
         */
        private int lastPosition = -1;

        ReportListAdapter(List<Choice> options) {
            mOptions = options;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_formula_name, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            Choice choice = mOptions.get(i);
            // Checked state comes from the model on every bind because row views are recycled.
            myViewHolder.radioButton.setChecked(choice.isSelected());
            myViewHolder.radioButton.setText(choice.getLabel());
        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.radioButton)
            RadioButton radioButton;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(v -> {
                    // Tapping the row that is already selected does nothing, so a selection can be
                    // moved but never cleared.
                    if (lastPosition == getAdapterPosition())
                        return;
                    // Toggles the tapped row's flag, clears the previous row, and redraws both
                    // before setView updates the visible fields for the new choice.
                    boolean selected = mOptions.get(getAdapterPosition()).isSelected();
                    mOptions.get(getAdapterPosition()).setSelected(!selected);
                    if (lastPosition != -1) {
                        mOptions.get(lastPosition).setSelected(false);
                        notifyItemChanged(lastPosition);
                    }

                    notifyItemChanged(getAdapterPosition());
                    lastPosition = getAdapterPosition();
                    setView();
                });
            }
        }
    }
}
