/*
 * Runs a task's questionnaire screen as the passive view of an MVP contract. The activity reads a
 * task id and an optional date from its launch intent, hands the id to the injected presenter, and
 * afterwards mostly renders whatever the presenter calls back with. Questions sit in a horizontal
 * RecyclerView that the user cannot scroll, so only the presenter moves between them by position
 * through showQuestion. Each QuestionView reports answers back to the presenter through addResult.
 * The next button stays disabled until the shown question has a non-empty result, and the
 * ViewFlipper is only ever advanced, by showQuestionChild and showQuestionnaireDone.
 */
package com.teltezo.claimit.presentation.questionnaire;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.ConfirmationPopupDetails;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.common.utils.AlertDialogUtils;
import com.teltezo.claimit.presentation.common.utils.NetworkUtil;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.questionnaire.views.QuestionView;
import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;

import im.delight.android.webview.AdvancedWebView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class QuestionnaireActivity extends BaseActivity implements QuestionnaireContract.View {

    @BindView(R.id.questionsRV)
    RecyclerView mQuestionsRV;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.questionNumberTV)
    TextView mQuestionNumberTV;
    @BindView(R.id.rootCL)
    CoordinatorLayout mRootCL;
    @BindView(R.id.dateTV)
    TextView mDateTV;
    @BindView(R.id.percentageTV)
    TextView mPercentageTV;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.flipper)
    ViewFlipper mFlipper;

    @BindView(R.id.previousQuestionBTN)
    ImageButton previousQuestionBTN;
    @BindView(R.id.nextQuestionBTN)
    ImageButton nextQuestionBTN;
    @BindView(R.id.tvFinishMessage)
    TextView tvFinishMessage;
    @BindView(R.id.finishBTN)
    Button finishBTN;
    @BindView(R.id.imgDone)
    ImageView imgDone;
    @BindView(R.id.introWebView)
    AdvancedWebView introWebView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.btnOK)
    Button btnOK;

    /**
     * Starts as the same list object the adapter gets in setQuestions. updateQuestions swaps only
     * the adapter's list, and resetData searches this one.
     */
    private List<Question> questions = new ArrayList<>();

    @Inject
    QuestionnaireContract.Presenter presenter;
    /**
     * Null until setQuestions runs, so the presenter must call setQuestions before showQuestion,
     * updateQuestions or resetData, which all dereference it.
     */
    private QuestionsAdapter mAdapter;
    /**
     * Falls back to 0 when the intent carries no "id" extra.
     */
    private long taskID;
    /**
     * Stays null when the intent had no "millis" extra, and is passed to questionnaireFinish
     * unchanged.
     */
    private DateTime dateTime;
    /**
     * Set by startUpdateService so that onEvent can tell an upload started from finishing apart
     * from any other upload.
     */
    private boolean isFinish;

    /**
     * The "millis" extra is added only for a non-null date, and onCreate uses hasExtra to rebuild
     * the DateTime only in that case.
     */
    public static Intent getCallingIntent(Context context, long taskID, DateTime dateTime) {
        Intent intent = new Intent(context, QuestionnaireActivity.class);
        intent.putExtra("id", taskID);
        if (dateTime != null) {
            intent.putExtra("millis", dateTime.getMillis());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        taskID = getIntent().getLongExtra("id", 0);
        if (getIntent().hasExtra("millis")) {
            dateTime = new DateTime(getIntent().getLongExtra("millis", 0));
        }
        // Both navigation buttons are greyed out after loading starts, and stay that way until
        // showQuestion and the item bind set their real state.
        presenter.onTask(taskID);
        enablePrevButton(false);
        enableNextButton(false);
    }

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new QuestionnaireModule(this)).inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen directly, without the needToCallUpdateAPI(false) call that
        // onBackPressed makes.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // region Listeners

    @OnClick(R.id.nextQuestionBTN)
    void nextQuestion() {
        // The next button is disabled here because showQuestion's notifyItemChanged rebinds the
        // new item, and onBindViewHolder re-enables the button only if that question already has a
        // result.
        presenter.nextQuestion();
        enableNextButton(false);
    }

    @OnClick(R.id.previousQuestionBTN)
    void previousQuestion() {
        presenter.previousQuestion();
        // Going back lands on a question that had to be answered before it was left, so next is
        // turned on again.
        enableNextButton(true);
    }

    // endregion

    // region Presenter Callbacks

    @Override
    public void setQuestions(List<Question> questions) {
        this.questions = questions;
        // Turning off horizontal scrolling blocks swiping between questions, while
        // scrollToPosition in showQuestion can still jump to one.
        mQuestionsRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Lets the enclosing NestedScrollView handle vertical scrolling instead of the list.
        mQuestionsRV.setNestedScrollingEnabled(false);
        mAdapter = new QuestionsAdapter(this.questions);
        mQuestionsRV.setAdapter(mAdapter);
    }

    @Override
    public void setQuestionNumberTitle(int current, int total) {
        mQuestionNumberTV.setText(getString(R.string.question_number,
                current, total));
    }

    @Override
    public void showQuestion(int position) {
        // Previous is enabled at every position except the first: position 0 disables it, and 3
        // enables it.
        enablePrevButton(position != 0);
        mQuestionsRV.scrollToPosition(position);
        // Forces a rebind of the shown item, which refreshes its result listener and the next
        // button state.
        mAdapter.notifyItemChanged(position);

        // code for scroll to top
        nestedScrollView.fullScroll(View.FOCUS_UP);
        // fullScroll moves toward the top and its focus, and scrollTo(0, 0) then sets the offset
        // to the top straight away, so a new question always starts unscrolled.
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * The enabled flag and the tint are always changed together, so a greyed button is also a
     * disabled one.
     */
    private void enablePrevButton(boolean isEnable) {
        previousQuestionBTN.setEnabled(isEnable);
        if (isEnable) {
            previousQuestionBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.aqua_light_btn));
        } else {
            previousQuestionBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.cancel_btn_tint));
        }
    }

    private void enableNextButton(boolean isEnable) {
        nextQuestionBTN.setEnabled(isEnable);
        if (isEnable) {
            nextQuestionBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.aqua_light_btn));
        } else {
            nextQuestionBTN.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.cancel_btn_tint));
        }
    }

    @Override
    public void hideKeyboard() {
        Utils.hideKeyboard(this, getCurrentFocus());
    }

    @Override
    public void showKeyboard() {
        Utils.showKeyboard(this, getCurrentFocus());
    }

    @Override
    public void showRequiredText() {
        Snackbar.make(mRootCL, R.string.user_input_required, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRequiredDropDown() {
        Snackbar.make(mRootCL, R.string.user_input_valid_drop_down, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showDateError() {
        Snackbar.make(mRootCL, R.string.error_valid_date, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setDateTitle(String language) {
        // The title always shows the current date. The argument is used only as a language code:
        // "en" in any case adds a comma after the month, and any other value, including null or
        // empty, does not.
        DateTime dateTime = new DateTime();
        String date;
        if (!TextUtils.isEmpty(language) && language.equalsIgnoreCase("en")) {
            date = dateTime.toLocalDate().toString("dd MMM, yyyy").toUpperCase();
        } else {
            date = dateTime.toLocalDate().toString("dd MMM yyyy").toUpperCase();
        }
        mDateTV.setText(date);
    }

    @Override
    public void showPercentage(int percentage) {
        mPercentageTV.setText(getString(R.string.percent_completed,
                percentage));
        // The bar's maximum is 100, so the value is read as a percentage from 0 to 100.
        mProgressBar.setProgress(percentage);
        mProgressBar.setMax(100);
    }

    @Override
    public void setToolBarTitle(String title) {
        setTitle(title);
    }

    @Override
    public void showQuestionnaireDone() {
        hideKeyboard();
        // Hides the keyboard first so it does not stay over the done screen after the flip.
        mFlipper.showNext();
    }

    @OnClick(R.id.finishBTN)
    void goToMyTasks() {
        // dateTime may be null here when the screen was launched without a date.
        presenter.questionnaireFinish(taskID, dateTime);
    }

    @Override
    public void navigateToMain() {
        // Every route that closes the screen through this method first marks data as needing a
        // sync.
        presenter.needToSync(true);
        finish();
    }

    @Override
    public void showError(String errorMessage) {
        Utils.showSnackBar(mRootCL, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void startUpdateService() {
        // Set before the branch so that a later UploadEvent knows the upload came from finishing.
        // Offline, no upload starts and the screen closes right away.
        isFinish = true;
        if(NetworkUtil.isNetworkConnected(this)) {
            startService();
        }else{
            navigateToMain();
        }

    }

    @Override
    public void onBackPressed() {
        // Leaving with back tells the presenter that no update call is needed.
        presenter.needToCallUpdateAPI(false);
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread. It closes the screen whether or not the upload worked: a
     * failure shows the error as a toast, and a success that followed finishing also cancels the
     * next update call.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadEvent event) {
        hideProgress();
        if (!event.success) {
            Utils.showToast(this, event.error);
        } else {
            if (isFinish) {
                presenter.cancelNextUpdateAPICall(true);
            }
        }
        navigateToMain();
    }

    @Override
    public void showErrorMessage() {
        Snackbar.make(mRootCL, R.string.error_occurred, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showKitErrorMessage(String message) {
        Snackbar.make(mRootCL, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void updateQuestions(List<Question> questions) {
        // Replaces only the adapter's list and redraws every item.
        mAdapter.setItems(questions);
    }

    @Override
    public void setFinishScreenText(String questionnaireDoneMessage, String finishItemText, int typeDoneImage) {
        tvFinishMessage.setText(questionnaireDoneMessage);
        finishBTN.setText(finishItemText);
        // A value of 0 keeps whatever image the layout already shows.
        if (typeDoneImage != 0) {
            imgDone.setImageResource(typeDoneImage);
        }
    }

    @Override
    public void showEnterValidEmail() {
        Snackbar.make(mRootCL, R.string.error_wrong_email, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showConfirmEmailError() {
        Snackbar.make(mRootCL, R.string.error_confirm_wrong_email, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setIntroScreen(String htmlContent, String buttonText) {
        introWebView.loadHtml(htmlContent);
        btnOK.setText(buttonText);
    }

    @Override
    public void showQuestionChild() {
        mFlipper.showNext();
    }

    @Override
    public void resetData(List<Question> saveItems) {
        // Matches questions by id, ignoring case, and blanks each match's result. On the redraw
        // that follows, those questions bind with an empty result, so next stays disabled for
        // them.
        for (Question question : saveItems) {
            for (Question child : questions) {
                if (child.getId().equalsIgnoreCase(question.getId())) {
                    child.setResult("");
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPopupDialog(ConfirmationPopupDetails details) {
        // One-button dialog with an empty title, whose button only dismisses it.
        AlertDialogUtils.showSingleButtonAlertDialog(this,
                details.getButtonText(), "", details.getPopupBody(), (dialog1, which) -> dialog1.dismiss()).show();
    }

    @Override
    public void showSelectionError() {
        Snackbar.make(mRootCL, getString(R.string.selection_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showEnterZipcode() {
        Snackbar.make(mRootCL, getString(R.string.enter_zip_code), Snackbar.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnOK)
    void onBtnClick() {
        presenter.navigateToQuestionView();
    }

    @Override
    public void showPhoneValidation() {
        Snackbar.make(mRootCL, R.string.phone_validation, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showRangeError(int min, int max) {
        Snackbar.make(mRootCL, getString(R.string.error_range, min, max), Snackbar.LENGTH_SHORT).show();
    }

    // endregion

    private class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.QuestionViewHolder> {

        /**
         * Reassigned by setItems, so it can hold a different list from the activity's questions
         * field.
         */
        private List<Question> items;

        QuestionsAdapter(List<Question> items) {
            this.items = items;
        }

        public void setItems(List<Question> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // A fresh QuestionView is built for each holder and set up for one question type,
            // which it keeps.
            QuestionView questionView = new QuestionView(viewGroup.getContext());
            questionView.setTaskID(taskID);
            // viewType is the ordinal returned by getItemViewType, so Type.values() maps it back
            // to the constant, for example ordinal 2 to the third declared Type.
            questionView.setType(Type.values()[viewType]);
            QuestionViewHolder holder = new QuestionViewHolder(questionView);
            // Holders are never reused for another position, so a view set up for one type and
            // listener is not rebound to a different question.
            holder.setIsRecyclable(false);
            return holder;
        }

        @Override
        public void onBindViewHolder(QuestionViewHolder holder, int position) {
            final Question question = items.get(position);
            // Expects getResult() to be non-null; an empty string means unanswered and keeps next
            // disabled.
            enableNextButton(!question.getResult().isEmpty());
            holder.mQuestionView.setOnResultListener(question, new ResultListener() {
                @Override
                public void onResult(String result) {
                    // The answer is stored on the question and reported to the presenter, and the
                    // next button follows whether the answer is empty.
                    question.setResult(result);
                    presenter.addResult(question, result);
                    enableNextButton(!result.isEmpty());
                }

                @Override
                public void showZoomImage(String imageURL, boolean isPNG) {
                    // do nothing
                }

                @Override
                public void onDone() {
                    // Done from inside a question acts the same as tapping the next button.
                    nextQuestion();
                }

                @Override
                public void onError(String error) {
                    showError(error);
                }
            });
            // The view calls this callback to show the check-selection snackbar over the root
            // layout.
            holder.mQuestionView.showError(v -> {
                Snackbar.make(mRootCL, R.string.check_select_error, Snackbar.LENGTH_LONG).show();
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The enum ordinal is the view type that onCreateViewHolder turns back into a Type.
            return items.get(position).getType().ordinal();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class QuestionViewHolder extends RecyclerView.ViewHolder {

            private QuestionView mQuestionView;

            QuestionViewHolder(View itemView) {
                super(itemView);
                mQuestionView = (QuestionView) itemView;
            }

        }

    }

}
