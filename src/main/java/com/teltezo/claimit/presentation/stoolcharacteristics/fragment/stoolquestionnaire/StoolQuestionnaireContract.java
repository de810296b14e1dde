/*
 * Defines the three roles of the questionnaire screen and the calls between them. The presenter
 * receives lifecycle and button events from the view and asks the interactor for the question list
 * and for saving. It then drives the view by index to show questions, ask for missing input and
 * finish. The view must receive a list through showQuestions before showQuestion is called,
 * because the index refers into that list.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public interface StoolQuestionnaireContract {

    interface View extends IBaseView {

        void showQuestions(List<StoolQuestionnaireModel> questionnaireModels);

        void showError(String error);

        void navigateToListScreen();

        void showQuestion(int i);

        void showRequiredText();

        void navigateBack();

        void showProgress();

        void hideProgress();

        void showImagePopup(String imagePath, boolean isLocalImage);
    }

    interface Presenter extends IBasePresenter {

        /**
         * dateTime may be null; the fragment passes null when the stored task date is 0.
         */
        void onCreate(long taskID, DateTime dateTime, StoolModel stoolModel);

        void next();

        void back();

        void addResult(StoolQuestionnaireModel model, String result);

        void showZoomImage(String imagePath, boolean isLocalImage);
    }

    interface Interactor extends IBaseInteractor {

        void getQuestions(long taskID, DateTime dateTime, Listener<List<StoolQuestionnaireModel>> listener);

        void saveData(Map<StoolQuestionnaireModel, String> result, StoolModel model, Listener<Boolean> listener);
    }
}
