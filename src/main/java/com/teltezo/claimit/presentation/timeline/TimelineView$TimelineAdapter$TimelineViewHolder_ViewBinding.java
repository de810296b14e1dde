/*
 * Fills the task row holder's title, icon and description text views and its root ConstraintLayout
 * from an inflated row, and nulls all four on unbind. onBindViewHolder in TimelineView relies on
 * these fields being set, since it writes text into them and attaches the row's click listener to
 * the root layout.
 */
package com.teltezo.claimit.presentation.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TimelineView$TimelineAdapter$TimelineViewHolder_ViewBinding implements Unbinder {
  private TimelineView.TimelineAdapter.TimelineViewHolder target;

  @UiThread
  public TimelineView$TimelineAdapter$TimelineViewHolder_ViewBinding(
      TimelineView.TimelineAdapter.TimelineViewHolder target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTV'", TextView.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tvIcon, "field 'mTvIcon'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    // The root is requested as a ConstraintLayout, so the lookup fails if rootCL in the task row
    // layout is some other view type.
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineView.TimelineAdapter.TimelineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mTvIcon = null;
    target.tvDescription = null;
    target.mRootCL = null;
  }
}
