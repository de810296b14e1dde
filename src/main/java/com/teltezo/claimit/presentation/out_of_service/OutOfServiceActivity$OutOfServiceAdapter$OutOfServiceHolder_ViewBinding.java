/*
 * Binds the two text views of one out-of-service list row into its holder and clears them again.
 * The constructor looks each view up under the given root and fails if the view is absent or of
 * another type, and unbind may run only once.
 */
package com.teltezo.claimit.presentation.out_of_service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class OutOfServiceActivity$OutOfServiceAdapter$OutOfServiceHolder_ViewBinding implements Unbinder {
  private OutOfServiceActivity.OutOfServiceAdapter.OutOfServiceHolder target;

  public OutOfServiceActivity$OutOfServiceAdapter$OutOfServiceHolder_ViewBinding(OutOfServiceActivity.OutOfServiceAdapter.OutOfServiceHolder target,
      View source) {
    this.target = target;

    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'mTimeTV'", TextView.class);
    target.mTvMinDiff = Utils.findRequiredViewAsType(source, R.id.tvMinDiff, "field 'mTvMinDiff'", TextView.class);
  }

  @Override
  public void unbind() {
    OutOfServiceActivity.OutOfServiceAdapter.OutOfServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mTimeTV = null;
    target.mTvMinDiff = null;
  }
}
