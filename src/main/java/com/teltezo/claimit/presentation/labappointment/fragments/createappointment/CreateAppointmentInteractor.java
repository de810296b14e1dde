/*
 * Interactor for the appointment-created screen; its logger, API client and subscription bag go to
 * BaseInteractor. The API client is also kept here, and the settings repository arrives by field
 * injection after construction, so it is null inside the constructor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Inject;

public class CreateAppointmentInteractor extends BaseInteractor implements CreateAppointmentContract.Interactor {
    @Inject
    ISettingsRepository repository;
    private final IClaimITApi api;

    @Inject
    public CreateAppointmentInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag) {
        super(logger, api, subscriptionBag);
        this.api = api;
    }


}
