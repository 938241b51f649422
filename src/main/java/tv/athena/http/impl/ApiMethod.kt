/*
 * Is built on the first call of an interface method and then reused. Its constructor reads the
 * method's HTTP annotation and return type, and throws if either cannot be handled. Each invoke
 * sorts the call's arguments by their parameter annotations into the address, query, form and
 * headers. It then wraps them in a new OkRequest, which it returns as is for IRequest methods or
 * passes through the chosen adapter otherwise.
 */
package tv.athena.http.impl

import tv.athena.http.api.IRequest
import tv.athena.http.api.IRequestAdapter
import tv.athena.http.api.annotations.Get
import tv.athena.http.api.annotations.GetParam
import tv.athena.http.api.annotations.Header
import tv.athena.http.api.annotations.HeaderMap
import tv.athena.http.api.annotations.Post
import tv.athena.http.api.annotations.PostParam
import tv.athena.http.api.annotations.Url
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * One method of an API interface: its HTTP method (@Get or @Post), and what each parameter is
 * (@Url, @GetParam, @PostParam, @Header, @HeaderMap). A method returning IRequest<X> gives the
 * request; any other return type is made by a registered adapter factory.
 */
internal class ApiMethod(private val service: HttpService, private val method: Method) {
    private val httpMethod: String = when {
        method.isAnnotationPresent(Post::class.java) -> "POST"
        method.isAnnotationPresent(Get::class.java) -> "GET"
        else -> throw IllegalArgumentException("${method.name} has neither @Get nor @Post")
    }
    /**
     * Null when the method returns IRequest itself; otherwise it turns the request into the
     * method's return type.
     */
    private val adapter: IRequestAdapter<*, *>?
    private val responseType: Type

    init {
        val returnType = method.genericReturnType
        // A method declared as IRequest<User> needs no adapter, and its body is converted to User.
        if (rawType(returnType) == IRequest::class.java) {
            adapter = null
            responseType = bodyType(returnType)
        } else {
            // Factories are asked in the order they were applied, and the first non-null answer
            // wins. Only factories added by an apply that ran before this method's first call are
            // seen.
            adapter = service.adapterFactories.asSequence()
                .mapNotNull { it.get(returnType, method.annotations) }
                .firstOrNull()
                ?: throw IllegalArgumentException("no adapter for ${method.name}'s return type $returnType")
            // The adapter decides the body type. For example, RequestAdapterFactory gives User for
            // Observable<User>.
            responseType = adapter.responseType()
        }
    }

    fun invoke(args: Array<out Any?>): Any? {
        // Without a @Url argument the address stays "", and the request fails with "bad url" when
        // it is executed.
        var url = ""
        val query = LinkedHashMap<String, String>()
        val form = LinkedHashMap<String, String>()
        val headers = LinkedHashMap<String, String>()
        val annotations = method.parameterAnnotations
        for (i in args.indices) {
            val value = args[i]
            // Each annotation on a parameter applies. Null values are skipped, except @Url, which
            // becomes "". @Header and @HeaderMap share one map, so for a repeated name the later
            // parameter wins.
            for (annotation in annotations[i]) {
                when (annotation) {
                    is Url -> url = value?.toString() ?: ""
                    is GetParam -> if (value != null) query[annotation.key] = value.toString()
                    is PostParam -> if (value != null) form[annotation.key] = value.toString()
                    is Header -> if (value != null) headers[annotation.key] = value.toString()
                    is HeaderMap -> (value as? Map<*, *>)?.forEach { (k, v) ->
                        if (k != null && v != null) headers[k.toString()] = v.toString()
                    }
                }
            }
        }
        // A new request is built on each call, so one returned IRequest is never shared between
        // calls.
        val request = OkRequest<Any?>(service, httpMethod, url, query, form, headers, responseType)
        @Suppress("UNCHECKED_CAST")
        return if (adapter == null) request else (adapter as IRequestAdapter<Any?, Any?>).adapt(request)
    }

    companion object {
        fun rawType(type: Type): Class<*>? = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as? Class<*>
            else -> null
        }

        /** The first type argument of [type] (upper bound of a wildcard), e.g. X of IRequest<X>. */
        fun bodyType(type: Type): Type {
            // A raw, non-parameterized type has no argument, so the body falls back to Any.
            val argument = (type as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: return Any::class.java
            // IRequest<out User> reaches here as a wildcard and yields its upper bound, User.
            return if (argument is WildcardType) argument.upperBounds.firstOrNull() ?: Any::class.java else argument
        }
    }
}
