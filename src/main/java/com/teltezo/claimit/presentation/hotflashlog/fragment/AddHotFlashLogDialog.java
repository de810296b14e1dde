package com.teltezo.claimit.presentation.hotflashlog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltezo.claimit.R;

import java.util.Objects;

/**
 * Title-less dialog with three buttons. Each button is forwarded to the SuccessListener given to
 * setUpListener, along with this dialog.
 */
public class AddHotFlashLogDialog extends DialogFragment {

    Unbinder unbinder;

    @BindView(R.id.btnReport)
    AppCompatButton btnReportHotFlash;

    @BindView(R.id.btnRemindMe)
    AppCompatButton btnRemindHotFlash;

    @BindView(R.id.btnNoAdditional)
    AppCompatButton btnAdditionalHotFlash;

    private SuccessListener listener;


    /**
     * Inflate the view for the {@link AddHotFlashLogDialog}
     *
     * @param inflater           {@link LayoutInflater}
     * @param container          {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return inflated {@link View}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // here, before the view is inflated and returned.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // Only taps outside the dialog are ignored. The back key can still cancel it, and then no
        // listener method runs.
        getDialog().setCanceledOnTouchOutside(false);
        final View view = inflater.inflate(R.layout.hot_flash_log_dialog, container, false);
        // The returned Unbinder must be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set the listener for the dialog buttons
     *
     * @param listener {@link SuccessListener}
     */
    public void setUpListener(SuccessListener listener) {
        // Call this before any button can be tapped, because onClick uses the listener without a
        // null check.
        this.listener = listener;
    }

    @OnClick({R.id.btnReport, R.id.btnNoAdditional, R.id.btnRemindMe})
    void onClick(View view) {
        // Each button id maps to exactly one listener method. Any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btnReport:
                listener.onRecordNewLog(this);
                break;
            case R.id.btnNoAdditional:
                listener.onNoAdditionalLog(this);
                break;
            case R.id.btnRemindMe:
                listener.onRemindMeLater(this);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // This drops the view and click-listener references held for the destroyed view. Calling
        // unbind a second time throws.
        super.onDestroyView();
        unbinder.unbind();
    }

    public interface SuccessListener {

        /**
         * Record a new hot flash log
         *
         * @param dialog {@link DialogFragment}
         */
        void onRecordNewLog(DialogFragment dialog);

        /**
         * No additional hot flash logs
         *
         * @param dialog {@link DialogFragment}
         */
        void onNoAdditionalLog(DialogFragment dialog);

        /**
         * Remind the user again later
         *
         * @param dialog {@link DialogFragment}
         */
        void onRemindMeLater(DialogFragment dialog);
    }
}
