/*
 * Connects one task row's holder to its row view. The constructor puts the title text view and the
 * view flipper into the holder's fields, and sets a start-button click listener that calls the
 * holder's onClick. Unbind clears these again.
 */
package com.teltezo.claimit.presentation.tasks;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TasksView$TasksAdapter$ViewHolderTask_ViewBinding implements Unbinder {
  private TasksView.TasksAdapter.ViewHolderTask target;

  /**
   * Kept so that unbind can remove the click listener from the start button.
   */
  private View view7f0a0139;

  public TasksView$TasksAdapter$ViewHolderTask_ViewBinding(final TasksView.TasksAdapter.ViewHolderTask target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'mTitleTV'", TextView.class);
    target.mFlipperVF = Utils.findRequiredViewAsType(source, R.id.flipperVF, "field 'mFlipperVF'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.startBTN, "method 'onClick'");
    view7f0a0139 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps starts a task at
    // most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TasksView.TasksAdapter.ViewHolderTask target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.mFlipperVF = null;

    view7f0a0139.setOnClickListener(null);
    view7f0a0139 = null;
  }
}
