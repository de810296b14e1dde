/*
 * Connects AcknowledgeActivity's annotated fields to views in its layout and sends OK-button taps
 * to its onClick, then undoes all of this in unbind. A missing required id makes the constructor
 * throw with a message naming the field. The target is cleared before anything else in unbind, so
 * a second call throws IllegalStateException.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AcknowledgeActivity_ViewBinding implements Unbinder {
  private AcknowledgeActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own btnOK field has
   * been nulled.
   */
  private View btnOKView;

  public AcknowledgeActivity_ViewBinding(AcknowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcknowledgeActivity_ViewBinding(final AcknowledgeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on OK runs onBackPressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AcknowledgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvHeader = null;
    target.btnOK = null;

    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
