/*
 * Connects a MedicationActivity's view fields to views found by id in its layout, and routes
 * clicks on the submit button and on the two diagnosis radio buttons to the activity's handlers.
 * The constructor finds, casts and assigns each view, and keeps the three clickable views in its
 * own fields. unbind() later clears the activity's fields and detaches those listeners. unbind()
 * must be called at most once; a second call throws.
 */
package com.teltezo.claimit.presentation.medication;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class MedicationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which sets it to null; that null is how a repeated unbind() is detected.
   */
  private MedicationActivity target;

  /**
   * These three fields keep the clickable views so unbind() can still reach them to remove
   * listeners after the activity's own fields have been set to null.
   */
  private View view7f09007d;
  private View view7f0901cf;
  private View view7f0901ce;

  public MedicationActivity_ViewBinding(MedicationActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MedicationActivity_ViewBinding(final MedicationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", Spinner.class);
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", Spinner.class);
    target.mMonthEndSpinner = Utils.findRequiredViewAsType(source, R.id.monthEndSpinner, "field 'mMonthEndSpinner'", Spinner.class);
    target.mYearEndSpinner = Utils.findRequiredViewAsType(source, R.id.yearEndSpinner, "field 'mYearEndSpinner'", Spinner.class);
    target.mEtMedicineName = Utils.findRequiredViewAsType(source, R.id.etMedicineName, "field 'mEtMedicineName'", AutoCompleteTextView.class);
    target.mEtDose = Utils.findRequiredViewAsType(source, R.id.etDose, "field 'mEtDose'", EditText.class);
    target.etFrequency = Utils.findRequiredViewAsType(source, R.id.etFrequency, "field 'etFrequency'", EditText.class);
    target.mDoseTimeSpinner = Utils.findRequiredViewAsType(source, R.id.doseTimeSpinner, "field 'mDoseTimeSpinner'", Spinner.class);
    target.mUnitSpinner = Utils.findRequiredViewAsType(source, R.id.unitSpinner, "field 'mUnitSpinner'", Spinner.class);
    target.mEtReasonTreatment = Utils.findRequiredViewAsType(source, R.id.etReasonTreatment, "field 'mEtReasonTreatment'", EditText.class);
    // Found first as a plain View so the same reference can be cast into the field, stored for
    // unbinding, and given the listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'", Button.class);
    view7f09007d = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // re-enable has run on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // Stored without a cast, so any view type with this id is accepted.
    target.mRootCL = Utils.findRequiredView(source, R.id.rootCL, "field 'mRootCL'");
    view = Utils.findRequiredView(source, R.id.radioDiagnosisYes, "field 'radioDiagnosisYes' and method 'onRadioClick'");
    target.radioDiagnosisYes = Utils.castView(view, R.id.radioDiagnosisYes, "field 'radioDiagnosisYes'", RadioButton.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both radio buttons call the same handler; the clicked view is passed so the handler can
        // tell Yes from No.
        target.onRadioClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDiagnosisNo, "field 'radioDiagnosisNo' and method 'onRadioClick'");
    target.radioDiagnosisNo = Utils.castView(view, R.id.radioDiagnosisNo, "field 'radioDiagnosisNo'", RadioButton.class);
    view7f0901ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRadioClick(clicked);
      }
    });
    target.doseView = Utils.findRequiredViewAsType(source, R.id.doseView, "field 'doseView'", ConstraintLayout.class);
    target.radio_group_diagnosis = Utils.findRequiredViewAsType(source, R.id.radio_group_diagnosis, "field 'radio_group_diagnosis'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MedicationActivity target = this.target;
    // The target is cleared before the fields so the guard above trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMonthSpinner = null;
    target.mYearSpinner = null;
    target.mMonthEndSpinner = null;
    target.mYearEndSpinner = null;
    target.mEtMedicineName = null;
    target.mEtDose = null;
    target.etFrequency = null;
    target.mDoseTimeSpinner = null;
    target.mUnitSpinner = null;
    target.mEtReasonTreatment = null;
    target.mBtnSubmit = null;
    target.mRootCL = null;
    target.radioDiagnosisYes = null;
    target.radioDiagnosisNo = null;
    target.doseView = null;
    target.radio_group_diagnosis = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // back to the activity.
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f0901ce.setOnClickListener(null);
    view7f0901ce = null;
  }
}
