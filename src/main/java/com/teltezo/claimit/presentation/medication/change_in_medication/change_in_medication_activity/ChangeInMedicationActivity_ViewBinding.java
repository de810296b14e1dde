/*
 * Connects ChangeInMedicationActivity's seven annotated fields to views in its layout and sends
 * clicks on the date field, time field and submit button to the activity's single onClick(View).
 * Each clickable view is also kept here, so unbind can remove its listener after the activity's
 * fields are cleared. A required id missing from the layout makes the constructor throw with a
 * message naming the field. The target is nulled first in unbind, so a second call throws
 * IllegalStateException.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChangeInMedicationActivity_ViewBinding implements Unbinder {
  private ChangeInMedicationActivity target;

  private View etDateView;

  private View etTimeView;

  private View submitBTNView;

  public ChangeInMedicationActivity_ViewBinding(ChangeInMedicationActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set;
    // onCreate binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeInMedicationActivity_ViewBinding(final ChangeInMedicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Left as a plain View with no cast, since the activity only uses it as the snackbar anchor.
    target.mRootCL = Utils.findRequiredView(source, R.id.mRootCL, "field 'mRootCL'");
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etDate, "field 'etDate' and method 'onClick'");
    target.etDate = Utils.castView(view, R.id.etDate, "field 'etDate'", EditText.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onClick can branch on its id; debouncing also means a
        // rapid double tap on submit reaches presenter.submit once.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etTime, "field 'etTime' and method 'onClick'");
    target.etTime = Utils.castView(view, R.id.etTime, "field 'etTime'", EditText.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Gets no listener; the description is only read when submit is clicked.
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submitBTN, "field 'submitBTN' and method 'onClick'");
    target.submitBTN = Utils.castView(view, R.id.submitBTN, "field 'submitBTN'", Button.class);
    submitBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeInMedicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootCL = null;
    target.tvHeader = null;
    target.etDate = null;
    target.etTime = null;
    target.etDescription = null;
    target.submitBTN = null;

    // Listeners are detached through the saved views because the activity's fields were already
    // nulled above.
    etDateView.setOnClickListener(null);
    etDateView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    submitBTNView.setOnClickListener(null);
    submitBTNView = null;
  }
}
