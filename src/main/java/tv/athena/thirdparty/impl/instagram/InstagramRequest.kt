/*
 * Declares a single callback taking a success flag, token URL and string parameters.
 */
package tv.athena.thirdparty.impl.instagram

interface InstagramRequest {

    fun requestAccessToken(
        isRequestSuccess: Boolean,
        tokenUrl: String,
        params: Map<String, String>
    )
}
