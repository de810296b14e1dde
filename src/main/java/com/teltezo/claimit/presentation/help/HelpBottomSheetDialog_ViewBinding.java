/*
 * Binds the sheet's list field to a view inside the given root, and clears it on unbind.
 */
package com.teltezo.claimit.presentation.help;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class HelpBottomSheetDialog_ViewBinding implements Unbinder {
  private HelpBottomSheetDialog target;

  public HelpBottomSheetDialog_ViewBinding(final HelpBottomSheetDialog target, View source) {
    this.target = target;

    // Throws an IllegalStateException if the root has no such list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpBottomSheetDialog target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
