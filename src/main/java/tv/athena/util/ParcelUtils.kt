package tv.athena.util

import android.os.Parcel

/** Parcel helpers: a boolean is written as the int 1 or 0. */
object ParcelUtils {
    @JvmStatic
    fun readBoolean(parcel: Parcel): Boolean = parcel.readInt() != 0

    @JvmStatic
    fun writeBoolean(parcel: Parcel, value: Boolean) {
        parcel.writeInt(if (value) 1 else 0)
    }
}
