package tv.athena.http.api

/** The HTTP settings; nothing takes effect before [apply]. */
interface IHttpConfig {
    fun ioTimeout(millis: Long): IHttpConfig

    fun addRequestAdapterFactory(factory: IRequestAdapterFactory): IHttpConfig

    /** Reports each request's status under this statistics code. */
    fun reportMatrixReturnCode(sCode: Int): IHttpConfig

    fun dns(dns: IDns): IHttpConfig

    fun addRequestInterceptor(interceptor: IRequestInterceptor): IHttpConfig

    fun apply(): Boolean
}
