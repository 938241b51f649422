package tv.athena.annotation

import kotlin.reflect.KClass

/**
 * Marks the implementation of a service interface. Axis hands out one instance of it for
 * [serviceInterface], built by the interface's AxisBinder.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceRegister(val serviceInterface: KClass<*>)
