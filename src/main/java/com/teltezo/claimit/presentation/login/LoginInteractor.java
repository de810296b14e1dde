/*
 * Answers the login screen's questions about stored state and runs the password login against the
 * server. The state checks read the settings repository and the network helper. loginUser builds a
 * request from the stored participant PIN, the device token, the time zone, a local timestamp and
 * diagnostics. When the server answers with a true status, it saves the returned token, locations
 * and drug API and updates the stored user before the listener sees the response. The presenter
 * calls startSession only after that success, or after a fingerprint match.
 */
package com.teltezo.claimit.presentation.login;

import com.teltezo.claimit.domain.abstraction.IAssetsRepository;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.LoginRequest;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Reads the stored login state and logs a returning participant in again through the server.
 */
public class LoginInteractor extends BaseInteractor implements LoginContract.Interactor {

    private final ISettingsRepository repository;
    private final NetworkUtil networkUtil;

    @Inject
    public LoginInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                           IAssetsRepository assetsRepository, ISettingsRepository repository,
                           NetworkUtil networkUtil) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
        this.networkUtil = networkUtil;
    }

    @Override
    public boolean isLoggedIn() {
        // All three must hold. A logged-in flag with no stored user or no stored token counts as
        // logged out, and the presenter then sends the user to the PIN screen.
        return repository.isLoggedIn() && repository.getUser() != null
                && repository.getToken() != null;
    }

    @Override
    public boolean isFingerPrintLogin() {
        return repository.isFingerPrintLogin();
    }

    @Override
    public String getTrialName() {
        Token token = repository.getToken();
        // Returns an empty string rather than null when there is no token or no trial name, so the
        // view can show the result directly.
        return token != null && token.getTrialName() != null ? token.getTrialName() : "";
    }

    @Override
    public boolean isConnected() {
        return networkUtil.isNetworkConnected();
    }

    @Override
    public void loginUser(String password, Listener<Response<Token>> listener) {
        String pin = repository.getParticipatePin();
        String timeZone = Utils.getTimezone();
        // HH is the 24-hour clock, so 2 p.m. is written as 14. The time comes from the device's
        // default time zone, which is also sent on its own.
        String timeStamp = new DateTime().toString("yyyy-MM-dd HH:mm:ss");

        Observable<Response<Token>> observable = claimITApi.setPassword(new LoginRequest(pin, password,
                repository.getDeviceToken(), "Android", timeZone, timeStamp,
                Utils.getDiagnostics(App.getAppContext(), repository)))
                .doOnNext(response -> {
                    // doOnNext runs before the listener's onNext. By the time the presenter reacts
                    // to a successful login, the token, locations and user are already stored. A
                    // response with a false status changes nothing here.
                    if (response.isStatus()) {
                        repository.saveToken(response.getData());
                        repository.saveLocation(response.getData().getmLocations());
                        repository.setDrugAPI(response.getData().getDrugAPI());
                        // The stored user is read, changed and written back, so the new password
                        // and hash replace the old ones.
                        User user = repository.getUser();
                        user.setPassword(password);
                        // Md5 hash of participant id + password
                        user.setHash(Utils.md5(repository.getParticipantIDNoFormat() + password));
                        repository.setUser(user);
                    }
                });
        applyFiltersAndSubscribe(observable, listener);
    }

    @Override
    public void startSession() {
        // These steps open a session: the user is marked logged in, the timeout flag is cleared,
        // and the current time in milliseconds becomes the reference point for the next timeout.
        repository.setLoggedIn(true);
        repository.setSessionTimeOut(false);
        repository.saveTimeout(System.currentTimeMillis());
    }
}
