package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Conditions;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Two radio buttons, Yes and No (or the question's two choice labels when it has them). The
 * answer is the chosen label.
 */
public class YesNoQView extends RadioGroup implements QuestionListener {

    private Question mQuestion;
    private ResultListener mResultListener;

    public YesNoQView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        setOnCheckedChangeListener(null);
        removeAllViews();
        for (String label : getLabels()) {
            RadioButton button = new RadioButton(getContext());
            button.setId(generateViewId());
            button.setText(label);
            button.setChecked(label.equalsIgnoreCase(question.getResult()));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton button = findViewById(checkedId);
            if (button != null && button.isChecked()) {
                String answer = button.getText().toString();
                selectChoices(mQuestion, Arrays.asList(answer));
                selectConditions(mQuestion, Arrays.asList(answer));
                mResultListener.onResult(answer);
            }
        });
    }

    private List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        if (mQuestion.getChoices() != null && mQuestion.getChoices().size() == 2) {
            for (Choice choice : mQuestion.getChoices()) {
                labels.add(choice.getLabel());
            }
        } else {
            labels.add(getContext().getString(R.string.yes));
            labels.add(getContext().getString(R.string.no));
        }
        return labels;
    }

    /**
     * Marks each of the question's choices selected when its label is among the answers.
     */
    static void selectChoices(Question question, List<String> answers) {
        if (question.getChoices() == null) {
            return;
        }
        for (Choice choice : question.getChoices()) {
            boolean selected = false;
            for (String answer : answers) {
                selected |= choice.getLabel() != null && choice.getLabel().equalsIgnoreCase(answer);
            }
            choice.setSelected(selected);
        }
    }

    /**
     * Selects the question's follow-up conditions when the answers hold its conditional value
     * (ignoring case); a question without a conditional value selects them on any answer. The
     * presenter inserts the follow-up questions of the selected conditions.
     */
    static void selectConditions(Question question, List<String> answers) {
        if (question.getConditions() == null) {
            return;
        }
        String trigger = question.getConditionalValue();
        boolean selected = false;
        for (String answer : answers) {
            if (TextUtils.isEmpty(trigger)) {
                selected |= !TextUtils.isEmpty(answer);
            } else {
                selected |= trigger.equalsIgnoreCase(answer);
            }
        }
        for (Conditions conditions : question.getConditions()) {
            conditions.setSelected(selected);
        }
    }
}
