package tv.athena.util

import tv.athena.util.pref.CommonPref

/** The app's common preferences; see [CommonPref]. */
object SharedPrefs {
    @JvmStatic
    fun getInstance(): CommonPref = CommonPref.getSharedInstance()
}
