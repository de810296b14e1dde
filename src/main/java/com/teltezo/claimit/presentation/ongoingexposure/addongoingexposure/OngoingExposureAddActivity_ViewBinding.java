/*
 * Connects each annotated field of the activity to its view under the given root and wires the
 * date field and the submit button to their handlers through debouncing click listeners. A lookup
 * fails at once if its view is missing or has the wrong type. unbind nulls every field, removes
 * both listeners and then rejects a second call.
 */
package com.teltezo.claimit.presentation.ongoingexposure.addongoingexposure;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class OngoingExposureAddActivity_ViewBinding implements Unbinder {
    private OngoingExposureAddActivity target;

    private View etDateView;
    private View btnSubmitView;

    public OngoingExposureAddActivity_ViewBinding(OngoingExposureAddActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OngoingExposureAddActivity_ViewBinding(final OngoingExposureAddActivity target, View source) {
        this.target = target;

        View view;
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewFrequency = Utils.findRequiredViewAsType(source, R.id.recyclerViewFrequency, "field 'recyclerViewFrequency'", RecyclerView.class);
        target.tvTypeOfContact = Utils.findRequiredViewAsType(source, R.id.tvTypeOfContact, "field 'tvTypeOfContact'", TextView.class);
        target.recyclerViewTypeOfContact = Utils.findRequiredViewAsType(source, R.id.recyclerViewTypeOfContact, "field 'recyclerViewTypeOfContact'", RecyclerView.class);
        target.tvExpectContact = Utils.findRequiredViewAsType(source, R.id.tvExpectContact, "field 'tvExpectContact'", TextView.class);
        target.radioYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioYes'", RadioButton.class);
        target.radioNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioNo'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvLastContactDate = Utils.findRequiredViewAsType(source, R.id.tvLastContactDate, "field 'tvLastContactDate'", TextView.class);
        // etDate is both a field and a click target, so one lookup serves both, and its error text
        // names both uses.
        view = Utils.findRequiredView(source, R.id.etDate, "field 'etDate' and method 'onDateClick'");
        target.etDate = Utils.castView(view, R.id.etDate, "field 'etDate'", EditText.class);
        etDateView = view;
        // The debouncing listener drops a second tap in quick succession, so one tap opens only
        // one date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
        target.rootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'rootCL'", ConstraintLayout.class);
        // The submit button has no field. It is looked up only to attach the click handler and is
        // kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClickSubmit'");
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        OngoingExposureAddActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFrequency = null;
        target.toolbar = null;
        target.recyclerViewFrequency = null;
        target.tvTypeOfContact = null;
        target.recyclerViewTypeOfContact = null;
        target.tvExpectContact = null;
        target.radioYes = null;
        target.radioNo = null;
        target.radioGroup = null;
        target.tvLastContactDate = null;
        target.etDate = null;
        target.rootCL = null;

        // Removing the listeners stops the views from holding the anonymous handlers, which refer
        // to the activity.
        etDateView.setOnClickListener(null);
        etDateView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
