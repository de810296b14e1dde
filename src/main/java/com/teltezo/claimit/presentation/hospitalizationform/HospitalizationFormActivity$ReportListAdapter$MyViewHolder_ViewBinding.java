/*
 * Finds the row's radio button inside a list item view and stores it on the holder, and unbind
 * drops that reference again. Unbind may run only once per binding.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class HospitalizationFormActivity$ReportListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HospitalizationFormActivity.ReportListAdapter.MyViewHolder target;

  @UiThread
  public HospitalizationFormActivity$ReportListAdapter$MyViewHolder_ViewBinding(HospitalizationFormActivity.ReportListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout has no view with this id, or that view is not a RadioButton.
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalizationFormActivity.ReportListAdapter.MyViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
  }
}
