/*
 * MVP contract for the profile screen. The interactor supplies the participant ID, name, trial
 * name and trial ID, exports a database file through a Boolean listener, and reports whether the
 * study-coordinator option is visible. The presenter passes these values on to the view, which
 * shows the three texts and a message telling whether the export succeeded.
 */
package com.teltezo.claimit.presentation.profile;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.io.File;

public interface ProfileContract {

    interface View extends IBaseView {

        void showParticipantID(String participantID);

        void showName(String name);

        void showTrialName(String trialName);

        void showMessage(Boolean isDBExported);
    }

    interface Presenter extends IBasePresenter {

        boolean isStudyCoordinator();

        void init();

        void exportDB(File db);
    }

    interface Interactor extends IBaseInteractor {

        String getParticipantID();

        String getName();

        String getTrialName();

        int getTrialID();

        void exportDB(File db, Listener<Boolean> listener);

        boolean isStudyCoordinatorVisible();
    }
}
