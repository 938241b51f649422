/*
 * Keeps the process-wide auth state: the current account, the login status and the last login and
 * logout accounts. The last-login account is written to SharedPreferences and read back lazily, at
 * most once per process. AbsAuth feeds profile changes in through updateUser, which keeps the
 * in-memory and stored copies in step.
 */
package tv.athena.auth.impl

import android.content.Context
import android.net.Uri

import tv.athena.auth.api.Account
import tv.athena.auth.api.AuthState
import tv.athena.auth.api.hide.IAuthModel
import tv.athena.thirdparty.api.ThirdPartyProduct
import tv.athena.util.ContextHolder

object AuthModelImpl : IAuthModel {

    /**
     * newUser is always stored as false, so a restored account is never marked new. The head URL
     * is stored as its string form.
     */
    override fun updateLastLoginAccount(info: Account) {
        _lastLoginAccount = info
        ContextHolder.context!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                .putLong(Account.AccountBuilder.uidKey(), info.uid)
                .putString(Account.AccountBuilder.nameKey(), info.name)
                .putBoolean(Account.AccountBuilder.newUserKey(), false)
                .putString(Account.AccountBuilder.headUrlKey(), info.headUrl.toString())
                .putString(Account.AccountBuilder.productKey(), info.thirdPartyProduct.name)
                .putBoolean(Account.AccountBuilder.loggedInKey(), info.loggedIn)
                .apply()
    }

    override var currentAccount = Account.AccountBuilder().build()
            private set

    private var _lastLoginAccount: Account = Account.AccountBuilder().build()
    private var _lastLogoutAccount: Account = Account.AccountBuilder().build()
    private var loginInfoLoaded = false

    override val lastLoginAccount: Account
        get() {
            // Loads only when nothing is held yet. loginInfoLoaded is set even when the stored uid
            // is 0 or missing, so preferences are read at most once and an empty account is kept
            // in that case.
            if (_lastLoginAccount.uid == 0L && !loginInfoLoaded) {
                val sp = ContextHolder.context!!
                        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                val builder = Account.AccountBuilder()
                val uid = sp.getLong(Account.AccountBuilder.uidKey(), 0)
                if (uid > 0) {
                    builder.setUid(uid)
                    builder.setName(sp.getString(Account.AccountBuilder.nameKey(), ""))
                    builder.setNewUser(sp.getBoolean(Account.AccountBuilder.newUserKey(), false))
                    builder.setHeadUrl(Uri.parse(sp.getString(Account.AccountBuilder.headUrlKey(), "")))
                    builder.setThirdPartyProduct(ThirdPartyProduct.valueOf(sp.getString(Account.AccountBuilder.productKey(), ThirdPartyProduct.NONE.name)))
                    builder.setLoggedIn(sp.getBoolean(Account.AccountBuilder.loggedInKey(), false))
                }
                _lastLoginAccount = builder.build()
                loginInfoLoaded = true
            }
            return _lastLoginAccount
        }

    // Read from the last login account on each access
    override val lastLoginUid: Long
        get() = lastLoginAccount.uid

    /**
     * Falls back to the last login account until a valid logout account has been recorded.
     */
    override var lastLogoutAccount: Account
        get() {
            if (!_lastLogoutAccount.isValid()) {
                _lastLogoutAccount = lastLoginAccount
            }
            return _lastLogoutAccount
        }
        private set(value) {
            _lastLogoutAccount = value
        }

    /**
     * Invalid accounts are ignored, so an earlier valid logout account is never cleared here.
     */
    override fun updateLastLogoutAccount(account: Account) {
        if (account.isValid()) {
            lastLogoutAccount = account
        }
    }
    private var _loginStatus: AuthState = AuthState.NOTLOGIN
    override val loginStatus: AuthState
        get() = _loginStatus

    override fun updateLoginStatus(state: AuthState) {
        this._loginStatus = state
    }

    override val uid: Long
        get() = currentAccount.uid

    /**
     * Depends only on the current account's uid, not on loginStatus.
     */
    override val isLogin: Boolean
        get() = uid != 0L

    override fun updateCurrentAccount(account: Account) {
        currentAccount = account
    }

    /**
     * Ignored unless logged in as the same uid. The current account and the last-login account are
     * each rebuilt only when the name or head URL differs, and only a changed last-login account
     * is written back to preferences.
     */
    override fun updateUser(uid: Long, nickName: String, headerUrl: String) {
        if (isLogin && uid == currentAccount.uid) {
            if (currentAccount.name != nickName || currentAccount.headUrl.toString() != headerUrl) {
                currentAccount = Account.AccountBuilder(currentAccount)
                        .withName(nickName)
                        .withHeadUrl(Uri.parse(headerUrl)).build()
            }
            if (lastLoginAccount.name != nickName || lastLoginAccount.headUrl.toString() != headerUrl) {
                _lastLoginAccount = Account.AccountBuilder(_lastLoginAccount)
                        .withName(nickName)
                        .withHeadUrl(Uri.parse(headerUrl)).build()
                updateLastLoginAccount(_lastLoginAccount)
            }
        }
    }

    /**
     * For example, with appId "123" in a debug build with differEnv left true, the file is
     * "auth_AccountInfo123"; otherwise it is "auth_AccountInfo".
     */
    private val prefsName: String
        get() = if (ContextHolder.debug && AuthConfigImpl.isDiffEnv()) {
            "auth_AccountInfo" + AuthImpl.appId
        } else {
            "auth_AccountInfo"
        }
}
