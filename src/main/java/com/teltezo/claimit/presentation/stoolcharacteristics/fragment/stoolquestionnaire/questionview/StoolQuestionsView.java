/*
 * Lays out one stool question vertically, with a centred question label built in init and an
 * answer view that setType adds for radio questions. setOnResultListener fills the label and wires
 * the answer view to the result listener, and showError passes an error listener to that same
 * view. Both look only at the second child, so setType must run before either of them for the
 * answer view to be reached.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.questionnaire.views.OnErrorListener;
import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

public class StoolQuestionsView extends LinearLayout {

    private TextView mQuestionTV;
    private ResultListener mResultListener;
    private OnErrorListener onErrorListener;

    public StoolQuestionsView(Context context) {
        super(context);
        init();
    }

    public StoolQuestionsView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StoolQuestionsView(Context context,
                              AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the question label is always child 0 and an answer view
     * added later becomes child 1.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mQuestionTV = new TextView(getContext());
        mQuestionTV.setTextSize(18);
        mQuestionTV.setFocusable(true);
        mQuestionTV.setGravity(Gravity.CENTER_HORIZONTAL);
        mQuestionTV.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_dark_200));
        mQuestionTV.setFocusableInTouchMode(true);
        addView(mQuestionTV);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only Type.RADIO adds an answer view; other types leave just the label. The layout params set
     * here replace the ones from init with a margined set.
     */
    public void setType(Type type) {
        if (type == Type.RADIO) {
            StoolOptionsItemView options = new StoolOptionsItemView(getContext());
            addView(options);
        }
        this.setLayoutParams(getParams());
    }

    public LayoutParams getParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Sets margins of 16dp on the left and right, 8dp on top and none below, converted to
        // pixels for the device.
        layoutParams.setMargins(Utils.dpToPx(16),
                Utils.dpToPx(8),
                Utils.dpToPx(16),
                0);
        return layoutParams;
    }

    public void setOnResultListener(StoolQuestionnaireModel model,
                                    ResultListener resultListener) {
        mQuestionTV.setText(model.getQuestionText());
        this.mResultListener = resultListener;
        // If no answer view exists yet, getChildAt returns null, the instanceof check fails and
        // only the label text changes.
        View child = this.getChildAt(1);
        if (child instanceof StoolQuestionListener) {
            ((StoolQuestionListener) child).addListener(model, mResultListener);
        }
    }

    public void showError(OnErrorListener listener) {
        this.onErrorListener = listener;
        // Uses the same child-1 lookup as setOnResultListener and does nothing unless setType has
        // added the options grid.
        View child = this.getChildAt(1);
        if (child instanceof StoolOptionsItemView) {
            ((StoolOptionsItemView) child).setOnErrorListener(onErrorListener);
        }
    }
}
