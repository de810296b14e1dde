/*
 * Reads a task's title and feed logs from the local database and saves new feed photos. A save
 * builds a multipart map, uploads it through the API, writes a FeedImageLog with the returned URL,
 * updates the task and sets the settings flag, then reloads the task's logs. List work runs on a
 * new thread, and results reach the caller's Listener on the main thread.
 */
package com.teltezo.claimit.presentation.feedimage;

import android.net.Uri;
import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.FeedImageLog;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.joda.time.DateTime;

/**
 * Uploads a feed photo the way the stool questionnaire uploads its photo, then stores the feed
 * log with the file's URL.
 */
public class FeedImageInteractor extends BaseInteractor implements FeedImageContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public FeedImageInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag,
                               ISettingsRepository repository) {
        super(logger, claimITApi, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public String getTitle(long taskID) {
        // Blocks the calling thread until the database read completes.
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        // A missing task yields an empty title instead of null.
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public void getFeedLogs(long taskID, Listener<List<FeedImageLog>> listener) {
        Observable.just(taskID)
                .subscribeOn(Schedulers.newThread())
                .map(DatabaseHelper::getAllFeedLog)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }

    @Override
    public void saveFeedImage(long taskID, String filePath, String initials, Listener<List<FeedImageLog>> listener) {
        // The photo path is the only item, and each call starts a new thread for the whole upload
        // and save.
        Observable.just(filePath)
                .subscribeOn(Schedulers.newThread())
                .map(path -> {
                    HashMap<String, RequestBody> map = new HashMap<>();
                    String fileName = Uri.parse(path).getLastPathSegment();
                    map.put("access_token", Utils.toRequestBody(repository.getToken().getAccessToken()));
                    map.put("file_name", Utils.toRequestBody(fileName));
                    // The key carries the part name and a filename parameter together, so the
                    // uploaded part is named "file" and carries the path's last segment as its
                    // filename.
                    map.put("file\"; filename=\"" + fileName + "\"",
                            RequestBody.create(MediaType.parse("image/*"), new File(path)));
                    // A failed upload becomes an empty string before Utils.getURL reads it, so the
                    // failure surfaces at the check below instead of ending the stream here.
                    String url = Utils.getURL(claimITApi.onFileUploadPart(map)
                            .onErrorReturnItem("")
                            .blockingSingle());
                    if (TextUtils.isEmpty(url)) {
                        // Throwing ends the stream with an error, so nothing is stored and the
                        // listener's onError gets this message.
                        throw Exceptions.propagate(new Throwable("Can't get the image url. please try again"));
                    }
                    DateTime now = new DateTime();
                    FeedImageLog log = new FeedImageLog();
                    // The current time in milliseconds doubles as the row's id.
                    log.setAutoID(now.getMillis());
                    log.setTaskID(taskID);
                    log.setImgUrl(url);
                    log.setEntryBy(initials);
                    log.setSubmittedAt(now);
                    log.insert().blockingGet();
                    DatabaseHelper.updateTask(taskID, null);
                    repository.setNeedToCallUpdateAPI(true);
                    // Returns the task's full list, including the new row, which the listener
                    // receives on the main thread.
                    return DatabaseHelper.getAllFeedLog(taskID);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
