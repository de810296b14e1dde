/*
 * Binds a help-desk row holder's title and subtitle fields to the views inside the row, and clears
 * them on unbind.
 */
package com.teltezo.claimit.presentation.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class HelpDeskAdapter$HelpDeskHolder_ViewBinding implements Unbinder {
  private HelpDeskAdapter.HelpDeskHolder target;

  public HelpDeskAdapter$HelpDeskHolder_ViewBinding(final HelpDeskAdapter.HelpDeskHolder target, View source) {
    this.target = target;

    // Both views are required; a missing one, or one that is not a TextView, throws an
    // IllegalStateException.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpDeskAdapter.HelpDeskHolder target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}
