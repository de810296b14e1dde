package com.teltezo.claimit.presentation.displaymessage;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.persistance.db.DynamicTags;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import org.joda.time.DateTime;

public interface DisplayMessageContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter {
    }

    interface Interactor extends IBaseInteractor {

        void saveTask(long id, DateTime dateTime, Listener<Boolean> listener);

        void saveDynamicTag(DynamicTags dynamicTags, Listener<Long> listener);

        void needToSync(boolean status);

        void needToCallUpdateAPI(boolean status);

        boolean isStudyCoordinatorVisible();

        void setCompletionMessage(String message, long id, Listener<String> listener);
    }
}
