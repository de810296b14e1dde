/*
 * Looks up the nine child views of one test-result list row and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor takes the row's root view as
 * the lookup source. Each lookup throws an exception naming the field if the id is missing or the
 * view has a different type. unbind may run once per binding; a second call throws.
 */
package com.teltezo.claimit.presentation.testresultform;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.teltezo.claimit.R;

public class TestResultListActivity$TestFormAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    private TestResultListActivity.TestFormAdapter.MyViewHolder target;

    public TestResultListActivity$TestFormAdapter$MyViewHolder_ViewBinding(TestResultListActivity.TestFormAdapter.MyViewHolder target, View source) {
        this.target = target;

        // A row layout lacking any of these ids aborts construction of the holder, so every item
        // layout used with MyViewHolder must contain all nine.
        target.imgTimeLine = Utils.findRequiredViewAsType(source, R.id.imgTimeLine, "field 'imgTimeLine'", TimelineView.class);
        target.tvTestType = Utils.findRequiredViewAsType(source, R.id.tvTestType, "field 'tvTestType'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
        target.tvTestResults = Utils.findRequiredViewAsType(source, R.id.tvTestResults, "field 'tvTestResults'", TextView.class);
        target.tvDateOfTestTaken = Utils.findRequiredViewAsType(source, R.id.tvDateOfTestTaken, "field 'tvDateOfTestTaken'", TextView.class);
        target.tvFacilityName = Utils.findRequiredViewAsType(source, R.id.tvFacilityName, "field 'tvFacilityName'", TextView.class);
        target.tvSubmittedOn = Utils.findRequiredViewAsType(source, R.id.tvSubmittedOn, "field 'tvSubmittedOn'", TextView.class);
        target.tvUpdatedOn = Utils.findRequiredViewAsType(source, R.id.tvUpdatedOn, "field 'tvUpdatedOn'", TextView.class);
    }

    @Override
    public void unbind() {
        TestResultListActivity.TestFormAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released, so a repeated unbind hits the check above
        // instead of running again on a released holder.
        this.target = null;

        target.imgTimeLine = null;
        target.tvTestType = null;
        target.ivEdit = null;
        target.ivRemove = null;
        target.tvTestResults = null;
        target.tvDateOfTestTaken = null;
        target.tvFacilityName = null;
        target.tvSubmittedOn = null;
        target.tvUpdatedOn = null;
    }
}
