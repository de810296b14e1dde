/*
 * Looks up the three TextViews of an appointment row by id and stores them in the holder's fields,
 * failing if a view is absent or not a TextView. unbind sets them back to null, and can run only
 * once per binding.
 */
package com.teltezo.claimit.presentation.appointment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AppointmentView$AppointmentAdapter$AppointmentHolder_ViewBinding implements Unbinder {
  private AppointmentView.AppointmentAdapter.AppointmentHolder target;

  public AppointmentView$AppointmentAdapter$AppointmentHolder_ViewBinding(final AppointmentView.AppointmentAdapter.AppointmentHolder target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // type does not match.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentView.AppointmentAdapter.AppointmentHolder target = this.target;
    // target is nulled before the fields, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvStatus = null;
  }
}
