/*
 * Links QuestionnaireActivity's view fields and click methods to the views of its layout, and
 * undoes those links on unbind. The constructor looks up each view by id under a source view and
 * stores it in the activity's package-visible fields, failing when an id is missing or has the
 * wrong view type. The four clickable views are also kept here so that unbind can detach their
 * listeners. unbind may run only once.
 */
package com.teltezo.claimit.presentation.questionnaire;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltezo.claimit.R;

import im.delight.android.webview.AdvancedWebView;

public class QuestionnaireActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and checked there to detect a second call.
   */
  private QuestionnaireActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View previousQuestionBTNView;
  private View nextQuestionBTNView;
  private View finishBTNView;
  private View btnOKView;

  public QuestionnaireActivity_ViewBinding(QuestionnaireActivity target) {
    // Searches the whole window from its decor view, so the activity must already have set its
    // content view, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireActivity_ViewBinding(final QuestionnaireActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not found or the view is not a Toolbar, and the quoted text names the
    // field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mQuestionsRV = Utils.findRequiredViewAsType(source, R.id.questionsRV, "field 'mQuestionsRV'", RecyclerView.class);
    target.mQuestionNumberTV = Utils.findRequiredViewAsType(source, R.id.questionNumberTV, "field 'mQuestionNumberTV'", TextView.class);
    target.mRootCL = Utils.findRequiredViewAsType(source, R.id.rootCL, "field 'mRootCL'", CoordinatorLayout.class);
    target.mDateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'mDateTV'", TextView.class);
    target.mPercentageTV = Utils.findRequiredViewAsType(source, R.id.percentageTV, "field 'mPercentageTV'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mFlipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'mFlipper'", ViewFlipper.class);
    // The view is looked up once as a plain View for the listener, then cast for the field, so one
    // id serves both the field and the click method.
    view = Utils.findRequiredView(source, R.id.previousQuestionBTN, "field 'previousQuestionBTN' and method 'previousQuestion'");
    target.previousQuestionBTN = Utils.castView(view, R.id.previousQuestionBTN, "field 'previousQuestionBTN'", ImageButton.class);
    previousQuestionBTNView = view;
    // A debouncing listener drops a quick repeat tap, so a double tap does not step back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.previousQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextQuestionBTN, "field 'nextQuestionBTN' and method 'nextQuestion'");
    target.nextQuestionBTN = Utils.castView(view, R.id.nextQuestionBTN, "field 'nextQuestionBTN'", ImageButton.class);
    nextQuestionBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    target.tvFinishMessage = Utils.findRequiredViewAsType(source, R.id.tvFinishMessage, "field 'tvFinishMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.finishBTN, "field 'finishBTN' and method 'goToMyTasks'");
    target.finishBTN = Utils.castView(view, R.id.finishBTN, "field 'finishBTN'", Button.class);
    finishBTNView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMyTasks();
      }
    });
    target.imgDone = Utils.findRequiredViewAsType(source, R.id.imgDone, "field 'imgDone'", ImageView.class);
    target.introWebView = Utils.findRequiredViewAsType(source, R.id.introWebView, "field 'introWebView'", AdvancedWebView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnOK, "field 'btnOK' and method 'onBtnClick'");
    target.btnOK = Utils.castView(view, R.id.btnOK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionnaireActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.mToolbar = null;
    target.mQuestionsRV = null;
    target.mQuestionNumberTV = null;
    target.mRootCL = null;
    target.mDateTV = null;
    target.mPercentageTV = null;
    target.mProgressBar = null;
    target.mFlipper = null;
    target.previousQuestionBTN = null;
    target.nextQuestionBTN = null;
    target.tvFinishMessage = null;
    target.finishBTN = null;
    target.imgDone = null;
    target.introWebView = null;
    target.nestedScrollView = null;
    target.btnOK = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    previousQuestionBTNView.setOnClickListener(null);
    previousQuestionBTNView = null;
    nextQuestionBTNView.setOnClickListener(null);
    nextQuestionBTNView = null;
    finishBTNView.setOnClickListener(null);
    finishBTNView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
