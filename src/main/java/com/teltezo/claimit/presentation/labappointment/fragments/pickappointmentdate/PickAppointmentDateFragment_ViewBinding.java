/*
 * Binds the fragment's three annotated views to their layout ids and clears them again on unbind.
 * The constructor looks up each id in the given view and fails if the view is missing or of
 * another type; unbind sets the fields to null and can run only once.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.teltezo.claimit.R;

public class PickAppointmentDateFragment_ViewBinding implements Unbinder {
  private PickAppointmentDateFragment target;

  public PickAppointmentDateFragment_ViewBinding(PickAppointmentDateFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CompactCalendarView.class);
  }

  @Override
  public void unbind() {
    PickAppointmentDateFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.currentMonth = null;
    target.calendarView = null;
  }
}
