/*
 * Attaches a ConsultAdapter row holder's radio button and other-text field by view id when it is
 * constructed, and detaches them on unbind. The constructor fails if either required view is
 * missing or has a different type.
 */
package com.teltezo.claimit.presentation.medicalexamination;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ExaminationFormActivity$ConsultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ExaminationFormActivity.ConsultAdapter.MyViewHolder target;

  @UiThread
  public ExaminationFormActivity$ConsultAdapter$MyViewHolder_ViewBinding(
      ExaminationFormActivity.ConsultAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationFormActivity.ConsultAdapter.MyViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.etOther = null;
  }
}
