/*
 * Test hook that initializes the living room with a context and app id.
 */
package com.dorvarex.hamo.livingroom

import android.content.Context

interface ILivingroomTestService {

    fun init(context: Context, appId: Long)

}
