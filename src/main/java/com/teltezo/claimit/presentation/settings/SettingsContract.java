/*
 * Declares the three roles of the settings page. The view shows the switch state and a
 * confirmation dialog. The presenter reacts to switch changes and to the dialog's outcome. The
 * interactor reads and stores the fingerprint-login flag.
 */
package com.teltezo.claimit.presentation.settings;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

/**
 * The settings page: switching fingerprint login on or off.
 */
public interface SettingsContract {

    interface View extends IBaseView {

        void showFingerprintLogin(boolean enabled);

        /**
         * Asks the participant to confirm enabling fingerprint login.
         */
        void showFingerprintDialog();
    }

    interface Presenter extends IBasePresenter {

        void init();

        void onFingerprintChanged(boolean checked);

        void onFingerprintEnabled();

        void onFingerprintCancelled();
    }

    interface Interactor extends IBaseInteractor {

        boolean isFingerPrintLogin();

        void saveFingerPrint(boolean enabled);
    }
}
