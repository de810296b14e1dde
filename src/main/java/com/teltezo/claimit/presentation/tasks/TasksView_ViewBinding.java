/*
 * Connects a TasksView to its layout. The pending-count text, message text, task list and
 * completed-tasks checkbox are looked up into its fields. Message clicks call onClick, and
 * checkbox changes call checkChanged with the new state. Unbind clears the fields and both
 * listeners.
 */
package com.teltezo.claimit.presentation.tasks;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TasksView_ViewBinding implements Unbinder {
  private TasksView target;

  private View view7f0a0326;

  private View view7f0a0305;

  /**
   * Uses the view itself as the source, so lookups search its own inflated children.
   */
  public TasksView_ViewBinding(TasksView target) {
    this(target, target);
  }

  public TasksView_ViewBinding(final TasksView target, View source) {
    this.target = target;

    View view;
    target.mPendingTasksTV = Utils.findRequiredViewAsType(source, R.id.pendingTasksTV, "field 'mPendingTasksTV'", TextView.class);
    // One lookup serves both the field and the click listener, and castView checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tvEndTrialMsg, "field 'mTvEndTrialMsg' and method 'onClick'");
    target.mTvEndTrialMsg = Utils.castView(view, R.id.tvEndTrialMsg, "field 'mTvEndTrialMsg'", TextView.class);
    view7f0a0326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mTasksRV = Utils.findRequiredViewAsType(source, R.id.tasksRV, "field 'mTasksRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.showCompletedTasksCB, "field 'showCompletedTasksCB' and method 'checkChanged'");
    target.showCompletedTasksCB = Utils.castView(view, R.id.showCompletedTasksCB, "field 'showCompletedTasksCB'", CheckBox.class);
    view7f0a0305 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.checkChanged(p1);
      }
    });
  }

  @Override
  public void unbind() {
    TasksView target = this.target;
    // The target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPendingTasksTV = null;
    target.mTvEndTrialMsg = null;
    target.mTasksRV = null;
    target.showCompletedTasksCB = null;

    view7f0a0326.setOnClickListener(null);
    view7f0a0326 = null;
    ((CompoundButton) view7f0a0305).setOnCheckedChangeListener(null);
    view7f0a0305 = null;
  }
}
