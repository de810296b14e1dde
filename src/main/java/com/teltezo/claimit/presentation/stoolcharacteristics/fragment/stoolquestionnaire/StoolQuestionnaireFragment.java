/*
 * Hosts the questionnaire as a horizontal list that shows one question at a time, and forwards
 * each answer, navigation click and image tap to the injected presenter. When the activity is
 * created, it reads a StoolModel from the arguments and hands the task id, the optional date and
 * the model to the presenter. The presenter then drives the screen through showQuestions and
 * showQuestion. Swipe scrolling is disabled, so the visible question changes only when the
 * presenter asks for a new index. Views are bound in onCreateView and released in onDestroyView.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Type;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseFragment;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.imageupload.dialog.ImagePopupDialog;
import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage.StoolImageFragment;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview.StoolQuestionsView;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class StoolQuestionnaireFragment extends BaseFragment implements StoolQuestionnaireContract.View {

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

    @Inject
    StoolQuestionnaireContract.Presenter presenter;

    private Unbinder unbinder;
    private List<StoolQuestionnaireModel> stoolQuestionnaireModels;
    private StoolQuestionnaireAdapter mAdapter;
    private DateTime dateTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mFragmentNavigation is assigned only when the host activity implements
        // FragmentNavigation; navigateToListScreen relies on it.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    protected void injectView() {
        // Builds a subcomponent whose module holds this fragment, which fills the presenter field;
        // the presenter is created with this fragment as its view.
        App.getAppComponent().plus(new StoolQuestionnaireModule(this)).inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stool_questionnaire, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This is the first layout only; showQuestions replaces it with a non-scrolling linear
        // manager once questions arrive.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2,
                LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments must contain a parcelable StoolModel under the key bundle. A stored date
        // of 0 means no date, so dateTime stays null and the interactor looks up the task by id
        // alone.
        StoolModel stoolModel = getArguments().getParcelable("bundle");
        long taskID = stoolModel.getTaskID();
        long taskDate = stoolModel.getDateTime();
        if(taskDate != 0) {
            dateTime = new DateTime(taskDate);
        }

        presenter.onCreate(taskID, dateTime, stoolModel);
    }

    @OnClick({R.id.btnBack, R.id.btnNext})
    void onClick(View view) {
        // Only the back and next buttons are bound to this handler, so any id other than btnNext
        // is treated as back.
        if (view.getId() == R.id.btnNext) {
            presenter.next();
        } else {
            presenter.back();
        }
    }

    @Override
    public void showQuestions(List<StoolQuestionnaireModel> list) {
        stoolQuestionnaireModels = list;

        // canScrollHorizontally returning false blocks user swipes, while scrollToPosition in
        // showQuestion still moves the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);

        mAdapter = new StoolQuestionnaireAdapter(stoolQuestionnaireModels);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showError(String error) {
        Utils.showSnackBar(container, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showQuestion(int index) {

        // The last question gets the finish label: with three questions, index 2 shows finish and
        // indexes 0 and 1 show next.
        if (index == stoolQuestionnaireModels.size() - 1) {
            btnNext.setText(getString(R.string.finish));
        } else {
            btnNext.setText(getString(R.string.next));
        }

        recyclerView.scrollToPosition(index);
        // Rebinds the item at this index, which attaches fresh listeners for its model.
        mAdapter.notifyItemChanged(index);
    }

    @Override
    public void navigateToListScreen() {
        mFragmentNavigation.clearStack(StoolImageFragment.class.getName());
    }

    @Override
    public void showRequiredText() {
        Snackbar.make(container, R.string.user_input_required, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; onCreateView binds again if the view is recreated.
        unbinder.unbind();
    }

    @Override
    public void showImagePopup(String imagePath, boolean isLocalImage) {
        // Null or empty paths are ignored; otherwise the path is passed to the dialog under the
        // key url.
        if (!TextUtils.isEmpty(imagePath)) {
            ImagePopupDialog resultImageDialog = new ImagePopupDialog();
            Bundle bundle = new Bundle();
            bundle.putString("url", imagePath);
            resultImageDialog.setArguments(bundle);
            resultImageDialog.show(getFragmentManager(), resultImageDialog.getClass().getCanonicalName());
        }
    }

    @Override
    public void navigateBack() {
        getFragmentManager().popBackStack();
    }

    /**
     * Holds the same list instance the fragment keeps, so results written onto its models are
     * visible through both.
     */
    class StoolQuestionnaireAdapter extends RecyclerView.Adapter<StoolQuestionnaireAdapter.MyViewHolder> {

        private List<StoolQuestionnaireModel> modelList;

        StoolQuestionnaireAdapter(List<StoolQuestionnaireModel> modelList) {
            this.modelList = modelList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            StoolQuestionsView view = new StoolQuestionsView(viewGroup.getContext());
            // viewType is an ordinal of Type; getItemViewType always returns RADIO, so every
            // question is built as a radio view.
            view.setType(Type.values()[viewType]);
            MyViewHolder myViewHolder = new MyViewHolder(view);
            // Keeping holders out of the recycled pool stops a question view from being handed to
            // another position.
            myViewHolder.setIsRecyclable(false);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
            final StoolQuestionnaireModel questionnaireModel = modelList.get(i);
            // Each answer is stored on the model itself and also reported to the presenter through
            // addResult; onDone advances the same way the next button does.
            myViewHolder.questionsView.setOnResultListener(questionnaireModel, new ResultListener() {

                @Override
                public void onResult(String options) {
                    questionnaireModel.setResult(options);
                    presenter.addResult(questionnaireModel, options);
                }

                @Override
                public void onDone() {
                    presenter.next();
                }

                @Override
                public void onError(String error) {
                    showError(error);
                }

                @Override
                public void showZoomImage(String imagePath, boolean isLocalImage) {
                    presenter.showZoomImage(imagePath, isLocalImage);
                }
            });

            // The message from the view is ignored and a fixed selection-error text is shown
            // instead.
            myViewHolder.questionsView.showError(message -> Snackbar.make(container, R.string.check_select_error,
                    Snackbar.LENGTH_LONG).show());
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return Type.RADIO.ordinal();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private StoolQuestionsView questionsView;

            MyViewHolder(View view) {
                super(view);
                // The cast holds because onCreateViewHolder only creates StoolQuestionsView
                // instances.
                questionsView = (StoolQuestionsView) view;
            }
        }
    }
}
