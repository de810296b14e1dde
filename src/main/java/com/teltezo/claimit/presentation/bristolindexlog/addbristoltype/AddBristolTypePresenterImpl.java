package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last step of a Bristol stool log: shows the time and the type chosen, and stores them.
 */
public class AddBristolTypePresenterImpl implements AddBristolTypeContract.Presenter {

    private final AddBristolTypeContract.View view;
    private final AddBristolTypeContract.Interactor interactor;
    private StoolIndexModel model;
    private String bristolType;

    public AddBristolTypePresenterImpl(AddBristolTypeContract.View view, AddBristolTypeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(StoolIndexModel model, String bristolType) {
        this.model = model;
        this.bristolType = bristolType;
        view.setUpTitle(interactor.getTitle(model.getTaskID()));
        JSONObject type;
        try {
            type = new JSONObject(bristolType);
        } catch (JSONException e) {
            type = new JSONObject();
        }
        view.showSummary(model.getDate() + " " + model.getTime(), type.optString("title"),
                type.optString("description"), type.optString("imageURL"));
    }

    @Override
    public void onSave() {
        // The creation time, to the millisecond, identifies the log: the server sends it back as
        // createdAt and the dashboard finds the row by it.
        BristolStoolLog log = new BristolStoolLog(new DateTime(), model.getBowelMovementDateTime(),
                bristolType, model.getTaskID());
        interactor.saveLog(log, new Listener<Long>() {
            @Override
            public void onNext(Long id) {
                super.onNext(id);
                view.navigateToList(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showError(e.getMessage());
            }
        });
    }
}
