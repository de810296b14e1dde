package com.teltezo.claimit.framework.api;

import com.teltezo.claimit.domain.abstraction.ISettingsRepository;

import javax.inject.Inject;

/**
 * Holds the settings for the API layer; AppComponent.inject(ClaimItApiInteractor) fills them.
 */
public class ClaimItApiInteractor {

    @Inject
    ISettingsRepository appSettings;
}
