/*
 * AxisServiceLocator finds this class by name for ICrashService; it builds the CrashService that
 * the locator then keeps.
 */
package tv.athena.crash.api

import tv.athena.core.axis.AxisProvider
import tv.athena.crash.impl.CrashService

class `ICrashService$$AxisBinder` : AxisProvider<ICrashService> {
    override fun buildAxisPoint(clz: Class<ICrashService>): ICrashService = CrashService()
}
