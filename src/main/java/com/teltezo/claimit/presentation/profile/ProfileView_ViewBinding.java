/*
 * Connects ProfileView's annotated fields and clicks. The constructor finds each view by id in the
 * source and assigns it to the matching field. For the user name, the change-password button and
 * the help text, it also attaches debounced listeners calling onUserName, onChangePassword and
 * onHelpClick. Those three views are kept so unbind can detach their listeners after nulling every
 * field; a second unbind throws.
 */
package com.teltezo.claimit.presentation.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  private View tvUserNameView;

  private View changePasswordButtonView;

  private View tvNeedHelpView;

  public ProfileView_ViewBinding(ProfileView target) {
    // The view serves as its own source, so ids are searched among its children.
    this(target, target);
  }

  public ProfileView_ViewBinding(final ProfileView target, View source) {
    this.target = target;

    View view;
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", CircleImageView.class);
    // Views that are both fields and click targets are found once and then cast, so one lookup
    // serves both purposes.
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onUserName'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // Debouncing drops rapid repeat taps on the name.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserName();
      }
    });
    target.tvParticipateId = Utils.findRequiredViewAsType(source, R.id.tvParticipateId, "field 'tvParticipateId'", TextView.class);
    target.tvTrialName = Utils.findRequiredViewAsType(source, R.id.tvTrialName, "field 'tvTrialName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "field 'btnChangePassword' and method 'onChangePassword'");
    target.btnChangePassword = Utils.castView(view, R.id.btnChangePassword, "field 'btnChangePassword'", Button.class);
    changePasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNeedHelp, "field 'tvNeedHelp' and method 'onHelpClick'");
    target.tvNeedHelp = Utils.castView(view, R.id.tvNeedHelp, "field 'tvNeedHelp'", TextView.class);
    tvNeedHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelpClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserProfile = null;
    target.tvUserName = null;
    target.tvParticipateId = null;
    target.tvTrialName = null;
    target.btnChangePassword = null;
    target.tvNeedHelp = null;

    // Clearing listeners releases the references the child views hold back to the ProfileView.
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
    tvNeedHelpView.setOnClickListener(null);
    tvNeedHelpView = null;
  }
}
