/*
 * Connects the list screen's views to the activity's fields and sends taps on the add button to
 * the activity's onClick, and unbind undoes both. The one-argument constructor searches the whole
 * window's decor view, while the two-argument one searches a given root. Every lookup is required,
 * so a layout that lacks any of these ids fails as soon as the binding is created. unbind can be
 * called only once.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ExaminationFormListActivity_ViewBinding implements Unbinder {
    private ExaminationFormListActivity target;
    /**
     * Kept only so that unbind can remove the click listener from the button.
     */
    private View btnAddEntryView;

    @UiThread
    public ExaminationFormListActivity_ViewBinding(ExaminationFormListActivity target) {
        // The decor view contains the content set by setContentView, so setContentView must run
        // before binding, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationFormListActivity_ViewBinding(final ExaminationFormListActivity target,
                                                   View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
        target.tvDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.tvDescriptionMessage, "field 'tvDescriptionMessage'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        // The button is looked up once as a plain View, cast to Button for the field, and that
        // same view receives the listener.
        View view = Utils.findRequiredView(source, R.id.btnAddEntry, "field 'btnAddEntry' and method 'onClick'");
        target.btnAddEntry = Utils.castView(view, R.id.btnAddEntry, "field 'btnAddEntry'", Button.class);
        btnAddEntryView = view;
        // The debouncing listener ignores taps that arrive before it re-enables itself, so fast
        // repeated taps trigger onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        // Bound as a plain View, so no cast is needed.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationFormListActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.toolbar = null;
        target.tvDescriptionTitle = null;
        target.tvDescriptionMessage = null;
        target.tvCount = null;
        target.btnAddEntry = null;
        target.viewDivider = null;

        // Removing the listener stops it from calling onClick on an activity whose fields have
        // already been set to null.
        btnAddEntryView.setOnClickListener(null);
        btnAddEntryView = null;
    }
}
