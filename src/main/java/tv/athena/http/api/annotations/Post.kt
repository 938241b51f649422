package tv.athena.http.api.annotations

/** The method is an HTTP POST request to the address given by its [Url] parameter. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Post
