/*
 * Ties the screen's three layers together: ImageSelectionLogActivity implements View,
 * ImageSelectionLogModule builds the Presenter from the activity and an Interactor, and
 * ImageSelectionLogInteractor implements Interactor, loading the questions and storing results.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.ImageSelection;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

import java.util.List;
import java.util.Map;

public interface ImageSelectionLogContract {
    interface View extends IBaseView {
        void showQuestions(List<StoolQuestionnaireModel> stoolQuestionnaireModels);

        void showError(String error);

        /**
         * pos indexes the list last passed to showQuestions, so that call must come first.
         */
        void showQuestion(int pos);

        void showProgress();

        void hideProgress();

        void showRequiredText();

        void callUpdateAPI();

        void showImagePopup(String address, boolean showDetails);

        void showTaskTitle(String title);

        void navigateBack();
    }

    interface Presenter extends IBasePresenter {
        void onCreate(long taskID);

        void addResult(StoolQuestionnaireModel stoolQuestionnaireModel, String result);

        void next(long taskID);

        void back();

        void showZoomImage(String address, boolean showDetails);

        void needToSync(boolean need);
    }

    interface Interactor extends IBaseInteractor {
        void getQuestions(long taskID, Listener<List<StoolQuestionnaireModel>> listener);

        /**
         * The map pairs each model with its answer string; the Boolean reported to the listener is
         * decided from the stored task.
         */
        void saveData(Map<StoolQuestionnaireModel, String> map, ImageSelection imageSelection, Listener<Boolean> listener);

        void needToSync(boolean need);
    }
}
