/*
 * Wires the appointment fragment's web view and OK button. The constructor looks each one up by id
 * in the given root view and stores it in the fragment's fields. unbind clears those fields and
 * the held fragment, so a second unbind fails.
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

public class MakeAppointmentFragment_ViewBinding implements Unbinder {
  private MakeAppointmentFragment target;

  @UiThread
  public MakeAppointmentFragment_ViewBinding(MakeAppointmentFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout
    // or the view has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeAppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.btnOk = null;
  }
}
