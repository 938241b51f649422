/*
 * Reads from AuthManager. Before a model is set, it reports logged out, uid 0 and an empty
 * account.
 */
package tv.athena.auth.api

/** The login state; see [AuthManager]. */
object LoginStatus {
    @JvmStatic
    fun isLoggedIn(): Boolean = AuthManager.isLogin()

    @JvmStatic
    fun getUid(): Long = AuthManager.getUid()

    @JvmStatic
    fun getAccount(): Account = AuthManager.getCurrentAccount()
}
