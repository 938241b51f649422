package tv.athena.auth.api

/**
 * The server asks for one more verification step before login: its code, the data the step
 * needs (e.g. a picture challenge) and a description.
 */
class NextVerifyInfo(val code: Int, val data: String, val description: String) {
    override fun toString(): String = "NextVerifyInfo(code=$code, data=$data, description=$description)"
}
