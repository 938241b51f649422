package tv.athena.httpadapter

import io.reactivex.Observable
import tv.athena.http.api.IRequest
import tv.athena.http.api.IRequestAdapter
import tv.athena.http.api.IRequestAdapterFactory
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * Lets API methods return an RxJava Observable of the body: subscribing runs the request on the
 * subscribing thread, emits the body and completes; a failed status or an empty body is an
 * error, and disposing cancels the request.
 */
class RequestAdapterFactory private constructor() : IRequestAdapterFactory {

    override fun get(returnType: Type, annotations: Array<Annotation>): IRequestAdapter<*, *>? {
        if (returnType !is ParameterizedType || returnType.rawType != Observable::class.java) {
            return null
        }
        var bodyType = returnType.actualTypeArguments[0]
        if (bodyType is WildcardType) {
            bodyType = bodyType.upperBounds[0]
        }
        return ObservableAdapter<Any>(bodyType)
    }

    private class ObservableAdapter<R : Any>(private val bodyType: Type) : IRequestAdapter<R, Observable<R>> {
        override fun responseType(): Type = bodyType

        override fun adapt(request: IRequest<R>): Observable<R> = Observable.create { emitter ->
            emitter.setCancellable { request.cancel() }
            try {
                val response = request.execute()
                val result = response.getResult()
                if (result == null) {
                    emitter.tryOnError(IOException("HTTP ${response.getStatusCode()} without a body from ${request.getUrl()}"))
                } else {
                    emitter.onNext(result)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(): RequestAdapterFactory = RequestAdapterFactory()
    }
}
