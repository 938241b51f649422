package tv.athena.core.axis

/**
 * Short name of [Axis]: `a.a(IX::class.java)` and `a.a.a(IX::class.java)` look up a service.
 */
class a private constructor() {

    companion object a {
        @JvmStatic
        fun <T> a(clz: Class<T>): T? = AxisServiceLocator.getService(clz)
    }
}
