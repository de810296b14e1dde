/*
 * MVP contract for the password-reset screen. The presenter receives the email and the login-now
 * click, and it answers through the view's error, success, invalid-email and go-back calls. The
 * interactor interface adds nothing to the base interactor.
 */
package com.teltezo.claimit.presentation.password_reset;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

public interface PasswordResetContract {

    interface View extends IBaseApIView {

        void showError(String error);

        void showSuccess(String message);

        void showInvalidEmailMessage();

        void goBack();
    }

    interface Presenter extends IBasePresenter {

        void onResetPasswordClick(String email);

        void onLoginNowClick();
    }

    interface Interactor extends IBaseInteractor {
    }
}
