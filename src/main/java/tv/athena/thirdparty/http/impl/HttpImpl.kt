/*
 * Sends GET requests and form-encoded POST requests asynchronously through one OkHttp client, and
 * posts each outcome to a handler on the main looper. Network failures go to onFailure. Every HTTP
 * response, whatever its status, goes to onResponse with its code and body text.
 */
package tv.athena.thirdparty.http.impl

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import tv.athena.annotation.ServiceRegister
import tv.athena.thirdparty.http.api.IHttp
import tv.athena.thirdparty.http.api.IHttpCallback
import java.io.IOException

/** [IHttp] over OkHttp; answers reach the callback on the main thread. */
@ServiceRegister(serviceInterface = IHttp::class)
class HttpImpl : IHttp {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    override fun requestByGet(url: String, callback: IHttpCallback) {
        enqueue(Request.Builder().url(url).get().build(), callback)
    }

    override fun requestByPost(url: String, params: Map<String, String>, callback: IHttpCallback) {
        // Each map entry becomes one form field; an empty map sends an empty form body.
        val body = FormBody.Builder()
        for ((key, value) in params) {
            body.add(key, value)
        }
        enqueue(Request.Builder().url(url).post(body.build()).build(), callback)
    }

    private fun enqueue(request: Request, callback: IHttpCallback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onFailure(e.message ?: "request failed", e) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read here on OkHttp's callback thread, before posting, because
                // string() does blocking I/O; a missing body becomes empty text.
                val content = response.body()?.string() ?: ""
                val code = response.code()
                main.post { callback.onResponse(code, content) }
            }
        })
    }
}
