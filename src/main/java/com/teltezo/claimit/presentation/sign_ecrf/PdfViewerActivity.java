/*
 * Draws each page of a local PDF into a bitmap off the main thread and stacks the bitmaps as
 * images in a vertical layout. onCreate reads the extras, sets the title and checks that the file
 * exists. It then starts an Rx job on the io scheduler, and that job's pages or failure come back
 * on the main thread. The job's Disposable is kept so onDestroy can stop it.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.teltezo.claimit.R;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows a PDF stored on the device, page under page. Extras: "filename" the file's path, "id" the
 * title. A signed document is encrypted with the participant ID: it is opened with it into an
 * unencrypted copy in the cache, which is deleted once the pages are drawn.
 */
public class PdfViewerActivity extends BaseActivity {

    @Inject
    ISettingsRepository repository;

    private ProgressBar progressBar;
    private LinearLayout pagesLayout;
    private TextView tvError;
    /**
     * Stays null when onCreate returns early with an error, which is why onDestroy checks it.
     */
    private Disposable rendering;

    @Override
    protected void injectView() {
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_viewer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        pagesLayout = findViewById(R.id.pagesLayout);
        tvError = findViewById(R.id.tvError);

        String path = getIntent().getStringExtra("filename");
        String title = getIntent().getStringExtra("id");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title extra wins; without it the file's name is used, and without a path either, the
        // generic preview string.
        setTitle(!TextUtils.isEmpty(title) ? title
                : path != null ? new File(path).getName() : getString(R.string.preview));

        // A missing or empty path, or one that is not a regular file, shows the error text and
        // starts no work.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            showError();
            return;
        }
        // Read here and passed in, because the static renderPages has no access to resources;
        // every page bitmap is this many pixels wide.
        int width = getResources().getDisplayMetrics().widthPixels;
        String password = repository.getParticipantIDNoFormat();
        // The decrypted copy always goes to this one cache path, and renderPages deletes it in its
        // finally block.
        File copy = new File(getCacheDir(), "preview.pdf");
        progressBar.setVisibility(View.VISIBLE);
        rendering = Observable.fromCallable(() -> renderPages(path, copy, password, width))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPages, throwable -> showError());
    }

    private static List<Bitmap> renderPages(String path, File copy, String password, int width) throws Exception {
        SignedDocInteractor.decrypt(path, copy.getAbsolutePath(), password);
        List<Bitmap> pages = new ArrayList<>();
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Keeps the page's aspect ratio at the target width using integer division,
                    // with the divisor and the result both at least 1. For example, width 1080 and
                    // a 612x792 page give 1080*792/612 = 1397.
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // Filled with white first, so areas the page leaves blank show white rather
                    // than transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        } finally {
            // Runs once the renderer is closed, including when opening the file or drawing a page
            // throws.
            copy.delete();
        }
        return pages;
    }

    private void showPages(List<Bitmap> pages) {
        progressBar.setVisibility(View.GONE);
        for (Bitmap page : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(page);
            // Each page spans the full width, and adjustViewBounds sizes its height from the
            // bitmap's proportions.
            pagesLayout.addView(imageView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private void showError() {
        progressBar.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the job from delivering to showPages after the activity is gone.
        if (rendering != null) {
            rendering.dispose();
        }
        super.onDestroy();
    }
}
