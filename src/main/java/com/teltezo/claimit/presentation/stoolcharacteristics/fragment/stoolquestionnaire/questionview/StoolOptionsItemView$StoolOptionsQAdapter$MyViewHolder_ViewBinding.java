/*
 * Binds an option row's views for the option grid adapter. The constructor looks up the radio
 * button, the image and the row root by id inside the inflated item and stores them in the
 * holder's fields. unbind clears those fields again.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class StoolOptionsItemView$StoolOptionsQAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StoolOptionsItemView.StoolOptionsQAdapter.MyViewHolder target;

  public StoolOptionsItemView$StoolOptionsQAdapter$MyViewHolder_ViewBinding(StoolOptionsItemView.StoolOptionsQAdapter.MyViewHolder target,
                                                                            View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout. The typed lookups also check the view's class.
    target.radioOption = Utils.findRequiredViewAsType(source, R.id.radioOption, "field 'radioOption'", RadioButton.class);
    target.imgStool = Utils.findRequiredViewAsType(source, R.id.imgStool, "field 'imgStool'", ImageView.class);
    target.itemViewRoot = Utils.findRequiredView(source, R.id.itemView, "field 'itemViewRoot'");
  }

  @Override
  public void unbind() {
    StoolOptionsItemView.StoolOptionsQAdapter.MyViewHolder target = this.target;
    // unbind may run only once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioOption = null;
    target.imgStool = null;
    target.itemViewRoot = null;
  }
}
