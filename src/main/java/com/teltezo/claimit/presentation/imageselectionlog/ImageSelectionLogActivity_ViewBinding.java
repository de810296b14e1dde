/*
 * Binds ImageSelectionLogActivity's views: the constructor finds each id under the source view,
 * casts it to the field's type, stores it, and hooks both buttons to the activity's onClick. The
 * one-argument constructor searches the window's decor view. unbind reverses this, nulling the
 * fields and detaching the click listeners, and may run only once.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ImageSelectionLogActivity_ViewBinding implements Unbinder {
  private ImageSelectionLogActivity target;

  /**
   * Holds the Back button so unbind can clear its listener; the next field does the same for Next.
   */
  private View view2131296353;

  private View view2131296367;

  @UiThread
  public ImageSelectionLogActivity_ViewBinding(ImageSelectionLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectionLogActivity_ViewBinding(final ImageSelectionLogActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, naming the quoted
    // field in the message.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", AppCompatButton.class);
    view2131296353 = view;
    // The debouncing listener ignores further taps, on either button, until a re-enable step it
    // posts to the view has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", AppCompatButton.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectionLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.tvQuestion = null;
    target.recyclerView = null;
    target.btnBack = null;
    target.btnNext = null;
    target.container = null;
    target.mToolbar = null;

    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
  }
}
