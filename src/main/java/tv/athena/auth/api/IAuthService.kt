package tv.athena.auth.api

/** The login service. */
interface IAuthService {
    fun config(): IAuthConfig
}
