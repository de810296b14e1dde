/*
 * Looks up the five views of the appointment page by id and stores them in AppointmentView's
 * fields, failing if any is missing or of the wrong type. unbind sets them back to null and may
 * run only once per binding. The one-argument constructor searches the view itself, since the page
 * inflates its layout into itself.
 */
package com.teltezo.claimit.presentation.appointment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AppointmentView_ViewBinding implements Unbinder {
  private AppointmentView target;

  public AppointmentView_ViewBinding(AppointmentView target) {
    // The view is both the object whose fields are set and the root searched for ids.
    this(target, target);
  }

  public AppointmentView_ViewBinding(final AppointmentView target, View source) {
    this.target = target;

    // Each lookup is checked for presence and type; the description string names the field in the
    // resulting error.
    target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tvPendingCount, "field 'tvPendingCount'", TextView.class);
    target.switchCompleted = Utils.findRequiredViewAsType(source, R.id.switchCompleted, "field 'switchCompleted'", SwitchCompat.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AppointmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // running again.
    this.target = null;

    target.tvPendingCount = null;
    target.switchCompleted = null;
    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
  }
}
