/*
 * Holds one expandable row's data: the selectable states, the chosen start and end time strings,
 * and the option lists offered for each. It travels between Android components as a Parcelable.
 * Fields are written and read back strictly by position, so writeToParcel and readIn must keep the
 * same order: states, start, end, startArray, endArray.
 */
package com.teltezo.claimit.presentation.crydiary.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChildModel implements Parcelable {

    private List<StateModel> stateModelList;
    private String startTime;
    private String endTime;

    private List<String> startArray;
    private List<String> endArray;

    public List<StateModel> getStateModelList() {
        return stateModelList;
    }

    public void setStateModelList(List<StateModel> stateModelList) {
        this.stateModelList = stateModelList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<String> getStartArray() {
        return startArray;
    }

    public void setStartArray(List<String> startArray) {
        this.startArray = startArray;
    }

    public List<String> getEndArray() {
        return endArray;
    }

    public void setEndArray(List<String> endArray) {
        this.endArray = endArray;
    }

    @Override
    public String toString() {
        // The option lists startArray and endArray are left out of this text form.
        return "ChildModel{" +
                "stateModelList=" + stateModelList +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                '}';
    }


    /**
     * Reads fields back in the exact order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    private void readIn(Parcel in) {
        stateModelList = in.createTypedArrayList(StateModel.CREATOR);
        startTime = in.readString();
        endTime = in.readString();
        startArray = in.createStringArrayList();
        endArray = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(stateModelList);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        parcel.writeStringList(startArray);
        parcel.writeStringList(endArray);
    }

    /**
     * Builds an empty instance with the no-argument constructor and fills it through readIn, so no
     * Parcel constructor is needed.
     */
    public static final Creator<ChildModel> CREATOR = new Creator<ChildModel>() {
        @Override
        public ChildModel createFromParcel(Parcel in) {
            ChildModel childModel = new ChildModel();
            childModel.readIn(in);
            return childModel;
        }

        @Override
        public ChildModel[] newArray(int size) {
            return new ChildModel[size];
        }
    };
}
