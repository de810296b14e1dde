/*
 * Drives a step-by-step stool questionnaire. onCreate loads the questions through the interactor
 * and hands them to the view, addResult records each answer keyed by its question, and next and
 * back move a position index through the list. next stops on an unanswered question. After the
 * last question, next sends every answer with the stool model to the interactor and navigates away
 * once the save reports true. The question list must have arrived before next is called.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import android.text.TextUtils;
import android.util.Log;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * The presenter is responsible for reacting to user events, calling the interactor,
 * and updating the view.
 *
 */
public class StoolQuestionnairePresenterImpl implements StoolQuestionnaireContract.Presenter {

    private final StoolQuestionnaireContract.View view;
    private final StoolQuestionnaireContract.Interactor interactor;
    /**
     * Holds answers by question; a second answer for the same question replaces the first. Entries
     * survive back and next, so a revisited question stays answered. Lookups rely on
     * StoolQuestionnaireModel's equals and hashCode.
     */
    private Map<StoolQuestionnaireModel, String> results = new HashMap<>();
    /**
     * Stays null until the interactor's onNext arrives, and next reads it without a check.
     */
    private List<StoolQuestionnaireModel> stoolQuestionnaireList;

    public StoolQuestionnairePresenterImpl(StoolQuestionnaireContract.View view,
                                           StoolQuestionnaireContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    private int currentPosition = 0;
    private StoolModel stoolModel;

    @Override
    public void onCreate(long taskId,
                         DateTime dateTime,
                         StoolModel storeSelected) {
        this.stoolModel = storeSelected;
        interactor.getQuestions(taskId, dateTime, new Listener<List<StoolQuestionnaireModel>>() {
            @Override
            public void onNext(List<StoolQuestionnaireModel> stoolQuestionnaireModels) {
                super.onNext(stoolQuestionnaireModels);
                stoolQuestionnaireList = stoolQuestionnaireModels;
                view.showQuestions(stoolQuestionnaireModels);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showError(t.getMessage());
            }
        });
    }

    @Override
    public void next() {
        StoolQuestionnaireModel model =
                stoolQuestionnaireList.get(currentPosition);
        // A missing entry or an empty string counts as unanswered and keeps the position where it
        // is.
        if (TextUtils.isEmpty(results.get(model))) {
            view.showRequiredText();
        } else if (currentPosition < stoolQuestionnaireList.size() - 1) {
            view.showQuestion(++currentPosition);
        } else {
            // Reached only at the last index with an answer. For example, with three questions the
            // save starts when next is called at position 2.
            stoolModel.setQuestionnaire(stoolQuestionnaireList);
            view.showProgress();
            this.interactor.saveData(results, stoolModel, new Listener<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    view.hideProgress();
                    // A false result only hides the progress indicator and leaves the user on the
                    // questionnaire.
                    if (aBoolean.equals(true))
                        view.navigateToListScreen();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    view.hideProgress();
                    view.showError(t.getMessage());
                    Log.getStackTraceString(t);
                }
            });
        }
    }

    @Override
    public void back() {
        // At the first question, back leaves the screen instead of going below index 0. Answers
        // are kept either way.
        if (this.currentPosition != 0)
            view.showQuestion(--currentPosition);
        else
            view.navigateBack();
    }

    @Override
    public void addResult(StoolQuestionnaireModel model, String result) {
        results.put(model, result);
    }

    @Override
    public void showZoomImage(String imageUrl,
                              boolean isDetailImage) {
        view.showImagePopup(imageUrl, isDetailImage);
    }
}
