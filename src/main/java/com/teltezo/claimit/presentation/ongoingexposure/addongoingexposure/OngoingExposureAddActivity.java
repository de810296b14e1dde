/*
 * Runs a four-question form about one ongoing exposure: frequency and type-of-contact choices in
 * two-column grids, a yes/no question, and a last-contact date. onCreate reads the "id" task extra
 * and hands it to the presenter. setData builds both adapters from questions 0 and 1, then enters
 * edit mode when an "identifier" extra is present, and setOngoingExposureData prefills the form.
 * Selection state lives in the Choice objects, which the activity's lists and the adapters share,
 * so submit reads it back from the question list. Which of the later questions are visible depends
 * on the chosen frequency and the yes/no answer, and submit checks only the fields that are shown.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class OngoingExposureAddActivity extends BaseActivity implements OngoingExposureAddContract.View {

    @BindView(R.id.tvFrequency)
    TextView tvFrequency;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewFrequency)
    RecyclerView recyclerViewFrequency;
    @BindView(R.id.tvTypeOfContact)
    TextView tvTypeOfContact;
    @BindView(R.id.recyclerViewTypeOfContact)
    RecyclerView recyclerViewTypeOfContact;
    @Inject
    OngoingExposureAddContract.Presenter presenter;
    @BindView(R.id.tvExpectContact)
    TextView tvExpectContact;
    @BindView(R.id.radioYes)
    RadioButton radioYes;
    @BindView(R.id.radioNo)
    RadioButton radioNo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvLastContactDate)
    TextView tvLastContactDate;
    @BindView(R.id.etDate)
    EditText etDate;
    @BindView(R.id.rootCL)
    ConstraintLayout rootCL;
    /**
     * Needs at least four questions: setData reads indexes 0 to 3, and getTestType and
     * isPositionLast read index 1.
     */
    private List<Question> questions;
    /**
     * Label of the chosen frequency. It is set only in visibilityManage and stays null until a
     * frequency is picked or loaded, which is what the first submit check tests.
     */
    private String frequencySelectedValue;
    private OnGoingExposureAdapter mFrequencyAdapter;
    private OnGoingExposureAdapter mTypeOfContactAdapter;
    private List<Choice> mFrequencyChoice, mTypeOfContactChoice;

    private OngoingExposureModel ongoingExposureModel;
    /**
     * True only when the "identifier" extra is present. It selects the update path on submit and
     * lets the date picker open on the loaded date.
     */
    private boolean isEdit;
    private long taskID, identifier;
    private LocalDate localDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ongoing_exposure);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Defaults to 0 when the caller gave no "id" extra.
        taskID = getIntent().getLongExtra("id", 0);

        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new OngoingExposureAddModule(this)).inject(this);
    }


    @OnClick(R.id.etDate)
    public void onDateClick(){
        showDateDialog();
    }

    @Override
    public void setData(List<Question> questions) {
        this.questions = questions;
        Question freqQuestion = questions.get(0);
        tvFrequency.setText(freqQuestion.getQuestion());
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerViewFrequency.setLayoutManager(layoutManager);

        mFrequencyChoice = freqQuestion.getChoices();
        mFrequencyAdapter = new OnGoingExposureAdapter(mFrequencyChoice);
        // Without the free-text box, taps in this adapter go to visibilityManage and drive which
        // later questions appear.
        mFrequencyAdapter.setOtherOption(false);
        recyclerViewFrequency.setAdapter(mFrequencyAdapter);


        Question typeQuestion = questions.get(1);
        tvTypeOfContact.setText(typeQuestion.getQuestion());

        GridLayoutManager typeOfContactLayout = new GridLayoutManager(this, 2);
        // The last type-of-contact choice spans both columns, giving its free-text box the full
        // width. With five choices, positions 0 to 3 take one column each and position 4 takes
        // two.
        typeOfContactLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(isPositionLast(position)){
                    return 2;
                }
                return 1;
            }
        });
        recyclerViewTypeOfContact.setLayoutManager(typeOfContactLayout);
        mTypeOfContactChoice = typeQuestion.getChoices();
        mTypeOfContactAdapter = new OnGoingExposureAdapter(mTypeOfContactChoice);
        mTypeOfContactAdapter.setOtherOption(true);
        recyclerViewTypeOfContact.setAdapter(mTypeOfContactAdapter);


        Question expectQuestion = questions.get(2);
        tvExpectContact.setText(expectQuestion.getQuestion());

        Question lastDateQuestion = questions.get(3);
        tvLastContactDate.setText(lastDateQuestion.getQuestion());
        // Answering No reveals the date field. Because clearCheck in visibilityManage also fires
        // this listener, with checkedId -1, clearing the group hides the date unless the frequency
        // is one-time.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            contactDateVisibilityManage(checkedId == R.id.radioNo);
        });

        checkIsEdit();
    }


    private void checkIsEdit() {
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            identifier = getIntent().getLongExtra("identifier",0);
            presenter.onEdit(identifier);
        }
    }


    /**
     * The date is shown when the frequency is one-time contact or No is checked. Both branches
     * empty etDate, so any previously entered date is dropped on every call.
     */
    private void contactDateVisibilityManage(boolean isChecked) {
        if ((frequencySelectedValue != null && frequencySelectedValue.equalsIgnoreCase(getString(R.string.one_time_contact))) || isChecked) {
            tvLastContactDate.setVisibility(View.VISIBLE);
            etDate.setText("");
            etDate.setVisibility(View.VISIBLE);
        } else {
            tvLastContactDate.setVisibility(View.GONE);
            etDate.setText("");
            etDate.setVisibility(View.GONE);
        }
    }

    /**
     * The yes/no question appears only for occasional or regular contact. Otherwise its answer is
     * cleared before it is hidden, so submit stores no stale answer. option must be non-null.
     */
    private void visibilityManage(String option) {
        frequencySelectedValue = option;
        if (frequencySelectedValue.equalsIgnoreCase(getString(R.string.occasional_contact)) || frequencySelectedValue.equalsIgnoreCase(getString(R.string.regular_contact))) {
            tvExpectContact.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            tvExpectContact.setVisibility(View.GONE);
            radioGroup.clearCheck();
            radioGroup.setVisibility(View.GONE);
        }
        // Date visibility is then recomputed; after clearCheck radioNo is false, so only a
        // one-time frequency keeps the date visible.
        contactDateVisibilityManage(radioNo.isChecked());
    }


    @OnClick(R.id.btnSubmit)
    void onClickSubmit() {
        boolean newlyCreated = false;
        String option1 = getTestType(1, false);
        // The free text is read only when the selected type's label equals the "other" string;
        // otherwise it is stored as "".
        String otherOption = (option1 != null && option1.equalsIgnoreCase(getString(R.string.other))) ? getTestType(1, true) : "";
        if (TextUtils.isEmpty(frequencySelectedValue)) {
            showError(getString(R.string.freq_of_contact));
        } else if (TextUtils.isEmpty(option1)) {
            showError(getString(R.string.select_type_of_contact));
        } else if (option1 != null && option1.equalsIgnoreCase(getString(R.string.other))
                && TextUtils.isEmpty(otherOption)) {
            showError(getString(R.string.specify_type_contact));
        } else if (radioGroup.isShown() && radioGroup.getCheckedRadioButtonId() == -1) {
            showError(getString(R.string.select_an_option));
        } else if (etDate.isShown() && TextUtils.isEmpty(Utils.getText(etDate))) {
            showError(getString(R.string.enter_date));
        } else {
            LocalDate lastContactDate = null;
            DateTime dateTime = new DateTime();
            // The answer is stored as the localized yes or no string, or null when the question
            // was hidden. setOngoingExposureData later compares it with "yes" and "no" ignoring
            // case.
            String expectedContact = radioGroup.isShown() ? getString(radioYes.isChecked() ? R.string.yes : R.string.no) : null;
            if (etDate.isShown()) {
                // This pattern must match the text written by showDateDialog and
                // setOngoingExposureData, or parse throws.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.ENGLISH);
                String dt = Utils.getText(etDate);
                lastContactDate = LocalDate.parse(dt, formatter);
            }

            // The model is null unless setOngoingExposureData ran. An edit with no loaded model
            // therefore falls through to the create path.
            if(ongoingExposureModel == null){
                ongoingExposureModel = new OngoingExposureModel();
                newlyCreated = true;
            }
            ongoingExposureModel.setFrequencyOfContact(frequencySelectedValue);
            ongoingExposureModel.setTypeOfContact(option1);
            ongoingExposureModel.setTypeOfContactOther(otherOption);
            ongoingExposureModel.setContinuedContact(expectedContact);
            ongoingExposureModel.setDate(lastContactDate);

            // On create, submittedOn and identifier both come from the same instant, so the
            // identifier is the creation time in millis. getCallingIntent passes that value back
            // to reopen the entry for editing.
            if(isEdit && !newlyCreated) {
                ongoingExposureModel.setUpdatedOn(new DateTime());
                presenter.onUpdate(taskID, ongoingExposureModel);
            }else{
                ongoingExposureModel.setTaskID(taskID);
                ongoingExposureModel.setSubmittedOn(dateTime);
                ongoingExposureModel.setIdentifier(dateTime.getMillis());
                presenter.onSubmit(taskID, ongoingExposureModel);
            }
        }
    }

    @Override
    public void navigateToOngoingExposureList() {
        finish();
    }

    /**
     * Returns the label of the first selected choice of question index, or null when none is
     * selected. With isOtherText, a selected last choice returns its free text instead. The
     * position comes from indexOf, so it is the first equal element.
     */
    private String getTestType(int index, boolean isOtherText) {
        List<Choice> choicess = questions.get(index).getChoices();
        for (Choice choice : choicess) {
            if (choice.isSelected()) {
                int position = choicess.indexOf(choice);
                if (isOtherText) {
                    if (position == choicess.size() - 1) {
                        return choice.getOtherText();
                    } else {
                        return choice.getLabel();
                    }
                } else {
                    return choice.getLabel();
                }
            }
        }
        return null;
    }


    /**
     * The picked date is written as "dd-MM-yyyy", parsed, and shown as "MMM dd, yyyy" in English,
     * the form submit parses. monthOfYear is zero-based, so month index 2 becomes "03".
     */
    private void showDateDialog() {
        DatePickerDialog startTime;
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("dd-MM-yyyy").withLocale(Locale.ENGLISH);

        DatePickerDialog.OnDateSetListener listener = (view, year, monthOfYear, dayOfMonth) -> {
            String str = String.format(Locale.ENGLISH, "%02d-%02d-%d", dayOfMonth, monthOfYear + 1, year);
            LocalDate localTime = LocalDate.parse(str, timeFormatter);
            etDate.setText(localTime.toString("MMM dd, yyyy", Locale.ENGLISH));
        };
        // In edit mode with a loaded date the picker opens on that date; otherwise it opens on
        // today.
        if (isEdit && localDate != null) {
            // DatePickerDialog months are zero-based
            startTime = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener,
                    localDate.getYear(), localDate.getMonthOfYear() - 1, localDate.getDayOfMonth());
        } else {
            Calendar newCalendar = Calendar.getInstance(Locale.ENGLISH);
            startTime = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, listener,
                    newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        }
        // The maximum is the current moment, so no future date can be picked.
        startTime.getDatePicker().setMaxDate(new DateTime().getMillis());
        Objects.requireNonNull(startTime.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and outside taps do not dismiss the dialog.
        startTime.setCancelable(false);
        startTime.show();
    }

    @Override
    public void setupTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showError(String msg) {
        Utils.showSnackBar(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setOngoingExposureData(OngoingExposureModel model) {
        this.ongoingExposureModel = model;
        setFrequencyData(model);
        setTypeContactData(model);

        if(radioGroup.isShown()){
            if(model.getContinuedContact().equalsIgnoreCase("yes")) {
                radioYes.setChecked(true);
            }
            if(model.getContinuedContact().equalsIgnoreCase("no")) {
                radioNo.setChecked(true);
            }
        }

        if(etDate.isShown()){
            localDate = model.getDate();
            etDate.setText(model.getDate().toString("MMM dd, yyyy", Locale.ENGLISH));
        }
    }

    private void setTypeContactData(OngoingExposureModel model) {
        for (Choice choice : mTypeOfContactChoice) {
            if (choice.getLabel().equalsIgnoreCase(model.getTypeOfContact())) {
                choice.setSelected(true);
                // Recording the position makes the adapter ignore a tap on the already-selected
                // item and clear this choice when another is tapped.
                mTypeOfContactAdapter.lastPosition = mTypeOfContactChoice.indexOf(choice);
                if(choice.getLabel().equalsIgnoreCase(getString(R.string.other))){
                    choice.setOtherText(model.getTypeOfContactOther());
                }
            }
        }
        mTypeOfContactAdapter.notifyDataSetChanged();
    }

    private void setFrequencyData(OngoingExposureModel model) {
        for (Choice choice : mFrequencyChoice) {
            if (choice.getLabel().equalsIgnoreCase(model.getFrequencyOfContact())) {
                choice.setSelected(true);
                mFrequencyAdapter.lastPosition = mFrequencyChoice.indexOf(choice);
            }
        }
        mFrequencyAdapter.notifyDataSetChanged();
        // Passing the loaded frequency also sets frequencySelectedValue, which submit needs.
        visibilityManage(model.getFrequencyOfContact());
    }

    /**
     * This always measures question 1, the type-of-contact list, whichever adapter asks. It is
     * used for the span lookup and, only where the free-text box is enabled, for showing that box.
     */
    public boolean isPositionLast(int position){
        return position == questions.get(1).getChoices().size() - 1;
    }

    /**
     * With a null identifier the activity creates a new entry. Otherwise the identifier's millis
     * become the "identifier" extra that switches on edit mode.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime identifier) {
        Intent intent = new Intent(context, OngoingExposureAddActivity.class);
        intent.putExtra("id", taskID);
        if(identifier != null) {
            intent.putExtra("identifier", identifier.getMillis());
        }
        return intent;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish is called for the toolbar's up button, and the item still goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * A single-choice list over shared Choice objects. The selected state is kept in each Choice,
     * and lastPosition holds the selected index.
     */
    public class OnGoingExposureAdapter extends RecyclerView.Adapter<OnGoingExposureAdapter.MyViewHolder> {

        /**
         * -1 means nothing is selected yet.
         */
        private int lastPosition = -1;
        private boolean showOtherOption;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.radioButton)
            RadioButton radioButton;
            @BindView(R.id.etOther)
            EditText etOther;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // A tap on the current selection does nothing. Otherwise the tapped choice is
                // toggled on, the previous one is cleared, and the position is recorded. For
                // example, with 1 selected, tapping 3 selects 3, clears 1 and stores 3.
                view.setOnClickListener(v -> {
                    if(lastPosition == getAdapterPosition()){
                        return;
                    }
                    boolean isSelected = mOptions.get(getAdapterPosition()).isSelected();
                    mOptions.get(getAdapterPosition()).setSelected(!isSelected);
                    if (lastPosition != -1) {
                        mOptions.get(lastPosition).setSelected(false);
                    }
                    lastPosition = getAdapterPosition();
                    // The last choice's free text is cleared on every change of selection, so
                    // returning to Other starts empty.
                    mOptions.get(mOptions.size() - 1).setOtherText("");

                    if(!showOtherOption) {
                        visibilityManage(mOptions.get(getAdapterPosition()).getLabel());
                    }
                    // The whole list is redrawn, because both the old row and the new row change,
                    // and so can the free-text box.
                    notifyDataSetChanged();
                    Utils.hideKeyboard(OngoingExposureAddActivity.this, etOther);
                });
                etOther.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Text is stored, trimmed, only while the box is visible. Emptying a
                        // hidden box does not change the stored value.
                        if (etOther.getVisibility() == View.VISIBLE) {
                            mOptions.get(mOptions.size() - 1).setOtherText(s.toString().trim());
                        }
                    }
                });
            }
        }

        private List<Choice> mOptions;

        OnGoingExposureAdapter(List<Choice> mOptions) {
            this.mOptions = mOptions;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_formula_name, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Choice mName = mOptions.get(position);
            // Hiding the box before emptying it keeps the watcher from wiping the stored text.
            // Making it visible before setting the text lets the watcher store the restored value,
            // trimmed.
            holder.radioButton.setChecked(mName.isSelected());
            holder.radioButton.setText(mName.getLabel());
            if (showOtherOption) {
                if (mName.isSelected() && isPositionLast(position)) {
                    holder.etOther.setVisibility(View.VISIBLE);
                    holder.etOther.setText(mName.getOtherText());
                } else {
                    holder.etOther.setVisibility(View.GONE);
                    holder.etOther.setText("");
                }
            } else{
                holder.etOther.setVisibility(View.GONE);
                holder.etOther.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return mOptions.size();
        }

        /**
         * Must be set before rows are bound. true enables the free-text box on the last choice and
         * stops taps from calling visibilityManage.
         */
        void setOtherOption(boolean visible){
            this.showOtherOption = visible;
        }
    }

}
