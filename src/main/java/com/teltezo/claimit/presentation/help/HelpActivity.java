/*
 * Shows the help-desk channels in a list and opens the chat for the one tapped. onCreate binds the
 * views and sets up the toolbar with a back icon that closes the screen. It gives the list its
 * layout and then calls the presenter. The presenter reaches the screen through the View methods:
 * showHelpDeskItems installs an adapter whose taps go to presenter.onItemClick, and navigateToChat
 * starts the chat.
 */
package com.teltezo.claimit.presentation.help;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the trial's help-desk channels; a tap opens that channel's chat.
 */
public class HelpActivity extends BaseActivity implements HelpContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    HelpContract.Presenter presenter;

    @Override
    protected void injectView() {
        App.getAppComponent().plus(new HelpModule(this)).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Views must be bound before the toolbar and list are used below.
        ButterKnife.bind(this);

        mToolbar.setTitle(R.string.help);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(view -> finish());
        setSupportActionBar(mToolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called last, after the list already has its layout manager.
        presenter.onCreate();
    }

    @Override
    public void showHelpDeskItems(List<HelpDeskModel> items) {
        // A new adapter is built on each call and replaces any earlier one; a null list shows no
        // rows.
        recyclerView.setAdapter(new HelpDeskAdapter(items, presenter::onItemClick));
    }

    @Override
    public void navigateToChat(HelpDeskModel item) {
        Intent intent = new Intent(this, ChatActivity.class);
        // The channel travels under the bundle extra key, the same key the help sheet uses.
        intent.putExtra("bundle", item);
        startActivity(intent);
    }
}
