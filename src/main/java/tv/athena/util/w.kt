package tv.athena.util

import tv.athena.util.pref.CommonPref

/** Short name of the app's common preferences; see [CommonPref]. */
object w {
    @JvmStatic
    fun a(): CommonPref = CommonPref.getSharedInstance()
}
