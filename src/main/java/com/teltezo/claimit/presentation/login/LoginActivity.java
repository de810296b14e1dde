/*
 * Shows the login screen and leaves every decision to the injected presenter. Button clicks become
 * presenter calls, and the presenter answers through the navigation, field-error, progress and
 * message methods. presenter.onCreate runs only after setContentView and binding, so the callbacks
 * it triggers find the fields set. Every message path ends in a long snackbar on the content view.
 * The passcode and main-screen navigations finish this activity, while password reset opens on top
 * of it.
 */
package com.teltezo.claimit.presentation.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.biometricauth.BiometricAuthHelper;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.login.loginpasscode.LoginPassCodeActivity;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.password_reset.PasswordResetActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The launcher screen. A participant who is logged in on this device enters the password again,
 * or uses the fingerprint when fingerprint login is enabled; anyone else is sent to the PIN
 * screen. Extras the screen was opened with (a notification's) are passed on to MainActivity.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.tvTrialName)
    TextView tvTrialName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnFingerprint)
    Button btnFingerprint;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    LoginContract.Presenter presenter;

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new LoginModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Must stay after ButterKnife.bind, because the presenter may at once call showTrialName
        // or showFingerprintLogin, and those touch bound views.
        presenter.onCreate();
    }

    @OnClick(R.id.btnLogin)
    void onLoginClick() {
        Utils.hideKeyboard(this, etPassword);
        // The text is passed as typed; the presenter checks it and answers with showFieldError or
        // showPasswordLengthError.
        presenter.onLogin(Utils.getText(etPassword));
    }

    @OnClick(R.id.btnFingerprint)
    void onFingerprintClick() {
        presenter.onFingerprintClick();
    }

    @OnClick(R.id.tvForgotPassword)
    void onForgotPasswordClick() {
        presenter.onForgotPasswordClick();
    }

    @Override
    public void navigateToPassCodeScreen() {
        startActivity(new Intent(this, LoginPassCodeActivity.class));
        // Finishing removes the login screen, so back from the next screen does not return here.
        finish();
    }

    @Override
    public void navigateToMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // getExtras returns null when the intent has no extras, hence the check before they are
        // copied to the main screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToPasswordReset() {
        // No finish here, so back returns to the login screen.
        startActivity(new Intent(this, PasswordResetActivity.class));
    }

    @Override
    public void showTrialName(String trialName) {
        tvTrialName.setText(trialName);
    }

    @Override
    public void showFingerprintLogin(boolean enabled) {
        // Both the presenter's flag and the device's ability to authenticate are needed; with the
        // flag set on a device that cannot authenticate, the button stays hidden.
        btnFingerprint.setVisibility(enabled && BiometricAuthHelper.canAuthenticate(this)
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFingerprintPrompt() {
        // Only success is overridden, so failed or cancelled attempts never reach the presenter.
        BiometricAuthHelper.from(this, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                presenter.onFingerprintSuccess();
            }
        }).showBiometricPrompt();
    }

    @Override
    public void showFieldError() {
        etPassword.setError(getString(R.string.error_field_required));
    }

    @Override
    public void showPasswordLengthError() {
        etPassword.setError(getString(R.string.error_password_length));
    }

    @Override
    public void showError(List<ErrorObj> errors) {
        // Messages are joined with no separator, so errors "A" and "B" show as "AB", and a null
        // list gives an empty snackbar.
        StringBuilder builder = new StringBuilder();
        if (errors != null) {
            for (ErrorObj error : errors) {
                builder.append(error.getMessage());
            }
        }
        showMessage(builder.toString());
    }

    @Override
    public void setLoginButton(boolean enabled) {
        btnLogin.setEnabled(enabled);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAPIError(Throwable e) {
        showMessage(e.getLocalizedMessage());
    }

    @Override
    public void showErrorSomethingWentWrong() {
        showMessage(getString(R.string.error_something_went_wrong));
    }

    @Override
    public void showErrorCheckNetwork() {
        showMessage(getString(R.string.error_network));
    }

    @Override
    public void showErrorUnauthorized() {
        showMessage(getString(R.string.error_wrong_password));
    }

    private void showMessage(String message) {
        // android.R.id.content is the root of the activity's own content, so the snackbar anchors
        // to this screen's layout.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
