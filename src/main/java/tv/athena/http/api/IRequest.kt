package tv.athena.http.api

import tv.athena.http.api.callback.ICallback

/** One HTTP request; run at most once, by [execute] or [enqueue]. */
interface IRequest<T> {
    fun getUrl(): String

    fun getMethod(): String

    fun getHeaders(): Map<String, String>

    fun addHeader(key: String, value: String)

    fun addHeaders(headers: Map<String, String>)

    /** Runs the request on this thread. */
    fun execute(): IResponse<T>

    /** Runs the request in the background; the callback is called on the main thread. */
    fun enqueue(callback: ICallback<T>)

    fun cancel()

    fun isCanceled(): Boolean
}
