package tv.athena.util.pref

/** Short name of [CommonPref]: a() may be null before the app context is set, b() is not. */
object a {
    @JvmStatic
    fun a(): CommonPref? = CommonPref.getInstance()

    @JvmStatic
    fun b(): CommonPref = CommonPref.getSharedInstance()
}
