package tv.athena.auth.api

import tv.athena.auth.api.hide.IAuthModel

/**
 * The login state of the app: who is logged in and how the login stands, read from the login
 * model that the login service sets ([setAuthModel]). Before that nobody is logged in.
 */
object AuthManager {
    private val emptyAccount = Account.AccountBuilder().build()

    @Volatile
    private var model: IAuthModel? = null

    @JvmStatic
    fun setAuthModel(authModel: IAuthModel) {
        model = authModel
    }

    @JvmStatic
    fun getInstance(): AuthManager = this

    /** The logged-in uid, 0 when nobody is logged in. */
    val accountId: Long
        get() = getUid()

    @JvmStatic
    fun getUid(): Long = model?.uid ?: 0L

    @JvmStatic
    fun uid(): Long = getUid()

    @JvmStatic
    fun currentUid(): Long = getUid()

    @JvmStatic
    fun getCurrentUid(): Long = getUid()

    @JvmStatic
    fun getMyUid(): Long = getUid()

    @JvmStatic
    fun getUserId(): Long = getUid()

    @JvmStatic
    fun isLogin(): Boolean = model?.isLogin ?: false

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    @JvmStatic
    fun isLogined(): Boolean = isLogin()

    @JvmStatic
    fun getAuthState(): AuthState = model?.loginStatus ?: AuthState.NOTLOGIN

    @JvmStatic
    fun getAuthStatus(): AuthState = getAuthState()

    @JvmStatic
    fun getLoginState(): AuthState = getAuthState()

    @JvmStatic
    fun getCurrentAccount(): Account = model?.currentAccount ?: emptyAccount

    @JvmStatic
    fun getAccount(): Account = getCurrentAccount()

    @JvmStatic
    fun setAccount(account: Account) {
        model?.updateCurrentAccount(account)
    }

    /** The stored profile of the last logged-in user (kept after logout). */
    @JvmStatic
    fun getUserInfo(): Account = model?.lastLoginAccount ?: emptyAccount

    @JvmStatic
    fun saveUserInfo(account: Account) {
        model?.updateLastLoginAccount(account)
    }

    @JvmStatic
    fun saveOldLoginAccount(account: Account) {
        model?.updateLastLogoutAccount(account)
    }
}
