/*
 * Connects the chat screen to ChatInteractor. Calls that reach the server pass a MessagesListener,
 * which routes the answer back to the view. Each of them shows progress first, except the initial
 * load. The other methods either read local values through the interactor or forward straight to
 * the view. Messages from load, send and attachment are appended, while a delete replaces what is
 * shown.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.BasePresenter;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.Message;
import com.teltezo.claimit.framework.api.entity.Response;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChatPresenterImpl extends BasePresenter implements ChatContract.Presenter {

    private final ChatContract.View view;
    private final ChatContract.Interactor interactor;

    public ChatPresenterImpl(ChatContract.View view, ChatContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void fetchTitle(long taskId) {
        String title = interactor.getTaskTitle(taskId);
        // An empty title, such as the interactor returns for an unknown task, leaves the current
        // title unchanged.
        if (!TextUtils.isEmpty(title)) {
            view.setTaskTitle(title);
        }
    }

    @Override
    public int fetchScreeningID() {
        return interactor.getScreeningID();
    }

    @Override
    public void onCreate(int type, String lastMessageId) {
        // No progress is shown for the first load, yet the listener still calls hideProgress when
        // the answer comes.
        interactor.getMessages(type, lastMessageId, new MessagesListener(false));
    }

    @Override
    public void onSend(int type, String text, String attachment, String lastMessageId) {
        view.showProgress();
        interactor.sendMessage(type, text, attachment, lastMessageId, new MessagesListener(false));
    }

    @Override
    public void onAddAttachment() {
        view.requestPermissions();
    }

    @Override
    public void onAttachment(int type, String text, InputStream inputStream, String lastMessageId, String mimeType) {
        view.showProgress();
        interactor.sendAttachment(type, text, inputStream, lastMessageId, mimeType, new MessagesListener(false));
    }

    @Override
    public void needToSync(boolean needToSync) {
        interactor.needToSync(needToSync);
    }

    @Override
    public void showPreview(String url) {
        view.showPreviewScreen(url);
    }

    @Override
    public void getAttachmentDownload(String url) {
        view.attachmentDownload(url);
    }

    @Override
    public void onDeleteMessage(String type, String messageId) {
        view.showProgress();
        // true makes the answer's list replace the shown messages instead of being appended after
        // them.
        interactor.deleteMessage(type, messageId, new MessagesListener(true));
    }

    /**
     * Shows the messages of an answer: appended, or in place of those shown after a delete.
     */
    private class MessagesListener extends Listener<Response<List<Message>>> {

        private final boolean replace;

        MessagesListener(boolean replace) {
            this.replace = replace;
        }

        @Override
        public void onNext(Response<List<Message>> response) {
            // The base listener's handling runs before the view is updated.
            super.onNext(response);
            view.hideProgress();
            if (response == null) {
                view.showErrorSomethingWentWrong();
            } else if (response.isStatus()) {
                // A successful answer without data is shown as an empty list, so a delete that
                // leaves no messages clears the screen.
                List<Message> messages = response.getData() != null ? response.getData() : new ArrayList<>();
                if (replace) {
                    view.setDataAfterDelete(messages);
                } else {
                    view.setData(messages);
                }
            } else if (response.getErrors() != null) {
                view.showError(response.getErrors());
            } else {
                view.showErrorSomethingWentWrong();
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            view.hideProgress();
            // The too-large exception from sendAttachment gets its own message; every other
            // failure goes to handelError.
            if (e instanceof ChatContract.AttachmentTooLargeException) {
                view.showSizeErrorMsg();
            } else {
                handelError(e, view);
            }
        }
    }
}
