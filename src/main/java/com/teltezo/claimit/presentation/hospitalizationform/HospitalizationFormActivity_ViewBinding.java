/*
 * Wires the form activity's layout to its fields: the constructor looks up each required view by
 * id, casts it into the matching field of the activity, and attaches debounced click listeners.
 * Taps on the three date text views and the save button go to the activity's onClick, and taps on
 * the two hospitalization radio buttons go to onRadioClick. The six clickable views are also kept
 * here, so unbind can detach their listeners after it has cleared the activity's fields. The
 * binding is meant to be created once after the layout is in place and unbound once; a second
 * unbind throws.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import android.view.View;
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

public class HospitalizationFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HospitalizationFormActivity target;

  /**
   * Holds the start-date view so unbind can remove its click listener; the other view fields below
   * play the same role for their own clickable views.
   */
  private View view7f0902ed;

  private View view7f0902a3;

  private View view7f09029c;

  private View view7f0901d4;

  private View view7f0901d3;

  private View view7f09007a;

  public HospitalizationFormActivity_ViewBinding(HospitalizationFormActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set;
    // otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  public HospitalizationFormActivity_ViewBinding(HospitalizationFormActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field if the id is absent or
    // the view has a different type, so a layout change surfaces at bind time rather than as a
    // later null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvStartDate, "field 'tvStartDate' and method 'onClick'");
    target.tvStartDate = Utils.castView(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    view7f0902ed = view;
    // The three date views and the save button all call the same onClick, so the activity must
    // tell them apart by the View passed in; the debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndDate, "field 'tvEndDate' and method 'onClick'");
    target.tvEndDate = Utils.castView(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvERVisitDate, "field 'tvERVisitDate' and method 'onClick'");
    target.tvERVisitDate = Utils.castView(view, R.id.tvERVisitDate, "field 'tvERVisitDate'", TextView.class);
    view7f09029c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvERVisitDateLabel = Utils.findRequiredViewAsType(source, R.id.tvERVisitDateLabel, "field 'tvERVisitDateLabel'", TextView.class);
    target.tvStartDateLabel = Utils.findRequiredViewAsType(source, R.id.tvStartDateLabel, "field 'tvStartDateLabel'", TextView.class);
    target.tvEndDateLabel = Utils.findRequiredViewAsType(source, R.id.tvEndDateLabel, "field 'tvEndDateLabel'", TextView.class);
    target.radioGroupHospitalization = Utils.findRequiredViewAsType(source, R.id.radioGroupHospitalization, "field 'radioGroupHospitalization'", RadioGroup.class);
    target.radioGroupCovid = Utils.findRequiredViewAsType(source, R.id.radioGroupCovid, "field 'radioGroupCovid'", RadioGroup.class);
    target.tvRelatedCovid = Utils.findRequiredViewAsType(source, R.id.tvRelatedCovid, "field 'tvRelatedCovid'", TextView.class);
    target.radioCovidYes = Utils.findRequiredViewAsType(source, R.id.radioCovidYes, "field 'radioCovidYes'", RadioButton.class);
    target.radioCovidNo = Utils.findRequiredViewAsType(source, R.id.radioCovidNo, "field 'radioCovidNo'", RadioButton.class);
    // The two hospitalization radio buttons route to onRadioClick, while the COVID radio buttons
    // above get no listener here at all.
    view = Utils.findRequiredView(source, R.id.radioHospitalizationYes, "field 'radioHospitalizationYes' and method 'onRadioClick'");
    target.radioHospitalizationYes = Utils.castView(view, R.id.radioHospitalizationYes, "field 'radioHospitalizationYes'", RadioButton.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.radioHospitalizationNo, "field 'radioHospitalizationNo' and method 'onRadioClick'");
    target.radioHospitalizationNo = Utils.castView(view, R.id.radioHospitalizationNo, "field 'radioHospitalizationNo'", RadioButton.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRadioClick(v);
      }
    });
    target.tvReportLabel = Utils.findRequiredViewAsType(source, R.id.tvReportLabel, "field 'tvReportLabel'", TextView.class);
    // The save button uses the same onClick handler as the date fields.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", AppCompatButton.class);
    view7f09007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'rootCL'", ConstraintLayout.class);
    target.reportRV = Utils.findRequiredViewAsType(source, R.id.reportRV, "field 'reportRV'", RecyclerView.class);
    target.tvHospitalization = Utils.findRequiredViewAsType(source, R.id.tvHospitalization, "field 'tvHospitalization'", TextView.class);
  }

  @Override
  public void unbind() {
    HospitalizationFormActivity target = this.target;
    // Clearing the field before the work below makes any second call fail here instead of touching
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvERVisitDate = null;
    target.tvERVisitDateLabel = null;
    target.tvStartDateLabel = null;
    target.tvEndDateLabel = null;
    target.radioGroupHospitalization = null;
    target.radioGroupCovid = null;
    target.tvRelatedCovid = null;
    target.radioCovidYes = null;
    target.radioCovidNo = null;
    target.radioHospitalizationYes = null;
    target.radioHospitalizationNo = null;
    target.tvReportLabel = null;
    target.btnSave = null;
    target.rootCL = null;
    target.reportRV = null;
    target.tvHospitalization = null;

    // Removing the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable from the views.
    view7f0902ed.setOnClickListener(null);
    view7f0902ed = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f09007a.setOnClickListener(null);
    view7f09007a = null;
  }
}
