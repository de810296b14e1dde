/*
 * Sends a password change to the API with the stored access token. When the answer reports
 * success, it saves the user again with the new password and a matching hash. This update runs
 * inside the stream before the listener sees the response, and the base class's
 * applyFiltersAndSubscribe connects the stream to the listener.
 */
package com.teltezo.claimit.presentation.changepassword;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.json.JSONObject;

public class ChangePasswordInteractor extends BaseInteractor implements ChangePasswordContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public ChangePasswordInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                                    ISettingsRepository repository) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
    }

    @Override
    public void changePassword(String currentPassword, String newPassword, Listener<String> listener) {
        Observable<String> observable = claimITApi.changePassword(
                repository.getToken().getAccessToken(), currentPassword, newPassword)
                .doOnNext(response -> {
                    // If "status" is missing or false, the stored user is left untouched. An
                    // answer that is not JSON throws inside doOnNext, and RxJava turns that into
                    // an onError for the listener.
                    if (new JSONObject(response).optBoolean("status")) {
                        User user = repository.getUser();
                        user.setPassword(newPassword);
                        // Md5 hash of participant id + password
                        user.setHash(Utils.md5(repository.getParticipantIDNoFormat() + newPassword));
                        repository.setUser(user);
                    }
                });
        applyFiltersAndSubscribe(observable, listener);
    }
}
