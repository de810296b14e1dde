/*
 * Binds the activity's views and click handlers by resource id and undoes that in unbind. The
 * two-argument constructor looks up each view under source and assigns the typed field. For the
 * four clickable views it installs a DebouncingOnClickListener that calls the matching activity
 * method, and it keeps each view so the listener can be cleared later. unbind nulls every field on
 * the activity, removes the four listeners and drops the target, so a second call throws.
 */
package com.teltezo.claimit.presentation.documentsign;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class DocumentSignActivity_ViewBinding implements Unbinder {
  private DocumentSignActivity target;

  private View nextclickView;

  private View disagreeclickView;

  private View linearHelpclickView;

  private View agreeclickView;

  public DocumentSignActivity_ViewBinding(DocumentSignActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does by calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentSignActivity_ViewBinding(final DocumentSignActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when an id is missing or the view
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.nextBTN, "field 'nextBTN' and method 'next'");
    target.nextBTN = Utils.castView(view, R.id.nextBTN, "field 'nextBTN'", Button.class);
    nextclickView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is released,
    // so a rapid double tap calls next() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    view = Utils.findRequiredView(source, R.id.disagreeBTN, "field 'disagreeBTN' and method 'disagree'");
    target.disagreeBTN = Utils.castView(view, R.id.disagreeBTN, "field 'disagreeBTN'", Button.class);
    disagreeclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disagree();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearHelp, "field 'linearHelp' and method 'onHelpClick'");
    target.linearHelp = Utils.castView(view, R.id.linearHelp, "field 'linearHelp'", LinearLayout.class);
    linearHelpclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeBTN, "field 'agreeBTN' and method 'agree'");
    target.agreeBTN = Utils.castView(view, R.id.agreeBTN, "field 'agreeBTN'", Button.class);
    agreeclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agree();
      }
    });
    target.mBottomVF = Utils.findRequiredViewAsType(source, R.id.bottomVF, "field 'mBottomVF'", ViewFlipper.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webViewHidden = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webViewHidden'", WebView.class);
  }

  @Override
  public void unbind() {
    DocumentSignActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPager = null;
    target.nextBTN = null;
    target.disagreeBTN = null;
    target.linearHelp = null;
    target.agreeBTN = null;
    target.mBottomVF = null;
    target.progressBar = null;
    target.webViewHidden = null;

    // Clearing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    nextclickView.setOnClickListener(null);
    nextclickView = null;
    disagreeclickView.setOnClickListener(null);
    disagreeclickView = null;
    linearHelpclickView.setOnClickListener(null);
    linearHelpclickView = null;
    agreeclickView.setOnClickListener(null);
    agreeclickView = null;
  }
}
