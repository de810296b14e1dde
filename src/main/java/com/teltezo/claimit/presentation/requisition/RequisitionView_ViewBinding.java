/*
 * Binds RequisitionView's recycler, empty label and progress bar by id and clears them on unbind;
 * the one-argument constructor looks the ids up inside the view itself.
 */
package com.teltezo.claimit.presentation.requisition;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class RequisitionView_ViewBinding implements Unbinder {
  private RequisitionView target;

  public RequisitionView_ViewBinding(RequisitionView target) {
    this(target, target);
  }

  public RequisitionView_ViewBinding(final RequisitionView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type, naming the field
    // in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RequisitionView target = this.target;
    // Unbinding a second time throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
  }
}
