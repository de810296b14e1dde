/*
 * Clears the settings flag that asks for the update API to be called. Base dependencies arrive
 * through the constructor, while the settings repository is assigned by field injection
 * afterwards.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Inject;

public class StoolInteractor extends BaseInteractor implements StoolContract.Interactor {
    @Inject
    ISettingsRepository repository;

    @Inject
    public StoolInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public void cancelUpdateAPI() {
        repository.setNeedToCallUpdateAPI(false);
    }
}
