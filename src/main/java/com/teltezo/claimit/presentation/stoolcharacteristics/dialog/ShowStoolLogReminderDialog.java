package com.teltezo.claimit.presentation.stoolcharacteristics.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;

/**
 * Dashboard reminder for a day without a stool log. It shows the task's popup (title, and a body
 * that ends with the missed day) and asks for the initials of who answers; the success button
 * confirms there was no bowel movement that day, the failure button opens the log for that day.
 * The typed initials are set on the popup before the listener is called.
 */
public class ShowStoolLogReminderDialog extends DialogFragment {

    private StageTask stageTask;
    private PopupModel popupModel;
    private SuccessListener listener;

    private EditText etInitials;
    private TextView tvError;

    public void setUpSuccessListener(StageTask stageTask, PopupModel popupModel, SuccessListener listener) {
        this.stageTask = stageTask;
        this.popupModel = popupModel;
        this.listener = listener;
        if (getView() != null) {
            bind(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCanceledOnTouchOutside(false);
        }
        View view = inflater.inflate(R.layout.dialog_stool_log_reminder, container, false);
        etInitials = view.findViewById(R.id.etInitials);
        tvError = view.findViewById(R.id.tvError);
        view.findViewById(R.id.btnSuccess).setOnClickListener(v -> onConfirmNoMovement());
        view.findViewById(R.id.btnFailure).setOnClickListener(v -> onOpenLog());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bind(view);
    }

    private void bind(View view) {
        if (popupModel == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.tvTitle)).setText(popupModel.getTitle());
        ((TextView) view.findViewById(R.id.tvBody)).setText(popupModel.getBody());
        Button btnSuccess = view.findViewById(R.id.btnSuccess);
        Button btnFailure = view.findViewById(R.id.btnFailure);
        if (!TextUtils.isEmpty(popupModel.getSuccessButton())) {
            btnSuccess.setText(popupModel.getSuccessButton());
        }
        if (!TextUtils.isEmpty(popupModel.getFailureButton())) {
            btnFailure.setText(popupModel.getFailureButton());
        }
        if (!TextUtils.isEmpty(popupModel.getInitials())) {
            etInitials.setText(popupModel.getInitials());
        }
    }

    private void onConfirmNoMovement() {
        // The confirmation is stored with these initials, so they are required here.
        String initials = etInitials.getText().toString().trim();
        if (TextUtils.isEmpty(initials)) {
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        if (listener != null) {
            popupModel.setInitials(initials);
            listener.onSuccess(this, stageTask, popupModel);
        }
    }

    private void onOpenLog() {
        if (listener != null) {
            // Optional here: the log form asks for them again, prefilled with what was typed.
            popupModel.setInitials(etInitials.getText().toString().trim());
            listener.onOpenStoolLog(this, stageTask, popupModel);
        }
    }

    public interface SuccessListener {

        /**
         * No bowel movement on the popup's day: a log without stool details is stored.
         */
        void onSuccess(DialogFragment dialogFragment, StageTask stageTask, PopupModel popupModel);

        /**
         * Opens the stool log for the popup's day.
         */
        void onOpenStoolLog(DialogFragment dialogFragment, StageTask stageTask, PopupModel popupModel);
    }
}
