package tv.athena.http.api

/** The answer to a request: its status, headers and body converted to [T]. */
interface IResponse<T> {
    fun getStatusCode(): Int

    fun getHeaders(): Map<String, String>

    /** The value of the header [name], matched regardless of case; null when absent. */
    fun getHeader(name: String): String? =
        getHeaders().entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value

    /** The converted body; null when the request failed. */
    fun getResult(): T?
}
