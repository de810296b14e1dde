/*
 * Binds the document WebView from the fragment's layout onto its webView field and clears that
 * field again on unbind.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class SignDocumentFragment_ViewBinding implements Unbinder {
  private SignDocumentFragment target;

  @UiThread
  public SignDocumentFragment_ViewBinding(SignDocumentFragment target, View source) {
    this.target = target;

    // Fails at once with an exception naming the field when the layout has no view with this id or
    // the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDocumentFragment target = this.target;
    // The target is cleared on the first unbind, so a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
