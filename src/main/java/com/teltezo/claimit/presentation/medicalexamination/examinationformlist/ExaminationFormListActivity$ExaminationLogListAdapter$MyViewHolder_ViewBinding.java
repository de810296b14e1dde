/*
 * Connects the nine views of one list row to the fields of the adapter's view holder, and
 * disconnects them again on request. The constructor looks up each view by id inside the row's
 * root view and stores it in the matching holder field. unbind sets the same fields back to null
 * so the holder no longer references those views. A binding can be unbound only once.
 */
package com.teltezo.claimit.presentation.medicalexamination.examinationformlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

/**
 * Holds its view holder only until unbind runs.
 */
public class ExaminationFormListActivity$ExaminationLogListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ExaminationFormListActivity.ExaminationLogListAdapter.MyViewHolder target;

    /**
     * source must be the inflated row, because every lookup searches only beneath it. Butter
     * Knife's required lookup throws if an id is missing or if the view is not of the stated
     * class, and it names the quoted field in the message.
     */
    public ExaminationFormListActivity$ExaminationLogListAdapter$MyViewHolder_ViewBinding(ExaminationFormListActivity.ExaminationLogListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvConsultReason = Utils.findRequiredViewAsType(source, R.id.tvConsultReason, "field 'tvConsultReason'", TextView.class);
        target.tvRelatedToCovid = Utils.findRequiredViewAsType(source, R.id.tvRelatedToCovid, "field 'tvRelatedToCovid'", TextView.class);
        target.tvConsultDate = Utils.findRequiredViewAsType(source, R.id.tvConsultDate, "field 'tvConsultDate'", TextView.class);
        target.tvAdmitDate = Utils.findRequiredViewAsType(source, R.id.tvAdmitDate, "field 'tvAdmitDate'", TextView.class);
        target.tvDischargeDate = Utils.findRequiredViewAsType(source, R.id.tvDischargeDate, "field 'tvDischargeDate'", TextView.class);
        target.tvSubmittedOn = Utils.findRequiredViewAsType(source, R.id.tvSubmittedOn, "field 'tvSubmittedOn'", TextView.class);
        target.tvUpdatedOn = Utils.findRequiredViewAsType(source, R.id.tvUpdatedOn, "field 'tvUpdatedOn'", TextView.class);
        target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExaminationFormListActivity.ExaminationLogListAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws, rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked as used before the fields are cleared.
        this.target = null;

        target.tvConsultReason = null;
        target.tvRelatedToCovid = null;
        target.tvConsultDate = null;
        target.tvAdmitDate = null;
        target.tvDischargeDate = null;
        target.tvSubmittedOn = null;
        target.tvUpdatedOn = null;
        target.ivRemove = null;
        target.ivEdit = null;
    }
}
