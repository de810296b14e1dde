/*
 * Binds one row view of the signed-document list to its holder. The constructor looks up the
 * title, options icon, sign icon and date views by id, throwing if one is missing or of the wrong
 * type, and sends debounced taps on the options icon to the holder's onClick. unbind clears those
 * fields and detaches that listener, and throws if it is called a second time.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class SignedDocView$FileAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SignedDocView.FileAdapter.MyViewHolder target;

  /**
   * Holds the options view so that unbind can remove the click listener set on it.
   */
  private View view2131296578;

  public SignedDocView$FileAdapter$MyViewHolder_ViewBinding(final SignedDocView.FileAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgOptions, "field 'imgOptions' and method 'onClick'");
    target.imgOptions = Utils.castView(view, R.id.imgOptions, "field 'imgOptions'", ImageView.class);
    view2131296578 = view;
    // The debouncing listener drops repeat taps that arrive within the same frame, so one tap
    // opens one popup menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgSign = Utils.findRequiredViewAsType(source, R.id.imgSign, "field 'imgSign'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    SignedDocView.FileAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOptions = null;
    target.imgSign = null;
    target.tvDate = null;

    view2131296578.setOnClickListener(null);
    view2131296578 = null;
  }
}
