/*
 * Shows the requisition page: a list of lab appointments with an empty-state label and a progress
 * bar. Construction injects the presenter through a subcomponent that holds this view, then
 * inflates the layout and binds the widgets. Each time the page becomes visible, it asks the
 * presenter to load the list. The presenter calls back into the show methods. Tapping a row asks
 * the presenter for that form's file, which opens in PdfViewerActivity.
 */
package com.teltezo.claimit.presentation.requisition;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.persistance.db.LabAppointment;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.sign_ecrf.PdfViewerActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The requisition-form page of the main screen (ViewFlipper child 5). The list is reloaded each
 * time the page is shown.
 */
public class RequisitionView extends LinearLayout implements RequisitionContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    RequisitionContract.Presenter presenter;

    public RequisitionView(Context context) {
        super(context);
        init();
    }

    public RequisitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RequisitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The presenter field stays null until this line, which is the case onVisibilityChanged
        // checks for.
        App.getAppComponent().plus(new RequisitionModule(this)).inject(this);
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_requisition, this);
        // Binding has to follow the inflate because the bound ids live in view_requisition, and
        // the layout manager below needs recyclerView already set.
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // visibility reports only the changed view's own state, while isShown also requires every
        // ancestor to be visible; the list is reloaded only when both hold.
        if (presenter != null && visibility == View.VISIBLE && isShown()) {
            presenter.onCreate();
        }
    }

    @Override
    public void showRequisitionForms(List<LabAppointment> forms) {
        // Each load replaces the adapter with a fresh one instead of updating it; an empty list
        // shows the tvEmpty label over an empty recycler.
        tvEmpty.setVisibility(forms.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setAdapter(new RequisitionAdapter(forms));
    }

    @Override
    public void showRequisitionForm(String path) {
        // Same extras as the other previews: the path under "filename", the title under "id".
        Intent intent = new Intent(getContext(), PdfViewerActivity.class);
        intent.putExtra("filename", path);
        intent.putExtra("id", getContext().getString(R.string.requisition_form));
        getContext().startActivity(intent);
    }

    @Override
    public void showError(String error) {
        // A null or empty message, such as the one sent for a missing path, falls back to the
        // file_not_found string.
        Utils.showSnackBar(this, TextUtils.isEmpty(error)
                ? getContext().getString(R.string.file_not_found) : error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Row adapter over a fixed list: every row shows the same requisition_form title with its
     * appointment's date, and a tap sends that appointment to the presenter.
     */
    class RequisitionAdapter extends RecyclerView.Adapter<RequisitionAdapter.RequisitionHolder> {

        private final List<LabAppointment> forms;

        RequisitionAdapter(List<LabAppointment> forms) {
            this.forms = forms;
        }

        @Override
        public RequisitionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_requisition, parent, false);
            return new RequisitionHolder(view);
        }

        @Override
        public void onBindViewHolder(RequisitionHolder holder, int position) {
            LabAppointment form = forms.get(position);
            holder.tvTitle.setText(R.string.requisition_form);
            holder.tvDate.setText(form.getAppointmentDateTime());
            // The listener captures the appointment itself, not the position, and a recycled
            // holder gets a new listener on every bind.
            holder.itemView.setOnClickListener(v -> presenter.onFormClick(form));
        }

        @Override
        public int getItemCount() {
            return forms.size();
        }

        class RequisitionHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvDate)
            TextView tvDate;

            RequisitionHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
