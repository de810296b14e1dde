/*
 * Binds a requisition list row's title and date text views onto its holder and clears them again
 * on unbind.
 */
package com.teltezo.claimit.presentation.requisition;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class RequisitionView$RequisitionAdapter$RequisitionHolder_ViewBinding implements Unbinder {
  private RequisitionView.RequisitionAdapter.RequisitionHolder target;

  public RequisitionView$RequisitionAdapter$RequisitionHolder_ViewBinding(final RequisitionView.RequisitionAdapter.RequisitionHolder target, View source) {
    this.target = target;

    // Construction fails if the row layout lacks either id or holds a view of another type under
    // it.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    RequisitionView.RequisitionAdapter.RequisitionHolder target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
  }
}
