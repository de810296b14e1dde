/*
 * Defines the login-by-passcode screen as three roles: a View that shows progress, errors, dialogs
 * and navigation; an Interactor that talks to the API and stores results; and a Presenter that
 * validates input and joins the two. The presenter calls interactor methods with Listener
 * callbacks and answers each result with one or more View calls. A login runs in two steps: first
 * the PIN is checked with pinValidation, then loginUser and getTrialData follow once the password
 * is accepted.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import android.location.Location;
import android.os.Bundle;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface LoginPassCodeContract {

    /**
     * View interface field is used to implement the operation which need to be performed at view level
     */
    interface View extends IBaseView {

        /**
         * The presenter calls this after a PIN check succeeds, passing the first-login flag and
         * the trial fields from the returned User.
         */
        void showSuccessView(boolean isFirstTime, String trialId, String trialName, String language);

        /**
         * Gets the first server error message, or the throwable's text when the PIN request fails.
         */
        void showFailView(String error);

        void showPasswordLengthError();

        void showPasswordMatchError();

        void navToMainScreen();

        /**
         * First-time users must also fill in a confirm field, because the presenter's onLogin then
         * checks that both passwords match.
         */
        void showConfirmPasswordView(boolean isFirstTime);

        void clearPinValue();

        void showPinView();

        void setLoginButton(boolean set);

        void initFingerprint();

        void showError(String msg);

        void showEULATask(Bundle bundle);

        void hideProgressBar();

        void showProgressBar();

        void showProgress();

        void fetchLocation();

        void requestForLocationPermission();

        void showFieldError();

        /**
         * Shows the error list the server returns when login comes back with a false status,
         * unlike the single-message overload above.
         */
        void showError(List<ErrorObj> errors);

        /**
         * Gets five server error messages, used in order as the title, the message and the
         * positive, negative and neutral button labels.
         */
        void showAppDialog(String title, String msg, String positive, String negative, String neutral);

        void showErrorSomethingWentWrong();

        void showErrorCheckNetwork();

        void showErrorUnauthorized();
    }

    /**
     * Interactor interface field is used to handle business logic and data from server.
     */
    interface Interactor extends IBaseInteractor {

        void saveTimeout();

        void saveFingerPrint(boolean isSaveFingerPrint);

        void getTrialData(Listener<Boolean> listener);

        void checkForHotFlashTask(boolean param);

        void setNeedToSync(boolean param);

        void saveUserFirstTime(boolean isFirstTime);

        /**
         * On success this stores the returned User, which loginUser later reads and updates.
         */
        void pinValidation(String pin, Listener<Response<User>> listener);

        /**
         * Needs the User stored by pinValidation, and stores the Token that getTrialData then
         * uses.
         */
        void loginUser(String pin, String password, Listener<Response<Token>> listener);

        void onEULAContent(Listener<String> listener);

        void storeLocation(Location location);

        void saveAddress(String address);
    }

    /**
     * Presenter interface field is used to perform operations which need to be performed before view is called (e.g. validations)
     */
    interface Presenter extends IBasePresenter {
        void onCreate();

        void onPinSubmit(String pin);

        void onEnterPassword();

        void onTryAgain();

        /**
         * Validates the password fields by the isFirstTime rule before it starts any network call.
         */
        void onLogin(String currentPin, String newPassword, String confirmPassword);

        void getEULAContent();

        void saveFingerPrint();

        void getCurrentLocation();

        void getFetchLocation();

        void storeLocation(Location location);

        /**
         * Lets the view set the first-login flag itself, which decides whether a confirm password
         * is needed.
         */
        void setIsFirstTime(boolean isFirstTime);

        void storeAddress(String address);
    }
}
