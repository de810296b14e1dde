/*
 * Presenter for the profile screen. init copies the name, participant ID and trial name from the
 * interactor onto the view. isStudyCoordinator passes the interactor's visibility flag through,
 * and exportDB reports the export result as a single Boolean message.
 */
package com.teltezo.claimit.presentation.profile;

import com.teltezo.claimit.domain.interactor.Listener;

import java.io.File;

public class ProfilePresenterImpl implements ProfileContract.Presenter {

    private final ProfileContract.View view;
    private final ProfileContract.Interactor interactor;

    public ProfilePresenterImpl(ProfileContract.View view, ProfileContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public boolean isStudyCoordinator() {
        return interactor.isStudyCoordinatorVisible();
    }

    @Override
    public void init() {
        view.showName(interactor.getName());
        view.showParticipantID(interactor.getParticipantID());
        view.showTrialName(interactor.getTrialName());
    }

    @Override
    public void exportDB(File db) {
        interactor.exportDB(db, new Listener<Boolean>() {
            @Override
            public void onNext(Boolean isExported) {
                super.onNext(isExported);
                view.showMessage(isExported);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed export is shown as false, so the view cannot tell an error apart from
                // an export that reported false.
                view.showMessage(false);
            }
        });
    }
}
