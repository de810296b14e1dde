package com.teltezo.claimit.presentation.hotflashlog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltezo.claimit.R;

import java.util.Objects;

/**
 * Three-button dialog using the save_hot_flash_log_dialog layout. Every choice goes to the
 * SuccessListener with this dialog as the argument.
 */
public class OnSaveHotFlashLogDialog extends DialogFragment {

    Unbinder unbinder;

    @BindView(R.id.btnReport)
    Button btnReportHotFlash;

    @BindView(R.id.btnRemind)
    Button btnRemindHotFlash;

    @BindView(R.id.btnAdditional)
    Button btnAdditionalHotFlash;

    private SuccessListener listener;


    /**
     * Inflate the view for the {@link OnSaveHotFlashLogDialog}
     *
     * @param inflater           {@link LayoutInflater}
     * @param container          {@link ViewGroup}
     * @param savedInstanceState {@link Bundle}
     * @return inflated {@link View}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before any content is set, so this must stay ahead
        // of the inflate.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        // Outside taps do not dismiss it, but back can, and that path calls no listener method.
        getDialog().setCanceledOnTouchOutside(false);
        final View view = inflater.inflate(R.layout.save_hot_flash_log_dialog, container, false);
        // Bound views stay valid until unbinder.unbind() runs in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Set the listener for the dialog buttons
     *
     * @param listener {@link SuccessListener}
     */
    public void setUpListener(SuccessListener listener) {
        // Must be set before the user can press a button, since onClick dereferences it directly.
        this.listener = listener;
    }

    @OnClick({R.id.btnReport, R.id.btnAdditional, R.id.btnRemind})
    void onClick(View view) {
        // btnAdditional is routed to onNoAdditionalLog. Unlisted ids do nothing.
        switch (view.getId()) {
            case R.id.btnReport:
                listener.onRecordNewLog(this);
                break;
            case R.id.btnAdditional:
                listener.onNoAdditionalLog(this);
                break;
            case R.id.btnRemind:
                listener.onRemindMeLater(this);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the field and listener references. The Unbinder throws if unbind is called again.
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
