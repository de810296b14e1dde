/*
 * Shows one chat thread, either with a help-desk contact described by a parcelable "bundle" extra
 * or, when that extra is absent, with lab staff for a screening appointment. onCreate picks the
 * mode and sets currentType, then asks the presenter to load messages. The presenter pushes
 * results back through setData, setDataAfterDelete and the error callbacks. Sending, attaching,
 * refreshing after a push notification and marking a sync all pass the id of the last message held
 * in data as an anchor. The adapter shares that same list object, so the list is always changed in
 * place and then followed by notifyDataSetChanged.
 */
package com.teltezo.claimit.presentation.chatbot;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.WebActivity;
import com.teltezo.claimit.domain.abstraction.ISettingsRepository;
import com.teltezo.claimit.framework.api.entity.ErrorObj;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.api.entity.Message;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.event.EventTypeNotification;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.notifications.DownloadFileService;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.chatbot.call.CallActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * Implements the view side of ChatContract; the presenter calls these methods to update the
 * screen.
 */
public class ChatActivity extends BaseActivity
        implements ChatContract.View {

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.imgSend)
    ImageView imgSend;
    @BindView(R.id.imgAttachment)
    ImageView imgAttachment;
    @BindView(R.id.etChat)
    EditText etChat;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvScreeningID)
    TextView tvScreeningID;
    @BindView(R.id.tvCall)
    AppCompatTextView tvCall;
    @BindView(R.id.relativeLocation)
    RelativeLayout relativeLocation;
    @BindView(R.id.tvResearchSite)
    TextView tvResearchSite;
    @BindView(R.id.tvLabAddress)
    TextView tvLabAddress;
    @BindView(R.id.tvChatWithLabStaff)
    TextView tvChatWithLabStaff;
    @BindView(R.id.linearHeader)
    LinearLayout linearHeader;

    /**
     * The adapter is given this same list instance, so it must be mutated in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<Message> data = new ArrayList<>();
    /**
     * Help-desk id from the model, or 3 in screening mode; it selects the thread for the
     * presenter, the receiver name format and which notifications refresh this screen.
     */
    private int currentType;
    private HelpDeskModel model;
    private String adminName;
    /**
     * Set only by showPreviewScreen, from the URL's extension, before it is passed to the preview
     * screen.
     */
    private String mimeType;
    @Inject
    ISettingsRepository repository;
    /**
     * Request code that onActivityResult matches to recognise the file picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1111;

    @Inject
    ChatContract.Presenter mPresenter;

    private boolean isFromAppointment;
    /**
     * True only when there was no model; together with isFromAppointment it decides whether
     * onBackPressed requests a sync.
     */
    private boolean isScreenAppointment;

    /**
     * Builds an intent with "id" and optionally "millis" but no "bundle", so the opened screen
     * always takes the screening branch of onCreate.
     */
    public static Intent getCallingIntent(Context context, long id, DateTime milliseconds) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("id", id);
        if (milliseconds != null) {
            intent.putExtra("millis", milliseconds.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        ButterKnife.bind(this);

        // Null when the "bundle" extra is absent, which selects screening mode below.
        model = getIntent().getParcelableExtra("bundle");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ChatAdapter(data));

        // A trial id of 10 hides the attachment button; -1, returned when no token is stored,
        // leaves it visible.
        if(getTrialID() == 10){
            imgAttachment.setVisibility(View.GONE);
        }

        isFromAppointment = getIntent().getBooleanExtra("from_appointment", false);
        if (model != null) {
            if (model.isHideCallButton()) {
                tvCall.setVisibility(View.GONE);
            }
            tvCall.setText(model.getCallNowLabel());
            tvTitle.setText(model.getChatTitle());
            currentType = model.getHelpDeskID();
            adminName = model.getCoordinatorTitle();
        } else {
            isScreenAppointment = true;
            // 0 is both the default and the "no id" value: an intent built with id 42 fetches that
            // title, while one without an id shows the fixed booking title.
            long id = getIntent().getLongExtra("id", 0);
            if (id != 0) {
                mPresenter.fetchTitle(id);
            } else {
                tvTitle.setText(R.string.book_screening_appointment);
            }
            int screenId = mPresenter.fetchScreeningID();
            tvCall.setVisibility(View.GONE);
            tvScreeningID.setVisibility(View.VISIBLE);
            tvScreeningID.setText(getString(R.string.screening_id, screenId));
            relativeLocation.setVisibility(View.VISIBLE);
            // Only the first stored location is shown; with an empty list the site and address
            // views keep their layout text.
            if (repository.getLocationsList().size() > 0) {
                tvResearchSite.setText(repository.getLocationsList().get(0).getLocationTitle());
                tvLabAddress.setText(repository.getLocationsList().get(0).getLocationAddress());
            }
            tvChatWithLabStaff.setVisibility(View.VISIBLE);
            adminName = getString(R.string.lab_staff);
            // Fixed type for screening chats; the adapter's "Lab Staff(...)" naming checks for
            // exactly this value.
            currentType = 3;
        }

        // Initial load with a null anchor, whereas updateChat passes the last message id.
        mPresenter.onCreate(currentType, null);
        etChat.setOnEditorActionListener((v, actionId, event) -> {
            // Enter or the IME Done action sends the message through the same path as tapping the
            // send icon; returning false leaves the key event to default handling as well.
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(imgSend);
            }
            return false;
        });

    }
    private int getTrialID() {
        Token token = repository.getToken();
        if (token != null) {
            // Integer.parseInt throws NumberFormatException if the stored trial id is not numeric
            // or is null.
            return Integer.parseInt(token.getTrialID());
        }
        return -1;
    }
    @Override
    protected void injectView() {
        // repository and mPresenter stay null until this runs, and onCreate reads both.
        App.getAppComponent()
                .plus(new ChatModule(this))
                .inject(this);
    }

    @OnClick({R.id.imgSend, R.id.imgAttachment, R.id.close, R.id.tvCall})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSend:
                // Blank input is ignored, so no empty message is sent.
                if (!TextUtils.isEmpty(Utils.getText(etChat))) {
                    String messageId = null;
                    // The newest message's id goes along as an anchor; with no messages it stays
                    // null.
                    if (!(data == null || data.isEmpty())) {
                        messageId = String.valueOf(data.get(data.size() - 1).getId());
                    }
                    mPresenter.onSend(currentType, Utils.getText(etChat), null, messageId);
                }
                break;
            case R.id.imgAttachment:
                mPresenter.onAddAttachment();
                break;

            case R.id.close:
                onBackPressed();
                break;
            case R.id.tvCall:
                Intent intent = new Intent(this, CallActivity.class);
                // model is null in screening mode, but the call button is hidden there, so this
                // path normally runs with a help-desk model.
                intent.putExtra("bundle", model);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        // Both storage permissions are requested together. Granted opens the picker. Denied with a
        // rationale shows a snackbar whose OK action asks again. Denied without a rationale does
        // nothing.
        permissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
                .subscribe(permission -> {
                    if (permission.granted) {
                        pickAttachment();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Snackbar snackbar = Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.allow_storage_permission), Snackbar.LENGTH_LONG)
                                .setAction(R.string.ok_uppercase, v -> requestPermissions());
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        // Raises the snackbar's line limit to 5 so the longer permission
                        // explanation is not cut off.
                        textView.setMaxLines(5);
                        snackbar.show();
                    }
                });
    }

    private void pickAttachment() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // Only one file can be picked, because onActivityResult reads the single URI from getData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result for another request code is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            Uri file = data.getData();
            if (file == null) {
                Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.file_path_not_found), Snackbar.LENGTH_SHORT)
                        .show();
                return;
            }

            String messageId = null;
            if (!(this.data == null || this.data.isEmpty())) {
                int index = this.data.size() - 1;
                messageId = String.valueOf(this.data.get(index).getId());
            }
            // The content resolver can return null here, so the check below accepts only non-empty
            // types containing "image". For example, "image/png" is uploaded, while
            // "application/pdf" is rejected with a message starting with that type, or with "null"
            // when the type is unknown.
            String mimeType = getContentResolver().getType(file);
            if(!TextUtils.isEmpty(mimeType) && Objects.requireNonNull(mimeType).contains("image") ){
                try {
                    InputStream inputStream = getContentResolver().openInputStream(file);
                    // The message text is empty and the opened stream is handed to the presenter
                    // along with the anchor id and the MIME type.
                    mPresenter.onAttachment(currentType, "" , inputStream, messageId, mimeType);
                } catch (FileNotFoundException e) {
                    Log.e("ChatActivity", Log.getStackTraceString(e));
                    Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.file_path_not_found), Snackbar.LENGTH_SHORT)
                            .show();
                }
            }else {
                Utils.showSnackBar(findViewById(android.R.id.content), mimeType+getString(R.string.image_file_vald_msg), Snackbar.LENGTH_SHORT)
                .show();
            }
        }
    }

    /**
     * Maps the URL's file extension to a MIME type; a URL ending in "report.pdf" gives "pdf" and
     * then "application/pdf", and an unknown or missing extension gives null.
     */
    private String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    @Override
    public void onBackPressed() {
        // A sync is requested only for a screening chat that was not opened from an appointment.
        if (isScreenAppointment && !isFromAppointment) {
            mPresenter.needToSync(true);
        }
        super.onBackPressed();
    }

    /**
     * Chooses the sender or receiver layout for each message and binds text, deleted-message or
     * attachment content into it.
     */
    class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_SENDER = 0;
        private static final int TYPE_RECEIVER = 1;
        private List<Message> mMessageList;

        ChatAdapter(List<Message> messageList) {
            this.mMessageList = messageList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType comes from getItemViewType: 0 selects the sender row and any other value
            // the receiver row.
            if (viewType == TYPE_SENDER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_sender, parent, false);
                return new SenderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receive_msg, parent, false);
                return new ReceiverViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Captured once per bind so the click listeners below act on this row's message even
            // after the holder is reused for another row.
            Message message = mMessageList.get(position);
            if (holder instanceof ReceiverViewHolder) {
                ReceiverViewHolder receiverViewHolder = (ReceiverViewHolder) holder;
                receiverViewHolder.tvMsg.setText(message.getMessage());
                // In screening mode the name is built as "Lab Staff(" + first name + " " +
                // uppercased first letter of the last name + ".)". An empty last name leaves the
                // initial blank.
                if (currentType == 3) {
                    String lastName = mMessageList.get(position).getAdmin().getLastName();
                    String initial = TextUtils.isEmpty(lastName) ? "" : lastName.substring(0, 1).toUpperCase();
                    receiverViewHolder.tvName.setText(String.format("Lab Staff(%s %s.)", mMessageList.get(position).getAdmin().getName(), initial));
                } else {
                    receiverViewHolder.tvName.setText(adminName);
                }
                // Deletion takes priority: a deleted message always shows the deleted-message
                // text, even if it had text or an attachment.
                if (mMessageList.get(position).getDeletedAt() != null) {
                    receiverViewHolder.linearMsg.setVisibility(View.VISIBLE);
                    receiverViewHolder.linearAttach.setVisibility(View.GONE);
                    receiverViewHolder.tvMsg.setText(getString(R.string.deleted_msg));
                    // The creation time is converted to local time and shown as a relative time
                    // such as "5 minutes ago".
                    receiverViewHolder.tvTimeAgo.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                } else {
                    // Empty text means the message is an attachment. Its file name is the last
                    // path segment, so "uploads/chat/scan.jpg" shows "scan.jpg".
                    if (!TextUtils.isEmpty(mMessageList.get(position).getMessage())) {
                        receiverViewHolder.linearMsg.setVisibility(View.VISIBLE);
                        receiverViewHolder.linearAttach.setVisibility(View.GONE);
                        receiverViewHolder.tvMsg.setText(mMessageList.get(position).getMessage());
                        receiverViewHolder.tvTimeAgo.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                    } else {
                        receiverViewHolder.linearAttach.setVisibility(View.VISIBLE);
                        receiverViewHolder.linearMsg.setVisibility(View.GONE);
                        String fileNameArr[] = mMessageList.get(position).getAttachment().split("/");
                        receiverViewHolder.tvFileName.setText(fileNameArr[fileNameArr.length - 1]);
                        receiverViewHolder.tvTimeAttachment.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                    }
                }
                // Listeners are set again on every bind because holders are recycled; otherwise a
                // reused row would act on an earlier message's attachment.
                receiverViewHolder.attachmentLL.setOnClickListener(v -> mPresenter.showPreview(message.getAttachment()));
                receiverViewHolder.downloadLL.setOnClickListener(v -> mPresenter.getAttachmentDownload(message.getAttachment()));
            } else {
                SenderViewHolder senderViewHolder = (SenderViewHolder) holder;
                if (mMessageList.get(position).getDeletedAt() != null) {
                    senderViewHolder.linearMsg.setVisibility(View.VISIBLE);
                    senderViewHolder.linearAttach.setVisibility(View.GONE);
                    senderViewHolder.tvMsg.setText(getString(R.string.deleted_msg));
                    senderViewHolder.tvTime.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                } else {
                    if (!TextUtils.isEmpty(mMessageList.get(position).getMessage())) {
                        senderViewHolder.linearMsg.setVisibility(View.VISIBLE);
                        senderViewHolder.linearAttach.setVisibility(View.GONE);
                        senderViewHolder.tvMsg.setText(mMessageList.get(position).getMessage());
                        senderViewHolder.tvTime.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                    } else {
                        senderViewHolder.linearAttach.setVisibility(View.VISIBLE);
                        senderViewHolder.linearMsg.setVisibility(View.GONE);
                        String fileNameArr[] = mMessageList.get(position).getAttachment().split("/");
                        senderViewHolder.tvFileName.setText(fileNameArr[fileNameArr.length - 1]);
                        senderViewHolder.tvTimeAttachment.setText(TimeAgo.using(Utils.convertToLocal(mMessageList.get(position).getCreatedAt(), true).getMillis()));
                    }
                }
                // Own messages are always labelled with the "you" string, whatever the mode.
                senderViewHolder.tvName.setText(R.string.you);
                senderViewHolder.downloadLL.setOnClickListener(v -> mPresenter.getAttachmentDownload(message.getAttachment()));
                senderViewHolder.attachmentLL.setOnClickListener(v -> mPresenter.showPreview(message.getAttachment()));
                // Delete sends the thread type and message id as strings; the presenter answers
                // through setDataAfterDelete.
                senderViewHolder.removeLL.setOnClickListener(v -> mPresenter.onDeleteMessage(String.valueOf(currentType), String.valueOf(message.getId())));
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A message with no admin id is the user's own and uses the sender row; any admin id
            // means it came from staff.
            if (TextUtils.isEmpty(mMessageList.get(position).getAdminID())) {
                return TYPE_SENDER;
            } else {
                return TYPE_RECEIVER;
            }
        }

        @Override
        public int getItemCount() {
            return mMessageList.size();
        }

        public class SenderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvMsg)
            TextView tvMsg;
            @BindView(R.id.tvTime)
            TextView tvTime;
            @BindView(R.id.linearMsg)
            LinearLayout linearMsg;
            @BindView(R.id.linearAttach)
            LinearLayout linearAttach;
            @BindView(R.id.tvFileName)
            TextView tvFileName;
            @BindView(R.id.tvTimeAttachment)
            TextView tvTimeAttachment;
            @BindView(R.id.downloadLL)
            LinearLayout downloadLL;
            @BindView(R.id.removeLL)
            LinearLayout removeLL;
            @BindView(R.id.attachmentLL)
            LinearLayout attachmentLL;

            public SenderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class ReceiverViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvMsg)
            TextView tvMsg;
            @BindView(R.id.tvTimeAgo)
            TextView tvTimeAgo;
            @BindView(R.id.linearMsg)
            LinearLayout linearMsg;
            @BindView(R.id.linearAttach)
            LinearLayout linearAttach;
            @BindView(R.id.tvFileName)
            TextView tvFileName;
            @BindView(R.id.tvTimeAttachment)
            TextView tvTimeAttachment;
            @BindView(R.id.downloadLL)
            LinearLayout downloadLL;
            @BindView(R.id.attachmentLL)
            LinearLayout attachmentLL;

            public ReceiverViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void setData(List<Message> data) {
        // Appends the new messages to the existing ones and clears the input box, then scrolls to
        // the newest message when there is at least one.
        etChat.setText("");
        this.data.addAll(data);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (!this.data.isEmpty())
            recyclerView.smoothScrollToPosition(this.data.size() - 1);
    }

    @Override
    public void setDataAfterDelete(List<Message> data) {
        etChat.setText("");
        // Replaces the whole list in place, keeping the instance the adapter holds, so removed
        // messages disappear.
        this.data.clear();
        this.data.addAll(data);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (!this.data.isEmpty())
            recyclerView.smoothScrollToPosition(this.data.size() - 1);
    }

    @Override
    public void showError(List<ErrorObj> errorObjList) {
        StringBuilder strBuilder = new StringBuilder();
        // Messages are joined with no separator; an empty list gives an empty snackbar, which
        // stays on screen until OK is tapped.
        for (ErrorObj error : errorObjList) {
            strBuilder.append(error.getMessage());
        }
        Snackbar.make(findViewById(android.R.id.content), strBuilder.toString(), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok_uppercase, v -> {
                }).show();
    }

    @Override
    public void showErrorMsg(String msg) {
        Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSizeErrorMsg() {
        Snackbar.make(findViewById(android.R.id.content), getString(R.string.size_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showPreviewScreen(String uri) {
        Intent intent = new Intent(this, WebActivity.class);
        // Passes the type derived from the URL's extension, which can be null, along with the URL
        // to the preview screen.
        mimeType = getMimeType(uri);
        intent.putExtra("url", uri);
        intent.putExtra("open", true);
        intent.putExtra("type", mimeType);
        startActivity(intent);
    }

    @Override
    public void updateChat(int notificationId) {
        // Clears the notification that triggered the refresh, then reloads starting from the
        // newest held message id.
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancel(notificationId);
        String messageId = null;
        if (!(data == null || data.isEmpty())) {
            messageId = String.valueOf(data.get(data.size() - 1).getId());
        }
        mPresenter.onCreate(currentType, messageId);
    }

    @Override
    public void setTaskTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void attachmentDownload(String fileUrl) {
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The file is saved under its last URL path segment in the public
                        // Downloads directory; if permission is denied, nothing happens.
                        String fileName[] = fileUrl.split("/");
                        startService(DownloadFileService.getDownloadService(this, fileName[fileName.length - 1], fileUrl, Environment.DIRECTORY_DOWNLOADS));
                    }
                });

    }

    @Override
    public void showErrorSomethingWentWrong() {
        Snackbar.make(this.findViewById(android.R.id.content), getString(R.string.error_something_went_wrong), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorCheckNetwork() {
        Snackbar.make(this.findViewById(android.R.id.content), getString(R.string.error_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAPIError(Throwable e) {
        Snackbar.make(findViewById(android.R.id.content), e.getLocalizedMessage(), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorUnauthorized() {

    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        // The progress indicator is hidden whether or not the upload succeeded; only a failure
        // also shows a toast.
        hideProgress();
        if (!event.success) {
            Utils.showToast(this, event.error);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTypeNotification eventTypeNotification) {
        // Refreshes only for "chat" notifications whose coordinator type equals currentType; a
        // non-numeric type makes parseInt throw.
        if (eventTypeNotification.mNotificationType.equalsIgnoreCase("chat") && currentType == Integer.parseInt(eventTypeNotification.mCoordinatorType)) {
            updateChat(eventTypeNotification.mNotificationID);
        }
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before pausing so it does not stay open over the next screen.
        Utils.hideKeyboard(this, etChat);
        super.onPause();
    }

}
