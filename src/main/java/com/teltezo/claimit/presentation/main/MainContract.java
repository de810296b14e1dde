/*
 * MVP contract for the main screen, grouping three interfaces. Interactor supplies user, token,
 * stage, help desk and connectivity data and performs logout. View is implemented by MainActivity
 * to switch pages, update the menu, drawer and title, and show errors and progress. Presenter
 * receives lifecycle and navigation events from the view.
 */
package com.teltezo.claimit.presentation.main;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.framework.api.entity.Token;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

import org.joda.time.LocalDate;

public interface MainContract {

    interface Interactor extends IBaseInteractor {

        /**
         * The listener receives the raw logout response string.
         */
        void logout(Listener<String> listener);

        boolean isTrialEnd();

        Token getToken();

        String getStageName();

        boolean disableHelpButton();

        List<HelpDeskModel> getHelpDeskItems();

        String getName();

        String getEmail();

        boolean isConnected();

        boolean isHelpDeskAvailable();

    }

    interface View extends IBaseView {

        void navigateToLoginScreen();

        void showDashboard();

        void showProfile();

        void showPendingTasks();

        void showAppointments();

        /**
         * name is the drawer label; MainActivity compares it with the IT help label to pick a help
         * desk entry.
         */
        void navigateToChatActivity(String name);

        void showSettings();

        void showSignedDocScreen();

        void showRequisitionForm();

        void setTitleDate(String title);

        void setDrawer(String name, String email);

        void setLocale(Token token);

        void showConnectionError();

        void showHelpMenu(boolean show);

        /**
         * MainActivity indexes this list at 0 and 1 when opening a chat.
         */
        void setHelpDeskItems(List<HelpDeskModel> helpDeskItems);

        void showError(String string);

        void showProgress();

        void hideProgress();
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void onDashboardClick();

        void onLogoutClick();

        void onAppointmentsClick();

        void onPendingTasksClick();

        void onProfileClick();

        void onChatWithStudyClick(String caseType);

        void onChatWithITDeskClick(String serviceType);

        void onSettingClick();

        void onRequisitionClick();

        void onSignedeCRFClick();

        /**
         * position is the index of the flipper child currently shown; title is the default title
         * string.
         */
        void onResume(int position, String title);

        void dateTitleReceived(LocalDate date, String title);

        void changeLocale();

        void initMenu();
    }

}
