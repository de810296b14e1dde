/*
 * Drives the task screen. On creation it loads the task and passes its title, content and optional
 * button label to the View. On completion it asks the interactor to complete the task, then turns
 * success into a sync start and failure into an error message.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import org.joda.time.DateTime;

public class ChatBotPresenterImpl implements ChatBotContract.Presenter {

    private final ChatBotContract.View view;
    private final ChatBotContract.Interactor interactor;

    public ChatBotPresenterImpl(ChatBotContract.View view, ChatBotContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(long taskId) {
        StageTask stageTask = interactor.getStageTask(taskId);
        // When no task has this id, nothing is pushed to the View, so the screen keeps its layout
        // defaults.
        if (stageTask == null) {
            return;
        }
        view.showTitle(stageTask.getTaskTitle());
        view.showContent(stageTask.getDocumentContent());
        // When the label is null or empty, the button keeps the text from its layout.
        if (!TextUtils.isEmpty(stageTask.getCompletionButton())) {
            view.showCompleteButton(stageTask.getCompletionButton());
        }
    }

    @Override
    public void onComplete(long taskId, DateTime dateTime) {
        interactor.completeTask(taskId, dateTime, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean completed) {
                super.onNext(completed);
                // Called only once the completion writes have returned without error.
                view.startSync();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // showError also re-enables the complete button, so the user can try again.
                view.showError(e.getMessage());
            }
        });
    }
}
