package tv.athena.util

import android.os.Parcel

/** Short name of the parcel helpers: a boolean is written as the int 1 or 0. */
object k {
    @JvmStatic
    fun a(parcel: Parcel): Boolean = parcel.readInt() != 0

    @JvmStatic
    fun a(parcel: Parcel, value: Boolean) {
        parcel.writeInt(if (value) 1 else 0)
    }
}
