/*
 * Binds FinalQuestDiagnosticFragment's yes and no buttons and its text view from an inflated
 * layout, sends clicks on both buttons to the fragment's onClick, and undoes all of it in unbind.
 * The constructor does the binding; unbind clears the fields and listeners and may run only once.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class FinalQuestDiagnosticFragment_ViewBinding implements Unbinder {
  private FinalQuestDiagnosticFragment target;

  private View btnYesView;

  private View btnNoView;

  public FinalQuestDiagnosticFragment_ViewBinding(final FinalQuestDiagnosticFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'onClick'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", AppCompatButton.class);
    btnYesView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'onClick'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", AppCompatButton.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalQuestDiagnosticFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnYes = null;
    target.btnNo = null;
    target.textView = null;

    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
