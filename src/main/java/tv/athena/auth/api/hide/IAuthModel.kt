package tv.athena.auth.api.hide

import tv.athena.auth.api.Account2
import tv.athena.auth.api.AuthState

/**
 * The stored login data behind [tv.athena.auth.api.AuthManager]: the current account, the last
 * logged-in and logged-out accounts, and the login state.
 */
interface IAuthModel {
    val currentAccount: Account2
    val lastLoginAccount: Account2
    val lastLoginUid: Long
    val lastLogoutAccount: Account2
    val loginStatus: AuthState
    val uid: Long
    val isLogin: Boolean

    fun updateCurrentAccount(account: Account2)
    fun updateLastLoginAccount(info: Account2)
    fun updateLastLogoutAccount(account: Account2)
    fun updateLoginStatus(state: AuthState)
    fun updateUser(uid: Long, nickName: String, headerUrl: String)
}
