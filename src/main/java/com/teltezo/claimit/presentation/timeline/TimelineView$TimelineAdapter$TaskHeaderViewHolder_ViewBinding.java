/*
 * Wires the section header holder's four text views (title, count, icon and description) from an
 * inflated row and releases them on unbind. Each lookup searches under source for its id and fails
 * with the quoted field name when the view is absent or is not a TextView. Unbind clears target
 * before touching the fields, so any second call throws IllegalStateException.
 */
package com.teltezo.claimit.presentation.timeline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TimelineView$TimelineAdapter$TaskHeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineView.TimelineAdapter.TaskHeaderViewHolder target;

  @UiThread
  public TimelineView$TimelineAdapter$TaskHeaderViewHolder_ViewBinding(
      TimelineView.TimelineAdapter.TaskHeaderViewHolder target, View source) {
    this.target = target;

    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tvSectionTitle, "field 'tvSectionTitle'", TextView.class);
    // Uses the same R.id.countTV as the header holder's binding; each lookup searches only its own
    // row, so the two never collide.
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'mCountTV'", TextView.class);
    target.tvSectionIcon = Utils.findRequiredViewAsType(source, R.id.tvSectionIcon, "field 'tvSectionIcon'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineView.TimelineAdapter.TaskHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionTitle = null;
    target.mCountTV = null;
    target.tvSectionIcon = null;
    target.tvDescription = null;
  }
}
