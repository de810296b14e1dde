/*
 * Supplies the settings presenter, pairing the SettingsView given at construction with an injected
 * SettingsInteractor.
 */
package com.teltezo.claimit.presentation.settings;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

    private SettingsView view;

    public SettingsModule(SettingsView view) {
        this.view = view;
    }

    @Provides
    public SettingsContract.Presenter providesPresenter(SettingsInteractor interactor) {
        return new SettingsPresenterImpl(view, interactor);
    }
}
