/*
 * Reads and writes the fingerprint-login flag by delegating straight to the settings repository;
 * the logger, API and subscription bag are only handed to BaseInteractor.
 */
package com.teltezo.claimit.presentation.settings;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;

import javax.inject.Inject;

public class SettingsInteractor extends BaseInteractor implements SettingsContract.Interactor {

    private final ISettingsRepository repository;

    @Inject
    public SettingsInteractor(ILogger logger, IClaimITApi api, SubscriptionBag subscriptionBag,
                              ISettingsRepository repository) {
        super(logger, api, subscriptionBag);
        this.repository = repository;
    }

    /**
     * Both methods return or store synchronously, without a Listener, so the presenter can use
     * their results at once.
     */
    @Override
    public boolean isFingerPrintLogin() {
        return repository.isFingerPrintLogin();
    }

    @Override
    public void saveFingerPrint(boolean enabled) {
        repository.saveFingerPrintLogin(enabled);
    }
}
