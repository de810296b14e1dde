/*
 * A text field whose suggestions are the question's choice labels. Once a question is bound, every
 * text change is reported as the answer, and picking a suggestion also signals onDone. addListener
 * clears the question while it swaps the adapter and the hint, so those steps report nothing, then
 * sets the saved result with filtering off.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.InputType;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field with the question's choice labels as a drop-down: typing filters the list, a tap
 * opens it whole. The text is reported as the answer; the presenter accepts it only when it equals
 * a label.
 */
public class DropDownQView extends AppCompatAutoCompleteTextView implements QuestionListener {

    private Question mQuestion;
    private ResultListener mResultListener;

    public DropDownQView(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setSingleLine(true);
        // Suggestions appear after a single typed character.
        setThreshold(1);
        setOnClickListener(v -> showDropDown());
        setOnItemClickListener((parent, view, position, id) -> {
            if (mResultListener != null) {
                mResultListener.onDone();
            }
        });
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        // While mQuestion is null, onTextChanged reports nothing, so the setup steps below stay
        // silent.
        mQuestion = null;
        mResultListener = resultListener;
        List<String> labels = new ArrayList<>();
        if (question.getChoices() != null) {
            for (Choice choice : question.getChoices()) {
                labels.add(choice.getLabel());
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, labels));
        if (question.getPlaceholder() != null) {
            setHint(question.getPlaceholder());
        }
        mQuestion = question;
        // false keeps the restored text from filtering and opening the list; the change is still
        // reported, because mQuestion is set again just before.
        setText(question.getResult(), false);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mQuestion != null && mResultListener != null) {
            mResultListener.onResult(text.toString());
        }
    }
}
