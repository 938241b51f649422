package tv.athena.auth.api

import tv.athena.auth.api.hide.IAuth

/**
 * The app's way to the login implementation, which registers itself here when it starts: tickets
 * for web pages and revenue, profile updates, logout.
 */
object AuthLogoutHelper {
    @Volatile
    private var auth: IAuth? = null

    @JvmStatic
    fun register(auth: IAuth) {
        this.auth = auth
    }

    internal fun auth(): IAuth? = auth

    /** A one-time ticket that proves the login to the app [appId] (empty: this app); "" when logged out. */
    @JvmStatic
    fun getTicket(appId: String): String = if (AuthManager.isLogin()) auth?.getOTP(appId) ?: "" else ""

    @JvmStatic
    fun getToken(appId: String): String = getTicket(appId)

    @JvmStatic
    fun updateUserInfo(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean) {
        auth?.updateUser(uid, nickName, headerUrl, isNewUser)
    }

    @JvmStatic
    fun updateAccount(uid: Long, nickName: String, headerUrl: String, isNewUser: Boolean) =
        updateUserInfo(uid, nickName, headerUrl, isNewUser)

    @JvmStatic
    fun logout() {
        auth?.logout()
    }
}
