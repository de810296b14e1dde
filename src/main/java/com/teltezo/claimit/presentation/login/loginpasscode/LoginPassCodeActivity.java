/*
 * Screen for a participant's first login on this device. A ViewFlipper switches between a PIN page
 * and a password page. Clicks go to the presenter, and the presenter calls back through the view
 * methods to flip pages, show errors or move on. After a successful login, fingerprint capability
 * is checked and may trigger an offer dialog before the main screen opens. The password page also
 * triggers a location request. That location comes from the newest last-known fix across enabled
 * providers, is reverse-geocoded and is passed back to the presenter.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.biometricauth.BiometricAuthHelper;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.displaymessage.DisplayMessageActivity;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * First login of a participant on this device: the participant PIN, then the password (set and
 * confirmed on the very first login), then the dashboard. The EULA can be read from the password
 * step, and fingerprint login is offered once the login succeeded.
 */
public class LoginPassCodeActivity extends BaseActivity implements LoginPassCodeContract.View {

    /**
     * Child indices in the ViewFlipper. They must match the order of the children in the layout.
     */
    private static final int PIN_VIEW = 0;
    private static final int PASSWORD_VIEW = 1;

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.etPin)
    EditText etPin;
    @BindView(R.id.btnSubmitPin)
    Button btnSubmitPin;
    @BindView(R.id.tvTrialName)
    TextView tvTrialName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvEula)
    TextView tvEula;
    @BindView(R.id.tvTryAgain)
    TextView tvTryAgain;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    LoginPassCodeContract.Presenter presenter;

    @Inject
    ISettingsRepository iSettingsRepository;

    /**
     * Whether the device can log in with a fingerprint, so enabling it can be offered.
     */
    private boolean canUseFingerprint;

    @Override
    protected void injectView() {
        // Builds a sub-component with this activity as the presenter's view and fills the @Inject
        // fields from it.
        App.getAppComponent().plus(new LoginPassCodeModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass_code);
        // Binding must happen before presenter.onCreate(), because the presenter may call view
        // methods that use the bound fields right away.
        ButterKnife.bind(this);
        presenter.onCreate();
    }

    @OnClick(R.id.btnSubmitPin)
    void onPinSubmitClick() {
        Utils.hideKeyboard(this, etPin);
        String pin = Utils.getText(etPin);
        // An empty PIN is rejected here, and the presenter is never called.
        if (pin.isEmpty()) {
            showFieldError();
        } else {
            presenter.onPinSubmit(pin);
        }
    }

    @OnClick(R.id.btnLogin)
    void onLoginClick() {
        Utils.hideKeyboard(this, etPassword);
        // The confirm field is always sent, even when it is hidden because this is not a first
        // login.
        presenter.onLogin(Utils.getText(etPin), Utils.getText(etPassword), Utils.getText(etConfirmPassword));
    }

    @OnClick(R.id.tvEula)
    void onEulaClick() {
        presenter.getEULAContent();
    }

    @OnClick(R.id.tvTryAgain)
    void onTryAgainClick() {
        presenter.onTryAgain();
    }

    @Override
    public void showSuccessView(boolean isFirstTime, String trialId, String trialName, String language) {
        tvTrialName.setText(trialName);
        // The page switches first. Then the presenter sets up the password step and starts the
        // location lookup.
        viewFlipper.setDisplayedChild(PASSWORD_VIEW);
        presenter.onEnterPassword();
        presenter.getCurrentLocation();
    }

    @Override
    public void showFailView(String error) {
        showMessage(error);
    }

    @Override
    public void showPasswordLengthError() {
        etPassword.setError(getString(R.string.error_password_length));
    }

    @Override
    public void showPasswordMatchError() {
        etConfirmPassword.setError(getString(R.string.password_not_match));
    }

    @Override
    public void navToMainScreen() {
        // canUseFingerprint stays false unless initFingerprint() has run. Until then, the main
        // screen opens directly.
        if (!canUseFingerprint) {
            openMainScreen();
            return;
        }
        FingerprintAuthenticationDialog dialog = new FingerprintAuthenticationDialog();
        dialog.setUpListener(new FingerprintAuthenticationDialog.OnClickListener() {
            @Override
            public void onPositiveClick(DialogFragment dialog) {
                // Only the positive button saves the fingerprint choice. Both buttons then close
                // the dialog and open the main screen.
                presenter.saveFingerPrint();
                dialog.dismiss();
                openMainScreen();
            }

            @Override
            public void onNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
                openMainScreen();
            }
        });
        dialog.show(getSupportFragmentManager(), FingerprintAuthenticationDialog.class.getCanonicalName());
    }

    private void openMainScreen() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this screen from the back stack, so Back from the main screen
        // does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showConfirmPasswordView(boolean isFirstTime) {
        // The confirm field is shown only on the first login, when a new password is being set.
        etConfirmPassword.setVisibility(isFirstTime ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearPinValue() {
        etPin.setText("");
    }

    @Override
    public void showPinView() {
        // Both password fields are emptied before returning to the PIN page, so nothing typed
        // stays behind.
        etPassword.setText("");
        etConfirmPassword.setText("");
        viewFlipper.setDisplayedChild(PIN_VIEW);
    }

    @Override
    public void setLoginButton(boolean set) {
        btnLogin.setEnabled(set);
    }

    @Override
    public void initFingerprint() {
        canUseFingerprint = BiometricAuthHelper.canAuthenticate(this);
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public void showError(List<ErrorObj> errors) {
        // Messages are joined with no separator, so "Bad" and "PIN" show as "BadPIN". A null list
        // shows an empty snackbar.
        StringBuilder builder = new StringBuilder();
        if (errors != null) {
            for (ErrorObj error : errors) {
                builder.append(error.getMessage());
            }
        }
        showMessage(builder.toString());
    }

    @Override
    public void showEULATask(Bundle bundle) {
        startActivity(DisplayMessageActivity.getCallingIntent(this, bundle));
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
        // Hides the local progress bar and also calls the base activity's own hideProgress.
        hideProgress();
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void fetchLocation() {
        // Without fine location permission, the method returns silently and stores nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        Location location = null;
        // Keeps the newest fix among enabled providers. If one provider's fix has time 1000 and
        // another's has 2000, the 2000 fix wins. Providers with no fix are skipped.
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
        if (location == null) {
            return;
        }
        // The location is stored before geocoding, so a failed address lookup does not lose it.
        presenter.storeLocation(location);
        try {
            // Asks for at most one address and keeps only its first line.
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                presenter.storeAddress(addresses.get(0).getAddressLine(0));
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w("LoginPassCodeActivity", "Geocoder lookup failed", e);
        }
    }

    @Override
    public void requestForLocationPermission() {
        // requestEachCombined emits one combined result. Only a grant leads the presenter to fetch
        // the location. A denial does nothing.
        new RxPermissions(this).requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        presenter.getFetchLocation();
                    }
                });
    }

    @Override
    public void showFieldError() {
        showMessage(getString(R.string.error_field_required));
    }

    @Override
    public void showAppDialog(String title, String msg, String positive, String negative, String neutral) {
        // Every button only closes the dialog. None of them triggers any other action.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positive, (dialog, which) -> dialog.dismiss())
                .setNegativeButton(negative, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(neutral, (dialog, which) -> dialog.dismiss())
                .show();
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
        // The snackbar is attached to the window's content root, so it works no matter which
        // flipper page is showing.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
