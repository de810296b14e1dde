/*
 * Binds the activity's seven views and connects the add-entry button to the activity's onClick,
 * then undoes both on unbind. The one-argument constructor uses the window's decor view as the
 * lookup root, so setContentView must already have run, as it does in onCreate before
 * ButterKnife.bind. Each required lookup throws with the field name if an id is missing or has the
 * wrong type.
 */
package com.teltezo.claimit.presentation.testresultform;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class TestResultListActivity_ViewBinding implements Unbinder {
    private TestResultListActivity target;

    /**
     * Kept so unbind can still detach the click listener after the target's fields are nulled.
     */
    private View btnAddEntryView;

    public TestResultListActivity_ViewBinding(TestResultListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestResultListActivity_ViewBinding(final TestResultListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTitle, "field 'tvDescriptionTitle'", TextView.class);
        target.tvDescriptionMessage = Utils.findRequiredViewAsType(source, R.id.tvDescriptionMessage, "field 'tvDescriptionMessage'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        // Looked up as a plain View first so the same reference can both fill the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.btnAddEntry, "field 'btnAddEntry' and method 'onClick'");
        target.btnAddEntry = Utils.castView(view, R.id.btnAddEntry, "field 'btnAddEntry'", Button.class);
        btnAddEntryView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    }

    @Override
    public void unbind() {
        TestResultListActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.tvDescriptionTitle = null;
        target.tvDescriptionMessage = null;
        target.tvCount = null;
        target.btnAddEntry = null;
        target.viewDivider = null;

        // Detaching the listener releases the anonymous class's reference to target.
        btnAddEntryView.setOnClickListener(null);
        btnAddEntryView = null;
    }
}
