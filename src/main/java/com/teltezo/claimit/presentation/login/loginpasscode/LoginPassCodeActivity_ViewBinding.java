/*
 * ButterKnife binding for LoginPassCodeActivity. The constructor finds each view by id, assigns it
 * to the activity's fields and attaches debounced click listeners that call the activity's click
 * handlers. The four clickable views are also kept here so that unbind() can remove their
 * listeners. unbind() clears both the activity's fields and this object's own references, and it
 * may be called only once.
 */
package com.teltezo.claimit.presentation.login.loginpasscode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class LoginPassCodeActivity_ViewBinding implements Unbinder {
  private LoginPassCodeActivity target;

  private View btnSubmitPinView;

  private View btnLoginView;

  private View tvEulaView;

  private View tvTryAgainView;

  public LoginPassCodeActivity_ViewBinding(LoginPassCodeActivity target) {
    // Uses the window's decor view as the root to search, so every view in the layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPassCodeActivity_ViewBinding(final LoginPassCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is missing or the view has the
    // wrong type.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", EditText.class);
    // The raw view is kept in its own field so that unbind() can later detach the listener without
    // going through the activity.
    view = Utils.findRequiredView(source, R.id.btnSubmitPin, "field 'btnSubmitPin' and method 'onPinSubmitClick'");
    target.btnSubmitPin = Utils.castView(view, R.id.btnSubmitPin, "field 'btnSubmitPin'", Button.class);
    btnSubmitPinView = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the next frame. A
    // quick double tap therefore submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinSubmitClick();
      }
    });
    target.tvTrialName = Utils.findRequiredViewAsType(source, R.id.tvTrialName, "field 'tvTrialName'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLoginClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEula, "field 'tvEula' and method 'onEulaClick'");
    target.tvEula = Utils.castView(view, R.id.tvEula, "field 'tvEula'", TextView.class);
    tvEulaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEulaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTryAgain, "field 'tvTryAgain' and method 'onTryAgainClick'");
    target.tvTryAgain = Utils.castView(view, R.id.tvTryAgain, "field 'tvTryAgain'", TextView.class);
    tvTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginPassCodeActivity target = this.target;
    // A second unbind() finds target null and throws, because the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.etPin = null;
    target.btnSubmitPin = null;
    target.tvTrialName = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnLogin = null;
    target.tvEula = null;
    target.tvTryAgain = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer point at the
    // activity.
    btnSubmitPinView.setOnClickListener(null);
    btnSubmitPinView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvEulaView.setOnClickListener(null);
    tvEulaView = null;
    tvTryAgainView.setOnClickListener(null);
    tvTryAgainView = null;
  }
}
