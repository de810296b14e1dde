/*
 * Presents a task's questionnaire as one page per StoolQuestionnaireModel in a horizontal
 * RecyclerView whose user scrolling is turned off, so pages change only when the presenter calls
 * showQuestion. The task id from the "id" extra goes to presenter.onCreate, and the presenter
 * drives the screen through the View methods: showQuestions, progress, errors, pop-ups and the
 * title. Button taps and each question view's callbacks are forwarded to the presenter. Leaving
 * goes through callUpdateAPI. When offline it calls navigateBack at once. Otherwise it starts the
 * service, and onEvent calls navigateBack when an UploadEvent arrives.
 */
package com.teltezo.claimit.presentation.imageselectionlog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.dialog.ImagePopupDialog;
import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview.StoolQuestionsView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class ImageSelectionLogActivity extends BaseActivity implements ImageSelectionLogContract.View {

    @Inject
    ImageSelectionLogContract.Presenter presenter;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    AppCompatButton btnBack;
    @BindView(R.id.btnNext)
    AppCompatButton btnNext;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set only by showQuestions; showQuestion reads its size, so showQuestion must not be called
     * before showQuestions or it meets a null list.
     */
    private List<StoolQuestionnaireModel> stoolQuestionnaireModels;
    private StoolQuestionnaireAdapter mAdapter;
    /**
     * Read once from the "id" extra and passed to presenter.next by both the Next button and each
     * page's onDone callback.
     */
    private long taskID;

    /**
     * Builds the start intent: "id" is the task id read back in onCreate, and the DateTime goes in
     * as a Serializable extra under "key_date", which this class does not read.
     */
    public static Intent getCallingIntent(Context context, long id, DateTime date) {
        Intent intent = new Intent(context, ImageSelectionLogActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("key_date", date);
        return intent;
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new ImageSelectionLogModule(this)).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection_log);
        // Must follow setContentView because ButterKnife looks the bound views up in the inflated
        // layout; before this call every bound field is null.
        ButterKnife.bind(this);
        taskID = getIntent().getLongExtra("id", 0);
        presenter.onCreate(taskID);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
    }

    @OnClick({R.id.btnBack, R.id.btnNext})
    void onClick(View view) {
        if (view.getId() == R.id.btnNext)
            presenter.next(taskID);
        else
            presenter.back();
    }

    @Override
    public void callUpdateAPI() {
        if (NetworkUtil.isNetworkConnected(this))
            startService();
        else
            navigateBack();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        hideProgress();
        if (!event.success)
            Utils.showToast(this, event.error);
        navigateBack();
    }

    @Override
    public void showQuestions(List<StoolQuestionnaireModel> stoolQuestionnaireModels) {

        this.stoolQuestionnaireModels = stoolQuestionnaireModels;

        // Returning false blocks user swipes, while scrollToPosition in showQuestion still moves
        // the list because it sets a pending position and lays out again rather than scrolling by
        // touch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                //Boolean value false to disable the horizontal scroll
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new StoolQuestionnaireAdapter(stoolQuestionnaireModels);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showError(String error) {
        Utils.showSnackBar(container, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showQuestion(int pos) {
        // Example: with 4 models, position 3 sets the finish string and positions 0 to 2 set the
        // next string; with an empty list the last index is -1, so no position matches.
        if (pos == stoolQuestionnaireModels.size() - 1)
            btnNext.setText(getString(R.string.finish));
        else
            btnNext.setText(getString(R.string.next));
        recyclerView.scrollToPosition(pos);
        mAdapter.notifyItemChanged(pos);
    }

    @Override
    public void showRequiredText() {
        Snackbar.make(container, R.string.user_input_required, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showImagePopup(String address, boolean showDetails) {
        // TextUtils.isEmpty is true for null or "", so no dialog opens without an address.
        if (!TextUtils.isEmpty(address)) {
            ImagePopupDialog dialog = new ImagePopupDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", address);
            bundle.putBoolean("image_details", showDetails);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), dialog.getClass().getCanonicalName());
        }
    }

    @Override
    public void showTaskTitle(String title) {
        mToolbar.setTitle(title);
    }

    @Override
    public void navigateBack() {
        // The sync flag is set to true on every exit through here, including the offline branch of
        // callUpdateAPI and a failed upload.
        presenter.needToSync(true);
        finish();
    }

    class StoolQuestionnaireAdapter extends RecyclerView.Adapter<StoolQuestionnaireAdapter.MyViewHolder> {

        private List<StoolQuestionnaireModel> modelList;

        StoolQuestionnaireAdapter(List<StoolQuestionnaireModel> modelList) {
            this.modelList = modelList;
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            StoolQuestionsView questionsView = new StoolQuestionsView(viewGroup.getContext());
            // The int is the view type from getItemViewType, turned back into a Type by ordinal;
            // because getItemViewType returns Type.RADIO's ordinal for all positions, every page
            // is built as RADIO.
            questionsView.setType(Type.values()[i]);
            MyViewHolder viewHolder = new MyViewHolder(questionsView);
            // Non-recyclable holders are never handed to another position, so a page's view keeps
            // the state of its own model.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            return Type.RADIO.ordinal();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
            StoolQuestionnaireModel model = modelList.get(i);
            // onResult records the answer on the model and in the presenter; onDone advances
            // exactly like the Next button.
            viewHolder.questionsView.setOnResultListener(model, new ResultListener() {
                @Override
                public void onResult(String result) {
                    model.setResult(result);
                    presenter.addResult(model, result);
                }

                @Override
                public void onDone() {
                    presenter.next(taskID);
                }

                @Override
                public void onError(String error) {
                    showError(error);
                }

                @Override
                public void showZoomImage(String url, boolean showDetails) {
                    presenter.showZoomImage(url, showDetails);
                }

            });
            // The callback ignores the string it receives and always shows the fixed
            // check_select_error text.
            viewHolder.questionsView.showError(string ->
                    Snackbar.make(container, R.string.check_select_error, Snackbar.LENGTH_LONG).show());

        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private StoolQuestionsView questionsView;

            MyViewHolder(@NonNull View itemView) {
                super(itemView);
                questionsView = (StoolQuestionsView) itemView;
            }
        }
    }

}
