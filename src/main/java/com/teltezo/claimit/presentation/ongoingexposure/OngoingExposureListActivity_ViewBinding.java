/*
 * Binds the list activity's fields to views of its content and wires the add button to the
 * activity's onClick; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the root, so it needs the content view to be set already. A missing id or a wrong view
 * type throws an IllegalStateException that names the field.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class OngoingExposureListActivity_ViewBinding implements Unbinder {
  private OngoingExposureListActivity target;

  /**
   * Kept separately so unbind can detach the click listener after the target's fields are cleared.
   */
  private View btnAddEntryView;

  public OngoingExposureListActivity_ViewBinding(OngoingExposureListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OngoingExposureListActivity_ViewBinding(final OngoingExposureListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
    target.tvDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.tvDescriptionMessage, "field 'tvDescriptionMessage'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAddEntry, "field 'btnAddEntry' and method 'onClick'");
    target.btnAddEntry = Utils.castView(view, R.id.btnAddEntry, "field 'btnAddEntry'", Button.class);
    btnAddEntryView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive while a previous one is still
    // pending, so rapid repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OngoingExposureListActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescriptionTitle = null;
    target.tvDescriptionMessage = null;
    target.tvCount = null;
    target.btnAddEntry = null;
    target.viewDivider = null;
    target.recyclerView = null;
    target.toolbar = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    btnAddEntryView.setOnClickListener(null);
    btnAddEntryView = null;
  }
}
