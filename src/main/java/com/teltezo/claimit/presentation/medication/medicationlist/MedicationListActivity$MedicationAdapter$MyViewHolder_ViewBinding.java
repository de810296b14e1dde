/*
 * ButterKnife unbinder for one medication row holder. The constructor looks up each required child
 * view of the row by id and assigns it to the matching holder field. unbind clears those fields
 * again. Binding must happen before the holder's views are used, and unbind may run only once per
 * binding.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.teltezo.claimit.R;

public class MedicationListActivity$MedicationAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MedicationListActivity.MedicationAdapter.MyViewHolder target;

  public MedicationListActivity$MedicationAdapter$MyViewHolder_ViewBinding(MedicationListActivity.MedicationAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view has
    // another type. The quoted field name is used in that error message.
    target.imgTimeLine = Utils.findRequiredViewAsType(source, R.id.imgTimeLine, "field 'imgTimeLine'", TimelineView.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    target.tvMedicineQuantity = Utils.findRequiredViewAsType(source, R.id.tvMedicineQuantity, "field 'tvMedicineQuantity'", TextView.class);
    target.tvTimePerDay = Utils.findRequiredViewAsType(source, R.id.tvTimePerDay, "field 'tvTimePerDay'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
  }

  @Override
  public void unbind() {
    MedicationListActivity.MedicationAdapter.MyViewHolder target = this.target;
    // A second unbind call finds the target already nulled and fails here rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so this binding no longer refers to the holder.
    this.target = null;

    target.imgTimeLine = null;
    target.tvMedicineName = null;
    target.tvMedicineQuantity = null;
    target.tvTimePerDay = null;
    target.tvStartDate = null;
    target.tvReason = null;
    target.ivEdit = null;
    target.ivRemove = null;
    target.tvNotify = null;
  }
}
