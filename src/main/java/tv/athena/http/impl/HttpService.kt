/*
 * Implements API interfaces with dynamic proxies that build and cache one ApiMethod per interface
 * method, and hand it each call's arguments. Settings are gathered in a Config object and
 * published by apply into fields that requests read when they run. These fields are the client,
 * interceptor list, adapter factories and report code. A request always uses the client current at
 * its execute time, while adapter factories matter only when a method's ApiMethod is first built.
 */
package tv.athena.http.impl

import okhttp3.Dns
import okhttp3.OkHttpClient
import tv.athena.annotation.ServiceRegister
import tv.athena.http.api.IDns
import tv.athena.http.api.IHttpConfig
import tv.athena.http.api.IHttpService
import tv.athena.http.api.IRequestAdapterFactory
import tv.athena.http.api.IRequestInterceptor
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * HTTP requests over OkHttp. API interfaces are implemented by proxies ([ApiMethod] reads each
 * method's annotations); the settings of [config] apply to the requests sent after [IHttpConfig.apply].
 */
@ServiceRegister(serviceInterface = IHttpService::class)
class HttpService : IHttpService {

    /**
     * Replaced as a whole by apply; volatile so requests on other threads pick up the newest
     * client.
     */
    @Volatile
    internal var client: OkHttpClient = OkHttpClient()
        private set
    /**
     * Copy-on-write lists let requests iterate over them on any thread while apply appends.
     */
    internal val interceptors = CopyOnWriteArrayList<IRequestInterceptor>()
    internal val adapterFactories = CopyOnWriteArrayList<IRequestAdapterFactory>()

    /**
     * 0 means no return-code reports are sent.
     */
    @Volatile
    internal var returnCodeSCode = 0
        private set

    /**
     * A single Config is returned by every config() call, so settings from different callers
     * accumulate.
     */
    private val config = Config()

    override fun config(): IHttpConfig = config

    override fun <T> create(api: Class<T>): T {
        // Each create call gets its own cache, so two proxies of one interface build their
        // ApiMethods separately.
        val methods = HashMap<java.lang.reflect.Method, ApiMethod>()
        @Suppress("UNCHECKED_CAST")
        return Proxy.newProxyInstance(api.classLoader, arrayOf(api)) { proxy, method, args ->
            if (method.declaringClass == Any::class.java) {
                // Object methods are answered without a request: identity equals, identity hash
                // code, and a label for toString.
                when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    else -> "HttpApi(${api.name})"
                }
            } else {
                // Synchronized because a proxy may be called from several threads at once. Because
                // the ApiMethod is built on the first call, a bad annotation or return type throws
                // then, not in create.
                val apiMethod = synchronized(methods) { methods.getOrPut(method) { ApiMethod(this, method) } }
                // A method with no parameters arrives with null args.
                apiMethod.invoke(args ?: emptyArray())
            }
        } as T
    }

    private inner class Config : IHttpConfig {
        private var timeoutMillis = 0L
        private var dns: IDns? = null
        private var sCode = 0
        private val pendingInterceptors = ArrayList<IRequestInterceptor>()
        private val pendingFactories = ArrayList<IRequestAdapterFactory>()

        override fun ioTimeout(millis: Long): IHttpConfig {
            timeoutMillis = millis
            return this
        }

        override fun addRequestAdapterFactory(factory: IRequestAdapterFactory): IHttpConfig {
            pendingFactories.add(factory)
            return this
        }

        override fun reportMatrixReturnCode(sCode: Int): IHttpConfig {
            this.sCode = sCode
            return this
        }

        override fun dns(dns: IDns): IHttpConfig {
            this.dns = dns
            return this
        }

        override fun addRequestInterceptor(interceptor: IRequestInterceptor): IHttpConfig {
            pendingInterceptors.add(interceptor)
            return this
        }

        override fun apply(): Boolean {
            // Building on the current client keeps every setting applied earlier; the Config also
            // keeps its timeout and dns, so a later apply sets them again.
            val builder = client.newBuilder()
            // A timeout of 0 or below keeps the previous timeouts; a positive value sets the
            // connect, read and write timeouts alike.
            if (timeoutMillis > 0) {
                builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            }
            // Adapts IDns to OkHttp's resolver.
            dns?.let { resolver -> builder.dns(Dns { hostname -> resolver.lookup(hostname) }) }
            client = builder.build()
            // Passing 0 cannot switch reporting off once a code has been set.
            if (sCode != 0) {
                returnCodeSCode = sCode
            }
            // Pending items are moved and then cleared, so calling apply twice does not register
            // them twice.
            interceptors.addAll(pendingInterceptors)
            pendingInterceptors.clear()
            adapterFactories.addAll(pendingFactories)
            pendingFactories.clear()
            // Returns true on every call.
            return true
        }
    }
}
