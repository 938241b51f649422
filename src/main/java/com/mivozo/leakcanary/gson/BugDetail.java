/*
 * Holds the four string fields of one bug entry and carries them across a Parcel, as the element
 * type of BugInfo's issues list. writeToParcel and the Parcel constructor move the fields in the
 * same order: expand, id, self, key. equals compares all four with TextUtils.equals, so a null
 * field equals only a null field on the other side.
 */
package com.mivozo.leakcanary.gson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BugDetail implements Parcelable{


    private String  expand;
    private String  id;
    private String  self;
    private String  key;




    public BugDetail() {
    }

    /**
     * Reads in exactly the write order; changing either side alone would shift every later field
     * into the wrong slot.
     */
    public BugDetail(Parcel in) {
        expand = in.readString();
        id = in.readString();
        self = in.readString();
        key = in.readString();
    }


    @Override
    public String toString() {
        return new StringBuilder().append("[").append("expand = ").append(expand).append(", id = ").append(id).append(", self = ").append(self).append("], key = ").append(key).append("]").toString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expand);
        dest.writeString(id);
        dest.writeString(self);
        dest.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BugInfo rebuilds its typed issues list through this creator, one BugDetail per parcelled
     * element.
     */
    public static final Creator<BugDetail> CREATOR = new Creator<BugDetail>() {
        @Override
        public BugDetail createFromParcel(Parcel in) {
            return new BugDetail(in);
        }

        @Override
        public BugDetail[] newArray(int size) {
            return new BugDetail[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BugDetail))
            return false;
        // All four fields must match; for example, two entries differing only in self are unequal.
        return TextUtils.equals(expand, ((BugDetail) o).expand) && TextUtils.equals(id, ((BugDetail) o).id) && TextUtils.equals(self, ((BugDetail) o).self) && TextUtils.equals(key, ((BugDetail) o).key);
    }
}
