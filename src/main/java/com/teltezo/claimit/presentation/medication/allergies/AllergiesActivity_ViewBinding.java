/*
 * Connects the activity's layout views to its fields and click handlers, and undoes that in
 * unbind. The single-argument constructor searches the window's decor view, so the activity's
 * content view must already be set. Every lookup is required, and a missing id or a view of the
 * wrong type makes binding fail with the quoted field name in the message. The three clickable
 * views are also kept here so unbind can detach their listeners, and unbind may run only once.
 */
package com.teltezo.claimit.presentation.medication.allergies;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AllergiesActivity_ViewBinding implements Unbinder {
  private AllergiesActivity target;

  private View radioDiagnosisYesView;
  private View radioDiagnosisNoView;
  private View btnSaveView;

  public AllergiesActivity_ViewBinding(AllergiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllergiesActivity_ViewBinding(final AllergiesActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mMonthSpinner = Utils.findRequiredViewAsType(source, R.id.monthSpinner, "field 'mMonthSpinner'", Spinner.class);
    target.etMedicineName = Utils.findRequiredViewAsType(source, R.id.etMedicineName, "field 'etMedicineName'", EditText.class);
    // The view is looked up as a plain View first, so the same reference can be cast into the
    // field and also given the click listener.
    view = Utils.findRequiredView(source, R.id.radioDiagnosisYes, "field 'radioDiagnosisYes' and method 'onRadioClick'");
    target.radioDiagnosisYes = Utils.castView(view, R.id.radioDiagnosisYes, "field 'radioDiagnosisYes'", RadioButton.class);
    radioDiagnosisYesView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its posted re-enable step, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioDiagnosisNo, "field 'radioDiagnosisNo' and method 'onRadioClick'");
    target.radioDiagnosisNo = Utils.castView(view, R.id.radioDiagnosisNo, "field 'radioDiagnosisNo'", RadioButton.class);
    radioDiagnosisNoView = view;
    // Both radio buttons route to the same handler, which reads the checked state rather than
    // which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRadioClick(clickedView);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Save maps to the no-argument onClick, which reads every input itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.mYearSpinner = Utils.findRequiredViewAsType(source, R.id.yearSpinner, "field 'mYearSpinner'", Spinner.class);
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", ConstraintLayout.class);
    target.mMonthEndSpinner = Utils.findRequiredViewAsType(source, R.id.monthEndSpinner, "field 'mMonthEndSpinner'", Spinner.class);
    target.mYearEndSpinner = Utils.findRequiredViewAsType(source, R.id.yearEndSpinner, "field 'mYearEndSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    AllergiesActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the view hierarchy.
    target.mToolbar = null;
    target.mMonthSpinner = null;
    target.etMedicineName = null;
    target.radioDiagnosisYes = null;
    target.radioDiagnosisNo = null;
    target.etComment = null;
    target.btnSave = null;
    target.mYearSpinner = null;
    target.mRootCL = null;
    target.mMonthEndSpinner = null;
    target.mYearEndSpinner = null;

    // Removing the listeners stops the views from holding callbacks into the activity.
    radioDiagnosisYesView.setOnClickListener(null);
    radioDiagnosisYesView = null;
    radioDiagnosisNoView.setOnClickListener(null);
    radioDiagnosisNoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
