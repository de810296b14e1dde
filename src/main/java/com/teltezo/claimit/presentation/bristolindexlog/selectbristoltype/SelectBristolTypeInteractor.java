package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import android.text.TextUtils;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.persistance.db.DatabaseHelper;
import com.teltezo.claimit.framework.persistance.db.StageTask;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectBristolTypeInteractor extends BaseInteractor implements SelectBristolTypeContract.Interactor {

    @Inject
    public SelectBristolTypeInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        super(logger, claimITApi, subscriptionBag);
    }

    @Override
    public String getTitle(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public List<JSONObject> getTaskTypes(long taskID) {
        List<JSONObject> types = new ArrayList<>();
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        if (stageTask == null || TextUtils.isEmpty(stageTask.getTaskDetails())) {
            return types;
        }
        try {
            JSONArray array = new JSONObject(stageTask.getTaskDetails()).optJSONArray("bristolTypes");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Exactly the three keys the sync reads back.
                JSONObject type = new JSONObject();
                type.put("title", item.optString("title"));
                type.put("description", item.optString("description"));
                type.put("imageURL", item.optString("imageURL"));
                types.add(type);
            }
        } catch (JSONException e) {
            types.clear();
        }
        return types;
    }
}
