package tv.athena.auth.api

/** The logged-in uid; see [AuthManager]. */
object LoginInfo {
    @JvmStatic
    fun getUid(): Long = AuthManager.getUid()
}
