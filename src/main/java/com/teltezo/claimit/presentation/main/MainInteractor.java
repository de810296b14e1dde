/*
 * Supplies the main screen's data from three sources: the settings repository (token, user,
 * session flags), the API for logout, and DatabaseHelper queries. The database queries run
 * synchronously through blockingGet on the calling thread. Logout runs on the io scheduler, clears
 * the stored session state when the server's JSON reports status true, and delivers the response
 * on the main thread. The stage name is chosen from trial completion, the stored current task and
 * its start time. The help desk list is the config help JSON, parsed with Gson.
 */
package com.teltezo.claimit.presentation.main;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.CurrentTaskModel;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.persistance.db.ConfigModel;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.json.JSONObject;

public class MainInteractor extends BaseInteractor implements MainContract.Interactor {

    private final ISettingsRepository repository;

    private final IClaimITApi iClaimITApi;

    /**
     * Field-injected, unlike the constructor dependencies, so isConnected only works after the
     * injector has filled it.
     */
    @Inject
    NetworkUtil util;

    @Inject
    public MainInteractor(final ILogger logger, final IClaimITApi iClaimITApi,
                          final SubscriptionBag subscriptionBag, final ISettingsRepository repository) {
        super(logger, iClaimITApi, subscriptionBag);
        this.repository = repository;
        this.iClaimITApi = iClaimITApi;
    }

    @Override
    public void logout(final Listener<String> listener) {
        final Token accessToken = repository.getToken();
        // The map step runs on an io thread. optBoolean yields false when "status" is missing, and
        // the string is passed on unchanged either way. A body that is not JSON makes JSONObject
        // throw, which reaches the subscriber as an error.
        iClaimITApi.logout(accessToken.getAccessToken())
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    final JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optBoolean("status")) {
                        repository.setConsentGiven(false);
                        repository.setLoggedIn(false);
                        repository.setSessionTimeOut(false);
                        repository.saveTimeout(0L);
                    }
                    return s;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);

    }

    @Override
    public String getName() {
        // Reads the user twice and joins first and last name with one space; a null part shows up
        // as the text "null".
        return repository.getUser().getFirstName() + " " + repository.getUser().getLastName();
    }

    @Override
    public String getEmail() {
        return repository.getUser().getEmail();
    }

    @Override
    public String getStageName() {
        // Cases: a completed trial gives "". With a current task whose start is still ahead, the
        // latest completed stage is used if present, otherwise getStageTaskFromDB. With a task
        // already started, getStageTaskFromDB is used. With no task, the last completed stage or
        // "" is returned.
        if (!isTrialEnd()) {
            final CurrentTaskModel currentTaskModel = repository.getCurrentTaskModel();
            final DateTime now = new DateTime();
            if (currentTaskModel != null) {
                if (now.isBefore(currentTaskModel.getStartTime())) {
                    final StageTask taskModel = DatabaseHelper.getCompletedStageName().blockingGet();
                    if (taskModel != null) {
                        return taskModel.getStage();
                    }
                }
                return getStageTaskFromDB(currentTaskModel);
            } else {
                final StageTask lastStage = DatabaseHelper.getLastStageCompletedName()
                        .querySingle()
                        .blockingGet();
                if (lastStage != null) {
                    return lastStage.getStage();
                }
            }
        }
        return "";
    }

    private String getStageTaskFromDB(final CurrentTaskModel currentTaskModel) {
        // Each query is run once to test for null and again to read the stage. If the current
        // task's stage is unknown, the last completed stage is used, and "" if there is none.
        if (DatabaseHelper.getStageTask(currentTaskModel.getStageID())
                .blockingGet() != null) {

            return DatabaseHelper.getStageTask(currentTaskModel.getStageID())
                    .blockingGet().getStage();
        } else {
            if (DatabaseHelper.getLastStageCompletedName()
                    .querySingle()
                    .blockingGet() != null) {
                return DatabaseHelper.getLastStageCompletedName()
                        .querySingle()
                        .blockingGet().getStage();
            }
        }

        return "";
    }

    @Override
    public boolean isTrialEnd() {
        return DatabaseHelper.isTrialCompleted();
    }

    @Override
    public boolean isHelpDeskAvailable() {
        final ConfigModel configModel = DatabaseHelper.getConfigModel()
                .blockingGet();
        // TextUtils.isEmpty treats null as empty, so a missing help string counts as unavailable.
        final boolean isAvailable = !TextUtils.isEmpty(configModel.getHelp());
        return isAvailable;
    }

    @Override
    public boolean disableHelpButton() {
        return repository.getToken().isDisableHelpButton();
    }

    @Override
    public List<HelpDeskModel> getHelpDeskItems() {
        final String helpDeskModels = DatabaseHelper.getConfigModel()
                .blockingGet().getHelp();
        // The anonymous TypeToken subclass keeps the generic List<HelpDeskModel> type for Gson.
        // Gson returns null when the help string is null.
        Type type = new TypeToken<List<HelpDeskModel>>() {
        }.getType();
        return new Gson().fromJson(helpDeskModels, type);
    }

    @Override
    public Token getToken() {
        return repository.getToken();
    }

    @Override
    public boolean isConnected() {
        // Depends on the injected util field; see its declaration.
        return util.isNetworkConnected();
    }
}
