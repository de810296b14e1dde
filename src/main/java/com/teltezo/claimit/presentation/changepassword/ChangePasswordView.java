/*
 * Custom layout holding the change-password form. It injects its presenter, inflates and binds its
 * own children, and forwards save and cancel taps to the presenter. The presenter calls back
 * through the contract methods to show errors, progress and results, mostly as a long snackbar on
 * this view. It also asks the view to go back, which is relayed to whoever registered a
 * ChangePasswordViewListener.
 */
package com.teltezo.claimit.presentation.changepassword;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;

import javax.inject.Inject;

/**
 * The change-password page of the profile screen; saving or cancelling returns to the profile.
 */
public class ChangePasswordView extends LinearLayout implements ChangePasswordContract.View {

    @BindView(R.id.etCurrentPassword)
    EditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    ChangePasswordContract.Presenter presenter;

    /**
     * Null until setChangePasswordViewListener is called, and goBack does nothing while it is
     * unset.
     */
    private ChangePasswordViewListener listener;

    /**
     * All three constructors call init, so the view is injected and inflated whether it is created
     * in code or from XML.
     */
    public ChangePasswordView(Context context) {
        super(context);
        init();
    }

    public ChangePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Injection comes first so the presenter exists before any tap. The presenter receives
        // this view even though the bound fields are only set further down.
        App.getAppComponent().plus(new ChangePasswordModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_change_password, this);
        // Binding must follow the inflate call, because the ids it looks up live in the inflated
        // children.
        ButterKnife.bind(this);
    }

    public void setChangePasswordViewListener(ChangePasswordViewListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btnSave)
    void onSaveClick() {
        Utils.hideKeyboard(getContext(), etConfirmPassword);
        // The field texts go to the presenter, which does all of the validation.
        presenter.onChangePassword(Utils.getText(etCurrentPassword), Utils.getText(etNewPassword),
                Utils.getText(etConfirmPassword));
    }

    @OnClick(R.id.btnCancel)
    void onCancelClick() {
        Utils.hideKeyboard(getContext(), etConfirmPassword);
        presenter.onCancel();
    }

    @Override
    public void showFieldError() {
        showMessage(getContext().getString(R.string.error_field_required));
    }

    @Override
    public void showPasswordLengthError() {
        // Length and mismatch errors appear inline on the related field rather than as a snackbar.
        etNewPassword.setError(getContext().getString(R.string.error_password_length));
    }

    @Override
    public void showPasswordMatchError() {
        etConfirmPassword.setError(getContext().getString(R.string.password_not_match));
    }

    @Override
    public void showError(String error) {
        showMessage(error);
    }

    @Override
    public void showSuccess(String message) {
        // An empty or null server message falls back to the built-in success text.
        showMessage(TextUtils.isEmpty(message) ? getContext().getString(R.string.password_changed) : message);
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Save is disabled while a request runs, so another tap cannot start a second request.
        // Cancel stays enabled.
        btnSave.setEnabled(!show);
    }

    @Override
    public void clearFields() {
        etCurrentPassword.setText("");
        etNewPassword.setText("");
        etConfirmPassword.setText("");
    }

    @Override
    public void goBack() {
        if (listener != null) {
            listener.showProfileView();
        }
    }

    @Override
    public void showAPIError(Throwable e) {
        showMessage(e.getLocalizedMessage());
    }

    @Override
    public void showErrorSomethingWentWrong() {
        showMessage(getContext().getString(R.string.error_something_went_wrong));
    }

    @Override
    public void showErrorCheckNetwork() {
        showMessage(getContext().getString(R.string.error_network));
    }

    @Override
    public void showErrorUnauthorized() {
        showMessage(getContext().getString(R.string.error_wrong_password));
    }

    private void showMessage(String message) {
        Utils.showSnackBar(this, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Receives goBack's request to show the profile page again.
     */
    public interface ChangePasswordViewListener {
        void showProfileView();
    }
}
