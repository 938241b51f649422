package tv.athena.core.axis

/**
 * Entry point of the service locator: `Axis.getService(IX::class.java)` (also reached as
 * `Axis.AxisServiceLocator`, and from Java as `Axis.INSTANCE`).
 */
class Axis private constructor() {

    companion object AxisServiceLocator {
        @JvmField
        val INSTANCE = this

        @JvmField
        val instance = this

        @JvmStatic
        fun <T> getService(clz: Class<T>): T? = tv.athena.core.axis.AxisServiceLocator.getService(clz)

        @JvmStatic
        fun <T> get(clz: Class<T>): T? = getService(clz)

        @JvmStatic
        fun <T> lookup(clz: Class<T>): T? = getService(clz)
    }
}
