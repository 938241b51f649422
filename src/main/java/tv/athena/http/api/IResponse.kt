package tv.athena.http.api

/** The answer to a request: its status, headers and body converted to [T]. */
interface IResponse<T> {
    fun getStatusCode(): Int

    fun getHeaders(): Map<String, String>

    /** The converted body; null when the request failed. */
    fun getResult(): T?
}
