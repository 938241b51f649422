/*
 * Holds one photo entry for the picker screens: a thumbnail path, the full image path and whether
 * it is selected. It is Parcelable so lists of it can travel in intent extras. writeToParcel and
 * the Parcel constructor must keep the same field order: thumb, then the selected flag as 1 or 0,
 * then image.
 */
package com.fentezo.hagotv.settings.photopick;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoInfo implements Parcelable {
    public String thumb;
    public boolean selected;

    public String image;

    public PhotoInfo() {

    }

    public PhotoInfo(PhotoInfo photoInfo) {
        thumb = photoInfo.thumb;
        selected = photoInfo.selected;
        image = photoInfo.image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(image);
    }

    private PhotoInfo(Parcel source) {
        thumb = source.readString();
        selected = source.readInt() == 1;
        image = source.readString();
    }

    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
