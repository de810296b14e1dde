/*
 * Shows a question's text fields as a two-column grid of labeled inputs and reports one combined
 * answer. addListener must run first. It splits any saved result on hyphens into the fields'
 * inputs, then builds the grid over the question's own field list. Each row's text watcher writes
 * edits back into that shared list, joins every field's input with hyphens and passes the result
 * to the result listener. Pressing Done hides the keyboard and signals the listener.
 */
package com.teltezo.claimit.presentation.questionnaire.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.questionnaire.Question;
import com.teltezo.claimit.framework.api.entity.questionnaire.TextField;
import com.teltezo.claimit.presentation.common.utils.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MeasurementQView extends RecyclerView implements QuestionListener {

    /**
     * Used both to join field inputs into one result and to split a stored result back into fields
     * by position.
     */
    private static final String SEPARATOR = "-";
    private Question mQuestion;
    private ResultListener mResultListener;
    private List<TextField> mTextFieldsList;
    private Set<String> results = new HashSet<>();


    public MeasurementQView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void addListener(Question question, ResultListener resultListener) {
        mQuestion = question;
        mResultListener = resultListener;
        if (!TextUtils.isEmpty(mQuestion.getResult())) {
            // Limit -1 keeps trailing empty parts, so "5-" yields ["5", ""] and the second field
            // gets an empty input rather than being dropped. Parts are matched to fields by index.
            String[] splitAnswer = mQuestion.getResult().split(SEPARATOR, -1);
            for (int i = 0; i < mQuestion.getTextField().size(); i++) {
                mQuestion.getTextField().get(i).setUserInput(splitAnswer[i]);
            }
        }
        setAdapterData();
    }


    private void setAdapterData() {
        // With two columns, fields fill the grid row by row; with three fields, the third sits
        // alone on the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) Objects.requireNonNull(getItemAnimator())).setSupportsChangeAnimations(false);
        // The adapter and every row's text watcher share this one list, so edits land directly in
        // the question's TextField objects.
        mTextFieldsList = mQuestion.getTextField();
        MeasurementQAdapter adapter = new MeasurementQAdapter(mTextFieldsList);
        setAdapter(adapter);
    }

    class MeasurementQAdapter extends RecyclerView.Adapter<MeasurementQAdapter.ViewHolder> {

        private List<TextField> fields;

        MeasurementQAdapter(List<TextField> fields) {
            this.fields = fields;
        }

        @Override
        public MeasurementQAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_question_measurement, viewGroup, false);
            // Each holder gets its own watcher, created once here and reused whenever the holder
            // is rebound to another position.
            return new ViewHolder(view, new MyCustomEditTextListener());
        }

        @Override
        public void onBindViewHolder(MeasurementQAdapter.ViewHolder viewHolder, int i) {
            TextField field = fields.get(i);
            viewHolder.labelTV.setText(field.getLabel());

            // The comparison ignores case; any type other than "number" gets a plain text
            // keyboard.
            if (field.getType().equalsIgnoreCase("number")) {
                viewHolder.answerTV.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                viewHolder.answerTV.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Apply the updated listener
            viewHolder.myCustomEditTextListener.updatePosition(viewHolder.getAdapterPosition());

            // The watcher's position is updated just before this setText. The afterTextChanged
            // that setText triggers therefore writes the same value back into the right field and
            // reports the result during binding.
            viewHolder.answerTV.setText(field.getUserInput());
        }

        @Override
        public int getItemCount() {
            return fields.size();
        }

        private class MyCustomEditTextListener implements TextWatcher {
            /**
             * Index into mTextFieldsList of the row that this watcher's holder currently shows.
             */
            private int position;

            void updatePosition(int position) {
                this.position = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edit is stored into the field at the current position before the result is
                // rebuilt from all fields.
                mTextFieldsList.get(position).setUserInput(s.toString());
                setResult();
            }

            /**
             * Builds the answer by putting a hyphen before each input and then dropping the first
             * character. For example, inputs "10" and "20" give "-10-20", then "10-20".
             */
            private void setResult() {
                StringBuilder builder = new StringBuilder();
                for (TextField field : mTextFieldsList) {
                    results.add(field.getUserInput());
                    builder.append(SEPARATOR).append(field.getUserInput());
                }
                String result = builder.toString().substring(1);
                // With two empty fields, the joined text "--" becomes "-" after the cut, so it is
                // turned into an empty answer.
                if (result.equals(SEPARATOR)) result = "";
                // addListener sets mQuestion together with mResultListener before the adapter
                // exists, so this check stands for both.
                if (mQuestion != null) mResultListener.onResult(result);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.labelTV)
            TextView labelTV;
            @BindView(R.id.answerTV)
            EditText answerTV;
            public MyCustomEditTextListener myCustomEditTextListener;


            ViewHolder(final View view, MyCustomEditTextListener editTextListener) {
                super(view);
                ButterKnife.bind(this, view);
                myCustomEditTextListener = editTextListener;
                answerTV.addTextChangedListener(myCustomEditTextListener);
                // Only the Done action is consumed. Other actions return false so the default
                // editor handling still runs.
                answerTV.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Utils.hideKeyboard(getContext(), answerTV);
                        mResultListener.onDone();
                        return true;
                    }
                    return false;
                });
            }
        }
    }
}
