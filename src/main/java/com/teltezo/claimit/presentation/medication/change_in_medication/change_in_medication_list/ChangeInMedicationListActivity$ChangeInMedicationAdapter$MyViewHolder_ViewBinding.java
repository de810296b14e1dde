/*
 * Binds the four text views of one change-in-medication list row into a MyViewHolder, and clears
 * them again. The constructor looks up each view by ID in the row's layout and fails with the
 * quoted field name when an ID is missing or has another type. unbind nulls the fields and may run
 * only once.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChangeInMedicationListActivity$ChangeInMedicationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChangeInMedicationListActivity.ChangeInMedicationAdapter.MyViewHolder target;

  @UiThread
  public ChangeInMedicationListActivity$ChangeInMedicationAdapter$MyViewHolder_ViewBinding(
      ChangeInMedicationListActivity.ChangeInMedicationAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.tvSubmittedTime = Utils.findRequiredViewAsType(source, R.id.tvSubmittedTime, "field 'tvSubmittedTime'", TextView.class);
    target.tvSubmittedFor = Utils.findRequiredViewAsType(source, R.id.tvSubmittedFor, "field 'tvSubmittedFor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInMedicationListActivity.ChangeInMedicationAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetails = null;
    target.tvSubmittedTime = null;
    target.tvSubmittedFor = null;
  }
}
