/*
 * Runs the main screen: a ViewFlipper of pages (dashboard, pending tasks, appointments, profile,
 * signed document, requisition form, settings) under a toolbar and a navigation drawer. Drawer
 * picks, toolbar actions and callbacks from the dashboard and tasks views are forwarded to the
 * injected presenter. The MainContract.View methods switch the flipper child, set the toolbar
 * title and highlight the matching drawer item. prevSelectedItem keeps the drawer label to
 * re-highlight after resume, drawer refresh or a trip to the chat screen. Launch intents with a
 * "bundle" extra open the chat screen, and intents with a "type" extra open the signed document
 * page.
 */
package com.teltezo.claimit.presentation.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.teltezo.claimit.R;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.framework.api.entity.event.UploadEvent;
import com.teltezo.claimit.framework.persistance.local.DrawerItem;
import com.teltezo.claimit.presentation.App;
import com.teltezo.claimit.presentation.BaseActivity;
import com.teltezo.claimit.presentation.appointment.AppointmentView;
import com.teltezo.claimit.presentation.chatbot.ChatActivity;
import com.teltezo.claimit.presentation.common.utils.Utils;
import com.teltezo.claimit.presentation.dashboard.DashboardView;
import com.teltezo.claimit.presentation.drawer.DrawerView;
import com.teltezo.claimit.presentation.help.HelpBottomSheetDialog;
import com.teltezo.claimit.presentation.profile.ProfileFragment;
import com.teltezo.claimit.presentation.settings.SettingsView;
import com.teltezo.claimit.presentation.sign_ecrf.SignedDocView;
import com.teltezo.claimit.presentation.tasks.TasksView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class MainActivity extends BaseActivity implements MainContract.View,
        DashboardView.DashboardViewListener, DrawerView.DrawerViewItemSelectedListener, TasksView.TaskViewListener {

    /**
     * Drawer item ids. Of these, only LOGOUT is compared in onItemSelected; every other page is
     * matched by its drawer label string.
     */
    private static final int DASHBOARD = 0;
    private static final int PENDING_TASKS = 1;
    private static final int APPOINTMENTS = 2;
    private static final int PROFILE = 3;
    private static final int SIGNED_ECRF = 4;
    private static final int REQUISITION_FORM = 5;
    private static final int SETTINGS = 8;
    private static final int LOGOUT = 9;

    /**
     * These fields are filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding, so
     * they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.viewFlipper)
    ViewFlipper mViewFlipper;

    @BindView(R.id.dashboardView)
    DashboardView mDashboardView;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.settingsView)
    SettingsView settingsView;

    @BindView(R.id.singedDocView)
    SignedDocView singedDocView;

    @BindView(R.id.appointmentsView)
    AppointmentView appointmentsView;

    @BindView(R.id.drawerView)
    DrawerView mDrawerView;

    @BindView(R.id.myTasksView)
    TasksView mTaskView;

    /**
     * Injected by injectView through the MainModule subcomponent.
     */
    @Inject
    MainContract.Presenter presenter;

    /**
     * Set only to true in this class, by startUpdateService; once set, every later upload event
     * makes onEvent refresh the dashboard list.
     */
    private boolean isFromTimeline;

    /**
     * Label of the drawer item to re-highlight. It starts as the dashboard label and is not
     * changed by the chat items, so after a chat opens the earlier page stays selected.
     */
    private String prevSelectedItem;

    /**
     * Stays null until onCreateOptionsMenu runs; showRetryView and hideRetryView skip their work
     * while it is null.
     */
    private Menu menu;

    /**
     * Set by setHelpDeskItems. navigateToChatActivity reads index 0 for IT help and index 1 for
     * everything else, so it needs at least two entries; the list is also handed to the help
     * dialog.
     */
    private List<HelpDeskModel> helpDeskItems;

    @Override
    protected void injectView() {
        // Builds a MainModule subcomponent bound to this activity and injects the presenter into
        // it.
        App.getAppComponent().plus(new MainModule(this)).inject(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locale handling runs before the layout is inflated. When setAppLocale returns true,
        // setLocale finishes this activity and restarts it with the same intent.
        presenter.changeLocale();

        setContentView(R.layout.activity_main);
        // Must run before any @BindView field below is touched.
        ButterKnife.bind(this);

        prevSelectedItem = getResourceValue(R.string.drawer_dashboard);
        mDashboardView.setListener(this);
        mTaskView.setListener(this);
        singedDocView.setOriginalContext(originalContext);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Links the drawer to the toolbar's navigation button; syncState makes the indicator match
        // whether the drawer is open.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        settingsView.setupFragmentManager(getSupportFragmentManager());
        // Notification extras are checked after presenter.onCreate on a fresh launch; onNewIntent
        // covers launches that reach an activity already running.
        presenter.onCreate();
        checkNotification(getIntent());
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        checkNotification(intent);
    }

    /**
     * Forwards a parcelable HelpDeskModel to ChatActivity under the same "bundle" key. If "bundle"
     * is absent, the mere presence of "type" opens the signed document page, whatever its value.
     */
    private void checkNotification(final Intent intent) {
        if (intent.hasExtra("bundle")) {
            final Intent bundle = new Intent(this, ChatActivity.class);
            final HelpDeskModel helpDeskModels =
                    intent.getParcelableExtra("bundle");
            bundle.putExtra("bundle", helpDeskModels);
            startActivity(bundle);
        } else if (intent.hasExtra("type")) {
            navigateToSignedDocument();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the index of the visible flipper child to the presenter, then rebuilds the drawer
        // and re-highlights the remembered item.
        presenter.onResume(mViewFlipper.getDisplayedChild(), getString(R.string.default_title));
        mDrawerView.updateDrawer();
        mDrawerView.selectItem(prevSelectedItem);
    }

    @Override
    public void showDashboard() {
        mDrawerView.selectItem(getResourceValue(R.string.drawer_dashboard));
        // The show methods use these flipper child indexes: 0 dashboard, 1 pending tasks, 2
        // appointments, 3 profile, 4 signed document, 5 requisition form, 6 settings. They must
        // follow the child order in activity_main.
        mViewFlipper.setDisplayedChild(0);
    }

    @Override
    public void navigateToLoginScreen() {
        // Restart the app from its launcher activity in a fresh task
        final Intent mStartActivity = getPackageManager()
                .getLaunchIntentForPackage(getPackageName());
        // getLaunchIntentForPackage can return null. When it doesn't, the flags clear the current
        // task so Back cannot return to this screen.
        if (mStartActivity != null) {
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(mStartActivity);
        finish();
    }

    @Override
    public void showProfile() {
        mDrawerView.selectItem(getResourceValue(R.string.drawer_profile));
        mViewFlipper.setDisplayedChild(3);
        mToolbar.setTitle(R.string.profile);
        // Each call commits a new ProfileFragment into the profileView container, replacing any
        // earlier one.
        showProfileFragment();
    }

    @Override
    public void navigateToChatActivity(final String itemName) {
        final Intent bundle = new Intent(this, ChatActivity.class);
        // The help desk entry is chosen by comparing the drawer label with the IT help string. For
        // example, the study team label falls to the else branch and sends helpDeskItems.get(1).
        if (itemName.equals(getResourceValue(R.string.drawer_it_help))) {
            bundle.putExtra("bundle", helpDeskItems.get(0));
        } else {
            bundle.putExtra("bundle", helpDeskItems.get(1));
        }
        startActivity(bundle);
        // Chat is a separate activity rather than a page, so the drawer highlight goes back to the
        // page still shown.
        mDrawerView.selectItem(prevSelectedItem);
    }

    @Override
    public void showAppointments() {
        mDrawerView.selectItem(getResourceValue(R.string.drawer_appointments));
        mViewFlipper.setDisplayedChild(2);
        mToolbar.setTitle(R.string.appointments);
        appointmentsView.reInit();
    }

    @Override
    public void showPendingTasks() {
        mDrawerView.selectItem(getResourceValue(R.string.drawer_pending_tasks));
        mViewFlipper.setDisplayedChild(1);
        mToolbar.setTitle(R.string.pending_tasks);
    }

    @Override
    public void showSettings() {
        mDrawerView.selectItem(getResourceValue(R.string.drawer_settings));
        mViewFlipper.setDisplayedChild(6);
        mToolbar.setTitle(getString(R.string.settings));
    }

    @Override
    public void showSignedDocScreen() {
        mToolbar.setTitle(R.string.signed_ecrf);
        mDrawerView.selectItem(getResourceValue(R.string.drawer_eic_document));
        mViewFlipper.setDisplayedChild(4);
        // Recorded here rather than in onItemSelected, so drawer clicks, notifications and
        // navigateToSignedDocument all update it.
        prevSelectedItem = getResourceValue(R.string.drawer_eic_document);
    }

    @Override
    public void showRequisitionForm() {
        mToolbar.setTitle(R.string.requisition_form);
        mDrawerView.selectItem(getResourceValue(R.string.drawer_requisition_form));
        mViewFlipper.setDisplayedChild(5);
        prevSelectedItem = getResourceValue(R.string.drawer_requisition_form);
    }

    @Override
    public void setLocale(final Token token) {
        // finish followed by startActivity with the same intent recreates the screen so it is
        // inflated under the new locale.
        if (setAppLocale(token)) {
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void showConnectionError() {
        showError(getString(R.string.connection_alert));
    }

    @Override
    public void showHelpMenu(final boolean show) {
        // Assumes onCreateOptionsMenu has already stored the menu and inflated action_help.
        menu.findItem(R.id.action_help).setVisible(show);
    }

    @Override
    public void setHelpDeskItems(final List<HelpDeskModel> helpDeskItems) {
        this.helpDeskItems = helpDeskItems;
    }

    @Override
    public void showError(final String message) {
        Utils.showSnackBar(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    private void showProfileFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.profileView, new ProfileFragment(),
                        ProfileFragment.class.getCanonicalName())
                .commit();
    }

    @Override
    public void setTitleDate(final String string) {
        // toUpperCase uses the default locale.
        mToolbar.setTitle(string.toUpperCase());
    }

    @Override
    public void setDrawer(final String name, final String email) {
        // name and email are not used; the call only registers this activity as the drawer's
        // listener again.
        mDrawerView.setListener(this);
    }

    @Override
    public void dateChanged(final LocalDate date) {
        presenter.dateTitleReceived(date, getString(R.string.default_title));
    }

    @Override
    public void navigateToMyTasks() {
        // Records pending tasks as the drawer item to restore, the same as choosing it from the
        // drawer.
        presenter.onPendingTasksClick();
        prevSelectedItem = getResourceValue(R.string.drawer_pending_tasks);
    }

    @Override
    public void startUpdateService() {
        isFromTimeline = true;
        // Marks the coming upload as coming from the timeline, so onEvent refreshes the dashboard
        // when it finishes.
        startService();
    }

    @Override
    public void navigateToSignedDocument() {
        presenter.onSignedeCRFClick();
    }

    @Override
    public void showRetryView() {
        if (menu != null) {
            menu.findItem(R.id.action_refresh).setVisible(true);
        }
    }

    @Override
    public void hideRetryView() {
        if (menu != null) {
            menu.findItem(R.id.action_refresh).setVisible(false);
        }
    }

    @Override
    public void refreshDrawer() {
        mDrawerView.updateDrawer();
        mDrawerView.selectItem(prevSelectedItem);
    }

    @Override
    public void onItemSelected(final DrawerItem model, final boolean isDashBoardEmpty,
                               final boolean isGuestUser) {
        // The drawer closes before dispatch. Logout is matched by id and the other items by label
        // in the current locale; an unmatched label does nothing.
        mDrawerLayout.closeDrawers();
        if (model.getId() == LOGOUT) {
            presenter.onLogoutClick();
        } else {
            if (model.getName().equals(getResourceValue(R.string.drawer_dashboard))) {
                presenter.onDashboardClick();
                prevSelectedItem = model.getName();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_pending_tasks))) {
                presenter.onPendingTasksClick();
                prevSelectedItem = model.getName();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_appointments))) {
                presenter.onAppointmentsClick();
                prevSelectedItem = model.getName();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_profile))) {
                presenter.onProfileClick();
                prevSelectedItem = model.getName();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_eic_document))) {
                // prevSelectedItem is not set here; showSignedDocScreen sets it.
                presenter.onSignedeCRFClick();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_requisition_form))) {
                presenter.onRequisitionClick();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_settings))) {
                presenter.onSettingClick();
                prevSelectedItem = model.getName();
            } else if (model.getName().equals(getResourceValue(R.string.drawer_study_team))) {
                presenter.onChatWithStudyClick(model.getName());
            } else if (model.getName().equals(getResourceValue(R.string.drawer_it_help))) {
                presenter.onChatWithITDeskClick(model.getName());
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UploadEvent event) {
        hideProgress();
        if (!event.success) {
            Utils.showToast(this, event.error);
        }
        if (isFromTimeline && mDashboardView != null) {
            mDashboardView.updateList();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.help_menu, menu);
        // The presenter is told to set up the menu only after help_menu is inflated, so the help
        // and refresh items it may toggle already exist.
        presenter.initMenu();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_help) {
            final HelpBottomSheetDialog helpBottomSheetDialog = new HelpBottomSheetDialog();
            helpBottomSheetDialog.setHelpDeskItems(helpDeskItems);
            helpBottomSheetDialog.show(getSupportFragmentManager(),
                    helpBottomSheetDialog.getClass().getCanonicalName());
        } else if (id == R.id.action_refresh) {
            // If the dashboard is not on screen, refresh first goes to the dashboard; if it is,
            // the dashboard syncs itself.
            if (!mDashboardView.isShown()) {
                presenter.onDashboardClick();
            } else {
                mDashboardView.onSync();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    private String getResourceValue(int id) {
        return getResources().getString(id);
    }
}
