/*
 * Finds CallActivity's toolbar, title, subtitle, phone-number text and call button by id, stores
 * them in its fields and sends button clicks to onCallClick. unbind reverses both steps, and a
 * second call to it throws.
 */
package com.teltezo.claimit.presentation.chatbot.call;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class CallActivity_ViewBinding implements Unbinder {
  private CallActivity target;

  private View btnCallView;

  public CallActivity_ViewBinding(CallActivity target) {
    // Searches the window's decor view, which contains the screen's views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // The button is kept as a plain View so that the same reference can receive the click listener
    // now and have it removed in unbind.
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    // Clicks in quick succession are ignored, so a double tap does not open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    CallActivity target = this.target;
    // target is cleared before the fields, so any later unbind throws instead of touching an
    // activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvPhoneNumber = null;
    target.btnCall = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener captured.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
