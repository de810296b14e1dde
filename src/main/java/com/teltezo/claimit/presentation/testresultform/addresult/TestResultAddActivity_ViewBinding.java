/*
 * Connects TestResultAddActivity to its layout. It finds each annotated view and stores it on the
 * activity. It also links three handlers: a click on the date field calls onClick, the checkbox's
 * change calls onCheckBox, and the submit button calls onSubmit. It keeps the three views that
 * have listeners so that unbind can detach them later.
 */
package com.teltezo.claimit.presentation.testresultform.addresult;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TestResultAddActivity_ViewBinding implements Unbinder {
  private TestResultAddActivity target;

  private View tvTestDateView;

  private View checkBoxView;

  private View btnSubmitView;

  @UiThread
  public TestResultAddActivity_ViewBinding(TestResultAddActivity target) {
    // With only the activity given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestResultAddActivity_ViewBinding(final TestResultAddActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTypeOfTest = Utils.findRequiredViewAsType(source, R.id.tvTypeOfTest, "field 'tvTypeOfTest'", TextView.class);
    target.recyclerViewTest = Utils.findRequiredViewAsType(source, R.id.recyclerViewTest, "field 'recyclerViewTest'", RecyclerView.class);
    target.tvTypeOfTestResults = Utils.findRequiredViewAsType(source, R.id.tvTypeOfTestResults, "field 'tvTypeOfTestResults'", TextView.class);
    target.recyclerViewTestResults = Utils.findRequiredViewAsType(source, R.id.recyclerViewTestResults, "field 'recyclerViewTestResults'", RecyclerView.class);
    // The description string names both the field and the method, and it appears in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvTestDate, "field 'tvTestDate' and method 'onClick'");
    target.tvTestDate = Utils.castView(view, R.id.tvTestDate, "field 'tvTestDate'", EditText.class);
    tvTestDateView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens a single date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvEnterDateTestTaken = Utils.findRequiredViewAsType(source, R.id.tvEnterDateTestTaken, "field 'tvEnterDateTestTaken'", TextView.class);
    target.tvEnterFacility = Utils.findRequiredViewAsType(source, R.id.tvEnterFacility, "field 'tvEnterFacility'", TextView.class);
    target.etFacilityName = Utils.findRequiredViewAsType(source, R.id.etFacilityName, "field 'etFacilityName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onCheckBox'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckBox(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    // The same debouncing keeps a double tap from calling onSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestResultAddActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTypeOfTest = null;
    target.recyclerViewTest = null;
    target.tvTypeOfTestResults = null;
    target.recyclerViewTestResults = null;
    target.tvTestDate = null;
    target.tvEnterDateTestTaken = null;
    target.tvEnterFacility = null;
    target.etFacilityName = null;
    target.checkBox = null;
    target.btnSubmit = null;

    // Listeners are removed from the kept views so that they stop calling into the activity after
    // unbinding.
    tvTestDateView.setOnClickListener(null);
    tvTestDateView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
