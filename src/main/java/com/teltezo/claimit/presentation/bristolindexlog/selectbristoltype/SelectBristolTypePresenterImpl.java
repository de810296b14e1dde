package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import com.teltezo.claimit.framework.api.entity.StoolIndexModel;

import java.util.List;

import org.json.JSONObject;

public class SelectBristolTypePresenterImpl implements SelectBristolTypeContract.Presenter {

    private final SelectBristolTypeContract.View view;
    private final SelectBristolTypeContract.Interactor interactor;
    private StoolIndexModel model;

    public SelectBristolTypePresenterImpl(SelectBristolTypeContract.View view, SelectBristolTypeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(StoolIndexModel model, List<JSONObject> defaultTypes) {
        this.model = model;
        view.setUpTitle(interactor.getTitle(model.getTaskID()));
        List<JSONObject> types = interactor.getTaskTypes(model.getTaskID());
        view.showTypes(types.isEmpty() ? defaultTypes : types);
    }

    @Override
    public void onTypeSelected(JSONObject type) {
        view.navigateToConfirm(model, type.toString());
    }
}
