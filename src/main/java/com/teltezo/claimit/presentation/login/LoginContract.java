package com.teltezo.claimit.presentation.login;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

import java.util.List;

/**
 * The launcher screen: a returning participant logs in again with the password or the
 * fingerprint, a new participant goes on to the PIN screen.
 */
public interface LoginContract {

    interface View extends IBaseApIView {

        void navigateToPassCodeScreen();

        void navigateToMainScreen();

        void navigateToPasswordReset();

        void showTrialName(String trialName);

        /**
         * Shows the fingerprint button when the participant enabled fingerprint login.
         */
        void showFingerprintLogin(boolean enabled);

        void showFingerprintPrompt();

        void showFieldError();

        void showPasswordLengthError();

        void showError(List<ErrorObj> errors);

        void setLoginButton(boolean enabled);

        void showProgressBar();

        void hideProgressBar();
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void onLogin(String password);

        void onFingerprintClick();

        void onFingerprintSuccess();

        void onForgotPasswordClick();
    }

    interface Interactor extends IBaseInteractor {

        boolean isLoggedIn();

        boolean isFingerPrintLogin();

        String getTrialName();

        boolean isConnected();

        /**
         * Logs in with the stored participant PIN and the given password; a successful answer's
         * token is stored before the listener sees it.
         */
        void loginUser(String password, Listener<Response<Token>> listener);

        /**
         * Starts the session: the timeout is counted from now.
         */
        void startSession();
    }
}
