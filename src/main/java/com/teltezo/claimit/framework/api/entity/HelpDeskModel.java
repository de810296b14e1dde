/*
 * Holds one help-desk channel's ID, titles, call label, call-button flag and phone number, with
 * getters but no setters. It travels between screens as a Parcel: writeToParcel writes the six
 * fields in a fixed order, and CREATOR builds a blank model that readIn fills in that same order.
 * A field added to one of them must therefore be added to the other at the same position.
 */
package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One help-desk chat channel. Passed between screens as the "bundle" extra.
 */
public class HelpDeskModel implements Parcelable {

    public static final Creator<HelpDeskModel> CREATOR = new Creator<HelpDeskModel>() {
        @Override
        public HelpDeskModel createFromParcel(Parcel parcel) {
            // Uses the implicit no-argument constructor; readIn then fills every field.
            HelpDeskModel model = new HelpDeskModel();
            model.readIn(parcel);
            return model;
        }

        @Override
        public HelpDeskModel[] newArray(int size) {
            return new HelpDeskModel[size];
        }
    };

    private int helpDeskID;

    private String chatTitle;

    private String coordinatorTitle;

    private String callNowLabel;

    private boolean hideCallButton;

    private String phoneNumber;

    /**
     * Same order as writeToParcel.
     */
    private void readIn(Parcel parcel) {
        helpDeskID = parcel.readInt();
        chatTitle = parcel.readString();
        coordinatorTitle = parcel.readString();
        callNowLabel = parcel.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        hideCallButton = parcel.readByte() != 0;
        phoneNumber = parcel.readString();
    }

    public int getHelpDeskID() {
        return helpDeskID;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public String getCoordinatorTitle() {
        return coordinatorTitle;
    }

    public String getCallNowLabel() {
        return callNowLabel;
    }

    public boolean isHideCallButton() {
        return hideCallButton;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(helpDeskID);
        parcel.writeString(chatTitle);
        parcel.writeString(coordinatorTitle);
        parcel.writeString(callNowLabel);
        parcel.writeByte((byte) (hideCallButton ? 1 : 0));
        parcel.writeString(phoneNumber);
    }
}
