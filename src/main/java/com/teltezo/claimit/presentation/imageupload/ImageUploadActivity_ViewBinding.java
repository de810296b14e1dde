/*
 * Wires the activity's views. The constructors look up the toolbar, list, notice, button and empty
 * text by id in the window's decor view or a given root, and route the button's clicks to onClick.
 * unbind clears the fields and the click listener, and it throws if called a second time.
 */
package com.teltezo.claimit.presentation.imageupload;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltezo.claimit.R;

public class ImageUploadActivity_ViewBinding implements Unbinder {
  private ImageUploadActivity target;

  private View fabClickView;

  public ImageUploadActivity_ViewBinding(ImageUploadActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ImageUploadActivity_ViewBinding(final ImageUploadActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvDiaperNotice = Utils.findRequiredViewAsType(source, R.id.tvDiaperNotice, "field 'tvDiaperNotice'", TextView.class);
    // The button is also kept as a plain View in fabClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.tvDiaperNotice = null;
    target.fab = null;
    target.tvEmpty = null;

    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
