package tv.athena.http.api

import java.lang.reflect.Type

/** Gives the adapter for an API method's return type, or null when it does not handle that type. */
interface IRequestAdapterFactory {
    fun get(returnType: Type, annotations: Array<Annotation>): IRequestAdapter<*, *>?
}
