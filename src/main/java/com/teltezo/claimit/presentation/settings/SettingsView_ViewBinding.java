/*
 * Binds SettingsView's fingerprint switch by id and clears it on unbind; the one-argument
 * constructor searches inside the view itself.
 */
package com.teltezo.claimit.presentation.settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  public SettingsView_ViewBinding(SettingsView target) {
    this(target, target);
  }

  public SettingsView_ViewBinding(final SettingsView target, View source) {
    this.target = target;

    // Throws if switchFingerprint is missing from the layout or is not a SwitchCompat.
    target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switchFingerprint, "field 'switchFingerprint'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    SettingsView target = this.target;
    // Unbinding again throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchFingerprint = null;
  }
}
