/*
 * Runs a questionnaire one question at a time. onCreate loads the task title synchronously and
 * gets the questions through the interactor. addResult records each answer under its question, and
 * next moves forward only when the current answer is non-empty. On the last question, next builds
 * an ImageSelection and asks the interactor to save all answers. The boolean that save reports
 * then decides between leaving the screen and asking the view to call the update API. next needs
 * the question list that onCreate delivers, so it must not run before that callback.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import android.text.TextUtils;
import android.util.Log;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.ImageSelection;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class ImageSelectionLogPresenterImpl implements ImageSelectionLogContract.Presenter {
    private final ImageSelectionLogContract.View view;
    private final ImageSelectionLogContract.Interactor interactor;

    /**
     * Answers are keyed by question object, so a second addResult for the same question replaces
     * the earlier answer. Lookups follow the model's equals and hashCode.
     */
    private Map<StoolQuestionnaireModel, String> results = new HashMap<>();

    private List<StoolQuestionnaireModel> stoolQuestionnaireList;
    /**
     * Index of the question on screen. It only ever increases, from 0 up to size - 1.
     */
    private int currentPosition = 0;

    public ImageSelectionLogPresenterImpl(
            ImageSelectionLogContract.View view,
            ImageSelectionLogContract.Interactor interactor
    ){
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskID) {
        // blockingGet waits on the calling thread for the task row before the title is shown.
        StageTask task = DatabaseHelper.getStageTask(taskID).blockingGet();
        view.showTaskTitle(task.getTaskTitle());
        interactor.getQuestions(taskID, new Listener<List<StoolQuestionnaireModel>>(){
            @Override
            public void onNext(List<StoolQuestionnaireModel> questionnaireModelList) {
                super.onNext(questionnaireModelList);
                // Kept so next walks the same list the view shows. It stays null until this
                // callback runs.
                stoolQuestionnaireList = questionnaireModelList;
                view.showQuestions(questionnaireModelList);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                view.showError(error.getMessage());
            }
        });

    }

    @Override
    public void next(long taskID) {
        StoolQuestionnaireModel question = stoolQuestionnaireList.get(currentPosition);
        // TextUtils.isEmpty treats a missing answer (null) and an empty string alike, so an
        // unanswered question shows the required message and does not advance.
        if (TextUtils.isEmpty(results.get(question))) {
            view.showRequiredText();
        } else {
            if (!TextUtils.isEmpty(results.get(question))){
                // The selected option's image URL is copied onto the question. If several options
                // are selected, the last one in list order wins.
                for (StoolQuestionnaireOptions options :question.getOptions()){
                    if (options.isSelected())
                        question.setImageURL(options.getImageURL());
                }
            }
            // Example: with 3 questions, positions 0 and 1 advance; at position 2 the save branch
            // runs instead.
            if (currentPosition < stoolQuestionnaireList.size() - 1) {
                currentPosition++;
                view.showQuestion(currentPosition);
            } else {
                view.showProgress();
                DateTime now = new DateTime();

                // The record takes the current time in milliseconds as its id, and only the final
                // question's answer and image URL.
                ImageSelection imageSelection = new ImageSelection((long) now.getMillis(), results.get(question), taskID, now, question.getImageURL());

                interactor.saveData(results, imageSelection, new Listener<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        // true hides progress and leaves. false leaves the progress shown and
                        // hands over to the view's update API call.
                        if (value.equals(true))
                        {
                            view.hideProgress();
                            view.navigateBack();
                        }
                        else view.callUpdateAPI();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        view.hideProgress();
                        view.showError(error.getMessage());
                        Log.getStackTraceString(error);
                    }
                });
            }
        }


    }

    @Override
    public void back() {
        view.navigateBack();
    }

    @Override
    public void addResult(StoolQuestionnaireModel question, String answer) {
        results.put(question, answer);
    }

    @Override
    public void showZoomImage(String imageURL, boolean isFileURL) {
        view.showImagePopup(imageURL,isFileURL);
    }

    @Override
    public void needToSync(boolean needToSync) {
        interactor.needToSync(needToSync);
    }
}
