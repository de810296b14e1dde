package com.teltezo.claimit.presentation.displaymessage;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;

public interface DisplayMessageContract {

    interface View extends IBaseView {

        /**
         * The message text, HTML, with its placeholders already filled in.
         */
        void showMessage(String message);

        /**
         * Asks the popup's question; the answer goes to Presenter.onPopupAnswer.
         */
        void showPopup(PopupModel popup);

        void showError(String message);

        /**
         * The task is done: leave the screen.
         */
        void navigate();
    }

    interface Presenter extends IBasePresenter {

        /**
         * id is the task's (0 for a message that belongs to no task, such as the EULA).
         */
        void onCreate(long id, String message);

        boolean isStudyCoordinatorVisible();

        /**
         * The completion button: asks the task's popups (popupJson, may be null), then completes
         * the task. dateTime is null for a task without a date.
         */
        void onComplete(long id, DateTime dateTime, String popupJson);

        void onPopupAnswer(PopupModel popup, boolean success);
    }

    interface Interactor extends IBaseInteractor {

        void saveTask(long id, DateTime dateTime, Listener<Boolean> listener);

        void saveDynamicTag(DynamicTags dynamicTags, Listener<Long> listener);

        void needToSync(boolean status);

        void needToCallUpdateAPI(boolean status);

        boolean isStudyCoordinatorVisible();

        void setCompletionMessage(String message, long id, Listener<String> listener);
    }
}
