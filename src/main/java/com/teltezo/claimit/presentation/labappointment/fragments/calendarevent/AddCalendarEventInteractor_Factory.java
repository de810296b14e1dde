/*
 * Builds a new AddCalendarEventInteractor on each get call, taking a logger, API client and
 * subscription bag from their providers at that moment rather than when the factory is built. The
 * constructor and the static create only store the three providers, in the same order.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCalendarEventInteractor_Factory implements Factory<AddCalendarEventInteractor> {
    private final Provider<ILogger> loggerProvider;

    private final Provider<IClaimITApi> claimITApiProvider;

    private final Provider<SubscriptionBag> subscriptionBagProvider;

    public AddCalendarEventInteractor_Factory(
            Provider<ILogger> loggerProvider,
            Provider<IClaimITApi> claimITApiProvider,
            Provider<SubscriptionBag> subscriptionBagProvider) {
        this.loggerProvider = loggerProvider;
        this.claimITApiProvider = claimITApiProvider;
        this.subscriptionBagProvider = subscriptionBagProvider;
    }

    @Override
    public AddCalendarEventInteractor get() {
        // Arguments follow the interactor constructor's order: logger, API, subscription bag.
        return new AddCalendarEventInteractor(loggerProvider.get(), claimITApiProvider.get(), subscriptionBagProvider.get());
    }

    public static AddCalendarEventInteractor_Factory create(
            Provider<ILogger> loggerProvider, Provider<IClaimITApi> claimITApiProvider, Provider<SubscriptionBag> subscriptionBagProvider) {
        return new AddCalendarEventInteractor_Factory(loggerProvider, claimITApiProvider, subscriptionBagProvider);
    }
}
