package tv.athena.core.axis

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * The service locator: one instance per service interface.
 *
 * The instance for `IX` is built by the provider class `IX$$AxisBinder` (looked up by name the
 * first time `IX` is asked for), or by a provider registered with [registerProvider]. It is kept,
 * so every later call returns the same object. An interface without a provider gives null.
 */
object AxisServiceLocator {
    private const val TAG = "Axis"
    private const val BINDER_SUFFIX = "\$\$AxisBinder"

    private val services = ConcurrentHashMap<Class<*>, Any>()
    private val providers = ConcurrentHashMap<Class<*>, AxisProvider<*>>()
    private val lock = Any()

    /** Lets a module register the provider of an interface that has no `$$AxisBinder` class. */
    @JvmStatic
    fun <T> registerProvider(clz: Class<T>, provider: AxisProvider<T>) {
        providers[clz] = provider
    }

    /** Puts a ready instance in place for [clz], replacing any earlier one. */
    @JvmStatic
    fun <T : Any> registerService(clz: Class<T>, service: T) {
        services[clz] = service
    }

    /** Forgets the instance of [clz]; the next call builds a new one. */
    @JvmStatic
    fun unregisterService(clz: Class<*>) {
        services.remove(clz)
    }

    @JvmStatic
    fun <T> getService(clz: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        services[clz]?.let { return it as T }
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            services[clz]?.let { return it as T }
            val service = build(clz) ?: return null
            services[clz] = service
            return service
        }
    }

    @JvmStatic
    fun <T> get(clz: Class<T>): T? = getService(clz)

    private fun <T> build(clz: Class<T>): T? {
        val provider = providers[clz] ?: findBinder(clz)
        if (provider == null) {
            Log.w(TAG, "no provider for ${clz.name}")
            return null
        }
        @Suppress("UNCHECKED_CAST")
        return (provider as AxisProvider<T>).buildAxisPoint(clz)
    }

    private fun findBinder(clz: Class<*>): AxisProvider<*>? {
        val binderClass = try {
            Class.forName(clz.name + BINDER_SUFFIX, true, clz.classLoader)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val constructor = binderClass.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance() as AxisProvider<*>
    }
}
