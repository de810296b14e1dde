/*
 * Binds the activity's toolbar and container fields to views found in its window's decor view, and
 * clears them again on unbind.
 */
package com.teltezo.claimit.presentation.labappointment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class LabAppointmentActivity_ViewBinding implements Unbinder {
  private LabAppointmentActivity target;

  public LabAppointmentActivity_ViewBinding(LabAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabAppointmentActivity_ViewBinding(LabAppointmentActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LabAppointmentActivity target = this.target;
    // A second unbind throws because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
  }
}
