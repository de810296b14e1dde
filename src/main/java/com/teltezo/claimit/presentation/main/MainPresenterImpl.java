/*
 * Presenter for the main screen. Most click handlers forward to a single view method. onCreate and
 * initMenu fill the drawer and the help-desk menu from interactor data. Logout is refused when
 * there is no connection; otherwise it shows progress and reads a JSON reply to choose between
 * going to login and showing an error. The title methods choose among the current stage name, the
 * caller's default title and a formatted date.
 */
package com.teltezo.claimit.presentation.main;

import android.text.TextUtils;

import com.teltezo.claimit.domain.interactor.Listener;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns drawer and menu actions into the main screen's navigation, and logs the participant out.
 */
public class MainPresenterImpl implements MainContract.Presenter {

    /**
     * Page index of the dashboard; onResume only updates the title when this page is the one
     * shown.
     */
    private static final int DASHBOARD = 0;

    private final MainContract.View view;
    private final MainContract.Interactor interactor;

    /**
     * Takes the concrete activity and interactor but stores them as contract types, so
     * MainActivity must implement MainContract.View.
     */
    public MainPresenterImpl(MainActivity view, MainInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate() {
        view.setDrawer(interactor.getName(), interactor.getEmail());
        view.setHelpDeskItems(interactor.getHelpDeskItems());
    }

    @Override
    public void onDashboardClick() {
        view.showDashboard();
    }

    @Override
    public void onLogoutClick() {
        // Returns before showProgress, so no progress indicator is left to hide when offline.
        if (!interactor.isConnected()) {
            view.showConnectionError();
            return;
        }
        view.showProgress();
        // Each callback hides progress before anything else, which balances the showProgress call
        // above whatever the outcome.
        interactor.logout(new Listener<String>() {
            @Override
            public void onNext(String response) {
                super.onNext(response);
                view.hideProgress();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when "status" is missing or not a boolean, and
                    // optString yields an empty string when "message" is missing. For example,
                    // {"status":true} navigates to login, while {"status":false,"message":"x"}
                    // shows x.
                    if (jsonObject.optBoolean("status")) {
                        view.navigateToLoginScreen();
                    } else {
                        view.showError(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object shows the parser's exception message as
                    // the error.
                    view.showError(e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideProgress();
                view.showError(e.getMessage());
            }
        });
    }

    @Override
    public void onAppointmentsClick() {
        view.showAppointments();
    }

    @Override
    public void onPendingTasksClick() {
        view.showPendingTasks();
    }

    @Override
    public void onProfileClick() {
        view.showProfile();
    }

    @Override
    public void onChatWithStudyClick(String caseType) {
        view.navigateToChatActivity(caseType);
    }

    @Override
    public void onChatWithITDeskClick(String serviceType) {
        // Both chat handlers open the same chat activity; only the passed string differs.
        view.navigateToChatActivity(serviceType);
    }

    @Override
    public void onSettingClick() {
        view.showSettings();
    }

    @Override
    public void onRequisitionClick() {
        view.showRequisitionForm();
    }

    @Override
    public void onSignedeCRFClick() {
        view.showSignedDocScreen();
    }

    /**
     * The dashboard's title is the current stage's name, or the default title when there is none
     * (before the first stage, or after the trial ended).
     */
    @Override
    public void onResume(int position, String title) {
        if (position == DASHBOARD) {
            view.setTitleDate(getStageTitle(title));
        }
    }

    /**
     * Today's date keeps the stage title; another selected day is shown as its date.
     */
    @Override
    public void dateTitleReceived(LocalDate date, String title) {
        // A null date is handled like today. The pattern gives an abbreviated month, a two-digit
        // day and a four-digit year, with the month name in the default locale.
        if (date == null || date.isEqual(LocalDate.now())) {
            view.setTitleDate(getStageTitle(title));
        } else {
            view.setTitleDate(date.toString("MMM dd, yyyy"));
        }
    }

    private String getStageTitle(String defaultTitle) {
        String stageName = interactor.getStageName();
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty stage name falls back
        // to the caller's default title.
        return TextUtils.isEmpty(stageName) ? defaultTitle : stageName;
    }

    @Override
    public void changeLocale() {
        view.setLocale(interactor.getToken());
    }

    @Override
    public void initMenu() {
        // The help menu shows only when the help desk is available and its button is not disabled.
        // The item list is refreshed either way.
        view.showHelpMenu(interactor.isHelpDeskAvailable() && !interactor.disableHelpButton());
        view.setHelpDeskItems(interactor.getHelpDeskItems());
    }
}
