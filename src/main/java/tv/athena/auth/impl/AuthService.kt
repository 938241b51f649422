/*
 * Registers AuthService for IAuthService. config() returns the single AuthConfigImpl, so all
 * callers share the same settings.
 */
package tv.athena.auth.impl

import tv.athena.annotation.ServiceRegister
import tv.athena.auth.api.IAuthConfig
import tv.athena.auth.api.IAuthService

@ServiceRegister(serviceInterface = IAuthService::class)
class AuthService : IAuthService {
    override fun config(): IAuthConfig = AuthConfigImpl
}
