/*
 * Performs the medication form's data work: reads and writes Medication rows and stage tasks
 * through DatabaseHelper, reads the stored token and update settings through the repository, and
 * searches or fetches drugs through the IWhoAPI client. Saving and updating run synchronously on
 * the caller's thread and, when the owning task is time dependent, tell the repository to cancel
 * its next update call. Searches share one long-lived debounced chain, fed by a relay and kept in
 * the search field, rather than issuing a request per call.
 */
package com.teltezo.claimit.presentation.medication;

import android.accounts.NetworkErrorException;

import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.MedicationModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.response.MedicationResponse;
import com.teltezo.claimit.framework.api.whoapi.IWhoAPI;
import com.teltezo.claimit.framework.api.whoapi.RestWhoApiClient;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.Medication;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicationInteractor extends BaseInteractor implements MedicationContract.Interactor {

    private final ISettingsRepository repository;
    /**
     * A relay never emits completion or error, so it can outlive any chain subscribed to it and be
     * subscribed again.
     */
    private PublishRelay<String> searchTextSubject = PublishRelay.create();
    private IWhoAPI iWhoAPI;
    /**
     * Null until the first search; disposed when an API error ends the chain, which makes the next
     * search rebuild it.
     */
    private Disposable search;

    @Inject
    public MedicationInteractor(ILogger logger, IClaimITApi apiInterface, SubscriptionBag subscriptionBag, ISettingsRepository repository) {
        super(logger, apiInterface, subscriptionBag);
        this.repository = repository;
        // Taken from a singleton client rather than injected like the other dependencies.
        iWhoAPI = RestWhoApiClient.getInstance().getWhoApiInterface();
    }

    @Override
    public List<String> getMonths() {
        return Utils.getMonths(12);
    }

    @Override
    public List<String> getYears() {
        return Utils.getYears();
    }

    @Override
    public void saveMedication(Medication medication, Listener<Long> listener) {
        // No scheduler is applied, so the insert and task lookup run on the calling thread and the
        // listener is called before subscribe returns; an exception thrown inside map reaches
        // listener.onError.
        Observable.just(medication).map(medication1 -> {
            Long aLong = medication1.insert().blockingGet();
            StageTask stageTask = getTaskDetails(medication1.getTaskID());
            if (stageTask.isTimeDependent()) {
                // Only saving passes the task to DatabaseHelper.updateTask; updateMedication does
                // not.
                DatabaseHelper.updateTask(stageTask.getTaskID(), null);
                repository.cancelNextUpdateAPICall(false);
            }
            return aLong;
        }).subscribe(listener);
    }

    @Override
    public void getMedication(long id, Listener<Medication> listener) {
        // Synchronous: the listener has been called, with the row or with an error, by the time
        // this returns.
        Medication medication = DatabaseHelper.getMedication(id);
        if (medication != null) {
            listener.onNext(medication);
        } else {
            listener.onError(new Throwable("Couldn't find the medication data."));
        }
    }

    @Override
    public StageTask getTaskDetails(long taskId) {
        // Blocks the calling thread until the database read finishes.
        return DatabaseHelper.getStageTask(taskId).blockingGet();
    }

    @Override
    public void updateMedication(Medication medication, Listener<Boolean> listener) {

        Observable.just(medication).map(medication1 -> {
            // Same flow as saveMedication, but the value passed on is the Boolean returned by
            // update().
            Boolean aLong = medication1.update().blockingGet();
            StageTask stageTask = getTaskDetails(medication1.getTaskID());
            if (stageTask.isTimeDependent()) {
                repository.cancelNextUpdateAPICall(false);
            }
            return aLong;
        }).subscribe(listener);

    }

    @Override
    public int getTrialID() {
        Token token = repository.getToken();
        // Without a stored token the result is -1; otherwise the token's trial id text is parsed
        // as a decimal int.
        if (token != null)
            return Integer.parseInt(token.getTrialID());
        return -1;
    }

    @Override
    public MedicationModel getMedicationModel(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        // The details are expected to be JSON like {"medication": {...}}; the nested object is
        // turned back into a MedicationModel through Gson.
        String task_details = stageTask.getTaskDetails();
        try {
            JSONObject jsonObject = new JSONObject(task_details);
            if (jsonObject.has("medication")) {

                JSONObject jsonArray = jsonObject.getJSONObject("medication");
                return new Gson().fromJson(jsonArray.toString(), MedicationModel.class);
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getMedicationObject(String query, Listener<MedicationResponse> listener) {
        if (!NetworkUtil.isNetworkConnected(App.getAppContext())) {
            // Reported at once, before the relay or chain is touched.
            listener.onError(new NetworkErrorException("Please check the internet connection!"));
            return;
        }
        // One chain serves every query; a new one is made only after an error ended the last. It
        // subscribes at once, before accept(), because a PublishRelay does not replay. A query is
        // sent only after 300 ms with no newer one, and switchMap drops the response of an older
        // search still in flight.
        if (search == null || search.isDisposed()) {
            search = searchTextSubject.debounce(300, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .switchMap(query1 -> iWhoAPI.getSearchResults(query1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(listener::onNext, listener::onError);
        }
        // While an existing chain is alive, the listener given on this call is not used; results
        // go to the listener of the call that created the chain.
        searchTextSubject.accept(query);

    }

    @Override
    public void getDrugById(int drugID, Listener<MedicationResponse> listener) {

        // Each call is a separate request with no debounce: it runs on the io scheduler and is
        // delivered on the main thread.
        iWhoAPI.getDrugByID(String.valueOf(drugID))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
    }
}
