/*
 * Custom layout that renders the profile card. Each constructor runs init, which injects the
 * presenter through a ProfileModule holding this view. init then inflates and binds the layout,
 * sets the help-link visibility and starts the presenter, whose results arrive through the show
 * methods. The change-password button is forwarded to a ProfileViewListener set by the host, help
 * opens the chat screen, and export results come back through showMessage.
 */
package com.teltezo.claimit.presentation.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class ProfileView extends ConstraintLayout implements ProfileContract.View {
    @BindView(R.id.imgUserProfile)
    CircleImageView imgUserProfile;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvParticipateId)
    TextView tvParticipateId;
    @BindView(R.id.tvTrialName)
    TextView tvTrialName;
    @BindView(R.id.btnChangePassword)
    Button btnChangePassword;
    @BindView(R.id.tvNeedHelp)
    TextView tvNeedHelp;

    @Inject
    ProfileContract.Presenter presenter;
    private ProfileViewListener listener;

    public ProfileView(Context context) {
        super(context);
        init();
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Injection comes first because the presenter is used later in init.
        App.getAppComponent().plus(new ProfileModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children of this
        // ConstraintLayout.
        inflater.inflate(R.layout.view_profile, this);
        // Binding must come before the visibility call and presenter.init, because the show
        // methods write to the bound TextViews.
        ButterKnife.bind(this);

        tvNeedHelp.setVisibility(presenter.isStudyCoordinator() ? View.VISIBLE : View.GONE);

        presenter.init();
    }

    public void setProfileViewListener(ProfileViewListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnChangePassword)
    void onChangePassword() {
        // The listener is optional; before setProfileViewListener is called, the click does
        // nothing.
        if (listener != null) {
            listener.showChangePasswordView();
        }
    }

    @OnClick(R.id.tvUserName)
    void onUserName() {
    }

    private void handlePermission(Permission permission) throws Exception {
        if (permission.granted) {
            // Only a granted permission starts exporting claimitDB.db. A denial where no rationale
            // is to be shown does nothing.
            presenter.exportDB(getContext().getDatabasePath("claimitDB.db"));
        } else if (permission.shouldShowRequestPermissionRationale) {
            Snackbar snackbar = Utils.showSnackBar(this, getContext().getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG)
                    .setAction(R.string.ok_uppercase, view -> onUserName());
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            // Raises the line limit so the long permission text is not cut short.
            tv.setMaxLines(5);
            snackbar.show();
        }

    }

    @OnClick(R.id.tvNeedHelp)
    void onHelpClick() {
        App.openChatActivity(getContext());
    }

    @Override
    public void showParticipantID(String participantID) {
        // The participant id fills the placeholder in profile_participant_id.
        tvParticipateId.setText(String.format(getContext().getString(R.string.profile_participant_id), participantID));
    }

    @Override
    public void showName(String name) {
        tvUserName.setText(name);
    }

    @Override
    public void showTrialName(String trialName) {
        tvTrialName.setText(getContext().getResources().getString(R.string.trial, trialName));
    }

    /**
     * show message after adding stored data on external storage
     *
     * @param isDBExported whether the database was exported
     */

    @Override
    public void showMessage(Boolean isDBExported) {
        // equals(true) compares against a boxed TRUE, and a null argument would throw. A false
        // result shows the storage-permission hint.
        if (isDBExported.equals(true)) {
            Utils.showSnackBar(this, getContext().getResources().getString(R.string.db_exported_successfully), Snackbar.LENGTH_LONG).show();
        } else {
            Utils.showSnackBar(this, getContext().getString(R.string.allow_storage_image_permission), Snackbar.LENGTH_LONG).show();
        }
    }

    public interface ProfileViewListener {
        void showChangePasswordView();
    }

}
