package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;

/**
 * A one-line answer that must hold a number (e.g. "12 kg"); it starts with the value stored under
 * the question's dynamic tag when nothing was answered yet. The presenter checks the digits.
 */
public class DynamicTextFieldQView extends TextFieldQView {

    public DynamicTextFieldQView(Context context) {
        super(context);
    }
}
