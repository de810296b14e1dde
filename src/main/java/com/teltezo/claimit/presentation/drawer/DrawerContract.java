/*
 * Defines the navigation drawer's three roles. The interactor reads user, trial and token data and
 * builds the menu items. The presenter pulls those values and pushes them into the view. The view
 * renders them and forwards item selections and logout to a listener the host registers.
 */
package com.teltezo.claimit.presentation.drawer;

import android.content.Context;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.persistance.local.DrawerItem;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

public interface DrawerContract {

    interface Interactor extends IBaseInteractor {

        List<DrawerItem> provideDrawerItems(Context context);

        String getName();

        String getEmail();

        DrawerItem getLogoutItem();

        String getParticipantID();

        String getTrialName();

        /**
         * Implementations return -1 when no token is stored, and the view's name and trial labels
         * branch on this number.
         */
        int getTrialID();

        /**
         * Zero means no screening id should be shown, and the presenter then skips setScreeningID.
         */
        int getScreeningID();

        boolean isTrialHaveAttachments();

        boolean isTrialHasEIcDocument();

        boolean isRequisitionForm();
    }

    interface Presenter extends IBasePresenter {

        void init(Context context);

        void logout();

        boolean getIsRequisitionForm();

        void updateDrawerItems(Context context);
    }

    interface View extends IBaseView {

        void setDrawer(List<DrawerItem> items);

        void setName(int trialId,String name);

        void setEmail(String email);

        void setParticipantID(String participantID);

        void setTrialID(int trialID,String trialName);

        void setScreeningID(int screeningID);

        void setListener(DrawerView.DrawerViewItemSelectedListener listener);

        void drawerItemSelected(DrawerItem item);

        void logout(DrawerItem item);

        void setTrialHaveAttachments(boolean haveAttachments,boolean isTrialHasEIcDocument);
    }
}
