/*
 * Ruler-based range question that shows the current whole-number value in a label and sends it as
 * the answer. init inflates the layout into this view, binds the ruler and label, starts the ruler
 * at 0 and listens for changes. addListener only stores the question and listener. Values picked
 * before it is called update the label but are reported to no one, and a saved result is not read
 * back into the ruler.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.presentation.views.rulerpicker.RuleView;

public class RangeQView extends LinearLayout implements QuestionListener {

    private Question mQuestion;
    private ResultListener mResultListener;
    @BindView(R.id.ruler_picker)
    RuleView rulerValuePicker;
    @BindView(R.id.tv_range_value)
    TextView tvRangeValue;


    public RangeQView(Context context) {
        super(context);
        init();
    }

    public RangeQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RangeQView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.range_question_view, this);
        // Binding must follow the inflate, because the ruler and label only exist once the layout
        // is inside this view.
        ButterKnife.bind(this);
        // The ruler starts at 0 on every construction, before the change listener below is
        // attached.
        rulerValuePicker.setCurrentValue(0f);
        rulerValuePicker.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                // The float is cast to int, which drops the fraction: 12.8 is both shown and
                // reported as "12".
                tvRangeValue.setText(String.valueOf((int) value));
                if (mResultListener != null) {
                    mResultListener.onResult(String.valueOf((int) value));
                }
            }
        });
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
    }

}
