package tv.athena.core.axis.locator

/**
 * The service locator under its locator package name; same instances as
 * [tv.athena.core.axis.AxisServiceLocator].
 */
object AxisServiceLocator {
    @JvmStatic
    fun <T> getService(clz: Class<T>): T? = tv.athena.core.axis.AxisServiceLocator.getService(clz)
}
