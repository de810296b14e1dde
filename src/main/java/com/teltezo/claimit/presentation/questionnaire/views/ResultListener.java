package com.teltezo.claimit.presentation.questionnaire.views;

/**
 * What an answer view reports to the screen that shows it.
 */
public interface ResultListener {

    /**
     * The answer as it now stands; "" when it was cleared.
     */
    void onResult(String result);

    /**
     * The participant finished the answer (e.g. the keyboard's next or done key).
     */
    void onDone();

    void onError(String error);

    /**
     * Asks for the image at url to be shown full size; flag tells the detail image from the plain
     * one.
     */
    void showZoomImage(String url, boolean flag);
}
