package tv.athena.auth.api

/** The login settings; nothing takes effect before [apply]. */
interface IAuthConfig {
    fun setAppId(appId: String): IAuthConfig
    fun setLanguage(language: String): IAuthConfig
    fun setSmsLength(length: String): IAuthConfig
    fun setSCode(sCode: Int): IAuthConfig
    fun differEnv(differ: Boolean): IAuthConfig
    fun apply(): Boolean
}
