/*
 * Wraps a rating bar that moves in whole stars. addListener resizes it for the question and
 * restores the saved answer by matching a choice label or reading a number. Only then does it
 * attach the change listener, so restoring reports nothing. Only user changes are reported, turned
 * back into an answer by toAnswer.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.teltezo.claimit.framework.api.entity.questionnaire.Choice;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;

import java.util.List;

/**
 * A row of whole stars: one per choice of the question, or five when it has none. The answer is
 * the label of the chosen star's choice, or the number of stars.
 */
public class RatingQView extends LinearLayout implements QuestionListener {

    private static final int DEFAULT_STARS = 5;

    private final AppCompatRatingBar ratingBar;
    private Question mQuestion;
    private ResultListener mResultListener;

    public RatingQView(Context context) {
        super(context);
        ratingBar = new AppCompatRatingBar(context);
        ratingBar.setStepSize(1f);
        ratingBar.setNumStars(DEFAULT_STARS);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(ratingBar, params);
        setGravity(android.view.Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        // Detached first, so resizing and restoring for the new question report nothing to any
        // listener.
        ratingBar.setOnRatingBarChangeListener(null);
        List<Choice> choices = question.getChoices();
        // Three choices give three stars; an empty or missing list gives five.
        int stars = choices != null && !choices.isEmpty() ? choices.size() : DEFAULT_STARS;
        ratingBar.setNumStars(stars);
        // Max equals the star count, so with step 1 the rating runs from 0 to stars in whole
        // steps.
        ratingBar.setMax(stars);
        ratingBar.setRating(savedRating(question.getResult()));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                mResultListener.onResult(toAnswer((int) rating));
            }
        });
    }

    /**
     * With choices [Bad, Ok, Good], a rating of 2 gives "Ok"; 0 stars, a cleared bar, gives "".
     */
    private String toAnswer(int rating) {
        if (rating <= 0) {
            return "";
        }
        List<Choice> choices = mQuestion.getChoices();
        if (choices != null && rating <= choices.size()) {
            return choices.get(rating - 1).getLabel();
        }
        // The plain number is used when the rating has no matching choice, such as a question
        // without choices.
        return String.valueOf(rating);
    }

    /**
     * Reverses toAnswer: a label match, ignoring case, gives its 1-based position, so "good" gives
     * 3; otherwise a plain number is read, and anything else gives 0 stars.
     */
    private float savedRating(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0f;
        }
        List<Choice> choices = mQuestion.getChoices();
        if (choices != null) {
            for (int i = 0; i < choices.size(); i++) {
                if (result.equalsIgnoreCase(choices.get(i).getLabel())) {
                    return i + 1;
                }
            }
        }
        try {
            return Integer.parseInt(result);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
