package tv.athena.http.api

import java.io.IOException

/** Sees every request before it is sent (e.g. to add headers); returning false cancels it. */
interface IRequestInterceptor {
    @Throws(IOException::class)
    fun intercept(request: IRequest<*>): Boolean
}
