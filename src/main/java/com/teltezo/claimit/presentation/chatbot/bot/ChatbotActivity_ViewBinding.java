/*
 * Finds ChatbotActivity's toolbar, WebView and complete button in a view tree, stores them in its
 * fields and routes button clicks to onCompleteClick; unbind clears all of this again.
 */
package com.teltezo.claimit.presentation.chatbot.bot;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class ChatbotActivity_ViewBinding implements Unbinder {
  private ChatbotActivity target;

  private View btnCompleteView;

  public ChatbotActivity_ViewBinding(ChatbotActivity target) {
    // Without an explicit source it searches the window's decor view, which holds the screen's
    // views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChatbotActivity_ViewBinding(final ChatbotActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // findRequiredView throws when the id is missing, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onCompleteClick'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, on top of the button
    // disabling itself in onCompleteClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChatbotActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.webView = null;
    target.btnComplete = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
