/*
 * Time question shown as a non-editable field that opens a time picker when tapped. addListener
 * prefills from a dynamic tag when no result is saved, otherwise from the saved result. A picked
 * time is formatted with the question's pattern only if it is not later than the current time
 * today; otherwise the field is cleared and an error is sent. In both cases validate then reports
 * the field's text, possibly empty, as the answer.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.DateTime;

public class TimeQView extends AppCompatEditText implements QuestionListener {

    private ResultListener mResultListener;
    private Question mQuestion;


    public TimeQView(Context context) {
        super(context);
        init();
    }

    public TimeQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeQView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        // A dynamic-tag prefill is reported to the listener at once, whereas a restored result is
        // only displayed.
        if (mQuestion.getDynamicTag() != null && mQuestion.getResult().isEmpty()) {
            String value = Utils.getDynamicTag(mQuestion.getDynamicTag());
            setText(value);
            mResultListener.onResult(value);
        } else if (!TextUtils.isEmpty(mQuestion.getResult())) {
            setText(mQuestion.getResult());
        }
    }

    private void init() {

        setHint(getContext().getString(R.string.default_time_format));
        // Cursor and focus are disabled so a tap opens the picker instead of a keyboard.
        setCursorVisible(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(v -> showTimeDialog());


    }

    private void validate() {

        if (mQuestion != null) {
            // Reports the text even when getTimeString has just cleared it, so a rejected time
            // leaves an empty answer.
            mResultListener.onResult(getText().toString());
            if (mQuestion.getPlaceholder() != null) {
                setHint(mQuestion.getPlaceholder());
            }
        }
    }

    private void showTimeDialog() {

        TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minuteOfDay) -> {
            getTimeString(hourOfDay, minuteOfDay);
            validate();
        };
        DateTime now = DateTime.now();
        int hourOfDay = now.getHourOfDay();
        int minuteOfHour = now.getMinuteOfHour();

        // The picker opens on the current time and uses the question's 24-hour setting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar, timeListener, hourOfDay, minuteOfHour,
                mQuestion.isIs24Hour());
        // Clears the dialog window's background; requireNonNull fails fast if the dialog has no
        // window.
        Objects.requireNonNull(timePickerDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside taps do not close the picker.
        timePickerDialog.setCancelable(false);
        timePickerDialog.show();
    }

    private void getTimeString(int hourOfDay, int minuteOfDay) {

        // The calendar keeps today's date and the current seconds, so only hour and minute change.
        // At 14:30, picking 09:00 or 14:30 is accepted, while 14:31 is rejected.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minuteOfDay);

        DateTime selectedDate = new DateTime(calendar.getTimeInMillis());
        if (selectedDate.isBeforeNow() || selectedDate.isEqualNow()) {
            // Locale.ENGLISH keeps month names and AM/PM markers in English whatever the device
            // locale.
            setText(new SimpleDateFormat(mQuestion.getTimeFormatter(), Locale.ENGLISH).format(calendar.getTime()));
        } else {
            setText("");
            mResultListener.onError("Please choose proper time");
        }
    }
}
