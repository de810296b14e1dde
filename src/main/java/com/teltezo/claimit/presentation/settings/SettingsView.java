/*
 * Shows the fingerprint-login switch. Construction injects the presenter and inflates and binds
 * the layout. It enables the switch only when biometric authentication is possible, then asks the
 * presenter for the stored state. Switch taps go to the presenter. Turning the switch on opens a
 * confirmation dialog, whose buttons report back as enabled or cancelled.
 */
package com.teltezo.claimit.presentation.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.biometricauth.BiometricAuthHelper;
import com.teltezo.claimit.presentation.common.fingerprint.FingerprintAuthenticationDialog;

import javax.inject.Inject;

/**
 * The settings page of the main screen. Fingerprint login is switched on through the fingerprint
 * dialog, which needs the host's fragment manager (setupFragmentManager).
 */
public class SettingsView extends LinearLayout implements SettingsContract.View {

    @BindView(R.id.switchFingerprint)
    SwitchCompat switchFingerprint;

    @Inject
    SettingsContract.Presenter presenter;

    private FragmentManager fragmentManager;

    public SettingsView(Context context) {
        super(context);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        App.getAppComponent().plus(new SettingsModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_settings, this);
        ButterKnife.bind(this);

        // On a device that cannot authenticate, the switch stays disabled but still shows the
        // stored state set by presenter.init below.
        switchFingerprint.setEnabled(BiometricAuthHelper.canAuthenticate(getContext()));
        // Has to follow ButterKnife.bind, since the presenter calls back into
        // showFingerprintLogin, which uses switchFingerprint.
        presenter.init();
    }

    public void setupFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void showFingerprintLogin(boolean enabled) {
        // The listener is taken off while the state is set, so only the participant's taps reach
        // the presenter.
        switchFingerprint.setOnCheckedChangeListener(null);
        switchFingerprint.setChecked(enabled);
        switchFingerprint.setOnCheckedChangeListener((buttonView, isChecked) ->
                presenter.onFingerprintChanged(isChecked));
    }

    @Override
    public void showFingerprintDialog() {
        // Without a fragment manager the dialog cannot be shown, so the request is treated as
        // cancelled and the switch returns to the stored value.
        if (fragmentManager == null) {
            presenter.onFingerprintCancelled();
            return;
        }
        FingerprintAuthenticationDialog dialog = new FingerprintAuthenticationDialog();
        dialog.setUpListener(new FingerprintAuthenticationDialog.OnClickListener() {
            @Override
            public void onPositiveClick(DialogFragment dialog) {
                // Each button dismisses the dialog before telling the presenter, so the switch is
                // updated after the dialog is gone.
                dialog.dismiss();
                presenter.onFingerprintEnabled();
            }

            @Override
            public void onNegativeClick(DialogFragment dialog) {
                dialog.dismiss();
                presenter.onFingerprintCancelled();
            }
        });
        dialog.show(fragmentManager, FingerprintAuthenticationDialog.class.getCanonicalName());
    }
}
