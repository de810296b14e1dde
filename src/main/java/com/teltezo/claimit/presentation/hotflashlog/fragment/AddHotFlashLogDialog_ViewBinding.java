/*
 * Wires the three buttons of the inflated dialog layout into AddHotFlashLogDialog. Each button is
 * looked up, stored in the dialog's field, and given a click listener that calls the dialog's
 * onClick, which picks the SuccessListener callback by view id. The dialog gets this object from
 * ButterKnife.bind in onCreateView and calls unbind in onDestroyView, once per view.
 */
package com.teltezo.claimit.presentation.hotflashlog.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AddHotFlashLogDialog_ViewBinding implements Unbinder {
  private AddHotFlashLogDialog target;

  /**
   * Each button is also kept here so that unbind can remove its click listener after the dialog's
   * fields are nulled.
   */
  private View view7f090071;

  private View view7f090077;

  private View view7f090076;

  public AddHotFlashLogDialog_ViewBinding(AddHotFlashLogDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout has no such id; castView
    // throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.btnNoAdditional, "field 'btnAdditionalHotFlash' and method 'onClick'");
    target.btnAdditionalHotFlash = Utils.castView(view, R.id.btnNoAdditional, "field 'btnAdditionalHotFlash'", AppCompatButton.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReportHotFlash' and method 'onClick'");
    target.btnReportHotFlash = Utils.castView(view, R.id.btnReport, "field 'btnReportHotFlash'", AppCompatButton.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRemindMe, "field 'btnRemindHotFlash' and method 'onClick'");
    target.btnRemindHotFlash = Utils.castView(view, R.id.btnRemindMe, "field 'btnRemindHotFlash'", AppCompatButton.class);
    view7f090076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddHotFlashLogDialog target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdditionalHotFlash = null;
    target.btnReportHotFlash = null;
    target.btnRemindHotFlash = null;

    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f090076.setOnClickListener(null);
    view7f090076 = null;
  }
}
