package tv.athena.auth.api

/** Told how binding a phone went. */
interface IBindCallback {
    fun onBindSuccess()

    fun onBindFailed(result: AuthFailResult)
}
