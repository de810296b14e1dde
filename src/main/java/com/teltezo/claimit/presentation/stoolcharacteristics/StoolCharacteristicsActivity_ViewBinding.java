/*
 * Looks up the activity's frameLayout and toolbar views and assigns them to its fields, and unbind
 * clears them again. The single-argument constructor uses the window's decor view as the lookup
 * root. findRequiredViewAsType fails if a view is missing or has the wrong type.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class StoolCharacteristicsActivity_ViewBinding implements Unbinder {
  private StoolCharacteristicsActivity target;

  public StoolCharacteristicsActivity_ViewBinding(StoolCharacteristicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoolCharacteristicsActivity_ViewBinding(StoolCharacteristicsActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    StoolCharacteristicsActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.toolbar = null;
  }
}
