/*
 * Binds the expanded body of an expandable list row: a two-column grid of single-choice radio
 * items plus start and end time spinners. setData installs the row's ChildModel and group, and the
 * Save button later writes both spinner selections into that same ChildModel before passing it to
 * the ItemSelectListener. Radio taps change the selected flag on the shared StateModel objects
 * directly, so the saved model already carries the chosen state.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class MyChildViewHolder extends ChildViewHolder {

    private RecyclerView recyclerView;
    private Spinner startTime;
    private Spinner endTime;
    private Button btnSave;
    private Button btnCancel;
    private ChildModel childModel;
    private ItemSelectListener itemSelectListener;
    private ExpandableGroup group;

    /**
     * Views and listeners are wired once here; per-row data arrives later through setData, because
     * the holder is reused for different rows.
     */
    public MyChildViewHolder(View itemView, ItemSelectListener itemSelectListener) {
        super(itemView);
        this.itemSelectListener = itemSelectListener;
        recyclerView = itemView.findViewById(R.id.recyclerView);
        startTime = itemView.findViewById(R.id.startTimeSpinner);
        endTime = itemView.findViewById(R.id.endTimeSpinner);
        btnSave = itemView.findViewById(R.id.btnSave);
        btnCancel = itemView.findViewById(R.id.btnCancel);

        // Depends on setData having run first, since childModel and group are only assigned there.
        // The spinner values are written into the bound model object itself, so the caller sees
        // the change through any other reference it holds.
        btnSave.setOnClickListener(view -> {
            childModel.setStartTime((String) startTime.getSelectedItem());
            childModel.setEndTime((String) endTime.getSelectedItem());

            this.itemSelectListener.onItemSaved(childModel, group);
        });

        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the full rebinds triggered by radio taps redraw at once rather
        // than animating.
        recyclerView.setItemAnimator(null);

        btnCancel.setOnClickListener(view -> {
            this.itemSelectListener.onItemCancel();
        });
    }

    /**
     * Creates fresh adapters on every bind, so a recycled holder never shows the previous row's
     * states or time options. Both spinners use the platform's simple item and dropdown layouts.
     */
    public void setData(Context context, ChildModel childModel, ExpandableGroup group) {
        this.childModel = childModel;
        this.group = group;
        recyclerView.setAdapter(new RadioAdapter(childModel.getStateModelList()));
        ArrayAdapter<String> myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, childModel.getStartArray());
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        startTime.setAdapter(myAdapter);

        myAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, childModel.getEndArray());
        myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        endTime.setAdapter(myAdapter);
    }

    /**
     * Keeps a single selection among the states by clearing every flag and then setting the tapped
     * one.
     */
    private class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.MyViewHolder> {

        private List<StateModel> models;

        public RadioAdapter(List<StateModel> models) {
            this.models = models;
        }

        @Override
        public RadioAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_formula_name, parent, false));
        }

        @Override
        public void onBindViewHolder(RadioAdapter.MyViewHolder holder, int position) {
            StateModel state = models.get(position);
            holder.radioButton.setText(state.getTitle());
            holder.radioButton.setChecked(state.isSelected());
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            private RadioButton radioButton;

            public MyViewHolder(View itemView) {
                super(itemView);

                radioButton = (RadioButton) itemView.findViewById(R.id.radioButton);
                // After the one tapped state is marked, notifyDataSetChanged rebinds every item so
                // the previously checked button is unchecked; updating only the tapped item would
                // leave two buttons checked.
                itemView.setOnClickListener(view -> {
                    for (StateModel stateModel : models) {
                        stateModel.setSelected(false);
                    }
                    models.get(getAdapterPosition()).setSelected(true);
                    notifyDataSetChanged();

                });
            }
        }
    }

}
