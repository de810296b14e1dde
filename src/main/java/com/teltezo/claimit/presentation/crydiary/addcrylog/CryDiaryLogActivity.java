/*
 * Screen for adding a cry diary entry to a task. It shows an expandable list of groups with child
 * rows, an initials field and a date field, and it sends a saved row to the presenter. The
 * presenter, injected through CryDiaryLogModule, feeds the title, the date bounds and the list
 * back through the View callbacks. setDisplayTitle puts today in the date field, and setMaxDate
 * replaces it with the max date when that date is today or earlier, so the outcome depends on the
 * order of those calls. Only one group stays expanded at a time.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.crydiary.models.ChildModel;
import com.teltezo.claimit.presentation.crydiary.models.ItemSelectListener;
import com.teltezo.claimit.presentation.crydiary.models.MyChildViewHolder;
import com.teltezo.claimit.presentation.crydiary.models.ParentModel;
import com.teltezo.claimit.presentation.crydiary.models.ParentViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class CryDiaryLogActivity extends BaseActivity implements CryDiaryLogContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvInitial)
    TextView tvInitial;
    @BindView(R.id.etInitial)
    EditText etInitial;
    @BindView(R.id.tvPickDate)
    TextView tvPickDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rootCL)
    ConstraintLayout rootCL;

    @Inject
    CryDiaryLogContract.Presenter presenter;

    private DateTime maxDate;

    private LocalDate minDate;
    private long taskID;

    /**
     * The task id goes under "id", and the date's epoch millis goes under "millis" only when a
     * date is given.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, CryDiaryLogActivity.class);

        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    /**
     * Passed to every child view holder. A save is refused with an error snackbar while the
     * initials field is empty. Otherwise the task id, the row, its group, the date text and the
     * initials go to the presenter. Cancel closes the screen.
     */
    ItemSelectListener listener = new ItemSelectListener() {
        @Override
        public void onItemSaved(ChildModel model, ExpandableGroup parent) {
            if (TextUtils.isEmpty(Utils.getText(etInitial))) {
                showError(getString(R.string.initials_error));
            } else {
                presenter.onSave(taskID, model, parent, Utils.getText(tvPickDate), Utils.getText(etInitial));
            }
        }

        @Override
        public void onItemCancel() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cry_diary);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // If the "id" extra is missing, the value falls back to 0, which is then passed on as the
        // task id.
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
    }

    @Override
    protected void injectView() {
        // Builds a CryDiaryLogModule subcomponent around this activity and fills presenter; the
        // presenter.onCreate call in onCreate needs this to have run first.
        App.getAppComponent().plus(new CryDiaryLogModule(this)).inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen, and the event is still passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setDisplayTitle(String displayTitle) {
        setTitle(displayTitle);

        // Uses the same day-month-year pattern as setMaxDate and the dialog callback, so day 5 of
        // month 3 shows as 05-03 followed by the four-digit year.
        tvPickDate.setText(LocalDate.now().toString("dd-MM-yyyy", Locale.ENGLISH));
    }

    @OnClick(R.id.tvPickDate)
    void onClick() {
        // The first two checks together mean minDate is strictly before the max date's day, and
        // the third requires it to be before today as well. If minDate equals the max date, a tap
        // does nothing. Both dates must already be set here.
        if (!minDate.isAfter(maxDate.toLocalDate()) && !minDate.isEqual(maxDate.toLocalDate()) && minDate.isBefore(LocalDate.now())) {
            showDateDialog();
        }
    }

    public void showDateDialog() {
        DatePickerDialog.OnDateSetListener onDateSetListener = (datePicker, year, month, day) -> {
            // DatePicker months start at zero, hence month + 1; %02d pads day and month to two
            // digits so the text keeps the dd-MM-yyyy shape.
            tvPickDate.setText(String.format(Locale.ENGLISH, "%02d-%02d-%d", day, month + 1, year));
        };
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                onDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        // The lower bound is applied only when minDate is before today, using minDate at the
        // current time of day.
        if (minDate.isBefore(LocalDate.now())) {
            datePickerDialog.getDatePicker().setMinDate(minDate.toDateTimeAtCurrentTime().getMillis());
        }
        // The upper bound always comes from the max date's instant.
        datePickerDialog.getDatePicker().setMaxDate(maxDate.getMillis());
        // Colour 0 has zero alpha, so the dialog window background is transparent.
        Objects.requireNonNull(datePickerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside touches do not dismiss the dialog, so the user has to close it with its
        // own buttons.
        datePickerDialog.setCancelable(false);
        datePickerDialog.show();
    }

    @Override
    public void setUpView(List<ParentModel> parentList) {
        // With no item animator, expanding and collapsing groups updates the rows without
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MyAdapter(this, parentList));
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(rootCL, message, -1).show();
    }

    @Override
    public void navigateToList() {
        finish();
    }

    @Override
    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
    }

    @Override
    public void showTimeError() {
        Utils.showSnackBar(rootCL, getString(R.string.choose_proper_time), -1).show();
    }

    @Override
    public void showOverlapTimeError() {
        Utils.showSnackBar(rootCL, getString(R.string.valid_time_overlap), -1).show();
    }

    @Override
    public void setMaxDate(DateTime startDate) {
        // Stores the upper bound, and when that day is today or earlier it also overwrites the
        // date field with it.
        maxDate = startDate;
        LocalDate currentTime = LocalDate.now();

        if (currentTime.isAfter(startDate.toLocalDate()) || currentTime.isEqual(startDate.toLocalDate())) {
            tvPickDate.setText(startDate.toLocalDate().toString("dd-MM-yyyy", Locale.ENGLISH));
        }
    }

    /**
     * Adapter for ParentModel groups that each hold ChildModel rows. Child holders receive the
     * activity's listener, so their saves and cancels reach the presenter.
     */
    public class MyAdapter extends ExpandableRecyclerViewAdapter<ParentViewHolder, MyChildViewHolder> {
        private final Context context;

        public MyAdapter(Context context, List<ParentModel> parentList) {
            super(parentList);
            this.context = context;
        }

        @Override
        public ParentViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_parent, parent, false);
            return new ParentViewHolder(v);
        }

        @Override
        public MyChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cry_diary_state, parent, false);

            return new MyChildViewHolder(v, listener);
        }

        @Override
        public void onBindChildViewHolder(MyChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
            // The cast holds because setUpView only passes ParentModel groups to the constructor.
            ParentModel parentModel = (ParentModel) group;

            final ChildModel currentWorkTime = parentModel.getItems().get(childIndex);
            holder.setData(context, currentWorkTime, group);
        }

        @Override
        public void onBindGroupViewHolder(ParentViewHolder holder, int flatPosition, ExpandableGroup group) {
            holder.setParentTitle(group);
        }

        @Override
        public void onGroupExpanded(int positionStart, int itemCount) {
            super.onGroupExpanded(positionStart, itemCount);

            // Collapse every other expanded group so only one stays open
            for (int i = getItemCount() - 1; i >= 0; i--) {
                // The loop runs from the last index downward so that collapsing a group, which
                // removes its child rows after i, does not shift the indices still to be visited.
                // positionStart - 1 is the header of the group just expanded, because its children
                // start right after it, so that group is left open.
                if (i <= getItemCount() && i != positionStart - 1 && getItemViewType(i) == 2 && isGroupExpanded(i))
                    toggleGroup(i);
            }
        }
    }
}
