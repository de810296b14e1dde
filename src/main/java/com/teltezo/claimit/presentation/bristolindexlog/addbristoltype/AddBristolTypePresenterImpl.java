package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import com.teltezo.claimit.domain.interactor.Listener;
import com.teltezo.claimit.framework.api.entity.StoolIndexModel;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;
import com.teltezo.claimit.framework.persistance.db.BristolStoolLog;

import org.apache.commons.lang3.StringUtils;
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

    public AddBristolTypePresenterImpl(AddBristolTypeContract.View view, AddBristolTypeContract.Interactor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onCreate(StoolIndexModel model) {
        this.model = model;
        StoolTypeModel type = model.getModel();
        view.setUpTitle(interactor.getTitle(model.getTaskID()));
        view.showSummary(model.getDate() + " " + model.getTime(), type.getTitle(),
                type.getDescription(), type.getImageURL());
    }

    @Override
    public void onSave() {
        // The type is stored as the JSON object {title, description, imageURL} that the sync sends.
        StoolTypeModel type = model.getModel();
        JSONObject bristolType = new JSONObject();
        try {
            bristolType.put("title", StringUtils.defaultString(type.getTitle()));
            bristolType.put("description", StringUtils.defaultString(type.getDescription()));
            bristolType.put("imageURL", StringUtils.defaultString(type.getImageURL()));
        } catch (JSONException e) {
            view.showError(e.getMessage());
            return;
        }
        // The creation time, to the millisecond, identifies the log: the server sends it back as
        // createdAt and the dashboard finds the row by it.
        BristolStoolLog log = new BristolStoolLog(new DateTime(), model.getBowelMovementDateTime(),
                bristolType.toString(), model.getTaskID());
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
