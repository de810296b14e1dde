/*
 * Wires an AllergiesListActivity to its layout: the constructor looks up each required view by id,
 * casts it and stores it in the activity's fields, then attaches debounced click handlers to the
 * three buttons and the confirmation checkbox. unbind reverses this by nulling the activity's
 * fields and detaching those listeners. Each instance binds once and can unbind once; a second
 * unbind throws IllegalStateException because target is already null by then.
 */
package com.teltezo.claimit.presentation.medication.allergies.allergieslist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class AllergiesListActivity_ViewBinding implements Unbinder {
  private AllergiesListActivity target;

  /**
   * Views that got click listeners are also kept here, so unbind can still detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View btnAddView;

  private View btnContinueView;

  private View btnSubmitView;

  private View confirmationCheckView;

  public AllergiesListActivity_ViewBinding(AllergiesListActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AllergiesListActivity_ViewBinding(final AllergiesListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is not found or the view has a different type; the
    // quoted string names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
    target.tvMedicationDescription = Utils.findRequiredViewAsType(source, R.id.tvMedicationDescription, "field 'tvMedicationDescription'", TextView.class);
    target.tvNumberOfEntries = Utils.findRequiredViewAsType(source, R.id.tvNumberOfEntries, "field 'tvNumberOfEntries'", TextView.class);
    target.tvEmptyConfirmMsg = Utils.findRequiredViewAsType(source, R.id.tvEmptyConfirmMsg, "field 'tvEmptyConfirmMsg'", TextView.class);
    target.tvFooterDescription = Utils.findRequiredViewAsType(source, R.id.tvFooterDescription, "field 'tvFooterDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddOrContinueClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // After one click, further clicks on any debounced view are ignored until a re-enable posted
    // to the view's message queue runs, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three buttons share onAddOrContinueClick and pass the clicked view, so the activity
        // has to tell them apart by the view it receives.
        target.onAddOrContinueClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onAddOrContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddOrContinueClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onAddOrContinueClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddOrContinueClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmationCheck, "field 'confirmationCheck' and method 'onConfirmationCheck'");
    target.confirmationCheck = Utils.castView(view, R.id.confirmationCheck, "field 'confirmationCheck'", CheckBox.class);
    confirmationCheckView = view;
    // The checkbox reacts to clicks rather than checked-state changes, so a setChecked call from
    // code does not reach onConfirmationCheck, which receives no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmationCheck();
      }
    });
    target.linearEmptyMessage = Utils.findRequiredViewAsType(source, R.id.linearEmptyMessage, "field 'linearEmptyMessage'", LinearLayout.class);
    target.llButtonView = Utils.findRequiredViewAsType(source, R.id.llButtonView, "field 'llButtonView'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllergiesListActivity target = this.target;
    // Clearing target first makes unbind single-use; the listener views below were all set by the
    // constructor, so they are non-null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvDescriptionTitle = null;
    target.tvMedicationDescription = null;
    target.tvNumberOfEntries = null;
    target.tvEmptyConfirmMsg = null;
    target.tvFooterDescription = null;
    target.btnAdd = null;
    target.btnContinue = null;
    target.btnSubmit = null;
    target.confirmationCheck = null;
    target.linearEmptyMessage = null;
    target.llButtonView = null;
    target.recyclerView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    confirmationCheckView.setOnClickListener(null);
    confirmationCheckView = null;
  }
}
