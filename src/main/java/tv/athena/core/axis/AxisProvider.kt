package tv.athena.core.axis

/**
 * Builds the implementation of one service interface. Each interface `IX` has its provider in the
 * class `IX$$AxisBinder` beside it; Axis calls it once and keeps the instance.
 */
interface AxisProvider<T> {
    fun buildAxisPoint(clz: Class<T>): T
}
