package tv.athena.http.api

/**
 * HTTP requests described by annotated interfaces: [create] gives an implementation of [api]
 * whose methods send the requests their annotations describe.
 */
interface IHttpService {
    fun config(): IHttpConfig

    fun <T> create(api: Class<T>): T
}
