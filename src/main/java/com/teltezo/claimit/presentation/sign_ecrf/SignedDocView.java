/*
 * Shows the signed-document screen as a custom layout that lists documents and lets the user
 * preview, print or email them. Each entry is a remote file model, a signed or pending document
 * record, or a stage task. Construction injects the presenter and inflates the layout. Each time
 * the view becomes shown, it fetches the print service and calls presenter.onCreate, and the
 * presenter answers through contract methods such as setTaskList, showPasswordDialog, printDoc and
 * onFileDownloadComplete. Row menu actions go through FileAdapter, which either opens remote URLs
 * directly or asks the presenter to check a local copy, download it, or put it behind a password
 * prompt.
 */
package com.teltezo.claimit.presentation.sign_ecrf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.WebActivity;
import com.teltezo.claimit.framework.api.entity.response.DocumentContainer;
import com.teltezo.claimit.framework.api.entity.response.DocumentData;
import com.teltezo.claimit.framework.api.entity.response.DocumentModel;
import com.teltezo.claimit.framework.persistance.db.StageTask;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.main.MainActivity;
import com.teltezo.claimit.presentation.sign_ecrf.print.PdfDocumentAdapter;
import com.teltezo.claimit.presentation.sign_ecrf.print.PrintJobMonitorService;
import com.teltezo.claimit.presentation.sign_ecrf.signdoc.PendingDocumentActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class SignedDocView extends ConstraintLayout implements SignedDocContract.View {
    /**
     * Dialog type codes sent to presenter.showPasswordDialog and returned into showPasswordDialog;
     * PRINT selects the print wording and action, and any other value means preview.
     */
    private static final int PDF = 2;
    private static final int PRINT = 1;
    /**
     * Obtained from originalContext each time the view is shown; print relies on it, so
     * setOriginalContext has to be called before the view becomes visible.
     */
    private PrintManager mgr;
    @Inject
    SignedDocContract.Presenter presenter;
    @BindView(R.id.progressPB)
    ProgressBar progressPB;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmptyMsg)
    TextView mEmptySignDoc;
    @BindView(R.id.tvPasswordNote)
    TextView mTvPasswordNote;
    /**
     * Set from outside through setOriginalContext; while it is null, printDoc shows a print error
     * instead of printing.
     */
    private Context originalContext;

    public SignedDocView(Context context) {
        super(context);
        init();
    }

    public SignedDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignedDocView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor. Injection comes first so that presenter exists before any
     * callback, and ButterKnife.bind must follow the inflate because it looks the views up among
     * the children just inflated.
     */
    private void init() {
        App.getAppComponent().plus(new SignedDocModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views directly under this
        // ConstraintLayout.
        inflater.inflate(R.layout.activity_signed_doc, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown needs this view and all its ancestors to be visible, so hiding and reshowing the
        // screen reloads the list each time through presenter.onCreate.
        if (isShown()) {
            if (originalContext != null)
                mgr = (PrintManager) originalContext.getSystemService(Context.PRINT_SERVICE);
            ((MainActivity) getContext()).setTitle(R.string.signed_ecrf);
            presenter.onCreate();
        }
    }

    @Override
    public void showPreviewScreen(String path, String name) {
        // The file path goes under the key filename and the display name under id.
        Intent intent = new Intent(getContext(), PdfViewerActivity.class);
        intent.putExtra("filename", path);
        intent.putExtra("id", name);
        getContext().startActivity(intent);
    }

    @Override
    public void sendURLMail(String urlName, String fileName) {
        // The body carries the document URL as text and no file is attached; the message/rfc822
        // type steers the chooser toward mail apps.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT,  getContext().getResources().getString(R.string.signed_copy_of) + fileName);
        intent.putExtra(Intent.EXTRA_TEXT, getContext().getResources().getString(R.string.find_signed_copy) + urlName);
        intent.setType("message/rfc822");
        getContext().startActivity(Intent.createChooser(intent, getContext().getResources().getString(R.string.send_mail)));
    }

    @Override
    public void onFileDownloadComplete(MenuItem item, int position) {
        // Replays the menu action that started the download, through the same handleClick path
        // that now finds the local file; this is skipped while no adapter is set.
        if (recyclerView.getAdapter() != null) {
            ((FileAdapter) recyclerView.getAdapter()).handleClick(item, position);
        }
        Utils.showSnackBar(this, getContext().getResources().getString(R.string.file_downloaded), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showMailSuccessDialog(String message) {
        // The context is cast to Activity, so the view must sit in an Activity for this dialog to
        // show.
        AlertDialogUtils.showSingleButtonAlertDialog((Activity) getContext(),
                getContext().getString(R.string.ok_uppercase),
                getContext().getString(R.string.alert), message,
                (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void printDoc(String path, String title) {
        File f = new File(path);
        if (originalContext != null) {
            String jobName = title;
            // The title becomes the print job name, and the PDF file is wrapped in a
            // PdfDocumentAdapter built on the application context.
            print(jobName, new PdfDocumentAdapter(getContext().getApplicationContext(), f), new PrintAttributes.Builder().build());
        } else
            Utils.showSnackBar(this, getContext().getString(R.string.print_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean isShow) {
        // GONE rather than INVISIBLE matters here: the row menu opens only while the progress bar
        // is GONE.
        progressPB.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPasswordDialog(final int type, String title, String path, String tempPath, String password) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(
                getContext(), R.style.DialogTheme);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // setMargins takes pixels, so the 50 px side inset looks narrower on denser screens.
        params.setMargins(50, 0, 50, 0);
        final EditText input = new EditText(getContext());
        layout.addView(input, params);
        final TextView errorText = new TextView(getContext());
        errorText.setTextColor(Color.RED);
        layout.addView(errorText, params);
        alert.setView(layout);
        // The password variation masks the typed characters.
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setMaxLines(1);
        input.setHint("eg. 5554562018");
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);

        if(type == PRINT){
            alert.setMessage(getContext().getResources().getString(R.string.print_pdf_alert));
        }else{
            alert.setMessage(getContext().getResources().getString(R.string.view_pdf_alert));
        }

        alert.setTitle(type == PRINT? getContext().getResources().getString(R.string.print) : getContext().getResources().getString(R.string.preview));
        alert.setView(layout);

        alert.setPositiveButton(getContext().getResources().getString(R.string.ok_uppercase), null);
        alert.setNegativeButton(getContext().getResources().getString(R.string.cancel), (dialog1, whichButton) -> {
            dialog1.dismiss();
        });
        AlertDialog dialog = alert.create();
        // The positive button is wired after showing so a wrong password keeps the dialog open
        dialog.setOnShowListener(dialogInterface -> {
            // getButton returns the button only after the dialog has been created and shown, which
            // is why the lookup sits inside the show listener.
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                String passWord = input.getText().toString();
                // An empty entry only shakes the field and clears any earlier error text, so the
                // dialog stays open.
                if (TextUtils.isEmpty(passWord)) {
                    final Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_animation);
                    input.startAnimation(shake);
                    errorText.setText("");
                } else if (!passWord.equals(password)) {
                    final Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_animation);
                    input.startAnimation(shake);
                    errorText.setText(R.string.password_not_match);
                    Utils.showToast(getContext(), getContext().getResources().getString(R.string.password_not_match));
                } else {
                    errorText.setText("");
                    dialog.dismiss();
                    // Printing passes tempPath along with the source path and title, while preview
                    // needs only the path and title.
                    if(type == PRINT) {
                        presenter.printDoc(path, tempPath, title);
                    }else {
                        presenter.showPreview(path, title);
                    }
                }
            });
        });
        dialog.show();
    }

    /**
     * Every non-empty call installs a fresh adapter and adds a divider decoration if none is set. The
     * empty case uses INVISIBLE so the note keeps its space in the layout.
     */
    @Override
    public void setTaskList(List<DocumentContainer> fileList) {
        // Expects a non-null list.
        if (!fileList.isEmpty()) {
            mTvPasswordNote.setVisibility(VISIBLE);
            mEmptySignDoc.setVisibility(GONE);
            // A new LinearLayoutManager is set on each call, replacing the previous one.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            if (recyclerView.getItemDecorationCount() == 0)
                recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
            recyclerView.setAdapter(new FileAdapter(fileList));
        } else {
            mTvPasswordNote.setVisibility(INVISIBLE);
            mEmptySignDoc.setVisibility(VISIBLE);
        }
    }

    /**
     * Starts PrintJobMonitorService before submitting the job, then returns the PrintJob created
     * by PrintManager.print.
     */
    private PrintJob print(String jobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        getContext().startService(new Intent(getContext(), PrintJobMonitorService.class));
        return mgr.print(jobName, documentAdapter, attributes);
    }

    /**
     * Needed for printing: mgr is read from this context in onVisibilityChanged, so it must be set
     * before the view is shown.
     */
    public void setOriginalContext(Context context) {
        this.originalContext = context;
    }

    /**
     * Inner class so that it can use the outer view's context, presenter and progress bar. Each
     * DocumentContainer row is drawn from the first non-null of its document model, document data
     * or stage task.
     */
    class FileAdapter extends RecyclerView.Adapter<FileAdapter.MyViewHolder> {

        private List<DocumentContainer> mFileList;
        /**
         * Parses updatedDate and signedDate in the yyyy-MM-dd HH:mm:ss form; Joda's parseDateTime
         * throws on text in any other form, which would stop the row from binding.
         */
        private DateTimeFormatter dateTimeFormat;
        private int redColor;
        private int blueColor;

        public FileAdapter(List<DocumentContainer> fileList) {
            this.mFileList = fileList;
            dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            // Both colours are resolved once per adapter instead of once per bind.
            redColor = ContextCompat.getColor(getContext(), R.color.light_red);
            blueColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_file_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            DocumentContainer container = mFileList.get(position);
            // The document model wins over document data, which wins over the stage task, so a
            // container holding more than one is drawn by the first present.
            if (container.getDocumentModel() != null) {
                // Visibility and text colour are set on every branch because recycled holders keep
                // whatever the previous row left on them.
                holder.imgOptions.setVisibility(VISIBLE);
                DocumentModel documentModel = container.getDocumentModel();
                holder.tvTitle.setText(documentModel.getFileName());
                holder.imgSign.setImageResource(R.drawable.verified_icon);
                holder.tvDate.setVisibility(GONE);
            } else if (container.getDocumentData() != null) {
                DocumentData documentData = container.getDocumentData();
                // Locale.ENGLISH keeps the version digits in Western form; for example, a record
                // named Consent with version 3 is titled "Consent v3".
                holder.tvTitle.setText(String.format(Locale.ENGLISH, "%s v%d", documentData.getName(), documentData.getVersion()));
                String signMessage = getContext().getResources().getString(R.string.pending_sign_msg);
                // Renders the updated date as an English month abbreviation, two-digit day and
                // four-digit year, after the updated_on label.
                String updateMessage = getContext().getResources().getString(R.string.updated_on) + " " + dateTimeFormat.parseDateTime(documentData.getUpdatedDate()).toString("MMM dd, yyyy", Locale.ENGLISH);
                holder.tvDate.setVisibility(VISIBLE);
                // INCOMPLETE and REJECTED rows look the same: the options icon is hidden, the
                // exclamation icon is shown, and the text is red, giving the pending-sign message
                // and then the updated date on a second line.
                if (documentData.getStatus() == DocumentData.Status.INCOMPLETE) {
                    holder.imgOptions.setVisibility(GONE);
                    holder.imgSign.setImageResource(R.drawable.ic_exclamation);
                    holder.tvDate.setTextColor(redColor);
                    holder.tvDate.setText(String.format("%s\n%s", signMessage, updateMessage));
                } else if (documentData.getStatus() == DocumentData.Status.REJECTED) {
                    holder.imgOptions.setVisibility(GONE);
                    holder.imgSign.setImageResource(R.drawable.ic_exclamation);
                    holder.tvDate.setTextColor(redColor);
                    holder.tvDate.setText(String.format("%s\n%s", signMessage, updateMessage));
                } else {
                    holder.imgOptions.setVisibility(VISIBLE);
                    holder.imgSign.setImageResource(R.drawable.verified_icon);
                    holder.tvDate.setTextColor(blueColor);
                    String signed = getContext().getResources().getString(R.string.signed);
                    String signedDate = getContext().getResources().getString(R.string.signed_on) + " " + dateTimeFormat.parseDateTime(documentData.getSignedDate()).toString("MMM dd, yyyy", Locale.ENGLISH);
                    holder.tvDate.setText(String.format("%s\n%s", signed, signedDate));
                }
            } else {
                // Reached only when both model and data are null, so the stage task supplies the
                // title and no date line is shown.
                holder.imgOptions.setVisibility(VISIBLE);
                holder.imgSign.setImageResource(R.drawable.verified_icon);
                StageTask stageTask = mFileList.get(position).getmStageTaskList();
                holder.tvTitle.setText(stageTask.getTaskTitle());
                holder.tvDate.setVisibility(GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mFileList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.imgOptions)
            ImageView imgOptions;
            @BindView(R.id.imgSign)
            ImageView imgSign;
            @BindView(R.id.tvDate)
            TextView tvDate;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                // Tapping a row reacts only for document records that are INCOMPLETE or REJECTED,
                // opening PendingDocumentActivity for that record; the position is read at tap
                // time so it follows later list changes.
                view.setOnClickListener(v -> {
                    if (mFileList.get(getAdapterPosition()).getDocumentData() != null) {
                        if (mFileList.get(getAdapterPosition()).getDocumentData().getStatus().equals(DocumentData.Status.INCOMPLETE) ||
                                mFileList.get(getAdapterPosition()).getDocumentData().getStatus().equals(DocumentData.Status.REJECTED)) {
                            getContext().startActivity(PendingDocumentActivity.getCallingIntent(getContext(), mFileList.get(getAdapterPosition()).getDocumentData()));
                        }
                    }
                });
            }

            @OnClick(R.id.imgOptions)
            void onClick(View view) {
                // While a download or other presenter work shows the progress bar, the menu will
                // not open, so a second action cannot start alongside it.
                if(progressPB.getVisibility() == GONE) {
                    PopupMenu popupMenu = new PopupMenu(getContext(), view);
                    popupMenu.inflate(R.menu.signed_doc_menu);
                    DocumentContainer documentContainer = mFileList.get(getAdapterPosition());
                    DocumentData documentData = documentContainer.getDocumentData();
                    // Records and stage tasks count as local files, which shows Print and sends
                    // clicks to handleClick; model-only rows hide Print and go to
                    // handleExternalLink.
                    boolean isLocalFile = documentData != null || documentContainer.getmStageTaskList() != null;
                    popupMenu.getMenu().findItem(R.id.print).setVisible(isLocalFile);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        if (isLocalFile)
                            handleClick(item, getAdapterPosition());
                        else
                            handleExternalLink(item, getAdapterPosition());
                        return false;
                    });
                    popupMenu.show();
                }
            }
        }

        /**
         * An empty URL shows a file-not-found toast and returns before any action. Preview opens
         * WebActivity with the URL and MIME type, email asks the presenter to send the link, and
         * any other item is ignored.
         */
        private void handleExternalLink(MenuItem item, int position) {
            DocumentModel documentModel = mFileList.get(position).getDocumentModel();
            String title = documentModel.getFileName();
            String url = documentModel.getUrl();
            if (TextUtils.isEmpty(url)) {
                Utils.showToast(getContext(), getContext().getResources().getString(R.string.file_not_found));
                return;
            }
            switch (item.getItemId()) {
                case R.id.preview:
                    Intent intent = new Intent(getContext(), WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("type", documentModel.getMimeType());
                    getContext().startActivity(intent);
                    break;
                case R.id.email:
                    presenter.sendUrlMail(url, title);
                    break;
                default:
                    break;
            }
        }

        private void handleClick(MenuItem item, final int position) {
            // -1 is RecyclerView.NO_POSITION, returned when the holder no longer maps to a list
            // entry; such clicks do nothing.
            if (position != -1) {
                String title = "", path = "", sURL = null;
                StageTask stageTask = null;
                DocumentContainer documentContainer = mFileList.get(position);
                DocumentData documentData = documentContainer.getDocumentData();
                if (documentData != null) {
                    title = documentContainer.getDocumentData().getName();
                    // The local path is the app file folder plus the last segment of the record's
                    // file URL; for example, a file value ending in /docs/abc.pdf maps to
                    // App.filePath()/abc.pdf. That URL is also kept as the download source.
                    path = App.filePath() + File.separator + Uri.parse(documentContainer.getDocumentData().getFile()).getLastPathSegment();
                    sURL = documentContainer.getDocumentData().getFile();
                } else {
                    stageTask = documentContainer.getmStageTaskList();
                    title = documentContainer.getmStageTaskList().getTaskTitle();
                    path = Uri.parse(documentContainer.getmStageTaskList().getPath()).getPath();
                    String stageTaskAnswer = documentContainer.getmStageTaskList().getAnswer();
                    // The remote name comes from the answer JSON's file_name key. optString gives
                    // an empty string when the key is absent, which later counts as empty, and
                    // malformed JSON is logged and leaves sURL null.
                    if (!TextUtils.isEmpty(stageTaskAnswer)) {
                        try {
                            JSONObject jsonObject = new JSONObject(stageTaskAnswer);
                            sURL = jsonObject.optString("file_name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                popupHandle(path, sURL, title, stageTask, item, position);
            }
        }

        private void popupHandle(String path, String sURL, String title, StageTask stageTask, MenuItem item, int position) {
            // The action runs locally only when a path is known and the file exists on disk;
            // otherwise it falls back to downloading from sURL. requireNonNull throws if the path
            // string has no path part.
            if (!TextUtils.isEmpty(path) && new File(Objects.requireNonNull(Uri.parse(path).getPath())).exists()) {
                path = Uri.parse(path).getPath();
                switch (item.getItemId()) {
                    case R.id.preview:
                        // Preview and print both go through the presenter's password dialog, with
                        // a temp file path from Utils for the presenter to use.
                        presenter.showPasswordDialog(PDF, title, path, Utils.getTempFilePath(SignedDocView.this.getContext()));
                        break;
                    case R.id.print:
                        presenter.showPasswordDialog(PRINT, title, path, Utils.getTempFilePath(SignedDocView.this.getContext()));
                        break;
                    case R.id.email:
                        // Email sends only the last segment of the remote URL; for example, a URL
                        // ending in /docs/abc.pdf passes abc.pdf to presenter.sendMail.
                        if (!TextUtils.isEmpty(sURL))
                            presenter.sendMail(Uri.parse(sURL).getLastPathSegment());
                        else
                            Utils.showSnackBar(SignedDocView.this, SignedDocView.this.getContext().getResources().getString(R.string.file_not_found), Snackbar.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            } else {
                if (!TextUtils.isEmpty(sURL)) {
                    Utils.showSnackBar(SignedDocView.this, SignedDocView.this.getContext().getResources().getString(R.string.file_download_progress), Snackbar.LENGTH_SHORT).show();
                    // The menu item and position go along with the download so that
                    // onFileDownloadComplete can replay the same action through handleClick once
                    // the file is local.
                    presenter.downloadFile(sURL, stageTask, item, position);
                } else {
                    Utils.showSnackBar(SignedDocView.this, SignedDocView.this.getContext().getResources().getString(R.string.file_not_found), Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

}
