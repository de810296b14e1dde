/*
 * Looks up the examination form activity's views by resource id, assigns them to the activity's
 * fields, and wires user input back to the activity. Clicks on the three date text views and the
 * save button all go to the activity's single onClick, and check changes on the hospitalized
 * checkbox go to onCheckBox. The one-argument constructor uses the window's decor view as the
 * search root, and the two-argument constructor does the lookups, so the content view must already
 * be set or a required lookup throws. unbind reverses everything and may run only once per
 * binding.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ExaminationFormActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ExaminationFormActivity target;

  /**
   * The five untyped view fields keep the views that carry listeners, so unbind can still detach
   * those listeners after it has nulled the activity's typed fields.
   */
  private View tvConsultDateView;

  private View tvAdmitDateView;

  private View tvDischargeDateView;

  private View btnSaveView;

  private View checkBoxCurrentlyHospitalizedView;

  public ExaminationFormActivity_ViewBinding(ExaminationFormActivity target) {
    // The decor view is the window's root, so any id placed in the activity's content view can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public ExaminationFormActivity_ViewBinding(final ExaminationFormActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // description only feeds that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvConsultDocLabel = Utils.findRequiredViewAsType(source, R.id.tvConsultDocLabel, "field 'tvConsultDocLabel'", TextView.class);
    target.recyclerViewConsultOption = Utils.findRequiredViewAsType(source, R.id.recyclerViewConsultOption, "field 'recyclerViewConsultOption'", RecyclerView.class);
    target.tvLinkToCovid = Utils.findRequiredViewAsType(source, R.id.tvLinkToCovid, "field 'tvLinkToCovid'", TextView.class);
    target.radioGroupCovid = Utils.findRequiredViewAsType(source, R.id.radioGroupCovid, "field 'radioGroupCovid'", RadioGroup.class);
    target.radioCovidYes = Utils.findRequiredViewAsType(source, R.id.radioCovidYes, "field 'radioCovidYes'", RadioButton.class);
    target.radioCovidNo = Utils.findRequiredViewAsType(source, R.id.radioCovidNo, "field 'radioCovidNo'", RadioButton.class);
    target.tvConsultDateLabel = Utils.findRequiredViewAsType(source, R.id.tvConsultDateLabel, "field 'tvConsultDateLabel'", TextView.class);
    // Lookup and cast happen in separate steps here because the untyped reference is also stored
    // for unbind and receives the click listener.
    view = Utils.findRequiredView(source, R.id.tvConsultDate, "field 'tvConsultDate' and method 'onClick'");
    target.tvConsultDate = Utils.castView(view, R.id.tvConsultDate, "field 'tvConsultDate'", TextView.class);
    tvConsultDateView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives while one is still
    // being handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four click listeners call the same method, so the activity must tell the date fields
        // and the save button apart by the clicked view.
        target.onClick(clicked);
      }
    });
    target.tvAdmitDateLabel = Utils.findRequiredViewAsType(source, R.id.tvAdmitDateLabel, "field 'tvAdmitDateLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAdmitDate, "field 'tvAdmitDate' and method 'onClick'");
    target.tvAdmitDate = Utils.castView(view, R.id.tvAdmitDate, "field 'tvAdmitDate'", TextView.class);
    tvAdmitDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDischargeDateLabel = Utils.findRequiredViewAsType(source, R.id.tvDischargeDateLabel, "field 'tvDischargeDateLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDischargeDate, "field 'tvDischargeDate' and method 'onClick'");
    target.tvDischargeDate = Utils.castView(view, R.id.tvDischargeDate, "field 'tvDischargeDate'", TextView.class);
    tvDischargeDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'rootCL'", ConstraintLayout.class);
    // This view is bound to onCheckBox, and only the new checked state is passed on, not the
    // button itself.
    view = Utils.findRequiredView(source, R.id.checkBoxCurrentlyHospitalized, "field 'checkBoxCurrentlyHospitalized' and method 'onCheckBox'");
    target.checkBoxCurrentlyHospitalized = Utils.castView(view, R.id.checkBoxCurrentlyHospitalized, "field 'checkBoxCurrentlyHospitalized'", CheckBox.class);
    checkBoxCurrentlyHospitalizedView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckBox(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local so the activity's fields can still be cleared after this.target is set to
    // null.
    ExaminationFormActivity target = this.target;
    // A second unbind call fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvConsultDocLabel = null;
    target.recyclerViewConsultOption = null;
    target.tvLinkToCovid = null;
    target.radioGroupCovid = null;
    target.radioCovidYes = null;
    target.radioCovidNo = null;
    target.tvConsultDateLabel = null;
    target.tvConsultDate = null;
    target.tvAdmitDateLabel = null;
    target.tvAdmitDate = null;
    target.tvDischargeDateLabel = null;
    target.tvDischargeDate = null;
    target.btnSave = null;
    target.rootCL = null;
    target.checkBoxCurrentlyHospitalized = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    tvConsultDateView.setOnClickListener(null);
    tvConsultDateView = null;
    tvAdmitDateView.setOnClickListener(null);
    tvAdmitDateView = null;
    tvDischargeDateView.setOnClickListener(null);
    tvDischargeDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ((CompoundButton) checkBoxCurrentlyHospitalizedView).setOnCheckedChangeListener(null);
    checkBoxCurrentlyHospitalizedView = null;
  }
}
