package tv.athena.core.axis.service

/**
 * The service locator under its service package name; same instances as
 * [tv.athena.core.axis.AxisServiceLocator].
 */
object AxisServiceLocator {
    @JvmStatic
    fun <T> getService(clz: Class<T>): T? = tv.athena.core.axis.AxisServiceLocator.getService(clz)
}
