/*
 * Connects the activity's fields and click handlers to the views of its layout, and undoes that on
 * unbind. The constructor looks up every bound view under the given root, failing if one is absent
 * or of another type. It attaches click listeners that call startTimeClick, endTimeClick and
 * submit on the activity. It keeps the three clicked views so unbind can detach their listeners
 * after nulling the fields, and unbind throws if called a second time.
 */
package com.teltezo.claimit.presentation.out_of_service;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.teltezo.claimit.R;

public class OutOfServiceActivity_ViewBinding implements Unbinder {
  private OutOfServiceActivity target;

  /**
   * Kept only so unbind can remove the listener; the other two view fields serve the same purpose.
   */
  private View startTimeETView;

  private View endTimeETView;

  private View submitBTNView;

  public OutOfServiceActivity_ViewBinding(OutOfServiceActivity target) {
    // With no root given, the activity's window decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OutOfServiceActivity_ViewBinding(final OutOfServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDiariesRV = Utils.findRequiredViewAsType(source, R.id.diariesRV, "field 'mDiariesRV'", RecyclerView.class);
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", ConstraintLayout.class);
    target.mTVPastEntries = Utils.findRequiredViewAsType(source, R.id.past_entries, "field 'mTVPastEntries'", TextView.class);
    target.mStartTimeTIL = Utils.findRequiredViewAsType(source, R.id.startTimeTIL, "field 'mStartTimeTIL'", TextInputLayout.class);
    // The start field is both a bound field and a click target, so it is looked up once and then
    // cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.startTimeET, "field 'mStartTimeET' and method 'startTimeClick'");
    target.mStartTimeET = Utils.castView(view, R.id.startTimeET, "field 'mStartTimeET'", TextInputEditText.class);
    startTimeETView = view;
    // The debouncing listener suppresses a rapid second click, so a double tap does not fire the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTimeClick();
      }
    });
    target.mEndTimeTIL = Utils.findRequiredViewAsType(source, R.id.endTimeTIL, "field 'mEndTimeTIL'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.endTimeET, "field 'mEndTimeET' and method 'endTimeClick'");
    target.mEndTimeET = Utils.castView(view, R.id.endTimeET, "field 'mEndTimeET'", TextInputEditText.class);
    endTimeETView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTimeClick();
      }
    });
    // The submit button has no field, so it is only looked up and kept for unbind.
    view = Utils.findRequiredView(source, R.id.submitBTN, "method 'submit'");
    submitBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    OutOfServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDiariesRV = null;
    target.mRootCL = null;
    target.mTVPastEntries = null;
    target.mStartTimeTIL = null;
    target.mStartTimeET = null;
    target.mEndTimeTIL = null;
    target.mEndTimeET = null;

    startTimeETView.setOnClickListener(null);
    startTimeETView = null;
    endTimeETView.setOnClickListener(null);
    endTimeETView = null;
    submitBTNView.setOnClickListener(null);
    submitBTNView = null;
  }
}
