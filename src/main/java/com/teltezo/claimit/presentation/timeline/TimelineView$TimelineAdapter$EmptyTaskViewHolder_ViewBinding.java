/*
 * Copies the empty-message row's title text view out of an inflated row into its holder, and nulls
 * that field again on unbind. ButterKnife.bind in the holder's constructor finds this class by the
 * holder's binary name, which is why the name contains dollar signs.
 */
package com.teltezo.claimit.presentation.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TimelineView$TimelineAdapter$EmptyTaskViewHolder_ViewBinding implements Unbinder {
  private TimelineView.TimelineAdapter.EmptyTaskViewHolder target;

  @UiThread
  public TimelineView$TimelineAdapter$EmptyTaskViewHolder_ViewBinding(
      TimelineView.TimelineAdapter.EmptyTaskViewHolder target, View source) {
    this.target = target;

    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineView.TimelineAdapter.EmptyTaskViewHolder target = this.target;
    // Unbind works only once; a second call finds target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
  }
}
