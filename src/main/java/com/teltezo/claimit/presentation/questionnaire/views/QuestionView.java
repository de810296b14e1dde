/*
 * Vertical container for one questionnaire question: a title, an optional tappable definition
 * header, and one answer widget chosen by question type. The caller sets the task id, then calls
 * setType to add the answer widget as the third child. setOnResultListener then fills the title
 * and hands the question and listener to that widget; showError reaches the same child. A
 * {{variable}} placeholder in the title is replaced with a bulleted list read from the task's
 * stored dynamic tags.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;

public class QuestionView extends LinearLayout {

    private TextView mQuestionTV;
    private TextView mDefinitionTv;
    /**
     * Task used to look up placeholder values and passed to the date widget. It is read by setType
     * and setOnResultListener, so it must be set before them.
     */
    private long taskID;
    ResultListener mResultListener;
    OnErrorListener onErrorListener;

    public QuestionView(Context context) {
        super(context);
        init();
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mQuestionTV = new TextView(getContext());
        mQuestionTV.setTextSize(18f);
        mQuestionTV.setFocusable(true);
        mQuestionTV.setGravity(Gravity.CENTER_HORIZONTAL);
        mQuestionTV.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dark_200));
        mQuestionTV.setFocusableInTouchMode(true);

        mDefinitionTv = new TextView(getContext());
        mDefinitionTv.setTextSize(18f);
        mDefinitionTv.setGravity(Gravity.CENTER_VERTICAL);
        mDefinitionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.light_blue_A700));
        mDefinitionTv.setTypeface(null, Typeface.BOLD);
        mDefinitionTv.setVisibility(GONE);

        // Title and definition are added first, making them children 0 and 1. The answer widget
        // from setType therefore lands at index 2.
        setTitleParams(mQuestionTV);
        setDefinitionParams(mDefinitionTv);
        addView(mQuestionTV);
        addView(mDefinitionTv);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setType(Type type) {
        // A type with no case here adds no widget, so index 2 stays empty and setOnResultListener
        // and showError find nothing there.
        switch (type) {
            case DATE:
                // taskID is read at this moment, so setTaskID has to come earlier for the date
                // widget to receive it.
                addView(new DateQView(getContext(), taskID));
                break;
            case YES_NO:
                addView(new YesNoQView(getContext()));
                break;
            case TEXT_AREA:
                addView(new TextAreaQView(getContext()));
                break;
            case TEXT_FIELD:
                addView(new TextFieldQView(getContext()));
                break;
            case NUMBER:
                addView(new NumberQView(getContext()));
                break;
            case LIST:
                addView(new ListQView(getContext()));
                break;
            case STATEMENT:
                // Statement questions left-align the title here; setOnResultListener sets the
                // gravity again later.
                mQuestionTV.setGravity(Gravity.START);
                addView(new StatementQView(getContext()));
                break;
            case RANGE:
                addView(new RangeQView(getContext()));
                break;
            case DROP_DOWN:
                addView(new DropDownQView(getContext()));
                break;
            case MEASUREMENT:
                addView(new MeasurementQView(getContext()));
                break;
            case RATING:
                addView(new RatingQView(getContext()));
                break;
            case EMAIL:
                // Email reuses the text field widget, created with its boolean constructor
                // argument set to true.
                addView(new TextFieldQView(getContext(),true));
                break;
            case PHONE:
                // Phone reuses the number widget and switches it to phone input right after
                // construction, before it is added.
                NumberQView numberQView = new NumberQView(getContext());
                numberQView.applyNumberListener(true);
                addView(numberQView);
                break;
            case DYNAMIC_TEXT_FIELD:
                addView(new DynamicTextFieldQView(getContext()));
                break;
            case TIME:
                addView(new TimeQView(getContext()));
                break;
        }
        setLayoutParams(getParams());
    }

    public void setTitleParams(View v) {

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.dpToPx(8), Utils.dpToPx(32), Utils.dpToPx(8), Utils.dpToPx(16));
        v.setLayoutParams(layoutParams);
    }

    public void setDefinitionParams(View v) {

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is given as 0 - 8, that is -8 dp, while the title above keeps 16 dp below
        // it.
        layoutParams.setMargins(Utils.dpToPx(8), Utils.dpToPx(0 - 8), Utils.dpToPx(8), Utils.dpToPx(16));
        v.setLayoutParams(layoutParams);
    }

    public LayoutParams getParams() {

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of the whole question view inside its parent: 16 dp on each side, 8 dp on top,
        // none at the bottom.
        layoutParams.setMargins(Utils.dpToPx(16), Utils.dpToPx(8), Utils.dpToPx(16), 0);
        return layoutParams;
    }

    private String getTextIfDynamicVariable(String text) {
        // Only text containing "{{" is examined. The name extracted by Utils selects the task's
        // stored tag.
        if (text.contains("{{")) {
            String variable = Utils.getDynamicVariableName(text);

            if (!TextUtils.isEmpty(variable)) {
                DynamicTags symptoms = Utils.getSymptoms(taskID, variable);
                if (symptoms != null && !TextUtils.isEmpty(symptoms.getValue())) {
                    String value = symptoms.getValue();

                    String replaceText = null;
                    // A comma-separated value becomes one bullet per item, each preceded by a line
                    // break. For example, "a,b" gives "<br> bullet a<br> bullet b".
                    if (value.contains(",")) {
                        for (String s : value.split(",")) {
                            if (replaceText == null) {
                                replaceText = "<br> \u2022 " + s;
                            } else {
                                replaceText = replaceText.concat("<br> \u2022 " + s);
                            }
                        }
                    }

                    // A value without a comma becomes a single bullet for the whole value.
                    if (replaceText == null) {
                        replaceText = "<br> \u2022 " + value;
                    }
                    // Replaces every occurrence of the full placeholder. When no tag or only an
                    // empty value is found, the braces stay in the text.
                    text = text.replace("{{" + variable + "}}", replaceText);
                }
            }

        }
        return text;
    }

    public void setOnResultListener(Question question, ResultListener resultListener) {
        // The substituted text is written back into the question, so later reads of getQuestion
        // see the expanded form.
        String text = getTextIfDynamicVariable(question.getQuestion());
        question.setQuestion(text);

        // Questions tagged customLogic and statement questions are left-aligned; all others are
        // centred.
        if (!TextUtils.isEmpty(question.getDynamicTag()) && question.getDynamicTag().equalsIgnoreCase("customLogic")) {
            mQuestionTV.setGravity(Gravity.LEFT);
        } else if (question.getType().equals(Type.STATEMENT)) {
            mQuestionTV.setGravity(Gravity.LEFT);
        } else {
            mQuestionTV.setGravity(Gravity.CENTER);
        }

        // Parsed as HTML so the inserted <br> tags become line breaks.
        mQuestionTV.setText(Html.fromHtml(text));

        if (question.getDetailHeader() != null) {
            mDefinitionTv.setVisibility(VISIBLE);
            mDefinitionTv.setText(question.getDetailHeader());
            if (question.getDetailText() != null) {

                // The header becomes tappable only when detail text exists, and the cast requires
                // the context to be an Activity.
                mDefinitionTv.setOnClickListener(v -> AlertDialogUtils.showSingleButtonAlertDialog(
                        (Activity) getContext(),
                        question.getDetailButtonTitle(),
                        question.getDetailHeader(),
                        question.getDetailText(),
                        (dialog, id) -> dialog.dismiss()

                ).show());
            }
        }
        mResultListener = resultListener;
        // Index 2 holds the widget added by setType. Only widgets implementing QuestionListener
        // receive the question and listener.
        View childAt = getChildAt(2);
        if (childAt instanceof QuestionListener) {
            ((QuestionListener) childAt).addListener(question, mResultListener);
        }
    }

    public void showError(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        View childAt = getChildAt(2);
        // Only a list widget takes the error listener; for other types it is just kept in the
        // field.
        if (childAt instanceof ListQView) ((ListQView) childAt).setOnErrorListener(onErrorListener);
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }
}
