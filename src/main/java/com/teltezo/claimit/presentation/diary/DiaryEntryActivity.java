/*
 * Acts as a thin view for the diary screen. It finds its widgets, forwards each tap and the form's
 * four texts to the injected presenter, and shows whatever the presenter sends back through the
 * contract methods. Today's entries live in one list that is shared with the inner adapter, so
 * showDiaries updates it in place. A time pick travels as a tag through the picker dialog and back
 * to the presenter, which keeps the chosen minutes.
 */
package com.teltezo.claimit.presentation.diary;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.Diary;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The e-diary of the day: the entries written today and a form that adds one (what happened,
 * from when to when, and an optional issue and two optional answers).
 */
public class DiaryEntryActivity extends BaseActivity implements DiaryEntryContract.View {

    /**
     * Filled by the subcomponent built in injectView. Every listener below, and the last line of
     * onCreate, call it.
     */
    @Inject
    DiaryEntryContract.Presenter presenter;

    private EditText etText;
    private EditText etIssue;
    private EditText etAnswerOne;
    private EditText etAnswerTwo;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvPastEntries;
    /**
     * The activity owns this list and hands it to the adapter by reference, so showDiaries must
     * change it in place rather than replace it.
     */
    private final List<Diary> diaries = new ArrayList<>();
    private DiaryAdapter adapter;

    /**
     * Stores the stage id as the "id" extra. onCreate reads it back with 0 as the default when the
     * extra is missing.
     */
    public static Intent getCallingIntent(Context context, long stageId) {
        Intent intent = new Intent(context, DiaryEntryActivity.class);
        intent.putExtra("id", stageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_entry);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on the toolbar installed just above to supply a non-null action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        etText = findViewById(R.id.etText);
        etIssue = findViewById(R.id.etIssue);
        etAnswerOne = findViewById(R.id.etAnswerOne);
        etAnswerTwo = findViewById(R.id.etAnswerTwo);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvPastEntries = findViewById(R.id.tvPastEntries);
        Button btnSubmit = findViewById(R.id.btnSubmit);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiaryAdapter(diaries);
        recyclerView.setAdapter(adapter);
        tvStartTime.setOnClickListener(v -> presenter.startTimeClicked());
        tvEndTime.setOnClickListener(v -> presenter.endTimeClicked());
        // The four texts are read when the button is tapped and passed on as they are; the
        // presenter does the checking.
        btnSubmit.setOnClickListener(v ->
                presenter.submitClicked(Utils.getText(etText), Utils.getText(etIssue),
                        Utils.getText(etAnswerOne), Utils.getText(etAnswerTwo)));

        // Runs last, after the adapter and listeners exist, because the presenter may push a title
        // or entries back right away.
        presenter.onCreate(getIntent().getLongExtra("id", 0));
    }

    @Override
    protected void injectView() {
        // Builds a new DiaryEntryModule around this activity, so each activity instance gets its
        // own presenter with itself as the view.
        App.getAppComponent().plus(new DiaryEntryModule(this)).inject(this);
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showDiaries(List<Diary> list) {
        // Clearing and refilling the shared list and then notifying redraws every row. An empty
        // result also hides the past-entries heading.
        diaries.clear();
        diaries.addAll(list);
        adapter.notifyDataSetChanged();
        tvPastEntries.setVisibility(diaries.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showTimePickerDialog(String tag) {
        // The dialog opens at the current time in 24-hour mode. The callback captures the tag and
        // returns it unchanged, so the presenter knows which field the pick belongs to.
        Calendar now = Calendar.getInstance();
        TimePickerDialog dialog = new TimePickerDialog(this,
                (view, hourOfDay, minute) -> presenter.timeSelected(hourOfDay, minute, tag),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        dialog.show();
    }

    @Override
    public void setStartTime(String time) {
        tvStartTime.setText(time);
    }

    @Override
    public void setEndTime(String time) {
        tvEndTime.setText(time);
    }

    @Override
    public void showTextRequiredError() {
        showError(getString(R.string.diary_text_required));
    }

    @Override
    public void showTimeRequiredError() {
        showError(getString(R.string.diary_time_required));
    }

    @Override
    public void showInvalidTimeError() {
        showError(getString(R.string.diary_invalid_time));
    }

    @Override
    public void clearInput() {
        // Only the widgets are emptied here; the presenter resets its own picked minutes in
        // submitClicked.
        etText.setText("");
        etIssue.setText("");
        etAnswerOne.setText("");
        etAnswerTwo.setText("");
        tvStartTime.setText("");
        tvEndTime.setText("");
    }

    @Override
    public void showError(String message) {
        // Anchors the snackbar on the window's content view, so it does not depend on this
        // layout's own ids.
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, not a static one, so it can call the activity's getString. It reads the same
     * list the activity fills.
     */
    class DiaryAdapter extends RecyclerView.Adapter<DiaryAdapter.MyViewHolder> {
        private final List<Diary> items;

        DiaryAdapter(List<Diary> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diary_entry, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            Diary diary = items.get(position);
            // The range string takes the start and end texts as its two format arguments, for
            // example "09:00" and "10:30".
            holder.tvTime.setText(getString(R.string.diary_time_range, diary.getStartTime(), diary.getEndTime()));
            holder.tvText.setText(diary.getText());
            holder.tvIssue.setText(diary.getIssue());
            // When an entry has no issue, its row is hidden instead of leaving an empty gap.
            holder.tvIssue.setVisibility(TextUtils.isEmpty(diary.getIssue()) ? View.GONE : View.VISIBLE);
            // A null timestamp shows as blank. Otherwise it is formatted with a 12-hour clock and
            // English month names, whatever the device locale.
            holder.tvSubmitted.setText(diary.getTimestamp() == null ? ""
                    : diary.getTimestamp().toString("MMM dd, yyyy hh:mm a", Locale.ENGLISH));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the four text views once per inflated row, so binding does no id searches.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            final TextView tvTime;
            final TextView tvText;
            final TextView tvIssue;
            final TextView tvSubmitted;

            MyViewHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tvTime);
                tvText = itemView.findViewById(R.id.tvText);
                tvIssue = itemView.findViewById(R.id.tvIssue);
                tvSubmitted = itemView.findViewById(R.id.tvSubmittedOn);
            }
        }
    }
}
