package tv.athena.http.api

import java.lang.reflect.Type

/** Turns a request into what an API method returns (e.g. an Observable of the body). */
interface IRequestAdapter<R, T> {
    /** The type the response body is converted to. */
    fun responseType(): Type

    fun adapt(request: IRequest<R>): T
}
