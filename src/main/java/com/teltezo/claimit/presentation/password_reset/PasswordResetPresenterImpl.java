/*
 * Presenter for password reset. It checks the typed email, asks the interactor to send the reset,
 * and turns the server's JSON answer into either a success message or a joined error text on the
 * view. Both a malformed answer and a failed call go to the view's showAPIError.
 */
package com.teltezo.claimit.presentation.password_reset;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetPresenterImpl implements PasswordResetContract.Presenter {

    private final PasswordResetContract.View view;
    private final PasswordResetInteractor interactor;

    public PasswordResetPresenterImpl(PasswordResetContract.View view, PasswordResetInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onResetPasswordClick(String email) {
        // A null or invalid email stops here, before any request is made. The trimmed email is
        // both checked and sent, so surrounding spaces never reach the server.
        if (email == null || !Utils.isEmailValid(email.trim())) {
            view.showInvalidEmailMessage();
            return;
        }
        interactor.resetPassword(email.trim(), new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when "status" is missing, so such an answer takes the
                    // error branch.
                    if (jsonObject.optBoolean("status")) {
                        view.showSuccess(jsonObject.optString("message"));
                    } else {
                        view.showError(getErrors(jsonObject));
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object lands here and is shown as an API error
                    // rather than as a server message.
                    view.showAPIError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showAPIError(e);
            }
        });
    }

    /**
     * The messages of the answer's "errors" array, one per line, or its "message".
     */
    private String getErrors(JSONObject jsonObject) {
        // Without an "errors" array, the top-level "message" is used, which is empty when that key
        // is also missing.
        JSONArray errors = jsonObject.optJSONArray("errors");
        if (errors == null) {
            return jsonObject.optString("message");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < errors.length(); i++) {
            JSONObject error = errors.optJSONObject(i);
            if (error != null) {
                // The newline goes only between messages. For example, errors
                // [{message:a},{message:b}] give a, then a newline, then b. Entries that are not
                // objects are skipped, and an empty array gives an empty string.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(error.optString("message"));
            }
        }
        return builder.toString();
    }

    @Override
    public void onLoginNowClick() {
        view.goBack();
    }
}
