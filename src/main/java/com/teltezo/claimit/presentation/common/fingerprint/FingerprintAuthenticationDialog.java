/*
 * Shows the fingerprint prompt as an untitled dialog that cannot be cancelled, and reports which
 * of its two buttons was pressed to a listener supplied by the caller. View binding ties the
 * layout's views and button taps to this fragment in onCreateView and is released in
 * onDestroyView. Callers must pass the listener to setUpListener before either button can be
 * tapped.
 */
package com.teltezo.claimit.presentation.common.fingerprint;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltezo.claimit.R;

public class FingerprintAuthenticationDialog extends DialogFragment {

    @BindView(R.id.fingerprint_description)
    TextView fingerprintDescription;
    @BindView(R.id.fingerprint_icon)
    ImageView fingerprintIcon;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.enable_button)
    Button enableButton;
    @BindView(R.id.buttonPanel)
    LinearLayout buttonPanel;
    @BindView(R.id.fingerprint_container)
    RelativeLayout fingerprintContainer;
    Unbinder unbinder;
    /**
     * Null until setUpListener is called, and onClick uses it without a check.
     */
    private OnClickListener listener;

    public FingerprintAuthenticationDialog() {

        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fingerprint_dialog_content, container, false);
        // The no-title feature is requested here, before the fragment's view has been added to the
        // dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // With both flags off, back presses and outside touches do nothing, so the user can leave
        // only through the two buttons.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.enable_button, R.id.cancel_button})
    void onClick(View view) {
        // Any other id reaching this handler is cancel_button, because only these two ids are
        // bound to it.
        if (view.getId() == R.id.enable_button) {
            listener.onPositiveClick(this);
        } else {
            listener.onNegativeClick(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setUpListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onPositiveClick(DialogFragment dialog);

        void onNegativeClick(DialogFragment dialog);
    }
}
