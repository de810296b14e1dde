package com.teltezo.claimit.presentation.changepassword;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;

/**
 * Changing the password from the profile page: the current one, the new one and its confirmation.
 */
public interface ChangePasswordContract {

    interface View extends IBaseApIView {

        void showFieldError();

        void showPasswordLengthError();

        void showPasswordMatchError();

        void showError(String error);

        void showSuccess(String message);

        void showProgress(boolean show);

        void clearFields();

        /**
         * Returns to the profile page.
         */
        void goBack();
    }

    interface Presenter extends IBasePresenter {

        void onChangePassword(String currentPassword, String newPassword, String confirmPassword);

        void onCancel();
    }

    interface Interactor extends IBaseInteractor {

        /**
         * The listener gets the server's answer; on success the stored password hash is updated
         * first.
         */
        void changePassword(String currentPassword, String newPassword, Listener<String> listener);
    }
}
