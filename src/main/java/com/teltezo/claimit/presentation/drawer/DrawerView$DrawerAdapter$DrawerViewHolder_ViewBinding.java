/*
 * Wires one drawer row to its view holder. The constructor finds the icon, name, container and
 * badge views by id in the row layout, throws if any is missing or of the wrong type, and makes a
 * click on the container call drawerItemClicked. unbind reverses this by nulling the holder's
 * fields and removing the click listener. A second call to unbind throws IllegalStateException.
 */
package com.teltezo.claimit.presentation.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class DrawerView$DrawerAdapter$DrawerViewHolder_ViewBinding implements Unbinder {
  private DrawerView.DrawerAdapter.DrawerViewHolder target;

  private View drawerItemContainerView;

  public DrawerView$DrawerAdapter$DrawerViewHolder_ViewBinding(final DrawerView.DrawerAdapter.DrawerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.drawerItemIcon, "field 'mIcon'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.drawerItemName, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.drawerItemContainer, "field 'mContainer' and method 'drawerItemClicked'");
    target.mContainer = Utils.castView(view, R.id.drawerItemContainer, "field 'mContainer'", LinearLayout.class);
    drawerItemContainerView = view;
    // The debouncing listener ignores further clicks that arrive before the first has been
    // handled, so a quick double tap selects the item once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerItemClicked();
      }
    });
    target.mTxtDrawerNotifCount = Utils.findRequiredViewAsType(source, R.id.txtDrawerNotifCount, "field 'mTxtDrawerNotifCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerView.DrawerAdapter.DrawerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mContainer = null;
    target.mTxtDrawerNotifCount = null;

    drawerItemContainerView.setOnClickListener(null);
    drawerItemContainerView = null;
  }
}
