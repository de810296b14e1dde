/*
 * Shows the answer options of one stool question as a two-column grid in which one option is
 * picked. addListener receives the question model and a result listener, resets or restores the
 * selection from the model's stored result, and installs the adapter. Tapping a row's radio button
 * marks just that option, joins the selected names with commas and reports the string through the
 * listener. Tapping the image asks the listener to show a zoomed picture. The set of selected
 * names is shared by the outer view and every row holder.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.questionview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.presentation.questionnaire.views.OnErrorListener;
import com.teltezo.claimit.presentation.questionnaire.views.ResultListener;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireModel;
import com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolquestionnaire.model.StoolQuestionnaireOptions;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class StoolOptionsItemView extends RecyclerView implements StoolQuestionListener {

    private ResultListener mResultListener;
    /**
     * Holds the selected option names. It is filled from the stored answer in addListener and
     * rebuilt on every tap, and as a set it drops duplicate names.
     */
    private Set<String> results = new HashSet<>();

    public StoolOptionsItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void addListener(StoolQuestionnaireModel model, ResultListener resultListener) {
        this.mResultListener = resultListener;

        // With no stored answer, every option's selected flag is cleared before the grid is drawn.
        if (TextUtils.isEmpty(model.getResult())) {
            for (StoolQuestionnaireOptions options : model.getOptions())
                options.setSelected(false);
        }

        // A stored answer such as "Hard,Soft" is split on commas into the set. The options'
        // selected flags are left as they are, and those flags, not this set, decide which rows
        // are drawn as checked.
        if (!TextUtils.isEmpty(model.getResult())) {
            String result = model.getResult();
            String[] parts = result.split(",");
            results.addAll(Arrays.asList(parts));
        }

        this.setLayoutManager(new GridLayoutManager(getContext(), 2));
        ((SimpleItemAnimator) Objects.requireNonNull(this.getItemAnimator())).setSupportsChangeAnimations(false);
        this.setNestedScrollingEnabled(false);

        this.setAdapter(new StoolOptionsQAdapter(model.getOptions()));
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {

    }

    class StoolOptionsQAdapter extends RecyclerView.Adapter<StoolOptionsQAdapter.MyViewHolder> {
        private List<StoolQuestionnaireOptions> mListOptions;

        public StoolOptionsQAdapter(List<StoolQuestionnaireOptions> options) {
            mListOptions = options;
        }

        @Override
        public StoolOptionsQAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                              int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_stool_questionnaire, parent, false);
            return new MyViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final StoolOptionsQAdapter.MyViewHolder holder,
                                     int position) {
            StoolQuestionnaireOptions options = mListOptions.get(position);
            Picasso.get()
                    .load(options.getImageURL())
                    .into(holder.imgStool);
            String indicator = options.getIndicator();
            // A null or empty indicator becomes empty text. For example, indicator "1" with name
            // "Hard" gives "1 Hard", and with no indicator the label is " Hard" with a leading
            // space.
            if (TextUtils.isEmpty(indicator)) indicator = "";
            holder.radioOption.setText(String.format("%s %s", indicator, options.getName()));
            // The checked state comes from the option's selected flag, so rows redrawn by
            // notifyItemChanged show the flags set in the click handler.
            holder.radioOption.setChecked(options.isSelected());
        }

        @Override
        public int getItemCount() {
            return mListOptions.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.radioOption)
            RadioButton radioOption;

            @BindView(R.id.imgStool)
            ImageView imgStool;

            @BindView(R.id.itemView)
            View itemViewRoot;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                radioOption.setOnClickListener(v -> {
                    // Only one answer is kept, because the set is emptied before the tapped option
                    // is added.
                    results.clear();

                    StoolQuestionnaireOptions currentOptions =
                            mListOptions.get(getAdapterPosition());
                    // Every option is unmarked and redrawn first; indexOf finds each option's row
                    // by equals.
                    for (StoolQuestionnaireOptions options : mListOptions) {
                        options.setSelected(false);
                        notifyItemChanged(mListOptions.indexOf(options));
                    }
                    // The loop has just cleared it, so the tapped option always ends up selected.
                    // For example, tapping the second of three options leaves only that one marked
                    // and results holding its name alone.
                    currentOptions.setSelected(!currentOptions.isSelected());
                    notifyItemChanged(getAdapterPosition());

                    if (currentOptions.isSelected())
                        results.add(currentOptions.getName());
                    else
                        results.remove(currentOptions.getName());
                    // A single name joins to itself, such as "Soft", and this string is the answer
                    // the listener receives.
                    String result =
                            StringUtils.join(results, ",");
                    mResultListener.onResult(result);
                });

                imgStool.setOnClickListener(v -> {
                    // When a detail image URL is present, it is zoomed with the detail flag true.
                    // Otherwise the grid image URL is shown with the flag false.
                    if (mListOptions.get(getAdapterPosition())
                            .getImageDetailsURL() != null)
                        mResultListener.showZoomImage(
                                mListOptions.get(getAdapterPosition()).getImageDetailsURL(),
                                true);
                    else
                        mResultListener.showZoomImage(
                                mListOptions.get(getAdapterPosition()).getImageURL(),
                                false);
                });
            }
        }
    }

}
