package tv.athena.http.api.annotations

/** The parameter is a form field of the request body, named [key]. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class PostParam(val key: String)
