/*
 * Runs the passcode login screen in two steps. Submitting a PIN clears the local stage and task
 * tables and validates the PIN, which records whether this is a first login. Submitting the
 * password checks the fields, then logs in, downloads trial data, saves the session flags and
 * moves to the main screen. isFirstTime is the only state kept between the steps; it is set by a
 * successful PIN check or by setIsFirstTime. Failures from the network steps pass through
 * handelError, which turns the error type into one of the view's messages.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.BaseError;
import com.teltezo.claimit.framework.api.ClaimItErrorHandler;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.Response;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.framework.persistance.db.Task;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter class overrides methods of View and interactor to implement the operation to be performed before invoking view callback or interactor method.
 * e.g. Validations what to show in views when it receives data from Api calls through interactors.
 */
public class LoginPassCodePresenterImpl implements LoginPassCodeContract.Presenter {

    private LoginPassCodeContract.View view;
    private LoginPassCodeContract.Interactor interactor;
    /**
     * Starts false. It chooses between the one-field and two-field password rules in onLogin.
     */
    private boolean isFirstTime;

    LoginPassCodePresenterImpl(LoginPassCodeContract.View view, LoginPassCodeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onPinSubmit(String pin) {
        view.showProgress();
        // Removes stored stage tasks and tasks before the PIN check, so getTrialData later
        // rebuilds them from the new login's trial data.
        Delete.tables(StageTask.class, Task.class);
        interactor.pinValidation(pin, new Listener<Response<User>>() {

            @Override
            public void onNext(Response<User> user) {
                view.hideProgressBar();
                super.onNext(user);
                if (user.isStatus()) {

                    // Kept here for onEnterPassword and onLogin.
                    isFirstTime = user.getData().isFirstLogin();
                    String trialId = user.getData().getTrialId();
                    String trialName = user.getData().getTrialName();
                    String language = user.getData().getLanguage();

                    view.showSuccessView(isFirstTime, trialId, trialName, language);
                } else {
                    final List<ErrorObj> errors = user.getErrors();
                    // For example, with six errors the first goes to showFailView and errors one
                    // to five fill the dialog. With five or fewer errors, only the fail view is
                    // shown.
                    if (!errors.isEmpty())
                        view.showFailView(errors.get(0).getMessage());
                    // the dialog reads entries up to index 5
                    if (!errors.isEmpty() && errors.size() > 5) {
                        view.showAppDialog(errors.get(1).getMessage(), errors.get(2).getMessage(), errors.get(3).getMessage(), errors.get(4).getMessage(), errors.get(5).getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Shows both the mapped error message and the raw throwable text.
                handelError(e);
                view.hideProgressBar();
                view.showFailView(e.toString());
            }
        });

    }

    @Override
    public void onEnterPassword() {
        view.showConfirmPasswordView(isFirstTime);
    }

    @Override
    public void onTryAgain() {
        view.clearPinValue();
        view.showPinView();
    }

    @Override
    public void onLogin(String currentPin, String password, String confirmPassword) {
        // Length is checked on the trimmed value, so "  abc  " fails with length 3, but the
        // untrimmed password is the one sent. For example, a first-time "abc123" with confirm
        // "abc124" gets the match error. Returning users are never asked for a confirm value.
        if (isFirstTime) {
            if (TextUtils.isEmpty(password) || TextUtils.isEmpty(confirmPassword)) {
                view.showFieldError();
            } else if (password.trim().length() < 6) {
                view.showPasswordLengthError();
            } else if (!password.equals(confirmPassword)) {
                view.showPasswordMatchError();
            } else {
                onLogin(currentPin, password);
            }
        } else {
            if (TextUtils.isEmpty(password)) {
                view.showFieldError();
            } else if (password.trim().length() < 6) {
                view.showPasswordLengthError();
            } else {
                onLogin(currentPin, password);
            }
        }

    }


    private void onLogin(String pin, String password) {
        view.showProgressBar();
        // The login button is disabled while the request runs and enabled again on both success
        // and error, before getTrialData disables it once more.
        view.setLoginButton(false);
        interactor.loginUser(pin, password, new Listener<Response<Token>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgressBar();
                view.setLoginButton(true);
                handelError(e);
            }

            @Override
            public void onNext(Response<Token> tokenResponse) {
                super.onNext(tokenResponse);
                view.hideProgressBar();
                view.setLoginButton(true);
                if (tokenResponse.isStatus()) {
                    // A successful login goes straight on to the trial download; a false status
                    // shows the server's error list.
                    getTrialData();
                } else {
                    view.showError(tokenResponse.getErrors());
                }
            }
        });
    }

    private void getTrialData() {
        view.showProgressBar();
        view.setLoginButton(false);
        interactor.getTrialData(new Listener<Boolean>() {

            @Override
            public void onNext(Boolean booleanResponse) {
                super.onNext(booleanResponse);
                view.hideProgressBar();
                interactor.saveUserFirstTime(false);
                interactor.saveTimeout();
                interactor.setNeedToSync(true);
                interactor.checkForHotFlashTask(true);
                view.navToMainScreen();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgressBar();
                view.setLoginButton(true);
                handelError(e);
            }
        });
    }

    private void handelError(Throwable e) {
        Log.getStackTraceString(e);

        BaseError error = ClaimItErrorHandler.handleThrowable(e);
        // TIMEOUT and UNKNOWN share the generic message, and API errors are shown as unauthorized.
        switch (error.getType()) {
            case TIMEOUT:
            case UNKNOWN:
                view.showErrorSomethingWentWrong();
                break;
            case NETWORK:
                view.showErrorCheckNetwork();
                break;
            case API:
                view.showErrorUnauthorized();
                break;
        }
    }


    @Override
    public void onCreate() {
        view.initFingerprint();
    }

    @Override
    public void getEULAContent() {
        view.showProgressBar();
        interactor.onEULAContent(new Listener<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                view.hideProgressBar();
                try {
                    // Only a response with a true status opens the EULA. The bundle marks it as a
                    // EULA with no button, and JSON errors are logged without showing any message.
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("status")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        Bundle bundle = new Bundle();
                        bundle.putString("title", object.getString("taskTitle"));
                        bundle.putString("msg", Utils.replaceFontSize(object.getString("document_content")));
                        bundle.putBoolean("eula", true);
                        bundle.putBoolean("show_button", false);
                        view.showEULATask(bundle);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgressBar();
                Log.getStackTraceString(e);
            }
        });
    }

    @Override
    public void saveFingerPrint() {
        interactor.saveFingerPrint(true);
    }

    @Override
    public void getCurrentLocation() {
        view.requestForLocationPermission();
    }

    @Override
    public void getFetchLocation() {
        view.fetchLocation();
    }

    @Override
    public void storeLocation(Location location) {
        interactor.storeLocation(location);
    }

    @Override
    public void setIsFirstTime(boolean isFirstTime) {
        // Lets the view set the first-login flag directly, in place of the value from a PIN check.
        this.isFirstTime = isFirstTime;
    }

    @Override
    public void storeAddress(String address) {
        interactor.saveAddress(address);
    }
}
