/*
 * Binds the confirm-appointment layout to the fragment: the constructor looks up the two text
 * views and two buttons in the given root view, stores them on the fragment, and routes both
 * button clicks to the fragment's OnClick. unbind reverses this by clearing the fields and click
 * listeners, and may be called only once.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ConfirmAppointmentFragment_ViewBinding implements Unbinder {
  private ConfirmAppointmentFragment target;

  /**
   * The button views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View view7f090067;

  private View view7f090060;

  public ConfirmAppointmentFragment_ViewBinding(final ConfirmAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id or the
    // view has the wrong type.
    target.tvAppointmentSchedule = Utils.findRequiredViewAsType(source, R.id.tvAppointmentSchedule, "field 'tvAppointmentSchedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'OnClick'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", AppCompatButton.class);
    view7f090067 = view;
    // DebouncingOnClickListener passes the clicked view on, so OnClick can tell the two buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tvAppointmentLocated = Utils.findRequiredViewAsType(source, R.id.tvAppointmentLocated, "field 'tvAppointmentLocated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAppointment, "field 'btnAppointment' and method 'OnClick'");
    target.btnAppointment = Utils.castView(view, R.id.btnAppointment, "field 'btnAppointment'", AppCompatButton.class);
    view7f090060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmAppointmentFragment target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentSchedule = null;
    target.btnConfirm = null;
    target.tvAppointmentLocated = null;
    target.btnAppointment = null;

    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f090060.setOnClickListener(null);
    view7f090060 = null;
  }
}
