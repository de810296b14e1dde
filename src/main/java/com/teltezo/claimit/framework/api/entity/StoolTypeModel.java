package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stool type carried inside StoolIndexModel. No member of it is read anywhere yet.
 */
public class StoolTypeModel implements Parcelable {

    public static final Creator<StoolTypeModel> CREATOR = new Creator<StoolTypeModel>() {
        @Override
        public StoolTypeModel createFromParcel(Parcel parcel) {
            return new StoolTypeModel();
        }

        @Override
        public StoolTypeModel[] newArray(int size) {
            return new StoolTypeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
