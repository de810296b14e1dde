/*
 * Assigns the list, progress bar, empty-message and password-note views of a SignedDocView to its
 * fields by id, throwing if any is missing or of the wrong type. The one-argument constructor
 * searches the view itself, because SignedDocView inflates its layout into itself. unbind nulls
 * the fields and throws if it is called again.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class SignedDocView_ViewBinding implements Unbinder {
  private SignedDocView target;

  public SignedDocView_ViewBinding(SignedDocView target) {
    this(target, target);
  }

  public SignedDocView_ViewBinding(SignedDocView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressPB = Utils.findRequiredViewAsType(source, R.id.progressPB, "field 'progressPB'", ProgressBar.class);
    target.mEmptySignDoc = Utils.findRequiredViewAsType(source, R.id.tvEmptyMsg, "field 'mEmptySignDoc'", TextView.class);
    target.mTvPasswordNote = Utils.findRequiredViewAsType(source, R.id.tvPasswordNote, "field 'mTvPasswordNote'", TextView.class);
  }

  @Override
  public void unbind() {
    SignedDocView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.recyclerView = null;
    target.progressPB = null;
    target.mEmptySignDoc = null;
    target.mTvPasswordNote = null;
  }
}
