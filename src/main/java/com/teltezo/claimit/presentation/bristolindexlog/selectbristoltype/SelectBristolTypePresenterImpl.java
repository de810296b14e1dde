/*
 * Keeps the StoolIndexModel given at screen start and fills the view with the task's title and
 * types. On a tap it writes the chosen type into that same model before asking the view to
 * navigate with it.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;

public class SelectBristolTypePresenterImpl implements SelectBristolTypeContract.Presenter {

    private final SelectBristolTypeContract.View view;
    private final SelectBristolTypeContract.Interactor interactor;
    /**
     * Null until onCreate runs, and onTypeSelected relies on it being set.
     */
    private StoolIndexModel model;

    public SelectBristolTypePresenterImpl(SelectBristolTypeContract.View view, SelectBristolTypeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(StoolIndexModel model) {
        this.model = model;
        view.setUpTitle(interactor.getTitle(model.getTaskID()));
        view.showTypes(interactor.getTaskTypes(model.getTaskID()));
    }

    @Override
    public void onTypeSelected(StoolTypeModel type) {
        model.setModel(type);
        view.navigateToConfirm(model);
    }
}
