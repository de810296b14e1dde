/*
 * Looks up the row's radio button and free-text box in the given row view by id and stores them in
 * the holder's fields. Each lookup fails at once if its view is missing or has another type.
 * unbind nulls both fields and releases the holder.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class OngoingExposureAddActivity$OnGoingExposureAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OngoingExposureAddActivity.OnGoingExposureAdapter.MyViewHolder target;

  public OngoingExposureAddActivity$OnGoingExposureAdapter$MyViewHolder_ViewBinding(
      OngoingExposureAddActivity.OnGoingExposureAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
  }

  @Override
  public void unbind() {
    OngoingExposureAddActivity.OnGoingExposureAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.etOther = null;
  }
}
