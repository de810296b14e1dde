/*
 * Keeps the fingerprint switch in step with the stored flag. Turning the switch off saves false at
 * once. Turning it on only asks the view for confirmation, and true is saved once
 * onFingerprintEnabled follows.
 */
package com.teltezo.claimit.presentation.settings;

public class SettingsPresenterImpl implements SettingsContract.Presenter {

    private final SettingsContract.View view;
    private final SettingsContract.Interactor interactor;

    public SettingsPresenterImpl(SettingsContract.View view, SettingsContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void init() {
        view.showFingerprintLogin(interactor.isFingerPrintLogin());
    }

    @Override
    public void onFingerprintChanged(boolean checked) {
        if (checked) {
            view.showFingerprintDialog();
        } else {
            interactor.saveFingerPrint(false);
        }
    }

    @Override
    public void onFingerprintEnabled() {
        interactor.saveFingerPrint(true);
        view.showFingerprintLogin(true);
    }

    @Override
    public void onFingerprintCancelled() {
        // Cancelling restores the switch from storage, which still holds the old value because
        // nothing was saved when the switch was turned on.
        view.showFingerprintLogin(interactor.isFingerPrintLogin());
    }
}
