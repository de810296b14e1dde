/*
 * Binds the fingerprint dialog's views by id into its fields and forwards taps on the cancel and
 * enable buttons to its onClick method. A view that is missing or of the wrong type makes the
 * constructor throw, and the message names the field. unbind reverses this work: it clears the
 * fields, detaches both click listeners and refuses a second call.
 */
package com.teltezo.claimit.presentation.common.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class FingerprintAuthenticationDialog_ViewBinding implements Unbinder {
  private FingerprintAuthenticationDialog target;

  /**
   * Kept so that unbind can remove the click listener even after the target's button field has
   * been cleared.
   */
  private View cancelButtonView;

  private View enableButtonView;

  @UiThread
  public FingerprintAuthenticationDialog_ViewBinding(
      FingerprintAuthenticationDialog target, View source) {
    this.target = target;

    target.fingerprintDescription =
        Utils.findRequiredViewAsType(
            source, R.id.fingerprint_description, "field 'fingerprintDescription'", TextView.class);
    target.fingerprintIcon =
        Utils.findRequiredViewAsType(
            source, R.id.fingerprint_icon, "field 'fingerprintIcon'", ImageView.class);
    View view;
    // The button is looked up once and used both for the field and for attaching the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onClick'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    // DebouncingOnClickListener collapses taps that arrive in quick succession into one, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.enable_button, "field 'enableButton' and method 'onClick'");
    target.enableButton = Utils.castView(view, R.id.enable_button, "field 'enableButton'", Button.class);
    enableButtonView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onClick(v);
          }
        });
    target.buttonPanel =
        Utils.findRequiredViewAsType(
            source, R.id.buttonPanel, "field 'buttonPanel'", LinearLayout.class);
    target.fingerprintContainer =
        Utils.findRequiredViewAsType(
            source,
            R.id.fingerprint_container,
            "field 'fingerprintContainer'",
            RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintAuthenticationDialog target = this.target;
    // Clearing target before anything else makes a second call fail at once with this exception
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprintDescription = null;
    target.fingerprintIcon = null;
    target.cancelButton = null;
    target.enableButton = null;
    target.buttonPanel = null;
    target.fingerprintContainer = null;

    // Removing the listeners releases the anonymous classes that hold the target, so the buttons
    // no longer keep the dialog reachable.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    enableButtonView.setOnClickListener(null);
    enableButtonView = null;
  }
}
