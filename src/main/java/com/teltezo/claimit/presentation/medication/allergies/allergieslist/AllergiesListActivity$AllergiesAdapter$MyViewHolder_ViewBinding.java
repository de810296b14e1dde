/*
 * Connects each view field of an allergy list row holder to the matching view inside the row's
 * layout, and releases those references again on unbind. The constructor fills all eight fields
 * from the source view, and unbind clears them, so the holder's fields are usable only between the
 * two calls.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AllergiesListActivity$AllergiesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks that the bindings were already
   * released.
   */
  private AllergiesListActivity.AllergiesAdapter.MyViewHolder target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if a view id is absent from
   * the layout or has a different type, so the row layout must contain all eight ids.
   */
  public AllergiesListActivity$AllergiesAdapter$MyViewHolder_ViewBinding(AllergiesListActivity.AllergiesAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tvMedicineName, "field 'tvMedicineName'", TextView.class);
    target.tvMedicineQuantity = Utils.findRequiredViewAsType(source, R.id.tvMedicineQuantity, "field 'tvMedicineQuantity'", TextView.class);
    target.tvTimePerDay = Utils.findRequiredViewAsType(source, R.id.tvTimePerDay, "field 'tvTimePerDay'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
  }

  @Override
  public void unbind() {
    AllergiesListActivity.AllergiesAdapter.MyViewHolder target = this.target;
    // A second unbind call throws rather than silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so adding a binding means changing both
    // places.
    target.tvMedicineName = null;
    target.tvMedicineQuantity = null;
    target.tvTimePerDay = null;
    target.tvStartDate = null;
    target.tvReason = null;
    target.ivEdit = null;
    target.ivRemove = null;
    target.tvEndDate = null;
  }
}
