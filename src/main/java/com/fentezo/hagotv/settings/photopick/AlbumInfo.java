/*
 * Describes one photo album as a Parcelable, so it can travel in Bundles and Intents: folder name,
 * image count, cover image id and path, thumbnail and bucket id. writeToParcel and the private
 * Parcel constructor must handle the six fields in the same order. A new field has to be added at
 * the same place in both.
 */
package com.fentezo.hagotv.settings.photopick;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumInfo implements Parcelable {
	public String	folder;
	public int		count;
	public int	   imageId;
	public String	image;
	public String	thumb;
	public String	bucketId;

	public AlbumInfo() {
	}

	public static final Creator<AlbumInfo> CREATOR = new Creator<AlbumInfo>() {
		@Override
		public AlbumInfo createFromParcel(Parcel source) {
			return new AlbumInfo(source);
		}

		@Override
		public AlbumInfo[] newArray(int size) {
			return new AlbumInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	private AlbumInfo(Parcel source) {
		folder  = source.readString();
		count   = source.readInt();
		imageId = source.readInt();
		image   = source.readString();
		thumb = source.readString();
		bucketId = source.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(folder);
		dest.writeInt(count);
		dest.writeInt(imageId);
		dest.writeString(image);
		dest.writeString(thumb);
		dest.writeString(bucketId);
	}
}
