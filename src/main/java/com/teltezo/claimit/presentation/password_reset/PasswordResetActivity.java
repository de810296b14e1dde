/*
 * Password-reset screen where the user enters an email and taps reset. The presenter reports the
 * outcome by calling back into this view, either with snackbar errors or with showSuccess.
 * showSuccess fills in the returned message and flips to the next page of the ViewFlipper. The
 * toolbar back arrow finishes the activity directly, and goBack lets the presenter do the same.
 */
package com.teltezo.claimit.presentation.password_reset;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;

import javax.inject.Inject;

public class PasswordResetActivity extends BaseActivity implements PasswordResetContract.View {

    @BindView(R.id.flipper)
    ViewFlipper mFlipper;
    @BindView(R.id.emailET)
    EditText mEmailET;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rootCL)
    CoordinatorLayout mRootCL;
    @BindView(R.id.textView3)
    TextView textView3;

    @Inject
    PasswordResetContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. The toolbar calls below depend on it.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.password_reset);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent with a PasswordResetModule that holds this view, then fills the
        // injected presenter field.
        App.getAppComponent().plus(new PasswordResetModule(this)).inject
                (this);
    }

    @Override
    public void showErrorCheckNetwork() {
    }

    @Override
    public void showErrorSomethingWentWrong() {
    }

    @Override
    public void showAPIError(Throwable e) {
        // Shows the throwable's localized message, anchored to the window content rather than to
        // the coordinator layout.
        Snackbar.make(findViewById(android.R.id.content), e.getLocalizedMessage(),
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccess(String message) {
        // The message is parsed as HTML so markup in it renders as formatting. showNext then
        // advances the flipper to its next child.
        textView3.setText(Html.fromHtml(message));
        mFlipper.showNext();
    }

    @Override
    public void showInvalidEmailMessage() {
        Snackbar.make(mRootCL, R.string.error_wrong_email, Snackbar
                .LENGTH_LONG).show();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void showErrorUnauthorized() {
    }

    @OnClick(R.id.resetPasswordBTN)
    void resetPasswordClick() {
        // The text is passed as typed, with no check here. A bad address can come back through
        // showInvalidEmailMessage.
        presenter.onResetPasswordClick(mEmailET.getText().toString());
    }

    @OnClick(R.id.loginNowBTN)
    void loginNowClick() {
        presenter.onLoginNowClick();
    }
}
