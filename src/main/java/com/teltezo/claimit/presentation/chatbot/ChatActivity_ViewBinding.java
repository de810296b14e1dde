/*
 * Wires the chat screen's widgets into a ChatActivity and clears them again. The constructor finds
 * each required view by id under source, casts it to the field's type and stores it on the target.
 * Four of them also get a debouncing click listener: the close icon, the send icon, the attachment
 * icon and the call text. For those four, the plain view is kept here so unbind can detach the
 * listener. unbind may run only once: it nulls every bound field on the target and then removes
 * those four listeners.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View closeView;

  private View imgSendView;

  private View imgAttachmentView;

  private View tvCallView;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // An activity is not itself a view, so the window's decor view serves as the search root for
    // every id.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks the
    // id, so every id below must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick with the clicked view, so ChatActivity's
        // onClick has to tell them apart, for instance by the view's id.
        target.onClick(p0);
      }
    });
    // Fields without a click handler are looked up and cast in a single call.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'onClick'");
    target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
    imgSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAttachment, "field 'imgAttachment' and method 'onClick'");
    target.imgAttachment = Utils.castView(view, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    imgAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etChat = Utils.findRequiredViewAsType(source, R.id.etChat, "field 'etChat'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvScreeningID = Utils.findRequiredViewAsType(source, R.id.tvScreeningID, "field 'tvScreeningID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onClick'");
    target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", AppCompatTextView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLocation = Utils.findRequiredViewAsType(source, R.id.relativeLocation, "field 'relativeLocation'", RelativeLayout.class);
    target.tvResearchSite = Utils.findRequiredViewAsType(source, R.id.tvResearchSite, "field 'tvResearchSite'", TextView.class);
    target.tvLabAddress = Utils.findRequiredViewAsType(source, R.id.tvLabAddress, "field 'tvLabAddress'", TextView.class);
    target.tvChatWithLabStaff = Utils.findRequiredViewAsType(source, R.id.tvChatWithLabStaff, "field 'tvChatWithLabStaff'", TextView.class);
    target.linearHeader = Utils.findRequiredViewAsType(source, R.id.linearHeader, "field 'linearHeader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Calling unbind again after clearing throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.recyclerView = null;
    target.imgSend = null;
    target.imgAttachment = null;
    target.etChat = null;
    target.tvTitle = null;
    target.tvScreeningID = null;
    target.tvCall = null;
    target.relativeLocation = null;
    target.tvResearchSite = null;
    target.tvLabAddress = null;
    target.tvChatWithLabStaff = null;
    target.linearHeader = null;

    // Detaching the listeners drops the references they hold to the activity through the captured
    // target.
    closeView.setOnClickListener(null);
    closeView = null;
    imgSendView.setOnClickListener(null);
    imgSendView = null;
    imgAttachmentView.setOnClickListener(null);
    imgAttachmentView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
