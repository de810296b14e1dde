/*
 * Wraps a whole sync payload into one object that Gson turns into JSON under the keys declared on
 * its fields: the stages, tasks, diagnostics and dynamic variables, together with an access token,
 * a data version and a time.
 */
package com.teltezo.claimit.framework.api.entity.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Upload {
    /**
     * Parameter names differ from the keys: anchordate becomes current_time and datatype becomes
     * data_version; the lists are stored as passed, not copied.
     */
    public Upload(String anchordate, String access_token, int datatype, List<StageRequest> stages,
                  List<TaskRequest> tasks, Diagnostics diagnostics,
                   List<DynamicTagModel>  dynamicTagList) {
        this.currentTime = anchordate;
        this.accessToken = access_token;
        this.dateVersion = datatype;
        this.mStageRequestList = stages;
        this.mTaskRequestList = tasks;
        this.mDiagnostics = diagnostics;
        this.mDynamicVariables = dynamicTagList;
    }
    @SerializedName("diagnostics")
    private Diagnostics mDiagnostics;

    @SerializedName("tasks")
    private List<TaskRequest> mTaskRequestList;

    @SerializedName("stages")
    private List<StageRequest> mStageRequestList;

    @SerializedName("dynamic_variables")
    private List<DynamicTagModel> mDynamicVariables;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("data_version")
    private int dateVersion;

    @SerializedName("current_time")
    private String currentTime;
}
