package tv.athena.auth.api

/** Told how a login goes. */
interface IAuthListener {
    fun onLoginSuccess(account: Account)

    fun onLoginFailed(result: AuthFailResult)

    fun onLoginCancel()

    /** The account is authenticated; the app may complete its profile before the login ends. */
    fun onLoginInterceptor(account: Account)

    /** The result of asking for a verification code. */
    fun onRequestVerificationCodeRes(result: AuthFailResult) {}
}
