package tv.athena.auth.impl

import tv.athena.service.api.ITokenProvider

/**
 * Gives the service channel the login's one-time token for binding the logged-in user.
 */
class TokenProvider : ITokenProvider {
    override fun getToken(): ByteArray = AuthImpl.getOTP(AuthImpl.appId).toByteArray(Charsets.UTF_8)
}
