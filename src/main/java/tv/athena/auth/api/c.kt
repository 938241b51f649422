package tv.athena.auth.api

/** Short name of [AuthManager]: a() the uid, b() whether logged in, f() the login state. */
object c {
    @JvmStatic
    fun a(): Long = AuthManager.getUid()

    @JvmStatic
    fun b(): Boolean = AuthManager.isLogin()

    @JvmStatic
    fun f(): AuthState = AuthManager.getAuthState()
}
