/*
 * Wires a MedicationListActivity to its layout. The constructor looks up each listed view by id,
 * stores typed references in the activity's fields, and attaches debounced click listeners that
 * forward to the activity's handlers. unbind reverses this by nulling those fields and detaching
 * each listener, so it can run only once, after construction.
 */
package com.teltezo.claimit.presentation.medication.medicationlist;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class MedicationListActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MedicationListActivity target;

  /**
   * Each *ClickView field keeps the view that got a listener so unbind can detach it. For btnNo
   * and btnYes these references are the only handle, since the activity has no field for them.
   */
  private View btnAddClickView;

  private View btnContinueClickView;

  private View btnSubmitClickView;

  private View confirmationCheckClickView;

  private View btnNoClickView;

  private View btnYesClickView;

  public MedicationListActivity_ViewBinding(MedicationListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MedicationListActivity_ViewBinding(final MedicationListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes these helpers throw rather than leave a
    // field null, so the layout must contain every view listed here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
    target.tvMedicationDescription = Utils.findRequiredViewAsType(source, R.id.tvMedicationDescription, "field 'tvMedicationDescription'", TextView.class);
    target.tvNumberOfEntries = Utils.findRequiredViewAsType(source, R.id.tvNumberOfEntries, "field 'tvNumberOfEntries'", TextView.class);
    target.tvEmptyConfirmMsg = Utils.findRequiredViewAsType(source, R.id.tvEmptyConfirmMsg, "field 'tvEmptyConfirmMsg'", TextView.class);
    target.tvFooterDescription = Utils.findRequiredViewAsType(source, R.id.tvFooterDescription, "field 'tvFooterDescription'", TextView.class);
    // btnAdd, btnContinue and btnSubmit all route to onAddOrContinueClick with the clicked view as
    // argument, so the activity has to tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAddOrContinueClick'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    btnAddClickView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrContinueClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onAddOrContinueClick'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", Button.class);
    btnContinueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrContinueClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onAddOrContinueClick'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOrContinueClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmationCheck, "field 'confirmationCheck' and method 'onConfirmationCheck'");
    target.confirmationCheck = Utils.castView(view, R.id.confirmationCheck, "field 'confirmationCheck'", CheckBox.class);
    confirmationCheckClickView = view;
    // This is a click listener, not a checked-change listener, so onConfirmationCheck runs on user
    // taps but not on programmatic setChecked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmationCheck();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linearEmptyMessage = Utils.findRequiredViewAsType(source, R.id.linearEmptyMessage, "field 'linearEmptyMessage'", LinearLayout.class);
    target.llButtonView = Utils.findRequiredViewAsType(source, R.id.llButtonView, "field 'llButtonView'", LinearLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    // btnNo and btnYes are looked up only for their clicks. Both call the activity's shared
    // onClick, which must switch on the view it receives.
    view = Utils.findRequiredView(source, R.id.btnNo, "method 'onClick'");
    btnNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnYes, "method 'onClick'");
    btnYesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedicationListActivity target = this.target;
    // Reading and clearing target first makes a second unbind throw IllegalStateException instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHeader = null;
    target.tvDescriptionTitle = null;
    target.tvMedicationDescription = null;
    target.tvNumberOfEntries = null;
    target.tvEmptyConfirmMsg = null;
    target.tvFooterDescription = null;
    target.btnAdd = null;
    target.btnContinue = null;
    target.btnSubmit = null;
    target.confirmationCheck = null;
    target.recyclerView = null;
    target.linearEmptyMessage = null;
    target.llButtonView = null;
    target.viewSwitcher = null;

    // Detaching the listeners stops these views from holding anonymous listeners that still
    // reference the activity.
    btnAddClickView.setOnClickListener(null);
    btnAddClickView = null;
    btnContinueClickView.setOnClickListener(null);
    btnContinueClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
    confirmationCheckClickView.setOnClickListener(null);
    confirmationCheckClickView = null;
    btnNoClickView.setOnClickListener(null);
    btnNoClickView = null;
    btnYesClickView.setOnClickListener(null);
    btnYesClickView = null;
  }
}
