/*
 * Connects StoolImageRetakeFragment's fields to its layout views and routes both button clicks to
 * the fragment's onClick; unbind reverses all of it. A missing required view makes the constructor
 * throw, naming the field involved.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class StoolImageRetakeFragment_ViewBinding implements Unbinder {
  private StoolImageRetakeFragment target;

  private View btnRetakeView;

  private View btnNextView;

  public StoolImageRetakeFragment_ViewBinding(final StoolImageRetakeFragment target, View source) {
    this.target = target;

    View view;
    target.imgDisplay = Utils.findRequiredViewAsType(source, R.id.imgDisplay, "field 'imgDisplay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnRetake, "field 'btnRetake' and method 'onClick'");
    target.btnRetake = Utils.castView(view, R.id.btnRetake, "field 'btnRetake'", AppCompatButton.class);
    btnRetakeView = view;
    // DebouncingOnClickListener drops repeat clicks until the previous one has been fully posted,
    // so a quick double tap on a button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    btnNextView = view;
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
    StoolImageRetakeFragment target = this.target;
    // Unbinding twice is an error; setting target to null first marks the binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDisplay = null;
    target.btnRetake = null;
    target.btnNext = null;
    target.container = null;

    // The listeners are removed so the button views no longer hold a reference back to the
    // fragment.
    btnRetakeView.setOnClickListener(null);
    btnRetakeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
