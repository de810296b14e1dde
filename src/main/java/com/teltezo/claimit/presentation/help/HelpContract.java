package com.teltezo.claimit.presentation.help;

import com.teltezo.claimit.domain.interactor.IBaseInteractor;
import com.teltezo.claimit.framework.api.entity.HelpDeskModel;
import com.teltezo.claimit.presentation.common.contact.IBasePresenter;
import com.teltezo.claimit.presentation.common.contact.IBaseView;

import java.util.List;

/**
 * The help screen: the trial's help-desk channels, each opening its chat.
 */
public interface HelpContract {

    interface View extends IBaseView {

        void showHelpDeskItems(List<HelpDeskModel> items);

        void navigateToChat(HelpDeskModel item);
    }

    interface Presenter extends IBasePresenter {

        void onCreate();

        void onItemClick(HelpDeskModel item);
    }

    interface Interactor extends IBaseInteractor {

        /**
         * The channels stored from the trial data; empty when there are none.
         */
        List<HelpDeskModel> getHelpDeskItems();
    }
}
