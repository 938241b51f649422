/*
 * Collects auth settings through chained setters, and apply then uses them all at once. apply
 * creates the login core with the stored context, appId, language and logger, passes it to
 * AuthImpl.init, and registers AuthModelImpl with AuthManager. The setters must therefore run
 * before apply, and apply reports whether a core was created.
 */
package tv.athena.auth.impl

import com.yy.platform.loginlite.AuthCore
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.IAuthConfig
import tv.athena.auth.impl.log.UdbLogger
import tv.athena.util.ContextHolder

object AuthConfigImpl : IAuthConfig {

    private var appId = ""
    private var language = "en-ww"
    private var smsLength = ""
    private var sCode = 0
    /**
     * Defaults to true; in debug builds this puts the appId into AuthModelImpl's preferences file
     * name.
     */
    private var differEnv = true

    override fun setAppId(appId: String): IAuthConfig {
        this.appId = appId
        return this
    }

    fun isDiffEnv(): Boolean {
        return differEnv
    }

    override fun setLanguage(language: String): IAuthConfig {
        this.language = language
        return this
    }

    override fun setSmsLength(length: String): IAuthConfig {
        this.smsLength = length
        return this
    }

    override fun setSCode(sCode: Int): IAuthConfig {
        this.sCode = sCode
        return this
    }

    override fun differEnv(differ: Boolean): IAuthConfig {
        this.differEnv = differ
        return this
    }

    override fun apply(): Boolean {
        val impl = AuthCore.init(ContextHolder.context, appId, language, UdbLogger())
        // AuthImpl.init runs even when the core is null, so the return value is the only sign of
        // failure.
        AuthImpl.init(appId, impl, smsLength, sCode)
        AuthManager.setAuthModel(AuthModelImpl)
        return impl != null
    }
}
