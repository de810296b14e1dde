/*
 * Connects the fragment's layout views to its fields and click handlers. The constructor looks up
 * each required view by id in the inflated layout and casts it to the field's type. It wires the
 * account label to onAccountClick and the add button to onClick, and keeps those two views so that
 * unbind can detach their listeners. unbind nulls every field and listener and can succeed only
 * once.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AddCalendarEventFragment_ViewBinding implements Unbinder {
  private AddCalendarEventFragment target;

  private View view2131296349;

  private View view2131296881;

  public AddCalendarEventFragment_ViewBinding(final AddCalendarEventFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and its message names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.tvAccountName, "field 'tvAccountName' and method 'onAccountClick'");
    target.tvAccountName = Utils.castView(view, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    view2131296881 = view;
    // Uses a debouncing listener, so rapid repeat taps are not delivered as separate clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountClick();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvTZName = Utils.findRequiredViewAsType(source, R.id.tvTZName, "field 'tvTZName'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.etEventTitle = Utils.findRequiredViewAsType(source, R.id.etEventTitle, "field 'etEventTitle'", EditText.class);
    target.switchAllDay = Utils.findRequiredViewAsType(source, R.id.switchAllDay, "field 'switchAllDay'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btnAddEvent, "field 'btnAddEvent' and method 'onClick'");
    target.btnAddEvent = Utils.castView(view, R.id.btnAddEvent, "field 'btnAddEvent'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddCalendarEventFragment target = this.target;
    // Clearing target first makes any later call fail here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvStartTime = null;
    target.tvStartDate = null;
    target.tvEndTime = null;
    target.tvTZName = null;
    target.tvLocation = null;
    target.etEventTitle = null;
    target.switchAllDay = null;
    target.btnAddEvent = null;

    // The listeners are detached from the kept views so they no longer hold a reference to the
    // fragment.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
