/*
 * Interactor for this screen with no behaviour of its own. Its injectable constructor hands the
 * logger, API and subscription bag to BaseInteractor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Inject;

public class AddCalendarEventInteractor extends BaseInteractor implements AddCalendarEventContract.Interactor {
    @Inject
    public AddCalendarEventInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
    }
}
