/*
 * Connects a measurement row's holder to the answer and label widgets found in the row view, and
 * detaches them again on unbind.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class MeasurementQView$MeasurementQAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeasurementQView.MeasurementQAdapter.ViewHolder target;

  public MeasurementQView$MeasurementQAdapter$ViewHolder_ViewBinding(
      MeasurementQView.MeasurementQAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id is looked up under the given row view and cast to the expected class. A missing id
    // or a different widget class fails here, at holder creation, not later during binding.
    target.answerTV = Utils.findRequiredViewAsType(source, R.id.answerTV, "field 'answerTV'", EditText.class);
    target.labelTV = Utils.findRequiredViewAsType(source, R.id.labelTV, "field 'labelTV'", TextView.class);
  }

  @Override
  public void unbind() {
    MeasurementQView.MeasurementQAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerTV = null;
    target.labelTV = null;
  }
}
