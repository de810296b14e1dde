/*
 * Adapts a list of help-desk channels to rows and reports taps to a listener. The constructor
 * copies the items into its own list, so later changes to the caller's list don't show, and a null
 * list gives zero rows. Each bind fills in the title and subtitle and sets a click handler for
 * that row's channel.
 */
package com.teltezo.claimit.presentation.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per help-desk channel: its chat title and who answers it.
 */
public class HelpDeskAdapter extends RecyclerView.Adapter<HelpDeskAdapter.HelpDeskHolder> {

    private final List<HelpDeskModel> items = new ArrayList<>();
    private final OnItemClickListener listener;

    public HelpDeskAdapter(List<HelpDeskModel> items, OnItemClickListener listener) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
    }

    @Override
    public HelpDeskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_desk, parent, false);
        return new HelpDeskHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpDeskHolder holder, int position) {
        HelpDeskModel item = items.get(position);
        holder.tvTitle.setText(item.getChatTitle());
        holder.tvSubtitle.setText(item.getCoordinatorTitle());
        // The handler is replaced on every bind, so a recycled row reports the channel it
        // currently shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(HelpDeskModel item);
    }

    static class HelpDeskHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubtitle)
        TextView tvSubtitle;

        HelpDeskHolder(View itemView) {
            super(itemView);
            // Fills the holder's title and subtitle fields from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
