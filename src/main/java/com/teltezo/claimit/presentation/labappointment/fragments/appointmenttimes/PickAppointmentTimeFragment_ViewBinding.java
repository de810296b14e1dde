/*
 * Connects the time picker's Next button, appointment label and slot list to the fragment's
 * fields, and routes Next clicks to onButtonClick. The button view is also kept separately so that
 * unbind can detach its click listener as well as clearing the fields.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class PickAppointmentTimeFragment_ViewBinding implements Unbinder {
  private PickAppointmentTimeFragment target;

  private View btnNextView;

  @UiThread
  public PickAppointmentTimeFragment_ViewBinding(final PickAppointmentTimeFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onButtonClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick();
      }
    });
    target.txtAppointment = Utils.findRequiredViewAsType(source, R.id.txtAppointment, "field 'txtAppointment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickAppointmentTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.txtAppointment = null;
    target.recyclerView = null;

    // Detaching the listener ensures the anonymous class, which holds the fragment, can no longer
    // be reached through the view after unbind.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
