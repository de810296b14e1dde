/*
 * An EditText that takes no typing: a click opens a date picker, and the picked date is written
 * back to the field and reported. addListener must run first, since showDateDialog does nothing
 * until a question is set and the dialog's callback reports through the stored listener.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.presentation.common.utils.Utils;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A date answer picked from a calendar dialog (the field opens no keyboard). The answer is the
 * date as "yyyy-MM-dd". With no answer yet, the value the task stored under the question's dynamic
 * tag is used and reported.
 */
public class DateQView extends AppCompatEditText implements QuestionListener {

    /**
     * One formatter shared by three steps: checking the tag prefill, reading the field before the
     * dialog opens, and writing the picked date.
     */
    private static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");

    private final long taskID;
    private Question mQuestion;
    private ResultListener mResultListener;

    public DateQView(Context context, long taskID) {
        super(context);
        this.taskID = taskID;
        setHint("yyyy-MM-dd");
        setCursorVisible(false);
        // With focus off, the soft keyboard never opens, so the click listener is the only way to
        // change the value.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setOnClickListener(v -> showDateDialog());
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        if (question.getPlaceholder() != null) {
            setHint(question.getPlaceholder());
        }
        // The tag value is used only when it parses as yyyy-MM-dd; a value such as "soon" parses
        // to null, and the field falls back to the question's result.
        if (TextUtils.isEmpty(question.getResult()) && !TextUtils.isEmpty(question.getDynamicTag())) {
            DynamicTags tag = Utils.getSymptoms(taskID, question.getDynamicTag());
            if (tag != null && parse(tag.getValue()) != null) {
                setText(tag.getValue());
                // The prefill is reported at once, so the presenter holds an answer even though no
                // date was picked.
                resultListener.onResult(tag.getValue());
                return;
            }
        }
        setText(question.getResult());
    }

    /**
     * Returns null instead of throwing on empty or malformed text, so each caller can pick its own
     * fallback.
     */
    private static LocalDate parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return FORMAT.parseLocalDate(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void showDateDialog() {
        if (mQuestion == null) {
            return;
        }
        // The dialog opens on the date already in the field, or on today when the field is empty
        // or unreadable.
        LocalDate shown = parse(getText() == null ? null : getText().toString());
        if (shown == null) {
            shown = LocalDate.now();
        }
        // DatePickerDialog months run from 0, joda months from 1.
        new DatePickerDialog(getContext(), (view, year, month, dayOfMonth) -> {
            // month + 1 turns the picker's zero-based January (0) into month 01 of the stored
            // answer.
            String answer = new LocalDate(year, month + 1, dayOfMonth).toString(FORMAT);
            setText(answer);
            mResultListener.onResult(answer);
        }, shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth()).show();
    }
}
