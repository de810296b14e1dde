/*
 * Wires ConsentActivity's toolbar, name fields and their input layouts into its fields by id and
 * sends taps on the Next button to next(). Any required view that is missing or of the wrong type
 * makes construction throw, and the message names the field or method. unbind clears these fields
 * and the button listener, and throws if it is called twice.
 */
package com.teltezo.claimit.presentation.consent;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.teltezo.claimit.R;

public class ConsentActivity_ViewBinding implements Unbinder {
  private ConsentActivity target;

  private View nextButtonView;

  @UiThread
  public ConsentActivity_ViewBinding(ConsentActivity target) {
    // The activity form searches from the window's decor view, so views anywhere in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsentActivity_ViewBinding(final ConsentActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFirstNameET = Utils.findRequiredViewAsType(source, R.id.firstNameET, "field 'mFirstNameET'", EditText.class);
    target.mLastNameET = Utils.findRequiredViewAsType(source, R.id.lastNameET, "field 'mLastNameET'", EditText.class);
    target.mFirstNameTIL = Utils.findRequiredViewAsType(source, R.id.firstNameTIL, "field 'mFirstNameTIL'", TextInputLayout.class);
    target.mLastNameTIL = Utils.findRequiredViewAsType(source, R.id.lastNameTIL, "field 'mLastNameTIL'", TextInputLayout.class);
    // The Next button has no field on the activity, and the view is kept here only so that unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.nextBTN, "method 'next'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsentActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFirstNameET = null;
    target.mLastNameET = null;
    target.mFirstNameTIL = null;
    target.mLastNameTIL = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
