/*
 * Connects four views of the requisition form layout to the fragment's fields when constructed:
 * two text views, a map view and a change-appointment button. unbind releases them again.
 */
package com.teltezo.claimit.presentation.labappointment.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.teltezo.claimit.R;

public class RequisitionFormFragment_ViewBinding implements Unbinder {
  private RequisitionFormFragment target;

  @UiThread
  public RequisitionFormFragment_ViewBinding(RequisitionFormFragment target, View source) {
    this.target = target;

    target.tvAppointmentSchedule = Utils.findRequiredViewAsType(source, R.id.tvAppointmentSchedule, "field 'tvAppointmentSchedule'", TextView.class);
    target.tvAppointmentLocated = Utils.findRequiredViewAsType(source, R.id.tvAppointmentLocated, "field 'tvAppointmentLocated'", TextView.class);
    // The map view is found like the others; the class argument checks that it is a MapView and
    // casts it before it is stored.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.btnChangeAppointment = Utils.findRequiredViewAsType(source, R.id.btnChangeAppointment, "field 'btnChangeAppointment'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequisitionFormFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentSchedule = null;
    target.tvAppointmentLocated = null;
    target.mapView = null;
    target.btnChangeAppointment = null;
  }
}
