package com.teltezo.claimit.framework.persistance.db;

import com.raizlabs.android.dbflow.rx2.structure.BaseRXModel;

/**
 * A record that a sync job ran: taskID holds the run time in milliseconds and postData the job's
 * tag; isSync tells whether it has been synced.
 */
public class SyncTable extends BaseRXModel {

    public int id;
    public long taskID;
    public String postData;
    public boolean isSync;

    public SyncTable() {
    }

    public SyncTable(long taskID, String postData, boolean isSync) {
        this.taskID = taskID;
        this.postData = postData;
        this.isSync = isSync;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTaskID() {
        return taskID;
    }

    public void setTaskID(long taskID) {
        this.taskID = taskID;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }
}
