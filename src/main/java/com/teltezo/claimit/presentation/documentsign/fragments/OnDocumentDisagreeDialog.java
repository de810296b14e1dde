/*
 * Confirmation dialog whose body text comes from TaskDetails. setUpListener and onCreateView can
 * run in either order, so both call showMessage. showMessage does nothing until the view exists
 * and falls back to a string resource when there is no reject message. Cancel goes to the
 * listener, or dismisses the dialog itself when no listener is set. Confirm does nothing without a
 * listener.
 */
package com.teltezo.claimit.presentation.documentsign.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;

/**
 * Asks the participant to confirm that they do not agree to the document, with the task's reject
 * message. The host calls setUpListener right after show(); the buttons hand the dialog back to
 * the listener, which dismisses it.
 */
public class OnDocumentDisagreeDialog extends DialogFragment {

    /**
     * The participant's choice.
     */
    public interface SuccessListener {
        void onConfirm(DialogFragment fragment);

        void onCancel(DialogFragment fragment);
    }

    /**
     * Set by setUpListener and null until then, so the buttons and showMessage all check for null.
     */
    private TaskDetails taskDetails;
    private SuccessListener listener;
    private TextView tvBody;

    public OnDocumentDisagreeDialog() {
    }

    public void setUpListener(TaskDetails taskDetails, SuccessListener listener) {
        this.taskDetails = taskDetails;
        this.listener = listener;
        showMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_document_disagree, container, false);
        tvBody = view.findViewById(R.id.tvBody);
        Button btnCancel = view.findViewById(R.id.btnCancelDialog);
        Button btnConfirm = view.findViewById(R.id.btnConfirm);
        btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            } else {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });
        showMessage();
        return view;
    }

    private void showMessage() {
        // tvBody is still null when setUpListener runs before onCreateView, and the later
        // onCreateView call shows the message instead.
        if (tvBody == null) {
            return;
        }
        String message = taskDetails != null ? taskDetails.getElcRejectMessage() : null;
        if (TextUtils.isEmpty(message)) {
            tvBody.setText(R.string.disagree_message);
        } else {
            // The reject message is read as HTML, so its tags become styled text in the body.
            tvBody.setText(Html.fromHtml(message));
        }
    }
}
