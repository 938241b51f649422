/*
 * Process-wide mutable holder for the context, key and id that LivingRoomServiceImpl.init reads.
 */
package com.dorvarex.hamo.livingroom

import android.content.Context

object AppInfoHolder {
    var context: Context? = null
    var appKey : String? = null
    var appId : Long = 0
}
