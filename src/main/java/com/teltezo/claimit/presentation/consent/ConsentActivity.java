/*
 * Collects the signer's first and last name for the consent flow and passes them on to
 * ConsentSignActivity. On Next, each field that is empty shows its own error, and typing into a
 * field replaces that error. Views are bound in onCreate right after the layout is set, and the
 * toolbar and watcher setup depend on that order.
 */
package com.teltezo.claimit.presentation.consent;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.BaseActivity;

public class ConsentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.firstNameET)
    EditText mFirstNameET;

    @BindView(R.id.lastNameET)
    EditText mLastNameET;

    @BindView(R.id.firstNameTIL)
    TextInputLayout mFirstNameTIL;

    @BindView(R.id.lastNameTIL)
    TextInputLayout mLastNameTIL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // Must follow setContentView, because binding looks the views up in the content just set;
        // the toolbar and text fields used below are null until it runs.
        ButterKnife.bind(this);
        mToolbar.setTitle(R.string.consent);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow only finishes this screen, which returns to whatever screen started it.
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        mFirstNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change, so any typed
                // character clears the error.
                if (count > 0) {
                    mFirstNameTIL.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLastNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the first-name watcher: inserted characters replace the error,
                // while deletions (count 0) leave it in place.
                if (count > 0) {
                    mLastNameTIL.setError("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick(R.id.nextBTN)
    void next() {
        String mFirstName = mFirstNameET.getText().toString();
        String mLastName = mLastNameET.getText().toString();

        // The two checks run separately, so both fields can show errors at once; a name made only
        // of spaces is not empty and passes.
        if (TextUtils.isEmpty(mFirstName)) {
            mFirstNameTIL.setError(getString(R.string.please_enter_first_name));
        }

        if (TextUtils.isEmpty(mLastName)) {
            mLastNameTIL.setError(getString(R.string.please_enter_last_name));
        }

        // Moves on only when both names are non-empty; for example, "Ann" with an empty last name
        // sets the last-name error and stays on this screen.
        if (!TextUtils.isEmpty(mFirstName) && !TextUtils.isEmpty(mLastName)) {
            startActivity(ConsentSignActivity.getCallingIntent(this, mFirstName, mLastName));
        }

    }

    @Override
    protected void injectView() {
    }
}
