/*
 * Number-entry question that prefills from a saved result or a dynamic tag and reports every text
 * change to its result listener. init sets the keyboard type and the Next action.
 * applyNumberListener sets the phone flag and runs init again, so phone input with number
 * formatting applies. Pressing Enter or Next hides the keyboard and calls onDone.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.presentation.common.utils.Utils;

public class NumberQView extends AppCompatEditText implements QuestionListener {

    private ResultListener mResultListener;
    private Question mQuestion;
    /**
     * Read only in init. The constructors run init while this is still false, so phone mode needs
     * applyNumberListener(true) afterwards.
     */
    private boolean phoneListener;


    public NumberQView(Context context) {
        super(context);
        init();
    }

    public NumberQView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NumberQView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (phoneListener) {
            setInputType(InputType.TYPE_CLASS_PHONE);
            addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        } else setInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setOnEditorActionListener((v, actionId, event) -> {

            // Either a hardware Enter key event or the Next IME action counts as finishing the
            // answer.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && mResultListener != null) || actionId == EditorInfo.IME_ACTION_NEXT) {
                Utils.hideKeyboard(getContext(), this);
                mResultListener.onDone();
            }
            // Returning false leaves the action unconsumed, so the default handling for Next still
            // runs.
            return false;
        });
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        // Posted so focus is requested on a later pass of the UI thread, after the current work
        // completes.
        post(this::requestFocus);
        // A dynamic tag prefills only when no result is saved; otherwise the saved result is
        // shown.
        if (mQuestion.getDynamicTag() != null && mQuestion.getResult().isEmpty()) {
            String value = Utils.getDynamicTag(mQuestion.getDynamicTag());
            setText(value);
        } else {
            setText(mQuestion.getResult());
        }
        if (!TextUtils.isEmpty(getText())) {
            // Puts the cursor after the prefilled text so typing appends to it.
            Selection.setSelection(getEditableText(), length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The setText calls in addListener also pass through here, so a prefilled value is
        // reported at once. Before addListener, mQuestion is null and nothing is reported.
        if (mQuestion != null) mResultListener.onResult(text.toString());
    }

    public void applyNumberListener(boolean flag) {
        phoneListener = flag;
        init();
    }
}
