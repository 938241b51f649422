/*
 * Function object run by LoginMonitor's CoroutineTask; it registers LoginMonitor with SlyRegistry
 * and returns the result of that call.
 */
package com.fentezo.hagotv.framework.util

import kotlinx.coroutines.CoroutineScope
import tv.athena.core.sly.registry.SlyRegistry

internal object LoginMonitorRegistrar : (CoroutineScope) -> Boolean
{
    override fun invoke(scope: CoroutineScope): Boolean {
        return SlyRegistry.register(LoginMonitor)
    }

}
