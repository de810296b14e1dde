/*
 * Binds the consent screen's views to the activity's fields by view id and routes three button
 * clicks to its done, clear and onHelpClick methods. Each click listener is a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind undoes all of it.
 */
package com.teltezo.claimit.presentation.consent;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.views.signaturepad.views.SignaturePad;

public class ConsentSignActivity_ViewBinding implements Unbinder {
  private ConsentSignActivity target;

  private View doneBTNView;

  private View clearBTNView;

  private View linearHelpView;

  /**
   * Binds against the window's decor view, so any view in the activity layout can be found.
   */
  public ConsentSignActivity_ViewBinding(ConsentSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsentSignActivity_ViewBinding(final ConsentSignActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in the description
    // string, if the id is missing or the view has the wrong type.
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSignaturePad = Utils.findRequiredViewAsType(source, R.id.signaturePad, "field 'mSignaturePad'", SignaturePad.class);
    // Views with click handlers are found once and kept in fields, so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.doneBTN, "field 'btnDone' and method 'done'");
    target.btnDone = Utils.castView(view, R.id.doneBTN, "field 'btnDone'", AppCompatButton.class);
    doneBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.clearBTN, "field 'clearBTN' and method 'clear'");
    target.clearBTN = Utils.castView(view, R.id.clearBTN, "field 'clearBTN'", AppCompatButton.class);
    clearBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.webViewHidden = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewHidden'", WebView.class);
    // The help view is only clicked, not assigned to a field, so it is looked up without a type
    // cast.
    view = Utils.findRequiredView(source, R.id.linearHelp, "method 'onHelpClick'");
    linearHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
  }

  /**
   * Can run only once. A second call throws because target has already been nulled. It clears the
   * activity's view fields and detaches listeners so views no longer call into the activity.
   */
  @Override
  public void unbind() {
    ConsentSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootCL = null;
    target.mToolbar = null;
    target.mSignaturePad = null;
    target.btnDone = null;
    target.progressBar = null;
    target.clearBTN = null;
    target.webViewHidden = null;

    doneBTNView.setOnClickListener(null);
    doneBTNView = null;
    clearBTNView.setOnClickListener(null);
    clearBTNView = null;
    linearHelpView.setOnClickListener(null);
    linearHelpView = null;
  }
}
