/*
 * Binds the range view's ruler and value label from its inflated layout and clears them on unbind.
 * The one-argument constructor searches the view itself.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.views.rulerpicker.RuleView;

public class RangeQView_ViewBinding implements Unbinder {
  private RangeQView target;

  public RangeQView_ViewBinding(RangeQView target) {
    this(target, target);
  }

  public RangeQView_ViewBinding(RangeQView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or holds a different widget class.
    target.rulerValuePicker = Utils.findRequiredViewAsType(source, R.id.ruler_picker, "field 'rulerValuePicker'", RuleView.class);
    target.tvRangeValue = Utils.findRequiredViewAsType(source, R.id.tv_range_value, "field 'tvRangeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RangeQView target = this.target;
    // Unbinding twice throws. After unbind, both fields stay null until the view is bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rulerValuePicker = null;
    target.tvRangeValue = null;
  }
}
