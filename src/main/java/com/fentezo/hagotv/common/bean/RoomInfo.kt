/*
 * Holds a room's display data and passes it through a Parcel. CREATOR rebuilds an equal copy by
 * reading the fields in exactly the order writeToParcel writes them.
 */
package com.fentezo.hagotv.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.yy.mobile.framework.utils.DontProguardClass
import tv.athena.util.ParcelUtils

data class RoomInfo(
        var name: String = "",
        var id:Long = 0,
        var coverUrl: String = "",
        var title: String = "",
        var fansCount: Int = 0,
        var userId: Long = 0L,
        var isPrivate: Boolean = false) : Parcelable {
    /**
     * The field order here must match writeToParcel. Adding or reordering a field in one place but
     * not the other shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        ParcelUtils.readBoolean(parcel)) {
    }

    @DontProguardClass
    companion object CREATOR : Parcelable.Creator<RoomInfo> {
        override fun createFromParcel(parcel: Parcel): RoomInfo {
            return RoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<RoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
        parcel.writeString(coverUrl)
        parcel.writeString(title)
        parcel.writeInt(fansCount)
        parcel.writeLong(userId)
        // isPrivate is written last through ParcelUtils, matching the final read in the Parcel
        // constructor.
        ParcelUtils.writeBoolean(parcel, isPrivate)
    }

    override fun describeContents(): Int {
        return 0
    }
}
