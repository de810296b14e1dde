/*
 * Finds the fragment's question text, list, both buttons and container in an inflated view and
 * stores them in the fragment's fields. Clicks on both buttons are routed to the fragment's
 * onClick. unbind reverses this by nulling the fields and removing the click listeners, and it may
 * be called only once per binding.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class StoolQuestionnaireFragment_ViewBinding implements Unbinder {
  private StoolQuestionnaireFragment target;

  private View btnBackClickView;

  private View btnNextClickView;

  public StoolQuestionnaireFragment_ViewBinding(final StoolQuestionnaireFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout, so a layout without any of
    // these ids fails at bind time.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", AppCompatButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap from
    // reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  public void unbind() {
    StoolQuestionnaireFragment target = this.target;
    // A second unbind fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.btnNext = null;
    target.container = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
