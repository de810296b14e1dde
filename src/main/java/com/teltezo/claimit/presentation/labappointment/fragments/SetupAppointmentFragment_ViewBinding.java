/*
 * Attaches the setup fragment's web view and OK button from the given root view into the
 * fragment's fields. unbind nulls them and the stored fragment, and throws if it has already run.
 */
package com.teltezo.claimit.presentation.labappointment.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

import im.delight.android.webview.AdvancedWebView;

public class SetupAppointmentFragment_ViewBinding implements Unbinder {
  private SetupAppointmentFragment target;

  @UiThread
  public SetupAppointmentFragment_ViewBinding(SetupAppointmentFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the layout lacks the id or holds a view of
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnOk = null;
  }
}
