/*
 * Drives the returning-user login screen. It asks the interactor about stored state, checks the
 * typed password and reacts to the server's answer. A successful password or fingerprint login
 * opens a session and then opens the main screen.
 */
package com.teltezo.claimit.presentation.login;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.BasePresenter;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;

public class LoginPresenterImpl extends BasePresenter implements LoginContract.Presenter {

    private final LoginContract.View view;
    private final LoginContract.Interactor interactor;

    LoginPresenterImpl(LoginContract.View view, LoginContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate() {
        // Without a stored login, which means the flag plus a user and a token, nothing else is
        // set up and the PIN screen is shown instead.
        if (!interactor.isLoggedIn()) {
            view.navigateToPassCodeScreen();
            return;
        }
        view.showTrialName(interactor.getTrialName());
        boolean fingerprint = interactor.isFingerPrintLogin();
        view.showFingerprintLogin(fingerprint);
        // With fingerprint login enabled, the prompt opens right away and the user does not have
        // to tap first.
        if (fingerprint) {
            view.showFingerprintPrompt();
        }
    }

    @Override
    public void onLogin(String password) {
        // Checks run in order and stop at the first failure. null or "" gives the field error. "
        // abc  " trims to a length of 3, which is below 6, so it gives the length error. Only a
        // long enough password reaches the network check. The password is sent untrimmed.
        if (TextUtils.isEmpty(password)) {
            view.showFieldError();
        } else if (password.trim().length() < 6) {
            view.showPasswordLengthError();
        } else if (!interactor.isConnected()) {
            view.showErrorCheckNetwork();
        } else {
            view.showProgressBar();
            // The button stays disabled until either callback re-enables it, so a second request
            // cannot be started while one is running.
            view.setLoginButton(false);
            interactor.loginUser(password, new Listener<Response<Token>>() {
                @Override
                public void onNext(Response<Token> response) {
                    super.onNext(response);
                    view.hideProgressBar();
                    view.setLoginButton(true);
                    // startSession runs only when the status is true. A false status leaves the
                    // session closed and shows the server's errors.
                    if (response.isStatus()) {
                        interactor.startSession();
                        view.navigateToMainScreen();
                    } else {
                        view.showError(response.getErrors());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    view.hideProgressBar();
                    view.setLoginButton(true);
                    handelError(e, view);
                }
            });
        }
    }

    @Override
    public void onFingerprintClick() {
        view.showFingerprintPrompt();
    }

    @Override
    public void onFingerprintSuccess() {
        // A fingerprint match opens the session locally, without contacting the server.
        interactor.startSession();
        view.navigateToMainScreen();
    }

    @Override
    public void onForgotPasswordClick() {
        view.navigateToPasswordReset();
    }
}
