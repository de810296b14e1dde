/*
 * Shows the saved test results of one task as a list and lets the user add, edit or remove
 * entries. The injected presenter receives the task id in onCreate and is asked for the list again
 * on every onResume, answering through setUpList. modelArrayList is held by reference by the
 * adapter, so it is always changed in place and never replaced. Row taps for edit and remove go to
 * the presenter; the view methods of the same names open the edit screen or ask for confirmation.
 * A confirmed removal goes to presenter.onDelete and ends in updateList. An optional date travels
 * as epoch millis under the "millis" key.
 */
package com.teltezo.claimit.presentation.testresultform;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.TestResultForm;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.testresultform.addresult.TestResultAddActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class TestResultListActivity extends BaseActivity implements TestResultListContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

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

    @Inject
    TestResultListContract.Presenter presenter;

    private TestFormAdapter testFormAdapter;
    /**
     * Shared with the adapter by reference; setUpList and updateList mutate it in place and then
     * notify the adapter.
     */
    private List<TestResultForm> modelArrayList = new ArrayList<>();
    /**
     * Task id from the "id" extra, 0 when absent. It is used for fetching and is passed on to the
     * edit screen.
     */
    private long taskID;
    /**
     * Stays null unless a non-zero "millis" extra arrived; only onEdiTestResultList forwards it.
     */
    private DateTime dateTime;

    /**
     * Stores the date as epoch millis and leaves the extra out when dateTime is null, so onCreate
     * keeps dateTime null in that case.
     */
    public static Intent getCallingIntent(Context context, long id, DateTime dateTime) {
        Intent intent = new Intent(context, TestResultListActivity.class);
        intent.putExtra("id", id);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A millis value of 0 is treated like a missing extra, so the epoch instant itself cannot
        // be carried through.
        if (getIntent().hasExtra("millis")) {
            long millis = getIntent().getLongExtra("millis", 0);
            if (millis != 0) {
                dateTime = new DateTime(millis);
            }
        }
        taskID = getIntent().getLongExtra("id", 0);
        // presenter.onCreate runs before testFormAdapter is created, so it must not call setUpList
        // synchronously. The list itself is requested in onResume.
        presenter.onCreate(taskID);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        testFormAdapter = new TestFormAdapter(modelArrayList);
        recyclerView.setAdapter(testFormAdapter);

    }

    @Override
    protected void injectView() {
        App.getAppComponent()
                .plus(new TestResultListModule(this))
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so entries added or edited on TestResultAddActivity appear
        // when the user returns.
        presenter.fetchList(taskID);
    }

    @OnClick(R.id.btnAddEntry)
    public void onClick() {
        // Passes null as the third argument even when this screen received a date; only the edit
        // path below forwards dateTime.
        startActivity(TestResultAddActivity.getCallingIntent(this, getIntent().getLongExtra("id", 0), null));
    }

    @Override
    public void setUpTitle(String title) {
        setTitle(getString(R.string.covid_test_results));
    }

    @Override
    public void setDate(JSONObject object) {
        // optString returns an empty string for missing keys. The description text is parsed as
        // HTML so its markup renders.
        tvDescriptionMessage.setText(Html.fromHtml(object.optString("descriptionText")));
        tvDescriptionTitle.setText(object.optString("descriptionTitle"));
        btnAddEntry.setText(object.optString("addButtonTitle"));
    }

    @Override
    public void setUpList(List<TestResultForm> testResultForms) {
        // clear and addAll keep the same list instance the adapter reads. checkEmpty then toggles
        // the zero-entries label and the divider.
        modelArrayList.clear();
        modelArrayList.addAll(testResultForms);
        testFormAdapter.notifyDataSetChanged();
        checkEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow closes the screen, and the event is still passed to the superclass.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showError(String msg) {
        Utils.showSnackBar(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * Inner, non-static class so it can reach the activity's getString, getResources and
     * presenter.
     */
    class TestFormAdapter extends RecyclerView.Adapter<TestFormAdapter.MyViewHolder> {

        List<TestResultForm> testResultFormList;

        TestFormAdapter(List<TestResultForm> testResultFormList) {
            this.testResultFormList = testResultFormList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_result_list, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            TestResultForm model = testResultFormList.get(position);
            // Example: type "PCR" with other type "Nasal" shows the test_type string formatted
            // with "PCR", followed by " (Nasal)". When the other type is null or empty, the suffix
            // is left out.
            if (!TextUtils.isEmpty(model.getOtherTypeOfTest())) {
                holder.tvTestType.setText(getString(R.string.test_type, model.getTypeOfTest()).concat(" (" + model.getOtherTypeOfTest() + ")"));
            } else {
                holder.tvTestType.setText(getString(R.string.test_type, model.getTypeOfTest()));
            }
            holder.tvTestResults.setText(model.getTestResult());
            // A result equal to the test_result string, ignoring case, is shown in blue and any
            // other in red. The result must be non-null because equalsIgnoreCase is called on it.
            if (model.getTestResult().equalsIgnoreCase(getString(R.string.test_result))) {
                holder.tvTestResults.setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                holder.tvTestResults.setTextColor(getResources().getColor(R.color.light_red));

            }
            // The date-taken and submitted-on values must be non-null; only updatedOn is checked
            // before formatting.
            holder.tvDateOfTestTaken.setText(getString(R.string.date_test_taken) + model.getDateOfTestTaken().toString("MMM dd, yyyy"));
            holder.tvFacilityName.setText(getString(R.string.facility_name) + model.getFacilityOfTestTaken());
            holder.tvSubmittedOn.setText(getString(R.string.submitted_on, model.getSubmittedOn().toString("MMM dd, yyyy hh:mm a")));
            // Visibility is set in both branches because a recycled holder keeps the state of the
            // row it showed before.
            if (model.getUpdatedOn() != null) {
                holder.tvUpdatedOn.setVisibility(View.VISIBLE);
                holder.tvUpdatedOn.setText(getString(R.string.last_updated_on).concat(" : ").concat(model.getUpdatedOn().toString("MMM dd, yyyy hh:mm a")));
            } else {
                holder.tvUpdatedOn.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind, so a recycled row acts on its current model
            // and not on an earlier one.
            holder.ivEdit.setOnClickListener(v -> presenter.onEdiTestResultList(model));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemoved(model));
        }

        @Override
        public int getItemCount() {
            return testResultFormList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imgTimeLine)
            TimelineView imgTimeLine;

            @BindView(R.id.tvTestType)
            TextView tvTestType;

            @BindView(R.id.ivEdit)
            ImageView ivEdit;

            @BindView(R.id.ivRemove)
            ImageView ivRemove;

            @BindView(R.id.tvTestResults)
            TextView tvTestResults;

            @BindView(R.id.tvDateOfTestTaken)
            TextView tvDateOfTestTaken;

            @BindView(R.id.tvFacilityName)
            TextView tvFacilityName;

            @BindView(R.id.tvSubmittedOn)
            TextView tvSubmittedOn;

            @BindView(R.id.tvUpdatedOn)
            TextView tvUpdatedOn;


            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the annotated fields from the inflated row through the matching
                // ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onEdiTestResultList(TestResultForm model) {
        // Uses the same "id" and "millis" keys as getCallingIntent and adds the row's identifier
        // so the add screen can load that entry.
        Intent intent = new Intent(this, TestResultAddActivity.class);
        intent.putExtra("identifier", model.getIdentifier());
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        startActivity(intent);
    }

    /**
     * An empty list shows the zero-entries text and hides the divider; a non-empty list does the
     * reverse.
     */
    private void checkEmpty() {
        if (modelArrayList.isEmpty()) {
            tvCount.setText(R.string.entered_zero_entry);
            tvCount.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoved(TestResultForm model) {
        // The delete request goes to the presenter only after Yes; No just dismisses the dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(this, getString(R.string.yes), getString(R.string.no),
                getString(R.string.confirmation),
                getString(R.string.remove_message),
                (dialog, which) -> presenter.onDelete(model),
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void updateList(TestResultForm model) {
        // The index is read before removal so the adapter removes the matching row position.
        // remove(Object), like indexOf, matches the first element that is equal.
        int removePos = modelArrayList.indexOf(model);
        modelArrayList.remove(model);
        testFormAdapter.notifyItemRemoved(removePos);
        // checkEmpty runs 100 ms later through a Handler on the current thread's looper.
        new Handler().postDelayed(() ->
                checkEmpty(), 100);

    }

}
