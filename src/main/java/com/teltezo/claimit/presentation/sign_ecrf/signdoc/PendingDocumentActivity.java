/*
 * Shows one pending document version for signing and passes the participant's choices to the
 * presenter, which answers through the view methods here. onCreate reads the DocumentData from the
 * "bundle" extra, builds a one-page pager over its content and wires the buttons. Agreeing first
 * asks for storage permission and then for the user's details; after that, the eICButtonMode flag
 * fetched at start decides between building the PDF here and handing over to ConsentSignActivity.
 * In eIC mode, the presenter supplies HTML that a hidden WebView renders, and its print output
 * goes back to the presenter to generate and upload the document.
 */
package com.teltezo.claimit.presentation.sign_ecrf.signdoc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.consent.ConsentSignActivity;
import com.teltezo.claimit.presentation.documentsign.fragments.OnDocumentDisagreeDialog;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.fragment.SignDocumentFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.webviewtopdf.PdfView;

import java.io.File;

import javax.inject.Inject;

/**
 * A document version still waiting for the participant's signature (incomplete or rejected), opened
 * from the signed-documents list. It is read in a one-page pager; agreeing signs it as its task
 * asks: in eIC mode the PDF is built here with the "electronically signed" block, otherwise the
 * participant signs by hand on ConsentSignActivity. The signed PDF is uploaded as the version's
 * file. Disagreeing, once confirmed, rejects the documents.
 */
public class PendingDocumentActivity extends BaseActivity implements PendingDocumentContract.View {

    /**
     * Filled by Dagger through the PendingDocumentModule subcomponent in injectView.
     */
    @Inject
    PendingDocumentContract.Presenter presenter;

    private View rootView;
    private ViewPager mPager;
    private ViewFlipper mBottomVF;
    private ProgressBar progressBar;
    private WebView webViewHidden;

    /**
     * The version being signed, read from the intent. taskID is copied from it and identifies the
     * task in the presenter calls.
     */
    private DocumentData documentData;
    private long taskID;
    /**
     * Stays false until the presenter calls setEICDocumentMode. If the participant agrees before
     * that answer arrives, the hand-signing path is taken.
     */
    private boolean eICButtonMode;

    /**
     * The document goes in as a Parcelable under the key "bundle", the key onCreate reads back, so
     * both must change together.
     */
    public static Intent getCallingIntent(Context context, DocumentData documentData) {
        Intent intent = new Intent(context, PendingDocumentActivity.class);
        intent.putExtra("bundle", documentData);
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new PendingDocumentModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_document);
        rootView = findViewById(android.R.id.content);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mPager = findViewById(R.id.pager);
        mBottomVF = findViewById(R.id.bottomVF);
        progressBar = findViewById(R.id.progressBar);
        webViewHidden = findViewById(R.id.webView);
        Button nextBTN = findViewById(R.id.nextBTN);
        Button disagreeBTN = findViewById(R.id.disagreeBTN);
        Button agreeBTN = findViewById(R.id.agreeBTN);
        View linearHelp = findViewById(R.id.linearHelp);

        // The activity needs the extra set by getCallingIntent. Without it documentData is null
        // and the next line throws.
        documentData = getIntent().getParcelableExtra("bundle");
        taskID = documentData.getTaskID();
        String title = documentData.getName();
        setTitle(title);
        toolbar.setTitle(title);
        // Back is not handled here. It goes to the presenter together with the current page index.
        toolbar.setNavigationOnClickListener(v -> presenter.onBackClicked(mPager.getCurrentItem()));

        mPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), documentData.getContent(), title));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page count comes from the adapter and is always 1 here.
                presenter.onPageChange(position, mPager.getAdapter().getCount());
            }
        });

        nextBTN.setOnClickListener(v -> presenter.onNextClicked(mPager.getCurrentItem(), mPager.getAdapter().getCount()));
        disagreeBTN.setOnClickListener(v -> presenter.onDisagreeButton(taskID));
        // Agree does not sign at once. It starts the permission request, whose granted branch asks
        // for the user's details, which arrive in navToConsentSignScreen.
        agreeBTN.setOnClickListener(v -> presenter.requirePermission());
        linearHelp.setVisibility(presenter.isStudyCoordinator() ? View.VISIBLE : View.GONE);
        linearHelp.setOnClickListener(v -> App.openChatActivity(this));

        // The mode comes back through setEICDocumentMode.
        presenter.getEICDocumentMode(taskID);
        // A single page is also the last one: the agree/disagree buttons show at once.
        flipperNext();
    }

    @Override
    public void selectPage(int position) {
        mPager.setCurrentItem(position);
    }

    @Override
    public void flipperNext() {
        // Child 1 is the agree/disagree bar shown at once for the single page; flipperPrevious
        // returns to child 0.
        mBottomVF.setDisplayedChild(1);
    }

    @Override
    public void flipperPrevious() {
        mBottomVF.setDisplayedChild(0);
    }

    @Override
    public void navToConsentSignScreen(User userDetail) {
        // In eIC mode the PDF is built in this activity, which stays open for the upload.
        // Otherwise ConsentSignActivity takes over the document and this activity finishes, so
        // back does not return to it.
        if (eICButtonMode) {
            presenter.generatePdfDocument(this, userDetail.getFirstName(), userDetail.getLastName(), taskID, documentData);
        } else {
            startActivity(ConsentSignActivity.getCallingIntent(this, userDetail.getFirstName(),
                    userDetail.getLastName(), documentData));
            finish();
        }
    }

    @Override
    public void setEICDocumentMode(boolean iseICButtonMode) {
        eICButtonMode = iseICButtonMode;
    }

    @Override
    public void requirePermission() {
        // Both storage permissions are requested together and count as granted only if both are
        // granted. If one was denied but may still be asked, the snackbar offers to ask again. If
        // one was denied for good, the snackbar opens the app's system settings page instead.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        presenter.getUserDetail();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Snackbar snackbar = Utils.showSnackBar(rootView, getString(R.string.allow_storage_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, v -> requirePermission());
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    } else {
                        Snackbar snackbar = Utils.showSnackBar(rootView, getString(R.string.permission_alert), Snackbar.LENGTH_LONG)
                                .setAction(R.string.settings, v -> startActivity(new Intent(
                                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:" + getPackageName()))));
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @Override
    public void showConfirmationDialog(TaskDetails taskDetails) {
        OnDocumentDisagreeDialog dialog = new OnDocumentDisagreeDialog();
        dialog.show(getSupportFragmentManager(), OnDocumentDisagreeDialog.class.getCanonicalName());
        // The listener is attached after show(). Confirming calls presenter.onDisagree and closes
        // the dialog; cancelling only closes it.
        dialog.setUpListener(taskDetails, new OnDocumentDisagreeDialog.SuccessListener() {
            @Override
            public void onConfirm(DialogFragment fragment) {
                presenter.onDisagree();
                fragment.dismiss();
            }

            @Override
            public void onCancel(DialogFragment fragment) {
                fragment.dismiss();
            }
        });
    }

    @Override
    public void showSuccess(String message) {
        Utils.showSnackBar(rootView, message, Snackbar.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showProgress(boolean isShow) {
        progressBar.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void loadWebViewData(String text) {
        webViewHidden.getSettings().setJavaScriptEnabled(true);
        // A new client is installed on each call, and its onPageFinished starts createPDF, so the
        // PDF is taken only after the HTML has finished loading.
        webViewHidden.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                createPDF();
            }
        });
        // With a null base URL the page loads as about:blank, so relative resource paths in the
        // HTML do not resolve.
        webViewHidden.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);
    }

    /**
     * Prints the hidden WebView to "temp_<file name>"; the presenter then encrypts it into the
     * document's file and uploads it.
     */
    private void createPDF() {
        String path = presenter.getDirPath(this);
        String fileName = presenter.getFileName(taskID, documentData);
        File tempFile = new File(path, "temp_" + fileName);
        // A temp file left from an earlier attempt with the same name is removed before printing
        // over it.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        PdfView.createWebPrintJob(this, webViewHidden, new File(path), "temp_" + fileName,
                new PdfView.Callback() {
                    @Override
                    public void success(String path) {
                        // The path the callback receives is not used. The presenter is given only
                        // the activity, the document and the task ID.
                        presenter.generateDocument(PendingDocumentActivity.this, documentData, taskID);
                    }

                    @Override
                    public void failure() {
                        // Failure ends the flow here: progress is hidden and nothing is handed to
                        // the presenter.
                        showProgress(false);
                        showError(getString(R.string.cant_generate_doc));
                    }
                });
    }

    @Override
    public void showError(String message) {
        // A null message falls back to a generic text.
        Utils.showSnackBar(rootView, message == null ? getString(R.string.error_something_went_wrong) : message,
                Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void navigate() {
        // Called when the flow completes. It asks the presenter to mark a sync as needed, then
        // closes the page.
        presenter.needToSync(true);
        finish();
    }

    /**
     * One page: the document.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private final String content;
        private final String title;

        PagerAdapter(FragmentManager fragmentManager, String content, String title) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; with a
            // single page, that is always the document.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.content = content;
            this.title = title;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Every position gets the same document fragment, and getCount limits the pager to
            // position 0.
            return SignDocumentFragment.newInstance(content, title);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
