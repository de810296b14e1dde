/*
 * Shows one HTML message and, when allowed, a completion button, leaving every decision to the
 * injected presenter. onCreate reads the launch bundle once into fields and visibility flags. It
 * then calls presenter.onCreate with a task id of 0 for the EULA, so no task is involved. The
 * presenter answers through showMessage, showPopup, showError and navigate. The task id, date and
 * popup JSON read here are what the button sends back on each tap.
 */
package com.teltezo.claimit.presentation.displaymessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.stagetask.PopupModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Shows a message (a display-message task, or the EULA) with its title. The extras are the bundle
 * that TasksPresenterImpl, TimelinePresenterImpl and LoginPassCodePresenterImpl build: "id" and
 * optional "millis" of the task, "title", "msg" (HTML), "text" (button label), "show_button"
 * (default true), "admin_action" / "admin_action_approve" (a task that needs approval can be
 * completed only once approved), "show_help_bar", "POPUP_JSON" and "eula". The button completes
 * the task; the help bar opens the chat with the study team.
 */
public class DisplayMessageActivity extends BaseActivity implements DisplayMessageContract.View {

    @Inject
    DisplayMessageContract.Presenter presenter;

    private View rootView;
    private TextView tvMessage;

    /**
     * Read once from the extras so every completion click sends the same values; taskId is 0 when
     * the extra is missing.
     */
    private long taskId;
    private DateTime dateTime;
    private String popupJson;

    public static Intent getCallingIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, DisplayMessageActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new DisplayMessageModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_message);
        rootView = findViewById(R.id.rootView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        tvMessage = findViewById(R.id.tvMessage);
        AppCompatButton btnComplete = findViewById(R.id.btnComplete);
        View linearHelp = findViewById(R.id.linearHelp);

        // Falls back to an empty bundle, so every read below gets its default value.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        boolean eula = extras.getBoolean("eula", false);
        taskId = extras.getLong("id", 0);
        // The date is built only when "millis" was sent, so a missing date stays null rather than
        // becoming time zero.
        dateTime = extras.containsKey("millis") ? new DateTime(extras.getLong("millis")) : null;
        popupJson = extras.getString("POPUP_JSON");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(extras.getString("title", ""));

        // Lets links inside the HTML message be tapped.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());

        // The button needs all three conditions: not the EULA, a non-zero task id, and show_button
        // not set to false. For example, eula false, id 12 and no show_button give a visible
        // button.
        boolean showButton = !eula && taskId != 0 && extras.getBoolean("show_button", true);
        btnComplete.setVisibility(showButton ? View.VISIBLE : View.GONE);
        String buttonText = extras.getString("text");
        // An empty or missing label falls back to the generic complete string.
        btnComplete.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.complete) : buttonText);
        // A task that needs the study team's approval waits for it.
        boolean approved = !extras.getBoolean("admin_action", false)
                || extras.getBoolean("admin_action_approve", false);
        // For example, admin_action true with admin_action_approve false leaves the button
        // disabled; admin_action false enables it whatever the approval flag says.
        btnComplete.setEnabled(approved);
        btnComplete.setOnClickListener(v -> presenter.onComplete(taskId, dateTime, popupJson));

        // The help bar needs both the launch flag and the presenter's study-coordinator check to
        // be true.
        boolean showHelp = extras.getBoolean("show_help_bar", false) && presenter.isStudyCoordinatorVisible();
        linearHelp.setVisibility(showHelp ? View.VISIBLE : View.GONE);
        linearHelp.setOnClickListener(v -> App.openChatActivity(this));

        // Runs after the views are wired, because the presenter may call showMessage or showError
        // right away.
        presenter.onCreate(eula ? 0 : taskId, extras.getString("msg"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returns true so the up press is handled here and does not reach the base handler.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {
        // Parses the message as HTML, so its tags and links display as formatting rather than as
        // raw text.
        tvMessage.setText(Html.fromHtml(message));
    }

    @Override
    public void showPopup(PopupModel popup) {
        // An empty failure label is turned into null before it reaches the dialog helper; an empty
        // success label falls back to the uppercase OK string.
        String negative = TextUtils.isEmpty(popup.getFailureButton()) ? null : popup.getFailureButton();
        String positive = TextUtils.isEmpty(popup.getSuccessButton())
                ? getString(R.string.ok_uppercase) : popup.getSuccessButton();
        // Each button dismisses the dialog first and then reports the answer, true for the success
        // button and false for the other; a null body is shown as an empty message.
        AlertDialogUtils.showMultiButtonAlertDialogHTML(this, positive, negative, popup.getTitle(),
                Html.fromHtml(popup.getBody() == null ? "" : popup.getBody()),
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onPopupAnswer(popup, true);
                },
                (dialog, which) -> {
                    dialog.dismiss();
                    presenter.onPopupAnswer(popup, false);
                }).show();
    }

    @Override
    public void showError(String message) {
        // A null or empty message is replaced with the generic error string, so the snackbar never
        // shows blank.
        Utils.showSnackBar(rootView, TextUtils.isEmpty(message)
                ? getString(R.string.error_something_went_wrong) : message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void navigate() {
        // Only closes the screen.
        finish();
    }
}
