/*
 * Fills each view field of a ReceiverViewHolder from the inflated row view and clears those fields
 * again on unbind. The constructor looks up nine views by resource id and casts each to its
 * declared type. The quoted field name goes into the error that is raised if an id is missing, so
 * a layout without one of these ids fails when the holder is created rather than later when the
 * row is bound.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChatActivity$ChatAdapter$ReceiverViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ChatActivity.ChatAdapter.ReceiverViewHolder target;

  public ChatActivity$ChatAdapter$ReceiverViewHolder_ViewBinding(
      ChatActivity.ChatAdapter.ReceiverViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvTimeAgo = Utils.findRequiredViewAsType(source, R.id.tvTimeAgo, "field 'tvTimeAgo'", TextView.class);
    target.linearMsg = Utils.findRequiredViewAsType(source, R.id.linearMsg, "field 'linearMsg'", LinearLayout.class);
    target.linearAttach = Utils.findRequiredViewAsType(source, R.id.linearAttach, "field 'linearAttach'", LinearLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvTimeAttachment = Utils.findRequiredViewAsType(source, R.id.tvTimeAttachment, "field 'tvTimeAttachment'", TextView.class);
    target.downloadLL = Utils.findRequiredViewAsType(source, R.id.downloadLL, "field 'downloadLL'", LinearLayout.class);
    target.attachmentLL = Utils.findRequiredViewAsType(source, R.id.attachmentLL, "field 'attachmentLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity.ChatAdapter.ReceiverViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, so a double release shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps that layout reachable.
    target.tvName = null;
    target.tvMsg = null;
    target.tvTimeAgo = null;
    target.linearMsg = null;
    target.linearAttach = null;
    target.tvFileName = null;
    target.tvTimeAttachment = null;
    target.downloadLL = null;
    target.attachmentLL = null;
  }
}
