/*
 * Represents one page of bug search results: expand text, paging counts and a list of BugDetail
 * issues. writeToParcel and the Parcel constructor move expand, startAt, maxResults and total,
 * then the issues as a typed list rebuilt through BugDetail.CREATOR. equals looks only at expand
 * and total. Two pages with different startAt, maxResults or issues can therefore compare equal.
 */
package com.mivozo.leakcanary.gson;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BugInfo implements Parcelable{


    public String expand ;
    public int startAt;
    public int maxResults;
    public int total;
    /**
     * Initialized as a field so the list exists before the constructor body runs readTypedList
     * into it.
     */
    private List<BugDetail> issues = new ArrayList<>();

    public BugInfo(Parcel in) {
        this.expand = in.readString();
        this.startAt = in.readInt();
        this.maxResults = in.readInt();
        this.total = in.readInt();
        // Read last because writeToParcel writes the list after the three ints; the order must
        // stay paired.
        in.readTypedList(this.issues,BugDetail.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expand);
        dest.writeInt(startAt);
        dest.writeInt(maxResults);
        dest.writeInt(total);
        dest.writeTypedList(issues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BugInfo> CREATOR = new Creator<BugInfo>() {
        @Override
        public BugInfo createFromParcel(Parcel in) {
            return new BugInfo(in);
        }

        @Override
        public BugInfo[] newArray(int size) {
            return new BugInfo[size];
        }
    };
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BugInfo))
            return false;
        // For example, pages with expand "a", total 5 are equal even when one starts at 0 and the
        // other at 50.
        return TextUtils.equals(expand, ((BugInfo) o).expand) && total == ((BugInfo) o).total;
    }

    @Override
    public String toString() {
        // The issues list prints through List.toString, which calls each BugDetail.toString in
        // turn.
        return new StringBuilder().append("{").append("expand = ").append(expand).append(", startAt = ").append(startAt).append(", maxResults = ").append(maxResults).append(", total = ").append(total)
                .append(",issues[").append(issues).append("]").toString();
    }
}
