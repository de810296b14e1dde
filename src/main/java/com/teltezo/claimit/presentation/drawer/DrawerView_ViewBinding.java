/*
 * Connects DrawerView's header labels, menu list and logout button to the views inflated from its
 * layout, throwing if a required view is missing or of the wrong type. Logout button clicks are
 * routed to btnLogout. unbind clears those fields and the click listener, and it may run only
 * once.
 */
package com.teltezo.claimit.presentation.drawer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class DrawerView_ViewBinding implements Unbinder {
  private DrawerView target;

  private View btnLogOutView;

  public DrawerView_ViewBinding(DrawerView target) {
    // Uses the view itself as the search root, matching ButterKnife.bind(this) in DrawerView.init,
    // so the layout must be inflated first.
    this(target, target);
  }

  public DrawerView_ViewBinding(final DrawerView target, View source) {
    this.target = target;

    View view;
    target.mRVDrawer = Utils.findRequiredViewAsType(source, R.id.rvDrawer, "field 'mRVDrawer'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mName'", TextView.class);
    target.tvParticipantID = Utils.findRequiredViewAsType(source, R.id.tvParticipantID, "field 'tvParticipantID'", TextView.class);
    target.tvTrialID = Utils.findRequiredViewAsType(source, R.id.tvTrialID, "field 'tvTrialID'", TextView.class);
    target.tvScreeningID = Utils.findRequiredViewAsType(source, R.id.tvScreeningID, "field 'tvScreeningID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogOut, "method 'btnLogout'");
    btnLogOutView = view;
    // Repeat taps that arrive before the first is handled are ignored, so logout is requested once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnLogout();
      }
    });
  }

  @Override
  public void unbind() {
    DrawerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRVDrawer = null;
    target.mName = null;
    target.tvParticipantID = null;
    target.tvTrialID = null;
    target.tvScreeningID = null;

    btnLogOutView.setOnClickListener(null);
    btnLogOutView = null;
  }
}
