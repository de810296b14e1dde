/*
 * Finds the radio button and other-text field of one TestResultAdapter row in its item view and
 * stores them on the holder; unbind clears them. findRequiredViewAsType raises an error naming the
 * field when the id is missing or the view has a different type.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TestResultAddActivity$TestResultAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TestResultAddActivity.TestResultAdapter.MyViewHolder target;

  public TestResultAddActivity$TestResultAdapter$MyViewHolder_ViewBinding(
      TestResultAddActivity.TestResultAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.etOther, "field 'etOther'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultAddActivity.TestResultAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton = null;
    target.etOther = null;
  }
}
