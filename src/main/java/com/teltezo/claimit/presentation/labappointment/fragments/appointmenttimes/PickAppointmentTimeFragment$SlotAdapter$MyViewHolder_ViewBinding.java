/*
 * Finds the slot cell's text view by id in the item view and stores it in the holder's tvTimeSlot
 * field. unbind clears that field and the held holder, and fails on a second call.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class PickAppointmentTimeFragment$SlotAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PickAppointmentTimeFragment.SlotAdapter.MyViewHolder target;

  @UiThread
  public PickAppointmentTimeFragment$SlotAdapter$MyViewHolder_ViewBinding(PickAppointmentTimeFragment.SlotAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Every row inflated from the item layout must contain tvTimeSlot as a TextView, or the lookup
    // fails naming this field.
    target.tvTimeSlot = Utils.findRequiredViewAsType(source, R.id.tvTimeSlot, "field 'tvTimeSlot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAppointmentTimeFragment.SlotAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTimeSlot = null;
  }
}
