/*
 * Presenter of the help screen: on create it hands the interactor's help desk items straight to
 * the view, and a tapped item goes back to the view, which opens a chat for it.
 */
package com.teltezo.claimit.presentation.help;

import com.teltezo.claimit.framework.api.entity.HelpDeskModel;

public class HelpPresenterImpl implements HelpContract.Presenter {

    private final HelpContract.View view;
    private final HelpContract.Interactor interactor;

    public HelpPresenterImpl(HelpContract.View view, HelpContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate() {
        view.showHelpDeskItems(interactor.getHelpDeskItems());
    }

    @Override
    public void onItemClick(HelpDeskModel item) {
        view.navigateToChat(item);
    }
}
