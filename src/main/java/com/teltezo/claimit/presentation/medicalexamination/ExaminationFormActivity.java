/*
 * Shows and checks a medical examination form for one task, then hands the filled
 * ExaminationFormModel to the presenter to save or update. The presenter drives setup: setData
 * lays out six questions by fixed index and builds ConsultAdapter over the first question's
 * choices, and setExaminationData fills the fields from a stored model. ConsultAdapter and the
 * activity share the choice list, so a tap in the list changes the selection that onSave reads.
 * The same tap also drives setView, which shows or hides the admission fields. Dates are kept as
 * text in the pattern MMM dd, yyyy and parsed back to LocalDate on save.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.ExaminationFormModel;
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
import org.joda.time.format.DateTimeFormatter;

/**
 * Listens to the yes/no radio group itself (registered in onCreate) only to recolor its two
 * buttons.
 */
public class ExaminationFormActivity extends BaseActivity implements ExaminationFormContract.View, RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rootCL)
    ConstraintLayout rootCL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewConsultOption)
    RecyclerView recyclerViewConsultOption;
    @BindView(R.id.tvLinkToCovid)
    TextView tvLinkToCovid;
    @BindView(R.id.tvAdmitDate)
    TextView tvAdmitDate;
    @BindView(R.id.checkBoxCurrentlyHospitalized)
    CheckBox checkBoxCurrentlyHospitalized;
    @BindView(R.id.btnSave)
    AppCompatButton btnSave;
    @BindView(R.id.radioCovidYes)
    RadioButton radioCovidYes;
    @BindView(R.id.radioCovidNo)
    RadioButton radioCovidNo;
    @BindView(R.id.tvDischargeDate)
    TextView tvDischargeDate;
    @BindView(R.id.radioGroupCovid)
    RadioGroup radioGroupCovid;
    @BindView(R.id.tvConsultDate)
    TextView tvConsultDate;
    @BindView(R.id.tvConsultDocLabel)
    TextView tvConsultDocLabel;
    @BindView(R.id.tvConsultDateLabel)
    TextView tvConsultDateLabel;
    @BindView(R.id.tvAdmitDateLabel)
    TextView tvAdmitDateLabel;
    @BindView(R.id.tvDischargeDateLabel)
    TextView tvDischargeDateLabel;
    
    @Inject
    ExaminationFormContract.Presenter presenter;
    /**
     * Task id from the id extra, or 0 when the extra is absent; it is written into every saved
     * model.
     */
    private long taskID;
    /**
     * Null until setExaminationData stores a loaded model; onSubmit treats null as a new record
     * and otherwise edits this same object.
     */
    private ExaminationFormModel examinationModel;
    /**
     * Replaced in setData by the first question's choice list, the same object the adapter holds,
     * so selections made by taps are visible here.
     */
    private List<Choice> choiceList = new ArrayList<>();
    /**
     * True only after setData finds an identifier extra; together with a non-null model it routes
     * saving to onUpdate.
     */
    private boolean isEdit;
    private ConsultAdapter consultAdapter;
    /**
     * Set by setData; at least six questions in fixed order, with index 0 being the consult reason
     * list read by getConsultReason and isPositionLast.
     */
    private List<Question> questions;
    @Inject
    ISettingsRepository iSettingsRepository;

    /**
     * Puts the task id under id and, only for a non-null schedule, its epoch millis under millis;
     * onCreate reads only id.
     */
    public static Intent getCallingIntent(Context context, long id, @Nullable DateTime scheduleDateTime) {
        Intent intent = new Intent(context, ExaminationFormActivity.class);
        intent.putExtra("id", id);
        if (scheduleDateTime != null) {
            intent.putExtra("millis", scheduleDateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_form);
        // Views must be bound before the toolbar and radio group below are used.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskID = getIntent().getLongExtra("id", 0);
        radioGroupCovid.setOnCheckedChangeListener(this);
        // taskID is read first so the presenter receives it; the presenter itself comes from
        // injectView.
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent with ExaminationFormModule bound to this view, which fills the
        // @Inject fields presenter and iSettingsRepository.
        App.getAppComponent()
                .plus(new ExaminationFormModule(this))
                .inject(this);
    }

    @OnClick({R.id.tvConsultDate, R.id.tvDischargeDate, R.id.btnSave, R.id.tvAdmitDate})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSave:
                onSave();
                break;
            case R.id.tvConsultDate:
                presenter.showDateDialog(tvConsultDate);
                break;
            case R.id.tvDischargeDate:
                presenter.showDateDialog(tvDischargeDate);
                break;
            case R.id.tvAdmitDate:
                presenter.showDateDialog(tvAdmitDate);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each shown as a snackbar. The
     * order is: a consult reason, then other text when the reason contains the other string, then
     * a yes/no answer, then a consult date, then an admit date when it is visible. When currently
     * hospitalized, only consult against admit is compared; otherwise a visible discharge date is
     * also required and must not be before admit. Only when every check passes is onSubmit called.
     */
    private void onSave() {
        // Stored as the localized yes/no string, which setExaminationData later compares ignoring
        // case.
        String checkBox = checkBoxCurrentlyHospitalized.isChecked() ? getString(R.string.yes) : getString(R.string.no);
        String consultReason = getConsultReason(false);
        String otherReason = "";
        // The other text is fetched only when the selected label contains the localized other
        // string; for the last choice getConsultReason(true) returns the typed text.
        if (consultReason != null && consultReason.contains(getString(R.string.other))) {
            otherReason = getConsultReason(true);
        }
        if (TextUtils.isEmpty(consultReason)) {
            showError(getResources().getString(R.string.selection_error));
        } else if (consultReason != null && consultReason.contains(getString(R.string.other)) && TextUtils.isEmpty(otherReason)) {
            showError(getString(R.string.error_other_type));
        }
        else if(radioGroupCovid.getCheckedRadioButtonId() == -1) {
            showError(getString(R.string.choose_option));
        }
        else if (TextUtils.isEmpty(Utils.getText(tvConsultDate))) {
            showError(getString(R.string.error_enter_consult_date));
        }
        else if (tvAdmitDate.isShown() && TextUtils.isEmpty(Utils.getText(tvAdmitDate))) {
            showError(getString(R.string.error_enter_admit_date));
        } else if (checkBoxCurrentlyHospitalized.isChecked()) {
            LocalDate consultDate = null, admitDate;
            if (!TextUtils.isEmpty(Utils.getText(tvConsultDate))) {
                // Parsing relies on the text having been written as MMM dd, yyyy in the default
                // locale, as showDateDialog and setExaminationData do; the formatter sets no
                // locale, so Joda uses the default one.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
                consultDate = LocalDate.parse(Utils.getText(tvConsultDate), fmt);
            }
            admitDate = null;
            if (!TextUtils.isEmpty(Utils.getText(tvAdmitDate))) {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
                admitDate = LocalDate.parse(Utils.getText(tvAdmitDate), fmt);
            }
            // The two negations leave only consult strictly after admit as an error: consult on
            // day 10 with admit on day 8 of the same month fails, while the same day or consult on
            // day 5 passes.
            if (consultDate != null && admitDate != null && !consultDate.isBefore(admitDate) && !consultDate.isEqual(admitDate)) {
                showError(getString(R.string.error_valid_date));
            } else {
                onSubmit(consultReason, checkBox, otherReason);
            }
        } else if (tvDischargeDate.isShown() && TextUtils.isEmpty(Utils.getText(tvDischargeDate))) {
            showError(getString(R.string.error_enter_discharge_date));
        } else {
            LocalDate consultDate = null, admitDate, dischargeDate;
            if (!TextUtils.isEmpty(Utils.getText(tvConsultDate))) {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
                consultDate = LocalDate.parse(Utils.getText(tvConsultDate), fmt);
            }
            admitDate = null;
            if (!TextUtils.isEmpty(Utils.getText(tvAdmitDate))) {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
                admitDate = LocalDate.parse(Utils.getText(tvAdmitDate), fmt);
            }
            dischargeDate = null;
            if (!TextUtils.isEmpty(Utils.getText(tvDischargeDate))) {
                DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
                dischargeDate = LocalDate.parse(Utils.getText(tvDischargeDate), fmt);
            }
            if (consultDate != null && admitDate != null && !consultDate.isBefore(admitDate) && !consultDate.isEqual(admitDate)) {
                showError(getString(R.string.error_valid_date));
            } else if (admitDate != null && dischargeDate != null && !admitDate.isBefore(dischargeDate) && !dischargeDate.isEqual(admitDate)) {
                showError(getString(R.string.error_valid_date));
            } else {
                onSubmit(consultReason, checkBox, otherReason);
            }
        }
    }

    /**
     * Copies the form into examinationModel, creating one only when none was loaded, then picks
     * submit or update. Admit and discharge dates are taken only from visible, non-empty fields,
     * so a date left in a hidden field becomes null.
     */
    void onSubmit(String consultReason, String checkBox, String otherReason) {
        boolean isNew = false;
        if (examinationModel == null) {
            isNew = true;
            examinationModel = new ExaminationFormModel();
        }
        LocalDate admitDateModel = null;
        if (tvAdmitDate.isShown() && !TextUtils.isEmpty(Utils.getText(tvAdmitDate))) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
            admitDateModel = LocalDate.parse(Utils.getText(tvAdmitDate), fmt);
        }
        LocalDate dischargeDateModel = null;
        if (tvDischargeDate.isShown() && !TextUtils.isEmpty(Utils.getText(tvDischargeDate))) {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
            dischargeDateModel = LocalDate.parse(Utils.getText(tvDischargeDate), fmt);
        }
        examinationModel.setTaskID(taskID);
        examinationModel.setConsultReason(consultReason);
        examinationModel.setCovid(radioCovidYes.isChecked());
        DateTimeFormatter fmt = DateTimeFormat.forPattern("MMM dd, yyyy");
        // Parsed without a check because onSave has already rejected an empty consult date.
        examinationModel.setConsultDate(LocalDate.parse(Utils.getText(tvConsultDate), fmt));
        examinationModel.setAdmitDate(admitDateModel);
        examinationModel.setCurrentlyHospitalized(checkBox);

        // A visible, checked hospitalized box clears the discharge date, even if the field still
        // holds text.
        if (checkBoxCurrentlyHospitalized.isShown() && checkBoxCurrentlyHospitalized.isChecked()) {
            examinationModel.setDischargeDate(null);
        } else {
            examinationModel.setDischargeDate(dischargeDateModel);
        }
        examinationModel.setOtherConsult(otherReason);

        // In edit mode with no stored model (so one was created above), the record is still sent
        // as a new submission.
        if (isEdit && !isNew) {
            examinationModel.setUpdatedOn(new DateTime());
            presenter.onUpdate(examinationModel);
        } else {
            // A new record gets the current time in epoch millis as its identifier, and the
            // current time as submittedOn.
            examinationModel.setIdentifier(new DateTime().getMillis());
            examinationModel.setSubmittedOn(new DateTime());
            presenter.onSubmit(examinationModel);
        }
    }

    /**
     * Returns the label of the first selected choice in question 0, or null when none is selected.
     * With isOtherSelected set, the last choice returns its typed other text instead of its label,
     * so onSave gets free text only for that position.
     */
    private String getConsultReason(boolean isOtherSelected) {
        List<Choice> choices = questions.get(0).getChoices();
        for (Choice questionChoice : choices) {
            if (questionChoice.isSelected()) {
                int lastIndex = choices.indexOf(questionChoice);
                if (isOtherSelected) {
                    if (lastIndex == choices.size() - 1) {
                        return questionChoice.getOtherText();
                    } else {
                        return questionChoice.getLabel();
                    }
                } else {
                    return questionChoice.getLabel();
                }
            }
        }
        return null;
    }

    @OnCheckedChanged({R.id.checkBoxCurrentlyHospitalized})
    public void onCheckBox(boolean isChecked) {
        tvDischargeDate.setEnabled(!isChecked);
        int color = isChecked ? getResources().getColor(R.color.text_secondary) : Color.BLACK;
        tvDischargeDate.setTextColor(color);
    }


    @Override
    public void showDateDialog(TextView textView) {
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, day) -> {
            DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.FRANCE);
            textView.setText(LocalDate.parse(
                    String.format(Locale.FRANCE, "%02d-%02d-%d", day, month + 1, year), fmt).toString("MMM dd, yyyy", Locale.getDefault()));
        };
        Calendar cal = Calendar.getInstance(Locale.FRANCE);

        DatePickerDialog datePicker = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                dateSetListener,
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
        );
        datePicker.getDatePicker().setMaxDate(new DateTime().getMillis());
        // requireNonNull fails at once if the dialog has no window to style.
        Objects.requireNonNull(datePicker.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches don't dismiss it; only its buttons close it.
        datePicker.setCancelable(false);
        datePicker.show();
    }

    @Override
    public void showDateError() {
        Utils.showSnackBar(rootCL, getString(R.string.error_valid_date), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showReportNameError() {
        Utils.showSnackBar(rootCL, getString(R.string.selection_error), Snackbar.LENGTH_SHORT).show();
    }


    @Override
    public void setDate() {
        // Fills the admit field with today in the same text format the save path parses.
        tvAdmitDate.setText(LocalDate.now().toString("MMM dd, yyyy", Locale.getDefault()));
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(rootCL, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setExaminationData(ExaminationFormModel examinationModel) {
        this.examinationModel = examinationModel;
        if (examinationModel.getConsultDate() != null) {
            tvConsultDate.setText(examinationModel.getConsultDate().toString("MMM dd, yyyy", Locale.getDefault()));
        }
        if (examinationModel.getAdmitDate() != null) {
            tvAdmitDate.setText(examinationModel.getAdmitDate().toString("MMM dd, yyyy", Locale.getDefault()));
        }
        if(examinationModel.getDischargeDate() != null) {
            tvDischargeDate.setText(examinationModel.getDischargeDate().toString("MMM dd, yyyy", Locale.getDefault()));
        }
        if (examinationModel.isCovid) {
            radioCovidYes.setChecked(true);
            radioCovidYes.setTextColor(getResources().getColor(R.color.text_blue));
        } else {
            radioCovidNo.setChecked(true);
            radioCovidNo.setTextColor(getResources().getColor(R.color.text_blue));
        }
        // The box is only ever checked here, never cleared, so it keeps its earlier state when the
        // stored value is not yes.
        if (examinationModel.getCurrentlyHospitalized().equalsIgnoreCase(getString(R.string.yes))) {
            checkBoxCurrentlyHospitalized.setChecked(true);
        }

        for (Choice choice : choiceList) {
            // Choices match the stored reason by label ignoring case; lastPosition is set so that
            // tapping the restored row does nothing and tapping another clears it.
            if (choice.getLabel().equalsIgnoreCase(examinationModel.getConsultReason())) {
                choice.setSelected(true);
                consultAdapter.lastPosition = choiceList.indexOf(choice);

                // Only a label containing the other string gets the stored free text back.
                if (choice.getLabel().contains(getResources().getString(R.string.other))) {
                    choice.setOtherText( examinationModel.getOtherConsult());
                }
            }
        }
        consultAdapter.notifyDataSetChanged();
        // Runs after the selection is restored so the admission fields match the stored reason.
        setView();
    }

    @Override
    public void setData(List<Question> questions) {
        this.questions = questions;
        Question consultDocQuestion = questions.get(0);
        tvConsultDocLabel.setText(consultDocQuestion.getQuestion());
        recyclerViewConsultOption.setLayoutManager(new LinearLayoutManager(this));
        choiceList = consultDocQuestion.getChoices();
        // The adapter gets the same list object as choiceList, so both see every selection change.
        consultAdapter = new ConsultAdapter(choiceList);
        consultAdapter.setOtherOption(true);
        recyclerViewConsultOption.setAdapter(consultAdapter);

        Question linkCovidQuestion = questions.get(1);
        tvLinkToCovid.setText(linkCovidQuestion.getQuestion());

        Question consultDateQuestion = questions.get(2);
        tvConsultDateLabel.setText(consultDateQuestion.getQuestion());

        Question admitDateQuestion = questions.get(3);
        tvAdmitDateLabel.setText(admitDateQuestion.getQuestion());

        Question dischargeDateQuestion = questions.get(4);
        tvDischargeDateLabel.setText(dischargeDateQuestion.getQuestion());

        Question currentlyHospitalizedQuestion = questions.get(5);
        checkBoxCurrentlyHospitalized.setText(currentlyHospitalizedQuestion.getQuestion());

        // Edit mode starts only when the launching intent carries an identifier extra, whose value
        // is passed to the presenter to load the record.
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            long identifier = getIntent().getLongExtra("identifier", 0);
            presenter.onEdit(identifier);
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
        // Up navigation closes the screen; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True for the final row of question 0's choices, the only row that can show the other-text
     * box.
     */
    public boolean isPositionLast(int position) {
        return position == questions.get(0).getChoices().size() - 1;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
        if (radioCovidYes.isChecked()) {
            radioCovidYes.setTextColor(getResources().getColor(R.color.text_blue));
            radioCovidNo.setTextColor(getResources().getColor(R.color.text_primary));
        } else if (radioCovidNo.isChecked()) {
            radioCovidNo.setTextColor(getResources().getColor(R.color.text_blue));
            radioCovidYes.setTextColor(getResources().getColor(R.color.text_primary));
        }
    }

    /**
     * Only a selected choice at index 2 shows the admission block, and any other selected choice
     * hides it. With nothing selected the loop changes nothing, so the layout's first visibility
     * stays. This visibility feeds the isShown checks in onSave and onSubmit.
     */
    private void setView() {
        for (Choice choice : choiceList) {
            if (choice.isSelected()) {
                if (choiceList.indexOf(choice) == 2) {
                    tvAdmitDateLabel.setVisibility(View.VISIBLE);
                    tvAdmitDate.setVisibility(View.VISIBLE);
                    tvDischargeDateLabel.setVisibility(View.VISIBLE);
                    tvDischargeDate.setVisibility(View.VISIBLE);
                    checkBoxCurrentlyHospitalized.setVisibility(View.VISIBLE);
                } else {
                    checkBoxCurrentlyHospitalized.setVisibility(View.GONE);
                    tvAdmitDateLabel.setVisibility(View.GONE);
                    tvAdmitDate.setVisibility(View.GONE);
                    tvDischargeDateLabel.setVisibility(View.GONE);
                    tvDischargeDate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Single-choice list over the consult reasons. lastPosition is the selected row, or -1 when
     * none is selected, and the last row can reveal an EditText for free text when showOtherOption
     * is on.
     */
    public class ConsultAdapter extends RecyclerView.Adapter<ConsultAdapter.MyViewHolder> {
        private int lastPosition = -1;
        private List<Choice> mOptions;
        private boolean showOtherOption;

        /**
         * Recycler Adapter for the consult options
         *
         * @param options - Options as List
         */
        ConsultAdapter(List<Choice> options) {
            this.mOptions = options;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formula_name, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
            Choice choice = mOptions.get(position);
            // Every bind resets checked state, color, text and box visibility, because a recycled
            // holder keeps what its previous row set.
            holder.radioButton.setChecked(choice.isSelected());
            if (choice.isSelected()) {
                holder.radioButton.setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.radioButton.setTextColor(getResources().getColor(R.color.text_primary));
            }
            holder.radioButton.setText(choice.getLabel());
            if (showOtherOption) {
                // The other box shows only on the selected last row, with a colon after the label
                // and the stored text inside; setting that text also runs the TextWatcher, which
                // writes back a trimmed copy.
                if (choice.isSelected() && isPositionLast(position)) {
                    holder.radioButton.setText(choice.getLabel() + " : ");
                    holder.etOther.setVisibility(View.VISIBLE);
                    holder.etOther.setText(choice.getOtherText());
                } else {
                    holder.etOther.setVisibility(View.GONE);
                    holder.etOther.setText("");
                }
            } else {
                holder.etOther.setVisibility(View.GONE);
                holder.etOther.setText("");
            }

        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }

        void setOtherOption(boolean showOtherOption) {
            this.showOtherOption = showOtherOption;
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.radioButton)
            RadioButton radioButton;
            @BindView(R.id.etOther)
            EditText etOther;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // A tap on the already selected row is ignored. Otherwise the tapped row is
                // selected, the previous one cleared, the other text emptied and all rows rebound,
                // then setView updates the admission fields. Example: with row 1 of four selected,
                // tapping row 3 leaves row 3 selected, sets lastPosition to 3 and shows an empty
                // other box.
                view.setOnClickListener(view1 -> {
                    if (lastPosition == getAdapterPosition()) {
                        return;
                    }
                    boolean isSelected = mOptions.get(getAdapterPosition()).isSelected();
                    mOptions.get(getAdapterPosition()).setSelected(!isSelected);
                    if (lastPosition != -1)
                        mOptions.get(lastPosition).setSelected(false);
                    lastPosition = getAdapterPosition();
                    // Switching reason always drops the typed other text, so it can't carry over
                    // to a later choice.
                    mOptions.get(mOptions.size() - 1).setOtherText("");
                    notifyDataSetChanged();
                    Utils.hideKeyboard(ExaminationFormActivity.this,etOther);

                    setView();
                });

                etOther.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Only a visible field updates the stored other text. Rows are hidden
                        // before being blanked, so binding never wipes it, and the value is kept trimmed.
                        if (etOther.getVisibility() == View.VISIBLE) {
                            mOptions.get(mOptions.size() - 1).setOtherText(editable.toString().trim());
                        }
                    }
                });

            }
        }
    }
}
