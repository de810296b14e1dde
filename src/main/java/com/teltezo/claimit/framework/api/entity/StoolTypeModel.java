package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bristol stool type as the task details list it (title, description, imageURL), carried inside
 * StoolIndexModel from the choice of the type to the saved log.
 */
public class StoolTypeModel implements Parcelable {

    public static final Creator<StoolTypeModel> CREATOR = new Creator<StoolTypeModel>() {
        @Override
        public StoolTypeModel createFromParcel(Parcel parcel) {
            return new StoolTypeModel(parcel);
        }

        @Override
        public StoolTypeModel[] newArray(int size) {
            return new StoolTypeModel[size];
        }
    };

    private String title;
    private String description;
    private String imageURL;

    public StoolTypeModel() {
    }

    protected StoolTypeModel(Parcel in) {
        title = in.readString();
        description = in.readString();
        imageURL = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(imageURL);
    }
}
