/*
 * Carries two chat availability flags, itHelpDesk and studyCoordinator, and can be passed through
 * a Parcel. The two flags are written as two bytes, and readIn reads them back in the same order.
 */
package com.teltezo.claimit.framework.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Chat implements Parcelable {

    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel parcel) {
            Chat pojo = new Chat();
            pojo.readIn(parcel);
            return pojo;
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };

    private boolean itHelpDesk;
    private boolean studyCoordinator;

    /**
     * The read order must match writeToParcel. If the two reads were swapped, the two flag values
     * would silently trade places.
     */
    private void readIn(Parcel parcel) {
        itHelpDesk = parcel.readByte() != 0;
        studyCoordinator = parcel.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isItHelpDesk() {
        return itHelpDesk;
    }

    public boolean isStudyCoordinator() {
        return studyCoordinator;
    }

    /**
     * For example, with itHelpDesk true and studyCoordinator false this returns "ClassPojo
     * [itHelpDesk = true, studyCoordinator = false]".
     */
    @Override
    public String toString() {
        return "ClassPojo [itHelpDesk = " + itHelpDesk + ", studyCoordinator = " + studyCoordinator + "]";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (itHelpDesk ? 1 : 0));
        parcel.writeByte((byte) (studyCoordinator ? 1 : 0));
    }
}
