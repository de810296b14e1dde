/*
 * Carries out the consent screen's data work: marking a stage task complete in the local database,
 * reading task details, uploading a signed PDF, updating a document record and checking a document
 * password. Settings such as the token, participant IDs and sync flag come from the injected
 * settings repository. Network and database steps run through RxJava, and results are delivered to
 * a Listener of String.
 */
package com.teltezo.claimit.presentation.consent;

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
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

class ConsentSignInteracor extends BaseInteractor implements ConsentSignContract.Interactor {

    @Inject
    NetworkUtil mNetworkUtil;

    private IClaimITApi iClaimITApi;
    private ISettingsRepository repository;

    @Inject
    public ConsentSignInteracor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                                ISettingsRepository settingsRepository) {
        super(logger, api, subscriptionBag);
        repository = settingsRepository;
        iClaimITApi = api;
    }

    @Override
    public void saveDocumentSign(long taskId, File file, Listener<String> listener) {
        // The first-stage flag is only ever set to true here, never cleared.
        if (!repository.isFirstStageTaskComplete()) {
            repository.setFirstStageTask(true);
        }

        // applyFiltersAndSubscribe is the base class's path for running the chain and delivering
        // to the listener.
        applyFiltersAndSubscribe(Observable.just(taskId)
                .map(i -> {
                    // Blocks inside the map step to read and later update the row. The task is
                    // marked inactive, completed and stage-completed, with its path set to the
                    // file URI and its timestamp to the current epoch milliseconds.
                    StageTask stageTask = DatabaseHelper.getStageTask(taskId).blockingGet();
                    stageTask.setActive(false);
                    stageTask.setCompleted(true);
                    stageTask.setStageCompleted(true);
                    stageTask.setPath(Uri.fromFile(file).toString());
                    stageTask.setTimestamp(new Timestamp(System.currentTimeMillis()).getTime());
                    stageTask.update().blockingGet();
                    // Writes a completion log entry for the task after the row update.
                    DatabaseHelper.storeTaskCompletionLog(taskId, null, repository);
                    // The empty string only signals completion to the listener.
                    return "";
                }), listener);
    }

    @Override
    public TaskDetails getTaskDetails(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        // Task details are stored on the stage task as a JSON string and parsed with Gson on each
        // call.
        return (new Gson()).fromJson(stageTask.getTaskDetails(), TaskDetails.class);
    }

    @Override
    public StageTask getStageTask(long taskID) {
        return DatabaseHelper.getStageTask(taskID).blockingGet();
    }

    @Override
    public String getParticipantID() {
        return repository.getParticipantIDNoFormat();
    }

    @Override
    public void needToSync(boolean needToSync) {
        repository.setNeedToSync(needToSync);
    }

    @Override
    public void updateDocument(File file, DocumentData document, Listener<String> listener) {
        Token token = repository.getToken();
        HashMap<String, RequestBody> map = new HashMap<>();
        // Parsing the absolute path as a Uri lets the last path segment serve as the bare file
        // name; for example "/files/consent.pdf" gives "consent.pdf".
        Uri uri = Uri.parse(file.getAbsolutePath());
        map.put("access_token", Utils.toRequestBody(token.getAccessToken()));
        map.put("file_name", Utils.toRequestBody(uri.getLastPathSegment()));
        // The quoted key makes the multipart Content-Disposition carry both the part name "file"
        // and the filename, as Retrofit writes part-map keys into that header.
        map.put("file\"; filename=\"" + uri.getLastPathSegment() + "\"",
                RequestBody.create(MediaType.parse("pdf/*"), file));

        // The whole chain runs on the IO scheduler, so the blocking API calls below stay off the
        // main thread.
        Observable<String> uploadFile = Observable.just(map)
                .subscribeOn(Schedulers.io())
                .map(maps -> Utils.getURL(iClaimITApi.onFileUploadPart(map)
                        .onErrorReturnItem("")
                        .blockingSingle()))
                .map(fileURL -> {
                    // An empty URL skips the document update and emits "", so the listener can't
                    // tell an upload failure apart from an empty update response.
                    if (!TextUtils.isEmpty(fileURL)) {
                        Utils.downloadPDF(fileURL, null);
                        // The document version is updated with the uploaded URL and the current
                        // local time formatted as "yyyy-MM-dd HH:mm:ss". An error again becomes
                        // "".
                        return iClaimITApi.documentUpdate(token.getAccessToken(),
                                document.getTrialDocumentsVersionId(),
                                fileURL,
                                new DateTime().toString("yyyy-MM-dd HH:mm:ss"))
                                .onErrorReturnItem("")
                                .blockingSingle();
                    } else
                        return "";
                });

        // The result is delivered on the main thread so the listener can touch views.
        uploadFile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void saveCrash(String crashLog) {
        repository.saveCrashLog(crashLog);
    }

    @Override
    public String getParticipantIDWithFormat() {
        return repository.getParticipatePin();
    }

    @Override
    public void onAuthenticateDocument(String password, Listener<String> listener) {
        Token token = repository.getToken();
        // The password check runs on the IO scheduler and reports on the main thread. The response
        // string goes to the listener unchanged.
        claimITApi.onDocumentAuthenticate(token.getAccessToken(), password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void unsubscribe() {

    }
}
