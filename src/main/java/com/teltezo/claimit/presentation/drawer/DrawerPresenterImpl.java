/*
 * Pulls every drawer value from the interactor and pushes it into the view. It keeps no state of
 * its own, so init and updateDrawerItems can be called again to refresh.
 */
package com.teltezo.claimit.presentation.drawer;

import android.content.Context;

public class DrawerPresenterImpl implements DrawerContract.Presenter {

    private final DrawerContract.View view;
    private final DrawerContract.Interactor interactor;

    public DrawerPresenterImpl(DrawerView view, DrawerInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void init(Context context) {
        view.setDrawer(interactor.provideDrawerItems(context));
        view.setName(interactor.getTrialID(),interactor.getName());
        view.setEmail(interactor.getEmail());
        view.setParticipantID(interactor.getParticipantID());
        view.setTrialID(interactor.getTrialID(),interactor.getTrialName());
        // The view stores these two flags and sends them with every later selection, so this must
        // run before any item is clicked.
        view.setTrialHaveAttachments(interactor.isTrialHaveAttachments(),interactor.isTrialHasEIcDocument());
        // A screening id of 0 leaves the screening label untouched, so it keeps whatever
        // visibility the layout gives it.
        if(interactor.getScreeningID() != 0) {
            view.setScreeningID(interactor.getScreeningID());
        }
    }

    @Override
    public void logout() {
        view.logout(interactor.getLogoutItem());
    }

    @Override
    public boolean getIsRequisitionForm() {
        return interactor.isRequisitionForm();
    }

    @Override
    public void updateDrawerItems(Context context) {
        view.setDrawer(interactor.provideDrawerItems(context));
    }
}
