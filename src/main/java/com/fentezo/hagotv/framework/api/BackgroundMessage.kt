/*
 * Sly message carrying one background flag, set once and read through getBackground().
 */
package com.fentezo.hagotv.framework.api

import tv.athena.core.sly.SlyMessage

class BackgroundMessage(isBackGround:Boolean):SlyMessage {
    private var background = isBackGround
    fun getBackground() = background
}
