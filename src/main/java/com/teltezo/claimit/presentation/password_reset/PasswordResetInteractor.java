package com.teltezo.claimit.presentation.password_reset;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Inject;

/**
 * Asks the server to mail a password-reset link. Needs no stored settings: the participant is not
 * logged in.
 */
public class PasswordResetInteractor extends BaseInteractor implements PasswordResetContract.Interactor {

    @Inject
    public PasswordResetInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
    }

    /**
     * The listener gets the raw answer: {status, message} or {status:false, errors:[{message}]}.
     */
    public void resetPassword(String email, Listener<String> listener) {
        applyFiltersAndSubscribe(claimITApi.resetPassword(email), listener);
    }
}
