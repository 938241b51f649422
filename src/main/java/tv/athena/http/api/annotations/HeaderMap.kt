package tv.athena.http.api.annotations

/** The parameter (a map) holds headers of the request. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class HeaderMap
