package com.teltezo.claimit.presentation.questionnaire.views;

/**
 * Told by a choice view that a selection was refused, e.g. more boxes ticked than allowed.
 */
public interface OnErrorListener {

    void onError(String message);
}
