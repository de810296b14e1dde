/*
 * Shows a document for signing and runs the agree, disagree, PDF and mail steps. Each user action
 * goes to the injected presenter, and the overridden view methods set the title, pager content and
 * document mode. onCreate passes the task id from the "id" extra to the presenter.
 * requirePermission asks for storage access and calls presenter.getUserDetail when it is granted.
 * navToConsentSignScreen then either opens the consent-sign screen or, in eIC mode, asks the
 * presenter to build a PDF. HTML given to loadWebViewData renders in a hidden WebView, and the
 * finished page is printed to a temporary PDF before presenter.generateDocument runs.
 */
package com.teltezo.claimit.presentation.documentsign;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.User;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskDetails;
import com.teltezo.claimit.framework.api.entity.stagetask.TaskField;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.consent.ConsentSignActivity;
import com.teltezo.claimit.presentation.documentsign.fragments.DocumentSignFinalFragment;
import com.teltezo.claimit.presentation.documentsign.fragments.OnDocumentDisagreeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.webviewtopdf.PdfView;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class DocumentSignActivity extends BaseActivity implements DocumentSignContract.View {
    /**
     * Last title stored by setDocTitle; used for the pager fragment and the mail subject.
     */
    private String fileName;
    @Inject
    DocumentSignContract.Presenter presenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.nextBTN)
    Button nextBTN;
    @BindView(R.id.disagreeBTN)
    Button disagreeBTN;
    @BindView(R.id.linearHelp)
    LinearLayout linearHelp;

    @BindView(R.id.agreeBTN)
    Button agreeBTN;

    /**
     * The task id travels under the "id" extra that onCreate reads back.
     */
    @Nonnull
    public static Intent getCallingIntent(@Nonnull Context context, long taskId) {
        Intent intent = new Intent(context, DocumentSignActivity.class);
        intent.putExtra("id", taskId);
        return intent;
    }

    @BindView(R.id.bottomVF)
    ViewFlipper mBottomVF;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webViewHidden;
    /**
     * Set through setEICDocumentMode; navToConsentSignScreen uses it to choose between building a
     * PDF and opening ConsentSignActivity.
     */
    private boolean eICButtonMode;
    private long taskID;
    private DocumentData documentData;

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new DocumentSignModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_sign);
        ButterKnife.bind(this);

        // A missing extra gives 0, which still goes to the presenter.
        long id = getIntent().getLongExtra("id", 0L);
        taskID = id;
        presenter.onCreate(id);
        linearHelp.setVisibility(presenter.isStudyCoordinator() ? View.VISIBLE : View.GONE);
        // Starts the bottom ViewFlipper on its second child; flipperPrevious switches it back to
        // the first.
        flipperNext();
    }

    @OnClick(R.id.linearHelp)
    void onHelpClick() {
        App.openChatActivity(this);
    }

    @Override
    public void selectPage(int index) {
        mPager.setCurrentItem(index);
    }

    @Override
    public void flipperNext() {
        mBottomVF.setDisplayedChild(1);
    }

    @Override
    public void flipperPrevious() {
        mBottomVF.setDisplayedChild(0);
    }

    @Override
    public void navToConsentSignScreen(User user) {
        if (eICButtonMode) {
            presenter.generatePdfDocument(this, user.getFirstName(), user.getLastName(), taskID, documentData);
        } else {
            startActivity(ConsentSignActivity.getCallingIntent(this, user.getFirstName(), user.getLastName(), taskID));
            // Finishing removes this screen from the back stack, so back from the consent screen
            // does not return here.
            finish();
        }
    }

    @Override
    public void setDocTitle(String fileName) {
        setTitle(fileName);
        this.fileName = fileName;
        toolbar.setTitle(fileName);
    }

    /**
     * Prints the hidden WebView to "temp_" plus the presenter's file name in the presenter's
     * directory, deleting any older file of that name first. On success the presenter builds the
     * final document; on failure an error snackbar shows. The local fileName is the presenter's
     * name, not the title field.
     */
    private void createPDF() {
        String path = presenter.getDirPath(this);
        String fileName = presenter.getFileName(taskID, documentData);
        File tempFile = new File(path, "temp_" + fileName);
        if (tempFile.exists()) {
            boolean deleted = tempFile.delete();
            Log.d("TAG", "deleted " + deleted);
        }
        PdfView.createWebPrintJob(this, (WebView) webViewHidden, new File(path), "temp_" + fileName,
                new PdfView.Callback() {
                    @Override
                    public void success(String path) {
                        presenter.generateDocument(DocumentSignActivity.this, documentData, taskID);
                    }

                    @Override
                    public void failure() {
                        showError(App.getAppContext().getResources().getString(R.string.cant_generate_doc));
                    }
                });
    }

    private void showEmailPrompt(File outputPath, String message) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_doc_success, viewGroup, false);
        dialog.setContentView(dialogView);
        ((TextView) dialogView.findViewById(R.id.tvTitle)).setText(getString(R.string.success));
        ((TextView) dialogView.findViewById(R.id.tvBody)).setText(message);
        Button btnCancel = dialogView.findViewById(R.id.btnCancelDialog);
        Button btnYes = dialogView.findViewById(R.id.btnYes);

        // Both buttons close the dialog and pass the choice to presenter.sendMail: false for
        // cancel, true for yes.
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.sendMail(taskID, outputPath, false);
        });

        btnYes.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.sendMail(taskID, outputPath, true);
        });
        dialog.show();
    }

    @Override
    public void setEICDocumentMode(boolean eicDocumentMode) {
        eICButtonMode = eicDocumentMode;
    }

    @Override
    public void setViewPager(String mainFragment) {
        // The adapter captures fileName now, so setDocTitle must run first or the page gets a null
        // title.
        mPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), mainFragment, fileName));
        mPager.addOnPageChangeListener(new PageChangeListener());
        // Position 1 of the one-page adapter, so the back icon starts hidden.
        setupTitle(1);
        // The back arrow goes through the presenter with the current page index.
        toolbar.setNavigationOnClickListener(view -> presenter.onBackClicked(mPager.getCurrentItem()));
    }

    @Override
    public void setupViewPager(List<TaskField> taskFieldList) {

    }

    @Override
    public void requirePermission() {
        // requestEachCombined merges both storage permissions into one result. It is granted only
        // if both are granted, asks for a rationale if either can still be explained, and
        // otherwise counts as permanently denied.
        new RxPermissions(this)
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        presenter.getUserDetail();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Snackbar snackbar = Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.allow_storage_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, (view) -> requirePermission());
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    } else {
                        // Permanently denied: the Settings action opens this app's details page so
                        // access can be granted there.
                        Snackbar snackbar = Utils.showSnackBar(findViewById(android.R.id.content), getResources().getString(R.string.permission_alert), Snackbar.LENGTH_LONG)
                                .setAction(R.string.settings, (v) -> {
                                    startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
                                });
                        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    @Override
    public void showConfirmationDialog(TaskDetails details) {
        OnDocumentDisagreeDialog onDocumentDisagreeDialog = new OnDocumentDisagreeDialog();
        onDocumentDisagreeDialog.show(getSupportFragmentManager(), onDocumentDisagreeDialog.getClass().getCanonicalName());
        // The listener is attached after show; confirming calls presenter.onDisagree and closes
        // the dialog, while cancelling only closes it.
        onDocumentDisagreeDialog.setUpListener(details, new OnDocumentDisagreeDialog.SuccessListener() {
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
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        // The screen closes right after the snackbar is queued.
        finish();
    }

    @Override
    public void showError(String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean isProgress) {
        progressBar.setVisibility(isProgress ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void loadWebViewData(String mBody) {
        // JavaScript is enabled so the HTML's scripts run before the page is printed.
        webViewHidden.getSettings().setJavaScriptEnabled(true);
        // Hardware layers from KitKat onward, software layers before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewHidden.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webViewHidden.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Null base URL and history URL; the body is loaded as UTF-8 HTML.
        webViewHidden.loadDataWithBaseURL(null, mBody, "text/html", "UTF-8", null);

        webViewHidden.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links load inside the hidden WebView, and returning true tells WebView the
                // navigation was handled here.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("HtmlLoad", "Finished loading URL: " + url);
                // Each finished page load starts a new print to the temporary PDF.
                createPDF();
            }
        });
    }

    @Override
    public void navigate() {
        // Flags a sync before closing.
        presenter.needToSync(true);
        finish();
    }

    @Override
    public void showPromptEmail(File outputPath, TaskDetails taskDetails) {
        showEmailPrompt(outputPath, taskDetails.getPromptText());
    }

    @Override
    public void showMailSuccess(File outputPath) {
        // A null file sends nothing and leaves the screen open.
        if (null != outputPath) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.signed_copy_of) + fileName);
                i.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.pdf_protection_msg));
                i.putExtra(Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputPath));
                i.setType("message/rfc822");
                startActivity(Intent.createChooser(i, getResources().getString(R.string.send_mail)));
                // After the chooser opens, a sync is flagged and this screen finishes.
                navigate();
            } catch (IllegalArgumentException e) {
                Log.getStackTraceString(e);
                showError(getResources().getString(R.string.file_not_found));
            }
        }
    }

    @OnClick(R.id.nextBTN)
    void next() {
        // Passes the current index and the page count, 1 here, so the presenter decides what Next
        // does.
        presenter.onNextClicked(mPager.getCurrentItem(), mPager.getAdapter().getCount());
    }

    @OnClick(R.id.disagreeBTN)
    void disagree() {
        presenter.onDisagreeButton(taskID);
    }

    @OnClick(R.id.agreeBTN)
    void agree() {
        presenter.requirePermission();
    }

    /**
     * position is 1-based: the first and last pages hide the back icon and others show it. Because
     * the adapter has one page, every call hides it; for example, onPageSelected(0) calls
     * setupTitle(1).
     */
    protected void setupTitle(int position) {
        if (position == 1 || position == mPager.getAdapter().getCount()) {
            toolbar.setNavigationIcon(null);
        } else {
            //noinspection ConstantConditions
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
    }

    /**
     * Single-page adapter that resumes only the current fragment; each getItem call builds a new
     * DocumentSignFinalFragment from the stored content and title.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {
        private final String mDocumentContent;
        private final String mFileName;

        PagerAdapter(FragmentManager fragmentManager, String documentContent, String fileName) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mDocumentContent = documentContent;
            mFileName = fileName;
        }

        @Override
        @Nonnull
        public Fragment getItem(int position) {
            return DocumentSignFinalFragment.newInstance(mDocumentContent, mFileName);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Reports the 0-based page and the page count to the presenter, then updates the back
            // icon with the 1-based position and relabels the Next button.
            presenter.onPageChange(position, mPager.getAdapter().getCount());
            setupTitle(position + 1);
            setupNextTitle(position);
        }

        void setupNextTitle(int position) {
            // Page 0 shows the get-started label; any later page shows next.
            if (position == 0) {
                nextBTN.setText(R.string.get_started);
            } else {
                nextBTN.setText(R.string.next);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
