/*
 * Binds CryDiaryLogActivity's view fields to the layout views by id, wires a click on the date
 * text to the activity's onClick, and undoes both in unbind. The one-argument constructor searches
 * the window's decor view, so the content view must be set before binding. unbind clears target
 * first, so a second call throws IllegalStateException.
 */
package com.teltezo.claimit.presentation.crydiary.addcrylog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class CryDiaryLogActivity_ViewBinding implements Unbinder {
  private CryDiaryLogActivity target;

  private View tvPickDateView;

  public CryDiaryLogActivity_ViewBinding(CryDiaryLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CryDiaryLogActivity_ViewBinding(final CryDiaryLogActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The date view is kept in its own field so that unbind can still remove the click listener
    // after the activity's fields are nulled.
    View view = Utils.findRequiredView(source, R.id.tvPickDate, "field 'tvPickDate' and method 'onClick'");
    target.tvPickDate = Utils.castView(view, R.id.tvPickDate, "field 'tvPickDate'", TextView.class);
    tvPickDateView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not open
    // two date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvInitial = Utils.findRequiredViewAsType(source, R.id.tvInitial, "field 'tvInitial'", TextView.class);
    target.etInitial = Utils.findRequiredViewAsType(source, R.id.etInitial, "field 'etInitial'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'rootCL'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CryDiaryLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDate = null;
    target.tvPickDate = null;
    target.tvInitial = null;
    target.etInitial = null;
    target.recyclerView = null;
    target.rootCL = null;

    tvPickDateView.setOnClickListener(null);
    tvPickDateView = null;
  }
}
