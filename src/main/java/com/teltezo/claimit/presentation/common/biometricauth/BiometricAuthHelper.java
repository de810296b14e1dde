/*
 * Shows a system biometric prompt for one activity. from() pairs the activity with a
 * caller-supplied authentication callback, and showBiometricPrompt() builds the prompt on the
 * main-thread executor, so the callback's methods run on the UI thread.
 */
package com.teltezo.claimit.presentation.common.biometricauth;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.BaseActivity;

import java.util.concurrent.Executor;

public class BiometricAuthHelper {
    private BaseActivity context;
    private BiometricPrompt.AuthenticationCallback callback;

    private BiometricAuthHelper(Context context, BiometricPrompt.AuthenticationCallback callback) {
        // The cast throws ClassCastException at construction if the context is not a BaseActivity,
        // because the prompt constructor needs an activity instance.
        this.context = (BaseActivity) context;
        this.callback = callback;
    }

    public static BiometricAuthHelper from(Context context, BiometricPrompt.AuthenticationCallback callback) {
        return new BiometricAuthHelper(context, callback);
    }

    public static boolean canAuthenticate(Context context) {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void showBiometricPrompt() {

        Executor executor = ContextCompat.getMainExecutor(context);
        BiometricPrompt biometricPrompt = new BiometricPrompt(context, executor, callback);

        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getResources().getString(R.string.authentication))
                .setNegativeButtonText(context.getResources().getString(R.string.cancel))
                .setConfirmationRequired(false)
                .build();
        // When no usable biometric is available, the method returns without showing anything, so
        // the callback never receives any result.
        if (canAuthenticate(context)) {
            biometricPrompt.authenticate(info);
        }
    }
}
