/*
 * Serves the signing screen from the settings repository, the local stage-task database and the
 * server API. Database reads call blockingGet, so they block whichever thread calls them. Network
 * calls subscribe on the io scheduler and deliver to a Listener on the Android main thread.
 * saveDocumentSign records the signed file locally, while uploadFile sends the PDF, stores the
 * returned URL as the task answer and then asks the server to email the document.
 */
package com.teltezo.claimit.presentation.documentsign;

import android.net.Uri;

import com.google.gson.Gson;
import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.SyncAPIService;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskField;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DocumentSignInteractor extends BaseInteractor implements DocumentSignContract.Interactor {

  /**
   * Source of the user, token, participant ID, sync flag, first-stage flag and crash log.
   */
  private final ISettingsRepository repository;
  final IAssetsRepository iAssetsRepository;
  /**
   * Keeps the constructor's api argument for the multipart upload and mail calls in uploadFile.
   */
  private IClaimITApi iClaimITApi;

  @Inject
  DocumentSignInteractor(ILogger logger,
                         IClaimITApi api,
                         SubscriptionBag subscriptionBag,
                         ISettingsRepository repository,
                         IAssetsRepository assetsRepository) {
    super(logger, api, subscriptionBag);
    this.repository = repository;

    this.iAssetsRepository = assetsRepository;
    iClaimITApi = api;
  }

  @Override
  public User getUserDetail() {
    return repository.getUser();
  }

  @Override
  public void getFieldDetails(long taskId, Consumer<List<TaskField>> consumer) {

  }

  @Override
  public String getTitle(long currentTaskId) {
    // Blocks the caller until the stage task row is read.
    return DatabaseHelper.getStageTask(currentTaskId).blockingGet().getTaskTitle();
  }

  /**
   * Sends the rejection with the current access token, and the listener gets the raw response
   * string, which the presenter parses as JSON.
   */
  @Override
  public void onElcDocumentDisagree(Listener<String> listener) {
    Token token = repository.getToken();
    claimITApi
        .onEicDocumentReject(token.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(listener);
  }


  @Override
  public String getDocumentContent(long currentTaskId) {
    return DatabaseHelper.getStageTask(currentTaskId).blockingGet().getDocumentContent();
  }

  @Override
  public String getParticipantID() {
    return repository.getParticipantIDNoFormat();
  }

  @Override
  public void needToSync(boolean b) {
    repository.setNeedToSync(b);
  }

  @Override
  public TaskDetails getTaskDetails(long taskId) {
    // Task details are kept as a JSON string on the stage task and parsed with Gson on every call.
    StageTask task = DatabaseHelper.getStageTask(taskId).blockingGet();
    return new Gson().fromJson(task.getTaskDetails(), TaskDetails.class);
  }

  @Override
  public void saveDocumentSign(long taskId, File file, Listener<String> listener) {
    // The flag is set before the database work runs, so it stays set even if the later update
    // fails.
    if (!repository.isFirstStageTaskComplete()) {
      repository.setFirstStageTask(true);
    }
    applyFiltersAndSubscribe(
        Observable.just(taskId)
            .map(taskId1 -> {
              // Uses the outer taskId, which holds the same value as taskId1 emitted by
              // Observable.just.
              StageTask task = DatabaseHelper.getStageTask(taskId).blockingGet();
              task.setActive(false);
              task.setCompleted(true);
              task.setStageCompleted(true);
              task.setPath(Uri.fromFile(file).toString());
              // Wrapping in Timestamp and calling getTime gives back the same millisecond value.
              task.setTimestamp(new Timestamp(System.currentTimeMillis()).getTime());
              task.update().blockingGet();
              // The empty string emitted next only signals that the update and log both finished.
              DatabaseHelper.storeTaskCompletionLog(taskId, null, repository);
              return "";
            }), listener);
  }

  @Override
  public boolean isStudyCoordinatorVisible() {
    return repository.getToken().getChat() == null || repository.getToken().getChat().isStudyCoordinator();
  }

  @Override
  public void saveCrash(String message) {
    repository.saveCrashLog(message);
  }

  @Override
  public void uploadFile(long taskId, File pdfFile, Listener<Boolean> listener) {

    Token token = repository.getToken();

    HashMap<String, RequestBody> map = new HashMap<>();
    // Parsing the absolute path as a URI makes the last path segment the bare file name, such as
    // Consent.pdf.
    Uri uri = Uri.parse(pdfFile.getAbsolutePath());

    map.put("access_token", Utils.toRequestBody(token.getAccessToken()));
    map.put("file_name", Utils.toRequestBody(uri.getLastPathSegment()));
    // The key closes the quoted part name and adds a filename attribute, so the part header names
    // the file, e.g. name "file" with filename "Consent.pdf".
    map.put("file\"; " + "filename=\"" + uri.getLastPathSegment() + "\"", RequestBody.create(MediaType.parse("image/*"), pdfFile));

    iClaimITApi.onFileUploadPart(map)
        .subscribeOn(Schedulers.io())
        .flatMap(response -> {
          String url = Utils.getURL(response);

          StageTask task = DatabaseHelper.getStageTask(taskId).blockingGet();
          String json = SyncAPIService.createAnswerJSON(url, task, repository);
          task.setAnswer(json);
          task.setSTATUS(Task.STATUS.UPLOADED);
          task.update().blockingGet();
          Uri uri1 = Uri.parse(url);
          return
              iClaimITApi
                  .onDocumentMailSent(token.getAccessToken(), token.getEmail(), uri1.getLastPathSegment());
        })
        .map(result -> new JSONObject(result).optBoolean("status"))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(listener);

  }
}
