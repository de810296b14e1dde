/*
 * Reads a task's stored record to give the type-selection screen its title and its list of stool
 * types. Both methods look the task up by ID and block until the lookup returns. Both fall back to
 * an empty value when the task or its data is missing.
 */
package com.teltezo.claimit.presentation.bristolindexlog.selectbristoltype;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;
import com.teltezo.claimit.domain.interactor.BaseInteractor;
import com.teltezo.claimit.domain.interactor.SubscriptionBag;
import com.teltezo.claimit.framework.api.entity.StoolTypeModel;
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
        // A missing task gives an empty title instead of null.
        return stageTask == null ? "" : stageTask.getTaskTitle();
    }

    @Override
    public List<StoolTypeModel> getTaskTypes(long taskID) {
        StageTask stageTask = DatabaseHelper.getStageTask(taskID).blockingGet();
        if (stageTask == null || TextUtils.isEmpty(stageTask.getTaskDetails())) {
            return new ArrayList<>();
        }
        try {
            // Details such as {"bristolTypes":[{...},{...}]} give a two-element list that Gson
            // maps onto StoolTypeModel. A missing key, or one whose value is not an array, makes
            // optJSONArray return null.
            JSONArray array = new JSONObject(stageTask.getTaskDetails()).optJSONArray("bristolTypes");
            if (array == null) {
                return new ArrayList<>();
            }
            return new Gson().fromJson(array.toString(), new TypeToken<List<StoolTypeModel>>() {
            }.getType());
        } catch (JSONException e) {
            // Only a JSONException from reading the details becomes an empty list. A Gson mapping
            // failure is not caught here.
            return new ArrayList<>();
        }
    }
}
