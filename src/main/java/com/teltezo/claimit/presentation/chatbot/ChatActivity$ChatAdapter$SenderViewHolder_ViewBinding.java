/*
 * Fills each view field of a SenderViewHolder from the inflated row view and clears them again on
 * unbind. The lookups match the receiver binding except for two differences: the time view is
 * tvTime instead of tvTimeAgo, and there is an extra removeLL view for deleting a message. Each
 * lookup is required, so if the sender row layout lacks any of these ten ids, building the holder
 * fails with an error naming the field.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChatActivity$ChatAdapter$SenderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind, which marks the bindings as already released.
   */
  private ChatActivity.ChatAdapter.SenderViewHolder target;

  public ChatActivity$ChatAdapter$SenderViewHolder_ViewBinding(
      ChatActivity.ChatAdapter.SenderViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.linearMsg = Utils.findRequiredViewAsType(source, R.id.linearMsg, "field 'linearMsg'", LinearLayout.class);
    target.linearAttach = Utils.findRequiredViewAsType(source, R.id.linearAttach, "field 'linearAttach'", LinearLayout.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
    target.tvTimeAttachment = Utils.findRequiredViewAsType(source, R.id.tvTimeAttachment, "field 'tvTimeAttachment'", TextView.class);
    target.downloadLL = Utils.findRequiredViewAsType(source, R.id.downloadLL, "field 'downloadLL'", LinearLayout.class);
    // removeLL exists only in the sender row; the adapter attaches the delete action to it.
    target.removeLL = Utils.findRequiredViewAsType(source, R.id.removeLL, "field 'removeLL'", LinearLayout.class);
    target.attachmentLL = Utils.findRequiredViewAsType(source, R.id.attachmentLL, "field 'attachmentLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity.ChatAdapter.SenderViewHolder target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled so the holder stops referencing the row's views after release.
    target.tvName = null;
    target.tvMsg = null;
    target.tvTime = null;
    target.linearMsg = null;
    target.linearAttach = null;
    target.tvFileName = null;
    target.tvTimeAttachment = null;
    target.downloadLL = null;
    target.removeLL = null;
    target.attachmentLL = null;
  }
}
