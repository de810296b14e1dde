/*
 * Binds LoginActivity's views and click handlers. The constructor finds each required view in the
 * source view and casts it to its field's type. It also attaches debouncing listeners that call
 * onLoginClick, onFingerprintClick and onForgotPasswordClick, and keeps those three views so that
 * unbind can detach them. unbind clears all fields and listeners and may run only once.
 */
package com.teltezo.claimit.presentation.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View btnFingerprintView;

  private View tvForgotPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The activity form uses the window's decor view as the source, so every view in the layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTrialName = Utils.findRequiredViewAsType(source, R.id.tvTrialName, "field 'tvTrialName'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    // findRequiredView throws when the id is missing, and the description names the field and the
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops a click that arrives before the previous one has been fully
    // handled, so a quick double tap calls onLoginClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFingerprint, "field 'btnFingerprint' and method 'onFingerprintClick'");
    target.btnFingerprint = Utils.castView(view, R.id.btnFingerprint, "field 'btnFingerprint'", Button.class);
    btnFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerprintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPasswordClick'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before anything else, so a second call fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrialName = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.btnFingerprint = null;
    target.tvForgotPassword = null;
    target.progressBar = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnFingerprintView.setOnClickListener(null);
    btnFingerprintView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
  }
}
