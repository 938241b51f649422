/*
 * Holds a mode value that can be set, read as a nullable Int when unset, and observed by lifecycle
 * owners.
 */
package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface IVideoArea : IComponentApiCommon {

    fun setMode(@Mode mode: Int)

    fun getMode(): Int?

    fun observeMode(owner: LifecycleOwner, observer: Observer<Int>)

}
