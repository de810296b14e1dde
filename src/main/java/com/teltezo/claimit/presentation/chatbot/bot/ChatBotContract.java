package com.teltezo.claimit.presentation.chatbot.bot;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;

/**
 * A "webview" task: its web content is shown, and the completion button completes the task.
 */
public interface ChatBotContract {

    interface View extends IBaseView {

        void showTitle(String title);

        void showContent(String html);

        void showCompleteButton(String title);

        /**
         * Uploads the completed task, then closes the screen.
         */
        void startSync();

        void showError(String error);
    }

    interface Presenter extends IBasePresenter {

        void onCreate(long taskId);

        void onComplete(long taskId, DateTime dateTime);
    }

    interface Interactor extends IBaseInteractor {

        StageTask getStageTask(long taskId);

        void completeTask(long taskId, DateTime dateTime, Listener<Boolean> listener);
    }
}
