/*
 * Serves the signing screen's data needs mostly from the settings repository: the user, the token,
 * the sync flag and the participant id. Task details come from the local database, decoded from
 * stored JSON. The network calls run on the io scheduler and report on the main thread through a
 * Listener. For the upload, one RxJava chain first posts the file, then keeps a local copy, then
 * calls the document update, and each failure turns into "".
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

/**
 * Data side of re-signing a pending document version: the participant, the document's task
 * details, the reject call, and the upload of the signed PDF as the version's new file.
 */
public class PendingDocumentInteractor extends BaseInteractor implements PendingDocumentContract.Interactor {

    /**
     * This repository is the only source of the access token here; every network call reads it
     * again.
     */
    private final ISettingsRepository repository;

    @Inject
    public PendingDocumentInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                                     ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public User getUserDetail() {
        return repository.getUser();
    }

    @Override
    public TaskDetails getTaskDetails(long id) {
        // This blocks the calling thread until the database answers, so it should not be called on
        // the main thread for large tables.
        StageTask stageTask = DatabaseHelper.getStageTask(id).blockingGet();
        // Gson gives null for a null or empty JSON string, and that case is caught by the next
        // check as well.
        TaskDetails details = stageTask == null ? null
                : new Gson().fromJson(stageTask.getTaskDetails(), TaskDetails.class);
        // Callers never receive null: an unknown id, or details that cannot be read, yield an
        // empty TaskDetails.
        return details == null ? new TaskDetails() : details;
    }

    @Override
    public boolean isStudyCoordinatorVisible() {
        Token token = repository.getToken();
        // Missing chat data counts as visible. Only a chat that is present and says "not
        // coordinator" hides the coordinator option.
        return token.getChat() == null || token.getChat().isStudyCoordinator();
    }

    @Override
    public void onElcDocumentDisagree(Listener<String> listener) {
        // The token is read when the call is built, not when the request fires.
        claimITApi.onEicDocumentReject(repository.getToken().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void needToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    @Override
    public String getParticipantID() {
        return repository.getParticipantIDNoFormat();
    }

    /**
     * Uploads the file, keeps a copy under App.filePath() and records it as the version's signed
     * file. The listener gets the server's answer to the update, or "" when the upload or the update
     * failed.
     */
    @Override
    public void updateDocument(File file, DocumentData documentData, Listener<String> listener) {
        Token token = repository.getToken();
        // With a path such as /files/doc_12.pdf, name is "doc_12.pdf". It names the file both in
        // the form field and in the part header.
        String name = Uri.parse(file.getAbsolutePath()).getLastPathSegment();
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("access_token", Utils.toRequestBody(token.getAccessToken()));
        map.put("file_name", Utils.toRequestBody(name));
        // The quotes inside the key close the part name early. Written as name="<key>", the header
        // becomes name="file"; filename="doc_12.pdf", which labels the part as a PDF upload.
        map.put("file\"; filename=\"" + name + "\"", RequestBody.create(MediaType.parse("application/pdf"), file));

        // Because subscribeOn is applied to just(), both map steps and their blockingSingle calls
        // run on an io thread, one after the other, never on the main thread.
        Observable.just(map)
                .subscribeOn(Schedulers.io())
                .map(parts -> Utils.getURL(claimITApi.onFileUploadPart(parts)
                        .onErrorReturnItem("")
                        .blockingSingle()))
                .map(fileURL -> {
                    // If the upload gave no URL, the update call is skipped and "" goes to the
                    // listener.
                    if (TextUtils.isEmpty(fileURL)) {
                        return "";
                    }
                    // This runs before the update, so the copy is in place by the time the version
                    // is repointed.
                    Utils.downloadPDF(fileURL, null);
                    // The timestamp is the device's local time, in 24-hour form with seconds. A 2
                    // PM signing is written as 14, not 02.
                    return claimITApi.documentUpdate(token.getAccessToken(),
                            documentData.getTrialDocumentsVersionId(),
                            fileURL,
                            new DateTime().toString("yyyy-MM-dd HH:mm:ss"))
                            .onErrorReturnItem("")
                            .blockingSingle();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
