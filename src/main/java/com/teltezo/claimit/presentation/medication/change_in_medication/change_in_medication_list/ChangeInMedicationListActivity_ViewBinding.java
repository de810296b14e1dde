/*
 * Connects ChangeInMedicationListActivity to its layout. The constructor finds the toolbar,
 * empty-message text, recycler view, root view and floating button by ID, assigns them to the
 * activity's fields, and routes the button's click to the activity's onClick. unbind reverses this
 * once, clearing the fields and the click listener.
 */
package com.teltezo.claimit.presentation.medication.change_in_medication.change_in_medication_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltezo.claimit.R;

public class ChangeInMedicationListActivity_ViewBinding implements Unbinder {
  private ChangeInMedicationListActivity target;

  private View fabView;

  @UiThread
  public ChangeInMedicationListActivity_ViewBinding(ChangeInMedicationListActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInMedicationListActivity_ViewBinding(ChangeInMedicationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRootCL = Utils.findRequiredView(source, R.id.mRootCL, "field 'mRootCL'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInMedicationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvEmptyMessage = null;
    target.recyclerView = null;
    target.mRootCL = null;
    target.fab = null;

    // The button view is kept separately because target.fab is already nulled; clearing its
    // listener drops the listener's reference back to the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
