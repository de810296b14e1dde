/*
 * Shows the ongoing-exposure entries recorded for one task and lets the user add, edit or remove
 * them. The activity reads a task id and an optional time from its intent, hands the id to the
 * injected presenter, and requests the entries again on every resume. Results come back through
 * the View callbacks setData, showLog and updateList and through the edit and remove hooks. The
 * activity and its inner adapter hold one shared list object, so removing an entry from the
 * activity's list also removes it from what the adapter shows.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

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
import com.teltezo.claimit.framework.persistance.db.OngoingExposureModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure.OngoingExposureAddActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class OngoingExposureListActivity extends BaseActivity implements OngoingExposureListContract.View {
    @Inject
    OngoingExposureListContract.Presenter presenter;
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Replaced with a new instance in showLog, so it is null until the first list has been shown.
     */
    OnGoingExposureAdapter onGoingExposureAdapter;
    /**
     * Starts as an empty list so setData and checkEmpty can run before any entries arrive. showLog
     * swaps in the received list, which the adapter then holds too.
     */
    List<OngoingExposureModel> ongoingExposureModelsList = new ArrayList<>();
    private long taskID;
    /**
     * Optional time taken from the "millis" extra. It stays null when the extra is missing or
     * zero, and is forwarded only when an entry is edited.
     */
    private DateTime dateTime;
    String toolbarTitle;

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new OngoingExposureListModule(this)).inject(this);
    }

    /**
     * Builds the intent that opens this screen for a task. The time is stored as epoch
     * milliseconds under "millis" only when it is given, and onCreate treats a stored 0 the same
     * as no time.
     */
    public static Intent getCallingIntent(Context context, long taskId, DateTime time) {
        Intent intent = new Intent(context, OngoingExposureListActivity.class);
        intent.putExtra("id", taskId);
        if (time != null)
            intent.putExtra("millis", time.getMillis());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongoing_exposure_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);

        // This runs after presenter.onCreate, so dateTime is not yet set during that call. A value
        // of 0 leaves dateTime null, so a time exactly at the epoch is dropped.
        if (getIntent().hasExtra("millis")) {
            long millis = getIntent().getLongExtra("millis", 0);
            if (millis != 0)
                dateTime = new DateTime(millis);
        }
    }

    @OnClick(R.id.btnAddEntry)
    public void onClick() {
        // Opens the add screen for the same task id with no time, unlike edit, which forwards
        // dateTime.
        startActivity(OngoingExposureAddActivity.getCallingIntent(this, getIntent().getLongExtra("id", 0), null));
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setData(String toolbarTitle, JSONObject toolBar) {
        // Stored for checkEmpty. While the list is still empty the given title is shown; otherwise
        // the generic list title is used, matching what checkEmpty does later.
        this.toolbarTitle = toolbarTitle;
        if (ongoingExposureModelsList != null) {
            if (ongoingExposureModelsList.isEmpty()) {
                setTitle(toolbarTitle);
            } else {
                setTitle(getString(R.string.ongoing_exposure_list));
            }
        }
        // optString yields an empty string for a missing key, so an absent key blanks the text
        // rather than failing. The intro text is parsed as HTML.
        tvDescriptionMessage.setText(Html.fromHtml(toolBar.optString("introScreenContent")), TextView.BufferType.SPANNABLE);
        tvDescriptionTitle.setText(toolBar.optString("descriptionTitle"));
        btnAddEntry.setText(toolBar.optString("addButtonTitle"));
    }

    @Override
    public void onEditOngoingExposure(OngoingExposureModel ongoingExposureModel) {
        // The edit screen gets the entry's identifier plus the same task id and optional time that
        // opened this screen.
        Intent intent = new Intent(this, OngoingExposureAddActivity.class);
        intent.putExtra("identifier", ongoingExposureModel.getIdentifier());
        intent.putExtra("id", taskID);
        if (dateTime != null)
            intent.putExtra("millis", dateTime.getMillis());
        startActivity(intent);
    }

    @Override
    public void onOngoingExposureRemoved(OngoingExposureModel ongoingExposureModel) {
        // Only the yes button deletes, through presenter.onDelete. The no button just dismisses
        // the dialog.
        AlertDialogUtils.showMultiButtonAlertDialog(this, getString(R.string.yes)
                , getString(R.string.no)
                , getString(R.string.confirmation),
                getString(R.string.remove_message),
                (dialog1, which) -> presenter.onDelete(ongoingExposureModel), (dialog12, which) -> dialog12.dismiss())
                .show();
    }

    @Override
    public void updateList(OngoingExposureModel ongoingExposureModel) {
        // List.remove matches by equals. Because the adapter holds this same list,
        // notifyDataSetChanged redraws it without the entry.
        ongoingExposureModelsList.remove(ongoingExposureModel);
        onGoingExposureAdapter.notifyDataSetChanged();
        // The empty check runs 200 ms later on the calling thread's looper instead of at once.
        new Handler().postDelayed(this::checkEmpty, 200);
    }

    /**
     * Switches between the empty state (zero-entries message shown, divider hidden, stored task
     * title) and the filled state (count hidden, divider shown, generic list title).
     */
    private void checkEmpty() {
        if (ongoingExposureModelsList.isEmpty()) {
            tvCount.setText(R.string.entered_zero_entry);
            tvCount.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.GONE);
            setTitle(toolbarTitle);
        } else {
            setTitle(getString(R.string.ongoing_exposure_list));
            tvCount.setVisibility(View.GONE);
            viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The entries are requested again every time the screen returns to the front, including
        // after the add or edit screen closes.
        presenter.fetchLog(taskID);
    }

    @Override
    public void showLog(List<OngoingExposureModel> ongoingExposureModels) {
        ongoingExposureModelsList = ongoingExposureModels;
        // Each call installs a new layout manager and a new adapter over the received list instead
        // of updating the old adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        onGoingExposureAdapter = new OnGoingExposureAdapter(ongoingExposureModelsList);
        recyclerView.setAdapter(onGoingExposureAdapter);
        checkEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen, and the event is still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the list handed to its constructor directly, so changes made through the activity's
     * shared field appear after a notify call.
     */
    class OnGoingExposureAdapter extends RecyclerView.Adapter<OnGoingExposureAdapter.ViewHolder> {

        List<OngoingExposureModel> ongoingExposureModelsList;

        OnGoingExposureAdapter(List<OngoingExposureModel> forecastModels) {
            this.ongoingExposureModelsList = forecastModels;

        }

        @NonNull
        @Override
        public OnGoingExposureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(OngoingExposureListActivity.this)
                    .inflate(R.layout.row_exposure_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OnGoingExposureAdapter.ViewHolder holder, int position) {
            OngoingExposureModel ongoingExposureModel = ongoingExposureModelsList.get(position);
            // When the other-type text is non-empty, the type and that text both go into the
            // two-argument string. Otherwise only the type is shown.
            if (!TextUtils.isEmpty(ongoingExposureModel.getTypeOfContactOther()))
                holder.txtTypeOfContact.setText(getString(R.string.type_of_contact_other, ongoingExposureModel.getTypeOfContact(), ongoingExposureModel.getTypeOfContactOther()));
            else
                holder.txtTypeOfContact.setText(getString(R.string.type_of_contact, ongoingExposureModel.getTypeOfContact()));

            holder.txtFrequency.setText(getString(R.string.frequency, ongoingExposureModel.getFrequencyOfContact()));

            // Each optional line sets its visibility in both branches because holders are reused
            // across rows. A line hidden for one entry would otherwise stay hidden for the next.
            if (TextUtils.isEmpty(ongoingExposureModel.getContinuedContact()))
                holder.txtStillInContact.setVisibility(View.GONE);
            else {
                holder.txtStillInContact.setVisibility(View.VISIBLE);
                holder.txtStillInContact.setText(getString(R.string.still_in_contact, ongoingExposureModel.getContinuedContact()));
            }
            if (ongoingExposureModel.getDate() != null) {
                // The last-contact line shows only the date part. The submitted and updated times
                // below add hours, minutes and AM/PM.
                holder.txtDateOfLastContact.setText(getString(R.string.date_last_contact, ongoingExposureModel.getDate().toString("MMM dd, yyyy")));
                holder.txtDateOfLastContact.setVisibility(View.VISIBLE);

            } else
                holder.txtDateOfLastContact.setVisibility(View.GONE);

            holder.txtSubmittedOn.setText(getString(R.string.submitted_on, ongoingExposureModel.getSubmittedOn().toString("MMM dd, yyyy hh:mm a")));

            if (ongoingExposureModel.getUpdatedOn() != null) {
                holder.tvUpdatedOn.setVisibility(View.VISIBLE);
                holder.tvUpdatedOn.setText(getString(R.string.last_updated_on).concat(" : ").concat(ongoingExposureModel.getUpdatedOn().toString("MMM dd, yyyy hh:mm a")));
            } else
                holder.tvUpdatedOn.setVisibility(View.GONE);

            // The click handlers look the model up by the position bound here, at the moment of
            // the click.
            holder.ivEdit.setOnClickListener(v -> presenter.onEdit(ongoingExposureModelsList.get(position)));
            holder.ivRemove.setOnClickListener(v -> presenter.onRemove(ongoingExposureModelsList.get(position)));
        }

        @Override
        public int getItemCount() {
            return ongoingExposureModelsList.size();
        }

        /**
         * Holds one row's views. Its constructor binds them through ButterKnife, which fills every
         * annotated field or fails if a view is missing.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.imgTimeLine)
            TimelineView imgTimeLine;
            @BindView(R.id.txtFrequency)
            TextView txtFrequency;
            @BindView(R.id.ivEdit)
            ImageView ivEdit;
            @BindView(R.id.ivRemove)
            ImageView ivRemove;
            @BindView(R.id.txtTypeOfContact)
            TextView txtTypeOfContact;
            @BindView(R.id.txtStillInContact)
            TextView txtStillInContact;
            @BindView(R.id.txtDateOfLastContact)
            TextView txtDateOfLastContact;
            @BindView(R.id.txtSubmittedOn)
            TextView txtSubmittedOn;
            @BindView(R.id.tvUpdatedOn)
            TextView tvUpdatedOn;

            ViewHolder(View v) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }
}
