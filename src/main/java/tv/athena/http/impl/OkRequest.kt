/*
 * Holds one call's address, query, form and headers; the headers are a copy that interceptors may
 * change. execute runs the interceptors in order, builds the OkHttp request, sends it on the
 * calling thread, reports the status code, and converts the answer. enqueue runs execute on a new
 * thread and posts the outcome to the main thread. The canceled flag and the current call are
 * shared with cancel, which may come from any thread.
 */
package tv.athena.http.impl

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import tv.athena.http.api.IRequest
import tv.athena.http.api.IResponse
import tv.athena.http.api.callback.ICallback
import tv.athena.util.hiido.HiidoReporter
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

/**
 * One request sent with OkHttp. The body is converted to [responseType]: an InputStream stays a
 * stream (the caller closes it), a String stays text, anything else is read as JSON. A status
 * outside 200..299 gives a response without result.
 */
internal class OkRequest<T>(
    private val service: HttpService,
    private val method: String,
    private val url: String,
    private val query: Map<String, String>,
    private val form: Map<String, String>,
    headers: Map<String, String>,
    private val responseType: Type
) : IRequest<T> {
    /**
     * A copy, so headers added by interceptors stay with this request.
     */
    private val headers = LinkedHashMap(headers)
    /**
     * Volatile, together with canceled, so cancel on another thread and execute see each other's
     * writes.
     */
    @Volatile
    private var call: Call? = null
    @Volatile
    private var canceled = false

    override fun getUrl(): String = url

    override fun getMethod(): String = method

    override fun getHeaders(): Map<String, String> = headers

    override fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun addHeaders(headers: Map<String, String>) {
        this.headers.putAll(headers)
    }

    override fun execute(): IResponse<T> {
        // The first interceptor that returns false marks the request canceled and ends execute;
        // later interceptors do not run. Headers they add are included, because build runs
        // afterwards.
        for (interceptor in service.interceptors) {
            if (!interceptor.intercept(this)) {
                canceled = true
                throw IOException("request to $url was stopped by an interceptor")
            }
        }
        // A request canceled before execute is never sent.
        if (canceled) {
            throw IOException("request to $url was canceled")
        }
        val started = System.currentTimeMillis()
        val okCall = service.client.newCall(build())
        call = okCall
        // Checked again after call is stored. A cancel that lands between the first check and the
        // store still stops the call, because either cancel sees call or this check sees the flag.
        if (canceled) {
            okCall.cancel()
        }
        val response = okCall.execute()
        // The time covers only the execute call; reading the body in convert is not counted.
        report(response.code(), System.currentTimeMillis() - started)
        return convert(response)
    }

    override fun enqueue(callback: ICallback<T>) {
        // Each enqueued request gets its own thread; there is no pool.
        Thread({
            try {
                val response = execute()
                main.post { callback.onResponse(response) }
            } catch (e: Exception) {
                // Interceptor stops, cancellations, network errors and conversion errors all
                // arrive here.
                main.post { callback.onFailure(this, e) }
            }
        }, "http-request").start()
    }

    override fun cancel() {
        canceled = true
        call?.cancel()
    }

    override fun isCanceled(): Boolean = canceled

    private fun build(): Request {
        // An empty or malformed address throws here, inside execute.
        val parsed = HttpUrl.parse(url) ?: throw IOException("bad url: $url")
        val urlBuilder = parsed.newBuilder()
        for ((key, value) in query) {
            // Query parameters are added after any already in the address and are encoded by the
            // builder.
            urlBuilder.addQueryParameter(key, value)
        }
        val builder = Request.Builder().url(urlBuilder.build())
        for ((key, value) in headers) {
            builder.header(key, value)
        }
        // A POST always has a form body, which may be empty; for GET the form fields are not sent.
        if (method == "POST") {
            val body = FormBody.Builder()
            for ((key, value) in form) {
                body.add(key, value)
            }
            builder.post(body.build())
        }
        return builder.build()
    }

    @Suppress("UNCHECKED_CAST")
    private fun convert(response: Response): IResponse<T> {
        val headerMap = LinkedHashMap<String, String>()
        // For a header sent several times, header(name) gives one value, the last.
        for (name in response.headers().names()) {
            headerMap[name] = response.header(name) ?: ""
        }
        val body = response.body()
        // A failed status or a missing body closes the body and gives a response with a null
        // result.
        if (!response.isSuccessful || body == null) {
            body?.close()
            return HttpResponse(response.code(), headerMap, null)
        }
        val result: Any? = when (responseType) {
            // The stream is returned open; the caller must close it.
            InputStream::class.java -> body.byteStream()
            String::class.java -> body.string()
            else -> body.string().let { text -> if (text.isEmpty()) null else gson.fromJson<Any>(text, responseType) }
        }
        return HttpResponse(response.code(), headerMap, result as T?)
    }

    private fun report(code: Int, millis: Long) {
        val sCode = service.returnCodeSCode
        if (sCode != 0) {
            HiidoReporter.reportReturnCode(sCode, HttpUrl.parse(url)?.encodedPath() ?: url, millis, code.toString())
        }
    }

    private class HttpResponse<T>(private val code: Int, private val headers: Map<String, String>, private val result: T?) : IResponse<T> {
        override fun getStatusCode(): Int = code

        override fun getHeaders(): Map<String, String> = headers

        override fun getResult(): T? = result
    }

    companion object {
        private val gson = Gson()
        /**
         * Lazy, so the handler is created only on the first enqueue outcome.
         */
        private val main by lazy { Handler(Looper.getMainLooper()) }
    }
}
