package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

/**
 * A statement to read, with nothing to answer: the question title carries the text, and this view
 * shows the statement's label under it when there is one. Reading counts as the answer, so the
 * statement itself is reported as the result and the next button comes on.
 */
public class StatementQView extends AppCompatTextView implements QuestionListener {

    public StatementQView(Context context) {
        super(context);
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        if (!TextUtils.isEmpty(question.getLabel())) {
            setText(Html.fromHtml(question.getLabel()));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
        String statement = question.getQuestion();
        resultListener.onResult(statement == null ? "" : Html.fromHtml(statement).toString().trim());
    }
}
