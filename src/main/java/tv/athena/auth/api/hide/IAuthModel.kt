package tv.athena.auth.api.hide

import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthState

/**
 * The stored login data behind [tv.athena.auth.api.AuthManager]: the current account, the last
 * logged-in and logged-out accounts, and the login state.
 */
interface IAuthModel {
    val currentAccount: Account
    val lastLoginAccount: Account
    val lastLoginUid: Long
    val lastLogoutAccount: Account
    val loginStatus: AuthState
    val uid: Long
    val isLogin: Boolean

    fun updateCurrentAccount(account: Account)
    fun updateLastLoginAccount(info: Account)
    fun updateLastLogoutAccount(account: Account)
    fun updateLoginStatus(state: AuthState)
    fun updateUser(uid: Long, nickName: String, headerUrl: String)
}
