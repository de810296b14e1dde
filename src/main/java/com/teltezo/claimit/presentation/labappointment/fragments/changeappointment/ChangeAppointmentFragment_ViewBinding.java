/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the three
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by id and
 * fails if a required view is missing or of the wrong type. It keeps the three clickable views so
 * their listeners can be removed later. unbind clears the fragment's view fields, detaches the
 * listeners and drops the references; it may run only once.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.views.CustomMapView;

public class ChangeAppointmentFragment_ViewBinding implements Unbinder {
  private ChangeAppointmentFragment target;

  /**
   * The clickable views, one per click handler, kept so that unbind can remove their listeners.
   */
  private View view7f090065;

  private View view7f090276;

  private View view7f090078;

  @UiThread
  public ChangeAppointmentFragment_ViewBinding(final ChangeAppointmentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvAppointmentSchedule = Utils.findRequiredViewAsType(source, R.id.tvAppointmentSchedule, "field 'tvAppointmentSchedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAppointmentLocated, "field 'tvAppointmentLocated' and method 'onTvAppointmentLocatedClick'");
    target.tvAppointmentLocated = Utils.castView(view, R.id.tvAppointmentLocated, "field 'tvAppointmentLocated'", TextView.class);
    view7f090276 = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAppointmentLocatedClick();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", CustomMapView.class);
    view = Utils.findRequiredView(source, R.id.btnChangeAppointment, "field 'btnChangeAppointment' and method 'onClick'");
    target.btnChangeAppointment = Utils.castView(view, R.id.btnChangeAppointment, "field 'btnChangeAppointment'", AppCompatButton.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvRequisitionForm = Utils.findRequiredViewAsType(source, R.id.tvRequisitionForm, "field 'tvRequisitionForm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRequisitionForm, "field 'btnRequisitionForm' and method 'onRequisitionClick'");
    target.btnRequisitionForm = Utils.castView(view, R.id.btnRequisitionForm, "field 'btnRequisitionForm'", AppCompatButton.class);
    view7f090078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequisitionClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAppointmentFragment target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppointmentSchedule = null;
    target.tvAppointmentLocated = null;
    target.mapView = null;
    target.btnChangeAppointment = null;
    target.tvRequisitionForm = null;
    target.btnRequisitionForm = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
  }
}
