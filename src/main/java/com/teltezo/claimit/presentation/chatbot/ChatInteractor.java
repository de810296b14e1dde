/*
 * Makes the chat's server calls and turns their JSON bodies into message responses. Each public
 * call builds an observable from the API and maps the raw string through parseMessages. It then
 * hands that observable, with the caller's listener, to applyFiltersAndSubscribe. The access token
 * is read from the settings repository when each request is built. Attachments take a longer
 * chain: read the whole stream, reject it when too large, upload it, then send the returned URL as
 * an ordinary chat message. The title and the screening id come from local storage, not the
 * server.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Message;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.bus.RxBus;
import com.teltezo.claimit.presentation.common.constants.Constants;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The chat calls of the study server. Every answer is {status, data:[messages]} or
 * {status:false, errors:[{message}]}.
 */
public class ChatInteractor extends BaseInteractor implements ChatContract.Interactor {

    /**
     * The anonymous TypeToken subclass keeps the full generic type, so Gson builds Message objects
     * inside the list instead of generic maps.
     */
    private static final Type MESSAGES_TYPE = new TypeToken<Response<List<Message>>>() {
    }.getType();

    private final ISettingsRepository repository;
    private final Gson gson = new Gson();

    @Inject
    public ChatInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                          ISettingsRepository repository, RxBus rxBus) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public String getTaskTitle(long taskId) {
        // blockingGet makes the calling thread wait for the database lookup. A missing task yields
        // an empty title, which the presenter skips.
        StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
        return stageTask != null ? stageTask.getTaskTitle() : "";
    }

    @Override
    public int getScreeningID() {
        Token token = repository.getToken();
        // Without a stored token the screening id is reported as 0.
        return token != null ? token.getScreeningId() : 0;
    }

    @Override
    public void getMessages(int type, String lastMessageId, Listener<Response<List<Message>>> listener) {
        applyFiltersAndSubscribe(claimITApi.getChatMessages(getAccessToken(), type, lastMessageId)
                .map(this::parseMessages), listener);
    }

    @Override
    public void sendMessage(int type, String text, String attachment, String lastMessageId,
                            Listener<Response<List<Message>>> listener) {
        applyFiltersAndSubscribe(claimITApi.sendChatMessage(getAccessToken(), type, text, attachment, lastMessageId)
                .map(this::parseMessages), listener);
    }

    @Override
    public void sendAttachment(int type, String text, InputStream inputStream, String lastMessageId,
                               String mimeType, Listener<Response<List<Message>>> listener) {
        // fromCallable defers reading until the chain is subscribed, and an IOException while
        // reading reaches the listener's onError.
        Observable<Response<List<Message>>> observable = Observable.fromCallable(() -> readAll(inputStream))
                .flatMap(bytes -> {
                    // The check is strictly greater than, so a file of exactly Constants.ONE_MB
                    // bytes is still uploaded. An empty stream gives zero bytes and passes too.
                    if (bytes.length > Constants.ONE_MB) {
                        return Observable.error(new ChatContract.AttachmentTooLargeException());
                    }
                    return claimITApi.onFileUploadPart(getUploadParts(bytes, mimeType));
                })
                .flatMap(response -> {
                    String url = Utils.getURL(response);
                    // An upload answer with no URL ends the chain with an IOException, so no chat
                    // message is sent for it.
                    if (TextUtils.isEmpty(url)) {
                        return Observable.error(new IOException("The attachment was not uploaded"));
                    }
                    // The uploaded file's URL goes in the attachment argument, so the message is
                    // sent just as onSend would send one.
                    return claimITApi.sendChatMessage(getAccessToken(), type, text, url, lastMessageId);
                })
                .map(this::parseMessages);
        applyFiltersAndSubscribe(observable, listener);
    }

    @Override
    public void deleteMessage(String type, String messageId, Listener<Response<List<Message>>> listener) {
        applyFiltersAndSubscribe(claimITApi.deleteChatMessage(getAccessToken(), type, messageId)
                .map(this::parseMessages), listener);
    }

    @Override
    public void needToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    private String getAccessToken() {
        return repository.getToken().getAccessToken();
    }

    private Response<List<Message>> parseMessages(String json) {
        return gson.fromJson(json, MESSAGES_TYPE);
    }

    /**
     * The multipart parts of the file upload, as the other uploads send them: the access token, the
     * file name and the file.
     */
    private Map<String, RequestBody> getUploadParts(byte[] bytes, String mimeType) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // The name is "chat_" plus the current time in milliseconds plus the extension MimeTypeMap
        // gives for the type, e.g. "chat_<millis>.jpg" for image/jpeg. An unknown type gets no
        // extension.
        String fileName = "chat_" + System.currentTimeMillis()
                + (TextUtils.isEmpty(extension) ? "" : "." + extension);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("access_token", Utils.toRequestBody(getAccessToken()));
        map.put("file_name", Utils.toRequestBody(fileName));
        // The key holds the part name followed by a quoted filename attribute in
        // Content-Disposition syntax, so the file name goes along with the part. The body's media
        // type is the picked file's type.
        map.put("file\"; " + "filename=\"" + fileName + "\"", RequestBody.create(MediaType.parse(mimeType), bytes));
        return map;
    }

    private static byte[] readAll(InputStream inputStream) throws IOException {
        // Both streams sit in the try-with-resources, so the caller's stream is closed once read,
        // even when reading fails.
        try (InputStream input = inputStream; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
    }
}
