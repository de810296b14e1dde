/*
 * Checks the three password fields, then asks the interactor to change the password and turns the
 * server's JSON answer into view updates. Each tap reports only the first failed check, in a fixed
 * order. Progress is switched on before the request and off on both the success and the error
 * path.
 */
package com.teltezo.claimit.presentation.changepassword;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.BasePresenter;
import com.teltezo.claimit.domain.interactor.Listener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordPresenterImpl extends BasePresenter implements ChangePasswordContract.Presenter {

    private final ChangePasswordContract.View view;
    private final ChangePasswordContract.Interactor interactor;

    public ChangePasswordPresenterImpl(ChangePasswordContract.View view,
                                       ChangePasswordContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onChangePassword(String currentPassword, String newPassword, String confirmPassword) {
        // TextUtils.isEmpty treats both null and "" as empty, so a field holding only spaces
        // passes this check.
        if (TextUtils.isEmpty(currentPassword) || TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(confirmPassword)) {
            view.showFieldError();
        } else if (newPassword.trim().length() < 6) {
            view.showPasswordLengthError();
        } else if (!newPassword.equals(confirmPassword)) {
            view.showPasswordMatchError();
        } else {
            view.showProgress(true);
            interactor.changePassword(currentPassword, newPassword, new Listener<String>() {
                @Override
                public void onNext(String response) {
                    super.onNext(response);
                    view.showProgress(false);
                    try {
                        // A response that is not JSON ends in the catch below and is shown as the
                        // generic error.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optBoolean("status")) {
                            view.clearFields();
                            view.showSuccess(jsonObject.optString("message"));
                            view.goBack();
                        } else {
                            view.showError(getErrors(jsonObject));
                        }
                    } catch (JSONException e) {
                        view.showErrorSomethingWentWrong();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Progress is hidden here as well as in onNext, so a failed request also
                    // re-enables the save button.
                    view.showProgress(false);
                    handelError(e, view);
                }
            });
        }
    }

    /**
     * The messages of the answer's "errors" array, one per line, or its "message".
     */
    private String getErrors(JSONObject jsonObject) {
        JSONArray errors = jsonObject.optJSONArray("errors");
        if (errors == null) {
            // Without an "errors" array, the top-level message is used, or "" when that is missing
            // too.
            return jsonObject.optString("message");
        }
        StringBuilder builder = new StringBuilder();
        // For example, errors [{"message":"a"},"x",{"message":"b"}] gives "a\nb". Entries that are
        // not objects are skipped, and a newline goes only between kept messages.
        for (int i = 0; i < errors.length(); i++) {
            JSONObject error = errors.optJSONObject(i);
            if (error != null) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(error.optString("message"));
            }
        }
        return builder.toString();
    }

    @Override
    public void onCancel() {
        view.clearFields();
        view.goBack();
    }
}
