/*
 * Turns the one-line TextFieldQView into a box at least four lines tall, keeping the parent's
 * answer reporting and prefill.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

/**
 * A free-text answer over several lines; every change is reported as the answer.
 */
public class TextAreaQView extends TextFieldQView {

    private static final int LINES = 4;

    public TextAreaQView(Context context) {
        super(context);
        setSingleLine(false);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // With no IME action, Enter inserts a newline and the parent's next-key handler never
        // fires.
        setImeOptions(EditorInfo.IME_ACTION_NONE);
        setMinLines(LINES);
        setGravity(Gravity.TOP | Gravity.START);
    }
}
