/*
 * Hosts a ViewFlipper holding the profile view and the change-password view, and acts as the
 * listener of both. The profile view asks it to move forward to change password, and the
 * change-password view asks it to move back. Views are bound in onCreateView, listeners are wired
 * in onViewCreated, and the binding is released in onDestroyView.
 */
package com.teltezo.claimit.presentation.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.changepassword.ChangePasswordView;

/**
 * Profile screen that switches between the profile view and the change password view.
 */
public class ProfileFragment extends Fragment implements ProfileView.ProfileViewListener, ChangePasswordView.ChangePasswordViewListener {


    @BindView(R.id.profileView)
    ProfileView profileView;
    @BindView(R.id.changePasswordView)
    ChangePasswordView changePasswordView;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;

    Unbinder unbinder;

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields when the view hierarchy
        // goes away.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound custom views exist when their listeners are set.
        profileView.setProfileViewListener(this);

        changePasswordView.setChangePasswordViewListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void showChangePasswordView() {
        // Assumes the change-password view is the flipper child after the profile view;
        // showPrevious below steps back to it.
        viewFlipper.showNext();
    }

    @Override
    public void showProfileView() {
        viewFlipper.showPrevious();
    }

}
