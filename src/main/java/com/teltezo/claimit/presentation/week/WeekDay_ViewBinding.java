/*
 * Connects a WeekDay to its inflated children: it fills the two text fields by id and routes
 * clicks on the root view, through a debouncing listener, to itemClicked. unbind undoes both and
 * may be called only once.
 */
package com.teltezo.claimit.presentation.week;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class WeekDay_ViewBinding implements Unbinder {
  private WeekDay target;

  private View rootView;

  public WeekDay_ViewBinding(WeekDay target) {
    this(target, target);
  }

  public WeekDay_ViewBinding(final WeekDay target, View source) {
    this.target = target;

    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.root, "method 'itemClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.itemClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeekDay target = this.target;
    // A second unbind throws here, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
    target.mDate = null;

    // Detaching the listener stops later taps from reaching a cell whose fields are now null.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
