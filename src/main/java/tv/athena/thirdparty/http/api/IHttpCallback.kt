package tv.athena.thirdparty.http.api

/** The outcome of a third-party HTTP request, on the main thread. */
interface IHttpCallback {
    fun onResponse(responseCode: Int, content: String)

    fun onFailure(description: String, t: Throwable?)
}
