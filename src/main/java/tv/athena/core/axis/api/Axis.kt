package tv.athena.core.axis.api

/**
 * The service locator under its api package name; same instances as [tv.athena.core.axis.Axis].
 */
object Axis {
    @JvmStatic
    fun <T> getService(clz: Class<T>): T? = tv.athena.core.axis.AxisServiceLocator.getService(clz)
}
