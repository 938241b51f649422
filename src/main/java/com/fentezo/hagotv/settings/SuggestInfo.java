/*
 * Parcelable holder for a suggestion's title and description, with a few extra fields. The title
 * and description are written and read in the same order, title first. Any reordering must be
 * applied to writeToParcel and the Parcel constructor together.
 */
package com.fentezo.hagotv.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestInfo implements Parcelable {

    public String title;
    public String description;
    /**
     * Set only through direct field access; this field does not go into the parcel.
     */
    public int sms;

    /**
     * The raw Creator type is still used as Creator<SuggestInfo>; each of its methods goes through
     * a private static helper.
     */
    public static final Creator<SuggestInfo> CREATOR = new Creator() {
        public SuggestInfo createFromParcel(Parcel source) {
            return SuggestInfo.fromParcel(source);
        }

        public SuggestInfo[] newArray(int size) {
            return SuggestInfo.newArrayOf(size);
        }
    };

    public SuggestInfo() {
    }

    public SuggestInfo(Parcel source) {
        this.title = source.readString();
        this.description = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    @Override
    public String toString() {
        return super.toString() + ", SuggestInfo : [ " +
                " title = " + this.title +
                ", description = " + this.description +
                "] ";
    }

    private static SuggestInfo fromParcel(Parcel source) {
        return new SuggestInfo(source);
    }

    private static SuggestInfo[] newArrayOf(int size) {
        return new SuggestInfo[size];
    }
}
