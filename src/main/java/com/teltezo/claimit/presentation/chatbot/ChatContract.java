package com.teltezo.claimit.presentation.chatbot;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.Message;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

import java.io.InputStream;
import java.util.List;

/**
 * The chat with one help-desk channel, or with the lab staff about the screening appointment
 * (type 3). Messages are loaded from the server after the last one shown.
 */
public interface ChatContract {

    interface View extends IBaseApIView {

        void requestPermissions();

        /**
         * Appends messages to those shown.
         */
        void setData(List<Message> data);

        /**
         * Replaces the messages shown.
         */
        void setDataAfterDelete(List<Message> data);

        void showError(List<ErrorObj> errorObjList);

        void showErrorMsg(String msg);

        void showSizeErrorMsg();

        void showPreviewScreen(String uri);

        void updateChat(int notificationId);

        void setTaskTitle(String title);

        void attachmentDownload(String fileUrl);

        void showProgress();

        void hideProgress();
    }

    interface Presenter extends IBasePresenter {

        void fetchTitle(long taskId);

        int fetchScreeningID();

        /**
         * Loads the channel's messages after lastMessageId, or all of them when it is null.
         */
        void onCreate(int type, String lastMessageId);

        /**
         * Sends a text, or an already uploaded attachment's URL, and shows what came after
         * lastMessageId.
         */
        void onSend(int type, String text, String attachment, String lastMessageId);

        void onAddAttachment();

        /**
         * Uploads the picked file, then sends it as a message.
         */
        void onAttachment(int type, String text, InputStream inputStream, String lastMessageId, String mimeType);

        void needToSync(boolean needToSync);

        void showPreview(String url);

        void getAttachmentDownload(String url);

        void onDeleteMessage(String type, String messageId);
    }

    interface Interactor extends IBaseInteractor {

        String getTaskTitle(long taskId);

        int getScreeningID();

        void getMessages(int type, String lastMessageId, Listener<Response<List<Message>>> listener);

        void sendMessage(int type, String text, String attachment, String lastMessageId,
                         Listener<Response<List<Message>>> listener);

        /**
         * Fails with AttachmentTooLargeException when the file is over the size limit.
         */
        void sendAttachment(int type, String text, InputStream inputStream, String lastMessageId,
                            String mimeType, Listener<Response<List<Message>>> listener);

        void deleteMessage(String type, String messageId, Listener<Response<List<Message>>> listener);

        void needToSync(boolean needToSync);
    }

    /**
     * A picked attachment larger than the upload limit.
     */
    class AttachmentTooLargeException extends Exception {
    }
}
