package tv.athena.thirdparty.impl.instagram

import android.net.Uri

/**
 * One Instagram sign-in: the app's client id, secret and redirect address. The auth page is
 * [getAuthUrl]; when it redirects with a code, [handleAuthCode] asks the [InstagramRequest] to
 * exchange the code for an access token.
 */
class InstagramAuthSession(
    private val clientId: String,
    private val clientSecrets: String,
    private val redirectUri: String
) {
    private var request: InstagramRequest? = null

    fun setRequest(request: InstagramRequest?) {
        this.request = request
    }

    fun getRedirectUri(): String = redirectUri

    fun getAuthUrl(): String = Uri.parse(AUTH_URL).buildUpon()
        .appendQueryParameter("client_id", clientId)
        .appendQueryParameter("redirect_uri", redirectUri)
        .appendQueryParameter("response_type", "code")
        .build().toString()

    /** An empty [code] means the page gave none: the request is told it failed. */
    fun handleAuthCode(code: String) {
        val params = mapOf(
            "client_id" to clientId,
            "client_secret" to clientSecrets,
            "grant_type" to "authorization_code",
            "redirect_uri" to redirectUri,
            "code" to code
        )
        request?.requestAccessToken(code.isNotEmpty(), TOKEN_URL, params)
    }

    companion object {
        private const val AUTH_URL = "https://api.instagram.com/oauth/authorize/"
        private const val TOKEN_URL = "https://api.instagram.com/oauth/access_token"
    }
}
