package tv.athena.http.api.annotations

/** The method is an HTTP GET request to the address given by its [Url] parameter. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Get
