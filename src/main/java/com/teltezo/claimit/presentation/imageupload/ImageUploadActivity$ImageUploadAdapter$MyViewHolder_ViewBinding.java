/*
 * Binds the four views of an image-upload list row to a MyViewHolder. The constructor looks up
 * each view by id inside the row and casts it, and unbind clears the fields again. unbind works
 * once only: a second call throws because target is already null.
 */
package com.teltezo.claimit.presentation.imageupload;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.vipulasri.timelineview.TimelineView;
import com.teltezo.claimit.R;

public class ImageUploadActivity$ImageUploadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImageUploadActivity.ImageUploadAdapter.MyViewHolder target;

  public ImageUploadActivity$ImageUploadAdapter$MyViewHolder_ViewBinding(ImageUploadActivity.ImageUploadAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted string names the field in that error.
    target.timelineView = Utils.findRequiredViewAsType(source, R.id.timelineView, "field 'timelineView'", TimelineView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", AppCompatTextView.class);
    target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tvTimeAgo, "field 'tvTimeAgo'", AppCompatTextView.class);
    target.tapToViewImage = Utils.findRequiredViewAsType(source, R.id.tapToViewImage, "field 'tapToViewImage'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ImageUploadActivity.ImageUploadAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineView = null;
    target.tvTypeName = null;
    target.tvTimeAgo = null;
    target.tapToViewImage = null;
  }
}
