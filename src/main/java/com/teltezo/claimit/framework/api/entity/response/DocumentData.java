/*
 * Holds one trial document version parsed from the server and carries it between Android
 * components as a Parcel. writeToParcel and readIn handle the nine fields in the same order, and
 * CREATOR drives the reading side on a fresh instance. The status enum goes through as its name
 * text, so a null status also survives the round trip.
 */
package com.teltezo.claimit.framework.api.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A versioned trial document. Dates read as "yyyy-MM-dd HH:mm:ss"; content is HTML; file is the
 * signed PDF's URL.
 */
public class DocumentData implements Parcelable {

    public static final Creator<DocumentData> CREATOR = new Creator<DocumentData>() {
        @Override
        public DocumentData createFromParcel(Parcel parcel) {
            DocumentData data = new DocumentData();
            data.readIn(parcel);
            return data;
        }

        @Override
        public DocumentData[] newArray(int size) {
            return new DocumentData[size];
        }
    };

    private int trialDocumentsVersionId;

    /**
     * A long, written with writeLong and read with readLong; changing the type on one side only
     * would misalign every field read after it.
     */
    private long taskID;

    private String name;

    private int version;

    private Status status;

    private String updatedDate;

    private String signedDate;

    private String content;

    private String file;

    /**
     * Same order as writeToParcel. The status travels as its name, null as null.
     */
    private void readIn(Parcel parcel) {
        trialDocumentsVersionId = parcel.readInt();
        taskID = parcel.readLong();
        name = parcel.readString();
        version = parcel.readInt();
        String statusName = parcel.readString();
        // valueOf throws IllegalArgumentException for a name that is no Status constant, so
        // renaming or removing a constant breaks reading a parcel that carries the old name.
        status = statusName == null ? null : Status.valueOf(statusName);
        updatedDate = parcel.readString();
        signedDate = parcel.readString();
        content = parcel.readString();
        file = parcel.readString();
    }

    public int getTrialDocumentsVersionId() {
        return trialDocumentsVersionId;
    }

    public long getTaskID() {
        return taskID;
    }

    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public Status getStatus() {
        return status;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getSignedDate() {
        return signedDate;
    }

    public String getContent() {
        return content;
    }

    public String getFile() {
        return file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(trialDocumentsVersionId);
        parcel.writeLong(taskID);
        parcel.writeString(name);
        parcel.writeInt(version);
        // Writing null instead of skipping keeps a slot for status, so readIn still finds exactly
        // nine values in order.
        parcel.writeString(status == null ? null : status.name());
        parcel.writeString(updatedDate);
        parcel.writeString(signedDate);
        parcel.writeString(content);
        parcel.writeString(file);
    }

    /**
     * Documents in these states still wait for the participant's signature.
     */
    public enum Status {
        INCOMPLETE,
        REJECTED
    }
}
