/*
 * Builds a vertical column of check boxes from the question and applies the selection rules in
 * onChecked. Each tick change runs onChecked, which enforces single choice or the limit, writes
 * choice and condition flags back onto the question through YesNoQView's helpers, and reports the
 * joined labels. The updating flag stops the listener from re-entering while it changes boxes
 * itself. setOnErrorListener is optional; without it a refused tick is just undone.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One check box per choice of the question. A multiple question takes several ticks, up to its
 * check limit when it has one (a tick past it is undone and reported to the error listener);
 * otherwise a tick replaces the previous one. The answer is the ticked labels joined with ",", in
 * choice order.
 */
public class ListQView extends LinearLayout implements QuestionListener {

    private static final String SEPARATOR = ",";

    private Question mQuestion;
    private ResultListener mResultListener;
    private OnErrorListener mOnErrorListener;
    /**
     * Kept in the question's choice order, which sets the order of labels in the answer.
     */
    private final List<CheckBox> boxes = new ArrayList<>();
    /**
     * True while onChecked changes boxes itself; the callbacks those changes trigger return at
     * once.
     */
    private boolean updating;

    public ListQView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        removeAllViews();
        boxes.clear();
        if (question.getChoices() == null) {
            return;
        }
        // A saved answer "A,C" becomes ["A", "C"], which ticks the boxes labelled A and C.
        List<String> saved = TextUtils.isEmpty(question.getResult())
                ? new ArrayList<>() : Arrays.asList(question.getResult().split(SEPARATOR));
        for (Choice choice : question.getChoices()) {
            CheckBox box = new CheckBox(getContext());
            box.setText(choice.getLabel());
            // Boxes are ticked before their listener is attached, so restoring a saved answer
            // reports nothing.
            box.setChecked(choice.isSelected() || saved.contains(choice.getLabel()));
            box.setOnCheckedChangeListener(this::onChecked);
            boxes.add(box);
            addView(box);
        }
    }

    private void onChecked(CompoundButton box, boolean checked) {
        if (updating) {
            return;
        }
        updating = true;
        if (checked) {
            // For a single-choice question, the other boxes are unticked under the guard, so their
            // callbacks return early and only one answer is reported.
            if (!mQuestion.isMultiple()) {
                for (CheckBox other : boxes) {
                    if (other != box) {
                        other.setChecked(false);
                    }
                }
            } else if (getCheckedCount() > getCheckLimit()) {
                // With a limit of 2, a third tick makes the count 3 > 2, so this box is unticked
                // again; that callback is swallowed, and the error listener gets the limit as the
                // raw string.
                box.setChecked(false);
                updating = false;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(mQuestion.getCheckLimit());
                }
                return;
            }
        }
        // Unticking also lands here, so clearing a box reports the shorter list, or "" once none
        // remain.
        updating = false;
        List<String> answers = new ArrayList<>();
        for (CheckBox checkBox : boxes) {
            if (checkBox.isChecked()) {
                answers.add(checkBox.getText().toString());
            }
        }
        YesNoQView.selectChoices(mQuestion, answers);
        YesNoQView.selectConditions(mQuestion, answers);
        mResultListener.onResult(TextUtils.join(SEPARATOR, answers));
    }

    private int getCheckedCount() {
        int count = 0;
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The question's checkLimit as a number; no limit when it is missing or not a positive number.
     */
    private int getCheckLimit() {
        try {
            // trim lets " 3 " count as 3; a missing limit throws NullPointerException, which the
            // catch turns into no limit.
            int limit = Integer.parseInt(mQuestion.getCheckLimit().trim());
            return limit > 0 ? limit : Integer.MAX_VALUE;
        } catch (NullPointerException | NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }
}
