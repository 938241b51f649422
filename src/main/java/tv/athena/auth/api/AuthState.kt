package tv.athena.auth.api

/** Where the login stands. */
enum class AuthState {
    NOTLOGIN,
    LOGINING,
    SUCCESS,
    FAIL
}
