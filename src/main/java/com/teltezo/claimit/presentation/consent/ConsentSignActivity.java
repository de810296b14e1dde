/*
 * Shows the consent signature screen and turns a drawn signature into a password-protected, signed
 * PDF that can be emailed. The presenter drives the screen through the View methods. onCreate
 * reads the signer's names and a task id, either from a DocumentData extra or from a plain id
 * extra. The Done button first goes to the presenter. requestPermissions then asks for storage
 * access and opens a password dialog, and authSuccess hands the signature bitmap to the presenter.
 * A hidden WebView prints HTML to a temp PDF, the success dialog offers email, and once mail is
 * sent a second Done tap syncs and finishes.
 */
package com.teltezo.claimit.presentation.consent;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.views.signaturepad.views.SignaturePad;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.webviewtopdf.PdfView;

import java.io.File;

import javax.inject.Inject;

public class ConsentSignActivity extends BaseActivity implements ConsentSignContract.View {

    @Inject
    ConsentSignContract.Presenter presenter;

    @BindView(R.id.rootCL)
    ConstraintLayout mRootCL;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.signaturePad)
    SignaturePad mSignaturePad;

    @BindView(R.id.doneBTN)
    AppCompatButton btnDone;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.clearBTN)
    AppCompatButton clearBTN;

    @BindView(R.id.webView)
    WebView webViewHidden;

    /**
     * Names come from the intent extras. taskID comes from the "id" extra or the DocumentData, and
     * documentData stays null on the plain-id path.
     */
    private String firstName, lastName;
    private long taskID;
    /**
     * Set only through setStageModel; showMailSuccess reads its title for the email subject, so it
     * must be set before mail is sent.
     */
    private StageTask stageTask;
    private DocumentData documentData;

    /**
     * With no "id" extra, onCreate reads taskID as the getLongExtra default of 0.
     */
    public static Intent getCallingIntent(Context context, String first_name, String last_name) {
        Intent intent = new Intent(context, ConsentSignActivity.class);
        intent.putExtra("first_name", first_name);
        intent.putExtra("last_name", last_name);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String first_name, String last_name, long id) {
        Intent intent = new Intent(context, ConsentSignActivity.class);
        intent.putExtra("first_name", first_name);
        intent.putExtra("last_name", last_name);
        intent.putExtra("id", id);
        return intent;
    }

    /**
     * When the "bundle" extra is present, onCreate takes the task id from the DocumentData and
     * skips presenter.onCreate.
     */
    public static Intent getCallingIntent(Context context, String first_name, String last_name, DocumentData bundle) {
        Intent intent = new Intent(context, ConsentSignActivity.class);
        intent.putExtra("first_name", first_name);
        intent.putExtra("last_name", last_name);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent_sign);
        ButterKnife.bind(this);

        // Draws the layout behind the status bar and tints the bar, only on API 21 and up where
        // setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.grey_transparent));
        }

        firstName = getIntent().getStringExtra("first_name");
        lastName = getIntent().getStringExtra("last_name");

        mToolbar.setTitle(R.string.signature);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> finish());

        mSignaturePad.setOnSignedListener(signatureListener);

        if (getIntent().hasExtra("bundle")) {
            documentData = getIntent().getParcelableExtra("bundle");
            // A DocumentData task id of 0 means none was set, so a fixed id is used in its place.
            if (documentData.getTaskID() != 0)
                taskID = documentData.getTaskID();
            else
                taskID = 1013430;
        } else {
            taskID = getIntent().getLongExtra("id", 0);
            // Only the plain-id path asks the presenter to load task data here.
            presenter.onCreate(taskID);
        }
    }

    @OnClick(R.id.linearHelp)
    void onHelpClick() {
        App.openChatActivity(this);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new ConsentSignModule(this)).inject(this);
    }

    @OnClick(R.id.doneBTN)
    void done() {
        // showMailSuccess relabels the button to the "complete" string, so the same button either
        // starts signing or, after mail is sent, ends the screen. The text is compared
        // case-insensitively.
        if (btnDone.getText().toString().equalsIgnoreCase(getString(R.string.complete))) {
            navigate();
        } else {
            presenter.onDoneClick(taskID);
        }
    }

    @OnClick(R.id.clearBTN)
    void clear() {
        presenter.onClearSignatureClick();
    }

    @Override
    public void requestPermissions(TaskDetails taskDetails, String participantID) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one merged result for both storage permissions, so granted
        // means both were allowed.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The password dialog opens only after storage access is granted, because
                        // the later steps write the PDF to storage.
                        showPasswordPrompt(taskDetails, participantID);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Snackbar snackbar = Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.allow_storage_permission),
                                Snackbar.LENGTH_LONG).setAction(R.string.ok_uppercase, v -> requestPermissions(taskDetails, participantID));
                        // The snackbar text is raised to five lines so the long permission message
                        // is not cut to the default line count.
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @Override
    public void navigate() {
        // Flags that data changed before closing, so a later sync picks up the completed task.
        presenter.needToSync(true);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears the bundle after super fills it, so nothing, including view state, is restored on
        // recreation; the fields are read again from the intent.
        outState.clear();
    }

    @Override
    public void showError(String error) {
        Snackbar.make(mRootCL, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void clearSignature() {
        mSignaturePad.clear();
    }

    @Override
    public void showSignatureRequired() {
        Snackbar.make(mRootCL, R.string.signature_required, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showPromptEmail(File file, TaskDetails taskDetails) {
        // Only the task's prompt text is passed on, as the body of the success dialog.
        showEmailPrompt(file, taskDetails.getPromptText());
    }

    @Override
    public void showMailSuccess(File file) {
        // A null file does nothing: no chooser opens and the Done button keeps its label.
        if (file != null) {
            try {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.signed_copy_of) + stageTask.getTaskTitle());
                email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.pdf_protection_msg));

                // The authority must match the FileProvider declared by the app. A file outside
                // its configured paths throws IllegalArgumentException, which ends in the
                // file-not-found message.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                email.putExtra(Intent.EXTRA_STREAM, uri);
                // The rfc822 type narrows the chooser to email apps while still carrying the PDF
                // as EXTRA_STREAM.
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email, getResources().getString(R.string.send_mail)));
                // After the chooser opens, Clear is hidden and Done becomes "complete", so the
                // next Done tap calls navigate.
                clearBTN.setVisibility(View.GONE);
                btnDone.setText(R.string.complete);
            } catch (IllegalArgumentException e) {
                Log.getStackTraceString(e);
                showError(getResources().getString(R.string.file_not_found));
            }
        }
    }

    @Override
    public void setStageModel(StageTask stageTask) {
        this.stageTask = stageTask;
    }

    @Override
    public void showProgress(boolean show) {
        // INVISIBLE keeps the bar's layout space. Both buttons are disabled while work runs, so a
        // second Done or Clear can't start while one is running.
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        btnDone.setEnabled(!show);
        clearBTN.setEnabled(!show);
    }

    @Override
    public void loadWebViewData(String html) {
        // The hidden WebView renders the HTML only so it can be printed to PDF. Loading only
        // starts here, so the client set right after still gets onPageFinished. Every finished
        // page, including links followed in shouldOverrideUrlLoading, runs createPDF again.
        webViewHidden.getSettings().setJavaScriptEnabled(true);
        // Hardware layers are used from KitKat on; older versions fall back to software rendering.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webViewHidden.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewHidden.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webViewHidden.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webViewHidden.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this same hidden WebView instead of an outside app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("HtmlLoad", "Finished loading URL: " + url);
                createPDF();
            }
        });
    }

    /**
     * Prints the WebView's current page to filesDir as "temp_" plus the presenter's file name. On
     * success the presenter builds the final document from it; on failure an error snackbar shows.
     */
    private void createPDF() {
        String filesDir = presenter.getDirPath(this);
        String fileName = presenter.getFileName(taskID, documentData);
        File file = new File(filesDir, "temp_" + fileName);
        // Removes a stale temp file of the same name first, so the print job writes a fresh PDF.
        if (file.exists()) {
            file.delete();
        }

        PdfView.createWebPrintJob(this, webViewHidden, new File(filesDir),
                "temp_" + fileName, new PdfView.Callback() {
                    @Override
                    public void success(String s) {
                        presenter.generateDocument(ConsentSignActivity.this, documentData, taskID);
                    }

                    @Override
                    public void failure() {
                        // Reads the string through the application context instead of this
                        // activity.
                        showError(App.getAppContext().getResources().getString(R.string.cant_generate_doc));
                    }
                });
    }

    @Override
    public void authSuccess() {
        Snackbar.make(mRootCL, R.string.uploading_sign, Snackbar.LENGTH_LONG).show();
        // The transparent bitmap holds only the drawn strokes, with no background fill, for
        // placing on the document.
        presenter.generatePdfDocument(this, firstName, lastName, taskID,
                mSignaturePad.getTransparentSignatureBitmap(), documentData);
    }

    /**
     * Only onSigned is forwarded, so the presenter learns that a signature exists. Start and clear
     * events are ignored, and the Clear button reaches the presenter through its own click
     * handler.
     */
    private SignaturePad.OnSignedListener signatureListener = new SignaturePad.OnSignedListener() {
        @Override
        public void onStartSigning() {

        }

        @Override
        public void onSigned() {
            presenter.signed();
        }

        @Override
        public void onClear() {

        }
    };


    /**
     * Dialogs
     */
    private void showPasswordPrompt(TaskDetails taskDetails, String participantID) {
        // Both dialogs use DialogTheme and inflate against the content view only for layout params
        // (attach is false).
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_prompt, viewGroup, false);
        dialog.setContentView(dialogView);

        TextView tvTitle = dialogView.findViewById(R.id.tvPasswordTitle);
        tvTitle.setText(taskDetails.getPromptTitle());

        TextView tvBody = dialogView.findViewById(R.id.tvBody);
        // The re-auth prompt is HTML. Two blank lines and a password label filled with the
        // participant ID follow it.
        tvBody.setText(Html.fromHtml(taskDetails.getPromptTextForReAuth()));
        tvBody.append("\n\n");
        tvBody.append(getString(R.string.password_label, participantID));

        EditText etPassword = dialogView.findViewById(R.id.etPassword);

        Button cancelBtn = dialogView.findViewById(R.id.btnCancelDialog);
        Button yesBtn = dialogView.findViewById(R.id.btnContinue);

        cancelBtn.setOnClickListener(view -> dialog.dismiss());

        yesBtn.setOnClickListener(view -> {
            // An empty password keeps the dialog open and shakes the field. Otherwise the dialog
            // closes and the presenter checks the password.
            if (!TextUtils.isEmpty(Utils.getText(etPassword))) {
                dialog.dismiss();
                presenter.setAuthenticateDocument(Utils.getText(etPassword));
            } else {
                etPassword.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_animation));
            }
        });

        dialog.show();
    }

    private void showEmailPrompt(File file, String message) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View dialogView = LayoutInflater.from(this).
                inflate(R.layout.dialog_doc_success, viewGroup, false);
        dialog.setContentView(dialogView);

        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.success));

        TextView tvBody = dialogView.findViewById(R.id.tvBody);
        tvBody.setText(message);

        Button cancelBTN = dialogView.findViewById(R.id.btnCancelDialog);
        Button yesBTN = dialogView.findViewById(R.id.btnYes);

        // Cancel still calls sendMail, with false, so the presenter finishes the flow without the
        // attachment choice. Yes passes true.
        cancelBTN.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.sendMail(file, false);
        });

        yesBTN.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.sendMail(file, true);
        });

        dialog.show();
    }
}
