package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.presentation.common.utils.Utils;

/**
 * A one-line text answer (an e-mail address when made with isEmail). Every change is reported as
 * the answer; the keyboard's next key finishes it. The field starts with the saved result or, when
 * there is none, with the value stored under the question's dynamic tag.
 */
public class TextFieldQView extends AppCompatEditText implements QuestionListener {

    protected Question mQuestion;
    protected ResultListener mResultListener;

    public TextFieldQView(Context context) {
        this(context, false);
    }

    public TextFieldQView(Context context, boolean isEmail) {
        super(context);
        setInputType(isEmail ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                : InputType.TYPE_CLASS_TEXT);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_NEXT);
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT && mResultListener != null) {
                Utils.hideKeyboard(getContext(), this);
                mResultListener.onDone();
            }
            return false;
        });
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        // Cleared first, so the prefill below is reported to the new listener only.
        mQuestion = null;
        mResultListener = resultListener;
        if (question.getPlaceholder() != null) {
            setHint(question.getPlaceholder());
        }
        int maxChar = parseMaxChar(question.getMaxChar());
        if (maxChar > 0) {
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChar)});
        }
        mQuestion = question;
        if (!TextUtils.isEmpty(question.getDynamicTag()) && TextUtils.isEmpty(question.getResult())) {
            setText(Utils.getDynamicTag(question.getDynamicTag()));
        } else {
            setText(question.getResult());
        }
        if (!TextUtils.isEmpty(getText())) {
            Selection.setSelection(getEditableText(), length());
        }
    }

    private static int parseMaxChar(String maxChar) {
        try {
            return maxChar == null ? 0 : Integer.parseInt(maxChar.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mQuestion != null && mResultListener != null) {
            mResultListener.onResult(text.toString());
        }
    }
}
