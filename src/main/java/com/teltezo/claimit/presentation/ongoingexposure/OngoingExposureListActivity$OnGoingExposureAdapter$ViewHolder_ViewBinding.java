/*
 * Connects a row holder of the ongoing-exposure list to the views of its inflated row layout, and
 * later releases those references. The constructor looks up each of the nine row views under the
 * given root by id, casts it to the holder field's type and stores it. unbind clears the same
 * fields and the stored holder. ButterKnife.bind in the holder's constructor reaches this class by
 * the holder's class name, so a row layout lacking any of these ids fails when the holder is
 * created.
 */
package com.teltezo.claimit.presentation.ongoingexposure;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.teltezo.claimit.R;

public class OngoingExposureListActivity$OnGoingExposureAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a second unbind call is
   * detected and rejected.
   */
  private OngoingExposureListActivity.OnGoingExposureAdapter.ViewHolder target;

  public OngoingExposureListActivity$OnGoingExposureAdapter$ViewHolder_ViewBinding(
      OngoingExposureListActivity.OnGoingExposureAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view has another type, instead of leaving the field null.
    target.imgTimeLine = Utils.findRequiredViewAsType(source, R.id.imgTimeLine, "field 'imgTimeLine'", TimelineView.class);
    target.txtFrequency = Utils.findRequiredViewAsType(source, R.id.txtFrequency, "field 'txtFrequency'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.ivRemove, "field 'ivRemove'", ImageView.class);
    target.txtTypeOfContact = Utils.findRequiredViewAsType(source, R.id.txtTypeOfContact, "field 'txtTypeOfContact'", TextView.class);
    target.txtStillInContact = Utils.findRequiredViewAsType(source, R.id.txtStillInContact, "field 'txtStillInContact'", TextView.class);
    target.txtDateOfLastContact = Utils.findRequiredViewAsType(source, R.id.txtDateOfLastContact, "field 'txtDateOfLastContact'", TextView.class);
    target.txtSubmittedOn = Utils.findRequiredViewAsType(source, R.id.txtSubmittedOn, "field 'txtSubmittedOn'", TextView.class);
    target.tvUpdatedOn = Utils.findRequiredViewAsType(source, R.id.tvUpdatedOn, "field 'tvUpdatedOn'", TextView.class);
  }

  @Override
  public void unbind() {
    OngoingExposureListActivity.OnGoingExposureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTimeLine = null;
    target.txtFrequency = null;
    target.ivEdit = null;
    target.ivRemove = null;
    target.txtTypeOfContact = null;
    target.txtStillInContact = null;
    target.txtDateOfLastContact = null;
    target.txtSubmittedOn = null;
    target.tvUpdatedOn = null;
  }
}
