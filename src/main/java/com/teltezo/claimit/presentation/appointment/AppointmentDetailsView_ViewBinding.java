/*
 * Binds the views of AppointmentDetailsView into its fields and wires the chat button to onChat,
 * then undoes both in unbind. The one-argument constructor binds against the window's decor view,
 * so the layout must already be set. Every lookup is required: a missing id or a view of the wrong
 * type throws during binding.
 */
package com.teltezo.claimit.presentation.appointment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AppointmentDetailsView_ViewBinding implements Unbinder {
  private AppointmentDetailsView target;

  private View nextChatView;

  public AppointmentDetailsView_ViewBinding(AppointmentDetailsView target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppointmentDetailsView_ViewBinding(final AppointmentDetailsView target, View source) {
    this.target = target;

    View view;
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tvPlaceName, "field 'tvPlaceName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvInstructionsOne = Utils.findRequiredViewAsType(source, R.id.tvInstructionsOne, "field 'tvInstructionsOne'", TextView.class);
    target.tvScreeningID = Utils.findRequiredViewAsType(source, R.id.tvScreeningID, "field 'tvScreeningID'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The button is looked up as a plain View so it can be cast into the field and also kept in
    // nextChatView for detaching its listener later.
    view = Utils.findRequiredView(source, R.id.nextChat, "field 'nextChat' and method 'onChat'");
    target.nextChat = Utils.castView(view, R.id.nextChat, "field 'nextChat'", Button.class);
    nextChatView = view;
    // The debouncing listener drops a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChat();
      }
    });
  }

  @Override
  public void unbind() {
    AppointmentDetailsView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvInstructionsOne = null;
    target.tvScreeningID = null;
    target.mToolbar = null;
    target.nextChat = null;

    nextChatView.setOnClickListener(null);
    nextChatView = null;
  }
}
