/*
 * Screen for adding or editing one test result of a task. The presenter passes the questionnaire
 * to setData. Its first five questions fill, in order, the test-type radio list, the result radio
 * list, and the labels for date, facility and the unknown-facility checkbox. If the intent has an
 * "identifier" extra, the presenter is asked for that saved form and returns it through
 * setTestResultFormData. Each radio list is a TestResultAdapter that records the selection in the
 * Choice objects. onSubmit reads the choices and fields back, validates them, and hands a filled
 * TestResultForm to the presenter to insert or update; navigateToList closes the screen.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import static android.graphics.Color.TRANSPARENT;
import static java.util.Locale.ENGLISH;

public class TestResultAddActivity extends BaseActivity implements TestResultAddContract.View {

    @Inject
    TestResultAddContract.Presenter presenter;
    /**
     * testResultFormId is the saved form being edited; taskID comes from the "id" extra and is set
     * on every form this screen saves.
     */
    private long testResultFormId, taskID;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tvTypeOfTest)
    TextView tvTypeOfTest;

    @BindView(R.id.recyclerViewTest)
    RecyclerView recyclerViewTest;

    @BindView(R.id.tvTypeOfTestResults)
    TextView tvTypeOfTestResults;

    @BindView(R.id.recyclerViewTestResults)
    RecyclerView recyclerViewTestResults;

    @BindView(R.id.tvTestDate)
    EditText tvTestDate;

    @BindView(R.id.tvEnterDateTestTaken)
    TextView tvEnterDateTestTaken;

    @BindView(R.id.tvEnterFacility)
    TextView tvEnterFacility;

    @BindView(R.id.etFacilityName)
    EditText etFacilityName;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @BindView(R.id.btnSubmit)
    AppCompatButton btnSubmit;

    /**
     * Choice lists shown by the two radio adapters; selection state and typed "other" text are
     * stored on these Choice objects, not in the views.
     */
    private List<Choice> mTypeOfTest;
    private TestResultAdapter mTypeOfTestAdapter;
    private List<Choice> mTypeOfResult;
    private TestResultAdapter mTypeOfResultAdapter;
    private List<Question> questions;
    /**
     * Stays null until an edit record arrives; onSubmit creates a fresh form when it is still
     * null.
     */
    private TestResultForm testFormModel;
    /**
     * True only when the intent has an "identifier" extra.
     */
    private boolean isEdit;

    public static Intent getCallingIntent(Context context, long identifier,
                                          @Nullable DateTime selectedDate) {
        Intent intent = new Intent(context, TestResultAddActivity.class);
        intent.putExtra("id", identifier);
        // The "millis" extra is added only when a date is given.
        if (selectedDate != null) intent.putExtra("millis", selectedDate.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_test_result);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // A missing "id" extra reads as 0.
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        TestResultAddModule module = new TestResultAddModule(this);
        App.getAppComponent().plus(module).inject(this);
    }

    @Override
    public void setData(List<Question> questions) {
        this.questions = questions;

        // set the radio buttons for question type of test
        Question typeOfTest = questions.get(0);
        tvTypeOfTest.setText(typeOfTest.getQuestion());
        recyclerViewTest.setLayoutManager(new LinearLayoutManager(this));
        mTypeOfTest = typeOfTest.getChoices();
        mTypeOfTestAdapter = new TestResultAdapter(mTypeOfTest);
        // Only the test-type list gets the free-text row under its last option.
        mTypeOfTestAdapter.setOtherOption(true);
        recyclerViewTest.setAdapter(mTypeOfTestAdapter);

        // set the radio buttons of test results
        Question typeOfTestResults = questions.get(1);
        tvTypeOfTestResults.setText(typeOfTestResults.getQuestion());
        recyclerViewTestResults.setLayoutManager(new LinearLayoutManager(this));
        mTypeOfResult = typeOfTestResults.getChoices();
        mTypeOfResultAdapter = new TestResultAdapter(mTypeOfResult);
        mTypeOfResultAdapter.setOtherOption(false);
        recyclerViewTestResults.setAdapter(mTypeOfResultAdapter);

        // this question is for date of test taken
        Question dateOfTestTaken = questions.get(2);
        tvEnterDateTestTaken.setText(dateOfTestTaken.getQuestion());

        // this question is for facility of test taken
        Question facilityOfTestTaken = questions.get(3);
        tvEnterFacility.setText(facilityOfTestTaken.getQuestion());

        // this question is for the unknown facility checkbox
        Question dontKnow = questions.get(4);
        checkBox.setText(dontKnow.getQuestion());

        // set the data in edit mode
        if (getIntent().hasExtra("identifier")) {
            isEdit = true;
            testResultFormId = getIntent().getLongExtra("identifier", 0);
            // onEdit is requested only after both adapters exist, because setTestResultFormData
            // writes the saved selections into their lists.
            presenter.onEdit(testResultFormId);
        }
    }

    @OnClick(R.id.tvTestDate)
    public void onClick() {
        showDateDialog();
    }

    @OnCheckedChanged(R.id.checkBox)
    public void onCheckBox(boolean isChecked) {
        etFacilityName.setText("");
        etFacilityName.setEnabled(!isChecked);

        if (isChecked) {
            etFacilityName.setBackgroundResource(R.drawable.gray_border);
        } else {
            etFacilityName.setBackgroundResource(R.drawable.layout_border);
        }
    }

    private void showDateDialog() {
        // DatePicker months are zero-based, hence month + 1. The day is padded into "dd-MM-yyyy",
        // parsed into a LocalDate, and shown as "MMM dd, yyyy" in English. onSubmit parses that
        // same pattern back, so the two patterns must change together.
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
            String test = String.format(ENGLISH, "%02d-%02d-%d", dayOfMonth, (month + 1), year);
            LocalDate date = LocalDate.parse(test,
                    DateTimeFormat.forPattern("dd-MM-yyyy")
                            .withLocale(ENGLISH));
            tvTestDate.setText(date.toString("MMM dd, yyyy", ENGLISH));
        };

        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance(ENGLISH);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(this,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, dateSetListener,
                year, month, day);
        DatePicker datePicker = dialog.getDatePicker();
        // Limiting the picker to the current moment stops a future test date being picked.
        datePicker.setMaxDate(new DateTime().getMillis());

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        // Not cancelable, so a back press or an outside touch does not close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void setUpTitle(String taskTitle) {
        setTitle(taskTitle);
    }

    @Override
    public void navigateToList() {
        finish();
    }

    @Override
    public void setTestResultFormData(TestResultForm model) {
        // Kept so that onSubmit updates this record instead of creating a new one.
        testFormModel = model;

        tvTestDate.setText(model.getDateOfTestTaken().toString("MMM dd, yyyy", ENGLISH));

        setTypeOfTest(model);
        setTypeOfResultData(model);

        // A facility saved with the checkbox ticked is recognised by a case-insensitive match with
        // "UNKNOWN".
        if (model.getFacilityOfTestTaken().equalsIgnoreCase("UNKNOWN")) {
            checkBox.setChecked(true);
            etFacilityName.setBackgroundResource(R.drawable.gray_border);
        } else {
            etFacilityName.setText(model.getFacilityOfTestTaken());
            checkBox.setChecked(false);
            etFacilityName.setBackgroundResource(R.drawable.layout_border);
        }
    }

    /**
     * Set the data of the test type question in edit mode.
     */
    private void setTypeOfTest(TestResultForm model) {
        for (Choice choice : mTypeOfTest) {
            if (choice.getLabel().equalsIgnoreCase(model.getTypeOfTest())) {
                choice.setSelected(true);
                // lastPosition is set so that the adapter's click handler deselects this saved
                // choice when another option is tapped; left at -1, both would stay selected.
                mTypeOfTestAdapter.lastPosition = mTypeOfTest.indexOf(choice);
                // The typed text is restored only when the saved type matches the "other" string.
                if (choice.getLabel().equalsIgnoreCase(getString(R.string.other))) {
                    choice.setOtherText(model.getOtherTypeOfTest());
                }
            }
        }
        mTypeOfTestAdapter.notifyDataSetChanged();
    }

    /**
     * Set the data of the test result question in edit mode.
     */
    private void setTypeOfResultData(TestResultForm model) {
        for (Choice choice : mTypeOfResult) {
            if (choice.getLabel().equalsIgnoreCase(model.getTestResult())) {
                choice.setSelected(true);
                mTypeOfResultAdapter.lastPosition = mTypeOfResult.indexOf(choice);
            }
        }
        mTypeOfResultAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // Each validation check runs in order; the first one that fails shows a single snackbar
        // and nothing is saved.
        String typeOfTest = getTestType(0, false);
        String typeOfResult = getTestType(1, false);
        String otherTypeTest = "";

        if (typeOfTest != null && typeOfTest.equalsIgnoreCase(getString(R.string.other))) {
            // When "other" is chosen, the text typed for the last option becomes the other type.
            otherTypeTest = getTestType(0, true);
        }

        if (TextUtils.isEmpty(typeOfTest)) {
            showError(getString(R.string.select_type_of_test));

        } else if (typeOfTest != null && typeOfTest.equalsIgnoreCase(getString(R.string.other))
                && TextUtils.isEmpty(otherTypeTest)) {

            showError(getString(R.string.specify_type_of_test));

        } else if (TextUtils.isEmpty(typeOfResult)) {
            showError(getString(R.string.select_test_result));

        } else if (TextUtils.isEmpty(Utils.getText(tvTestDate))) {
            showError(getString(R.string.date_of_test_taken));

        } else if (!checkBox.isChecked() && TextUtils.isEmpty(Utils.getText(etFacilityName))) {
            showError(getString(R.string.enter_facility_name));

        } else {
            boolean isNew = false;

            if (testFormModel == null) {
                testFormModel = new TestResultForm();
                isNew = true;
            }

            testFormModel.setTaskID(taskID);
            testFormModel.setTypeOfTest(typeOfTest);
            testFormModel.setOtherTypeOfTest(otherTypeTest);
            testFormModel.setTestResult(typeOfResult);
            // Parses the shown text with the same English "MMM dd, yyyy" pattern that
            // showDateDialog and setTestResultFormData write.
            LocalDate date = LocalDate.parse(Utils.getText(tvTestDate),
                    DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(ENGLISH));
            testFormModel.setDateOfTestTaken(date);

            if (checkBox.isChecked()) {
                testFormModel.setFacilityOfTestTaken(getString(R.string.unknown_upper_case));
            } else {
                testFormModel.setFacilityOfTestTaken(Utils.getText(etFacilityName));
            }

            // An update happens only in edit mode after the record has loaded. Otherwise a new
            // form is sent, with submittedOn set and an identifier taken from the current epoch
            // millis.
            if (isEdit && !isNew) {
                testFormModel.setUpdatedOn(new DateTime());
                presenter.onUpdate(testFormModel);
            } else {
                testFormModel.setSubmittedOn(new DateTime());
                testFormModel.setIdentifier(new DateTime().getMillis());
                presenter.onSubmit(testFormModel);
            }
        }
    }

    /**
     * Get the selected value of a question.
     *
     * @param questionPosition question position in list.
     * @param isOtherQuestion  whether to return the entered text when the last ("other") option is selected.
     */
    private String getTestType(int questionPosition, boolean isOtherQuestion) {
        List<Choice> testTypeOptions = questions.get(questionPosition).getChoices();
        for (Choice choice : testTypeOptions) {
            if (choice.isSelected()) {
                int position = testTypeOptions.indexOf(choice);

                if (isOtherQuestion) {
                    if (position == testTypeOptions.size() - 1) {
                        return choice.getOtherText();
                    } else {
                        return choice.getLabel();
                    }
                }

                return choice.getLabel();
            }
        }
        return null;
    }

    /**
     * Always measured against the first question's choices; only the test-type adapter asks,
     * because only it has showOtherOption set.
     */
    public boolean isPositionLast(int position) {
        return position == questions.get(0).getChoices().size() - 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-choice radio list. lastPosition is the index of the selected row, or -1 when nothing
     * is selected yet.
     */
    public class TestResultAdapter
            extends RecyclerView.Adapter<TestResultAdapter.MyViewHolder> {

        private List<Choice> mOptions;
        private boolean showOtherOption;
        private int lastPosition = -1;

        TestResultAdapter(List<Choice> options) {
            this.mOptions = options;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_formula_name, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Choice test = mOptions.get(position);
            // The radio state is copied from Choice.isSelected on every bind, because the click
            // handler changes the model and then rebinds every row.
            holder.radioButton.setChecked(test.isSelected());
            holder.radioButton.setText(test.getLabel());

            // Setting "" fires the row's text watcher, which ignores hidden fields, so the stored
            // other text is kept.
            if (showOtherOption) {
                // The other-text field shows only on the selected last row of a list that has
                // showOtherOption set.
                if (test.isSelected() && isPositionLast(position)) {
                    holder.etOther.setVisibility(View.VISIBLE);
                    holder.etOther.setText(test.getOtherText());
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

            @BindView(R.id.etOther)
            EditText etOther;

            @BindView(R.id.radioButton)
            RadioButton radioButton;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                itemView.setOnClickListener(v -> {
                    // ignore a click on the already selected option
                    if (lastPosition == getAdapterPosition()) return;

                    // The tapped row is never lastPosition here, so normally it goes from
                    // unselected to selected. Example: on [A, B, Other] with lastPosition 0,
                    // tapping Other selects it, deselects A, moves lastPosition to 2, clears
                    // Other's text, and the rebind shows an empty field under Other.
                    boolean checkStatus = mOptions.get(getAdapterPosition()).isSelected();
                    mOptions.get(getAdapterPosition()).setSelected(!checkStatus);

                    if (lastPosition != -1) {
                        mOptions.get(lastPosition).setSelected(false);
                    }
                    lastPosition = getAdapterPosition();

                    // clear the "other" text of the last option
                    mOptions.get(mOptions.size() - 1).setOtherText("");
                    // The full rebind unchecks the old radio and updates the visibility of the
                    // other-text fields.
                    notifyDataSetChanged();

                    // hide the keyboard
                    Utils.hideKeyboard(TestResultAddActivity.this, etOther);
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
                        String text = s.toString();
                        // Text of a hidden field is never written back, so binding other rows
                        // keeps the stored value. The text always goes to the last option,
                        // whichever row this is.
                        if (etOther.getVisibility() == View.VISIBLE) {
                            // The trimmed text is stored, so text made only of spaces fails the
                            // "specify type" check in onSubmit.
                            mOptions.get(mOptions.size() - 1).setOtherText(s.toString().trim());
                        }
                    }
                });
            }
        }
    }
}
