/*
 * Fills the header holder's two text views, pending-task and count, from an inflated row, then
 * nulls them on unbind so the holder no longer points at that row's views. The constructor looks
 * each id up under source, and the lookup fails with the quoted field name if a view is missing or
 * is not a TextView. A second unbind throws IllegalStateException.
 */
package com.teltezo.claimit.presentation.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TimelineView$TimelineAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineView.TimelineAdapter.HeaderViewHolder target;

  @UiThread
  public TimelineView$TimelineAdapter$HeaderViewHolder_ViewBinding(
      TimelineView.TimelineAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mPendingTasksTV = Utils.findRequiredViewAsType(source, R.id.pendingTaskTV, "field 'mPendingTasksTV'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'mCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineView.TimelineAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPendingTasksTV = null;
    target.mCountTV = null;
  }
}
