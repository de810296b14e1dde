/*
 * Collects when a stool event happened, who records it, and an optional photo. It then pushes the
 * next step with these values packed in a StoolModel. The presenter supplies the date bounds, the
 * formatted time and the two checks on the chosen moment. Picking a photo goes through a
 * permission request, a capture activity and compression before filePath is set. Values handed
 * over from the reminder arrive as fragment arguments. They override the presenter's default date
 * only because they are applied after presenter.onCreate.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.camera.PhotoCaptureActivity;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.StoolQuestionnaireFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * First step of a stool log: when it happened (date and time inside the task's window), who logs
 * it (initials) and an optional photo. Next goes to the photo review when a photo was taken, or
 * straight to the questions.
 */
public class StoolImageFragment extends BaseFragment implements StoolImageContract.View {

    /**
     * Links the capture activity started in checkPermission with the result handled in
     * onActivityResult; any other request code is ignored.
     */
    private static final int REQUEST_CODE_CAPTURE = 1111;
    /**
     * One pattern is used for display, for the picker's output and for parsing in onNext. A date
     * coming from the reminder has to follow it too, or the parse in onNext throws.
     */
    private static final String DATE_FORMAT = "MMM dd, yyyy";
    /**
     * 12-hour clock with an AM/PM marker; 14:05 shows as "02:05 PM". The English locale is used
     * when parsing.
     */
    private static final String TIME_FORMAT = "hh:mm a";

    @Inject
    StoolImageContract.Presenter presenter;

    private View container;
    private TextView tvDate;
    private TextView tvTime;
    private EditText etInitials;
    private ImageView imgStool;

    /**
     * Read from the arguments in onViewCreated; taskMillis is passed to the model unchanged and
     * does not come from the chosen moment.
     */
    private long taskID;
    private long taskMillis;
    /**
     * Both stay null until the presenter calls setMinDate and setMaxDate, and until then the date
     * picker will not open.
     */
    private LocalDate minDate;
    private DateTime maxDate;
    /**
     * Set only after compression succeeds. It is a field of the fragment, not of the view, so it
     * outlives a view rebuilt on back navigation.
     */
    private String filePath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onNext pushes the next step through this field, so the host activity is expected to
        // implement FragmentNavigation.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new StoolImageModule(this)).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stool_image, parent, false);
        container = view.findViewById(R.id.container);
        tvDate = view.findViewById(R.id.tvDate);
        tvTime = view.findViewById(R.id.tvTime);
        etInitials = view.findViewById(R.id.etInitials);
        imgStool = view.findViewById(R.id.imgStool);
        AppCompatButton btnCamera = view.findViewById(R.id.btnCamera);
        AppCompatButton btnNext = view.findViewById(R.id.btnNext);
        tvDate.setOnClickListener(v -> showDateDialog());
        tvTime.setOnClickListener(v -> showTimeDialog());
        btnCamera.setOnClickListener(v -> presenter.openCamera());
        btnNext.setOnClickListener(v -> onNext());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments act as an empty bundle, so taskID and taskMillis fall back to 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        taskID = args.getLong("id", 0);
        taskMillis = args.getLong("millis", 0);
        // This runs before the reminder values are applied, so a default date set through
        // setMaxDate here is replaced by key_date below.
        presenter.onCreate(taskID);
        // Opened from the missed-day reminder: the date and the initials typed there.
        String keyDate = args.getString("key_date");
        if (!TextUtils.isEmpty(keyDate)) {
            tvDate.setText(keyDate);
        }
        String initials = args.getString("text");
        if (!TextUtils.isEmpty(initials)) {
            etInitials.setText(initials);
        }
        // Restores the photo preview when the view is rebuilt, for example after coming back from
        // the next step.
        if (!TextUtils.isEmpty(filePath)) {
            showImage(filePath);
        }
    }

    @Override
    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
    }

    @Override
    public void setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
        // Fills the default only into an empty field, so a date already picked or passed in is
        // kept.
        if (TextUtils.isEmpty(Utils.getText(tvDate))) {
            tvDate.setText(maxDate.toString(DATE_FORMAT, Locale.ENGLISH));
        }
    }

    @Override
    public void setSelectedTime(String time) {
        tvTime.setText(time);
    }

    private void showDateDialog() {
        if (minDate == null || maxDate == null) {
            return;
        }
        DatePickerDialog.OnDateSetListener listener = (picker, year, month, day) ->
                tvDate.setText(new LocalDate(year, month + 1, day).toString(DATE_FORMAT, Locale.ENGLISH));
        // The dialog always opens on maxDate's day, not on the date currently shown.
        LocalDate shown = maxDate.toLocalDate();
        DatePickerDialog dialog = new DatePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
                listener, shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth());
        // The lower bound is the start of minDate in the default time zone; the upper bound is
        // maxDate's exact instant.
        dialog.getDatePicker().setMinDate(minDate.toDateTimeAtStartOfDay().getMillis());
        dialog.getDatePicker().setMaxDate(maxDate.getMillis());
        if (dialog.getWindow() != null) {
            // A transparent background, so only the Holo dialog content is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.show();
    }

    private void showTimeDialog() {
        Calendar now = Calendar.getInstance();
        // Opens at the current time with the 24-hour view off; the presenter turns the picked hour
        // and minute into text using TIME_FORMAT.
        new TimePickerDialog(getContext(),
                (picker, hour, minute) -> presenter.timeSelected(hour, minute, TIME_FORMAT),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false).show();
    }

    private void onNext() {
        String date = Utils.getText(tvDate);
        String time = Utils.getText(tvTime);
        String initials = Utils.getText(etInitials);
        // Only the first failing check shows a message, in this order: date and time, initials,
        // validity, duplicate.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            showError(getString(R.string.stool_log_time_required));
            return;
        }
        if (TextUtils.isEmpty(initials)) {
            showError(getString(R.string.initials_error));
            return;
        }
        // Parsed exactly as the questionnaire will parse it when the log is stored.
        DateTime selected = DateTimeFormat.forPattern(DATE_FORMAT + " " + TIME_FORMAT)
                .withLocale(Locale.ENGLISH).parseDateTime(date + " " + time);
        if (!presenter.isTimeValid(selected)) {
            showError(getString(R.string.stool_log_invalid_time));
            return;
        }
        // isTimeLogged is true while no log exists for this moment.
        if (!presenter.isTimeLogged(selected)) {
            showError(getString(R.string.stool_log_already_logged));
            return;
        }
        // The model carries the date and time as their display strings. The next step receives
        // them as text, not as the parsed DateTime.
        StoolModel model = new StoolModel();
        model.setTaskID(taskID);
        model.setDateTime(taskMillis);
        model.setDate(date);
        model.setTime(time);
        model.setInitials(initials);
        // The image flag is derived from filePath, so the two cannot disagree.
        model.setImageAttached(!TextUtils.isEmpty(filePath));
        model.setFilePath(filePath);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", model);
        // With no photo the questionnaire comes next; with a photo the retake screen comes first.
        // An empty filePath picks StoolQuestionnaireFragment.
        BaseFragment next = TextUtils.isEmpty(filePath) ? new StoolQuestionnaireFragment() : new StoolImageRetakeFragment();
        next.setArguments(bundle);
        mFragmentNavigation.pushFragment(next);
    }

    @Override
    public void checkPermission() {
        // requestEachCombined emits a single result for both permissions, granted only if both
        // are. After a denial with a rationale, a snackbar offers a retry; after a permanent
        // denial nothing happens.
        new RxPermissions(getActivity())
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        startActivityForResult(new Intent(getContext(), PhotoCaptureActivity.class), REQUEST_CODE_CAPTURE);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Utils.showSnackBar(container, getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, view -> checkPermission())
                                .show();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or a result without data, leaves any earlier photo as it was.
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == Activity.RESULT_OK && data != null) {
            // The capture activity returns the photo's path in the "filename" extra; compression
            // later comes back through onImageCompressed.
            presenter.compressFile(new File(data.getStringExtra("filename")));
        }
    }

    @Override
    public void onImageCompressed(String absolutePath) {
        // Stored before the image is shown, so a Next pressed right after already sees the photo.
        filePath = absolutePath;
        showImage(absolutePath);
    }

    private void showImage(String path) {
        // Returns early when no view has been inflated yet; onViewCreated shows the stored path
        // later.
        if (imgStool == null) {
            return;
        }
        imgStool.setVisibility(View.VISIBLE);
        // Memory caching is off both ways, so a retaken photo at the same path is read from disk
        // instead of an old cached bitmap.
        Picasso.get()
                .load(new File(path))
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(imgStool);
    }

    @Override
    public void showError(String message) {
        // Anchored to the root container found in onCreateView, and shown briefly.
        Utils.showSnackBar(container, message, Snackbar.LENGTH_SHORT).show();
    }
}
