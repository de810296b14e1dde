/*
 * Shows a bottom sheet of help-desk channels and, on a tap, starts the chat for that channel and
 * closes the sheet. The channels are handed in through setHelpDeskItems before the view is made.
 * onSaveInstanceState stores them, so a recreated sheet that gets no setter call can read them
 * back in onCreateView. The view bindings made in onCreateView are released in onDestroyView.
 */
package com.teltezo.claimit.presentation.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The help menu of the main screen: the help-desk channels it was given, each opening its chat.
 */
public class HelpBottomSheetDialog extends BottomSheetDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    private List<HelpDeskModel> helpDeskItems;

    private static final String KEY_ITEMS = "help_desk_items";

    public HelpBottomSheetDialog() {
        // Required empty public constructor
    }

    /**
     * Must be called before onCreateView for anything to show; the list is kept by reference here,
     * and the adapter later copies it.
     */
    public void setHelpDeskItems(List<HelpDeskModel> helpDeskItems) {
        this.helpDeskItems = helpDeskItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Saved items are used only when none were set, so a fresh setter call wins over restored
        // state.
        if (helpDeskItems == null && savedInstanceState != null) {
            helpDeskItems = savedInstanceState.getParcelableArrayList(KEY_ITEMS);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no items at all, the adapter gets null and shows an empty list.
        recyclerView.setAdapter(new HelpDeskAdapter(helpDeskItems, item -> {
            Intent intent = new Intent(getContext(), ChatActivity.class);
            intent.putExtra("bundle", item);
            startActivity(intent);
            dismiss();
        }));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (helpDeskItems != null) {
            // Copied into an ArrayList because the Bundle method needs that type; this also
            // requires HelpDeskModel to be Parcelable.
            outState.putParcelableArrayList(KEY_ITEMS, new ArrayList<>(helpDeskItems));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each onCreateView makes a new unbinder, so this releases the bindings of the current
        // view only.
        unbinder.unbind();
    }
}
