package tv.athena.util.pref

/**
 * Told when a string longer than 300 characters is stored in preferences.
 */
interface IPrefMonitor {
    fun onPutOverLengthString(key: String, value: String, prefName: String)
}
