/*
 * Binds the activity's update button, message text and toolbar to views found by id, and routes
 * button clicks to the activity's onClick. unbind clears all of it. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set.
 */
package com.teltezo.claimit.presentation.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class EIcDocumentMessageActivity_ViewBinding implements Unbinder {
  private EIcDocumentMessageActivity target;

  private View btnUpdateDocView;

  public EIcDocumentMessageActivity_ViewBinding(EIcDocumentMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EIcDocumentMessageActivity_ViewBinding(final EIcDocumentMessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws at bind time, and this description names the field and handler in the
    // error.
    view = Utils.findRequiredView(source, R.id.btnUpdateDoc, "field 'btnUpdateDoc' and method 'onClick'");
    target.btnUpdateDoc = Utils.castView(view, R.id.btnUpdateDoc, "field 'btnUpdateDoc'", AppCompatButton.class);
    btnUpdateDocView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EIcDocumentMessageActivity target = this.target;
    // unbind works only once; a second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpdateDoc = null;
    target.tvMsg = null;
    target.toolbar = null;

    btnUpdateDocView.setOnClickListener(null);
    btnUpdateDocView = null;
  }
}
