/*
 * Contract for first-framework components: install binds a component to a host, init prepares it,
 * and clear releases it.
 */
package com.fentezo.hagotv.common.component.frame.ui

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

interface IComponent{
    fun init()
    fun needReInit():Boolean
    fun clear()
    interface ILifeCycle{
        fun install(act: FragmentActivity?, fm: Fragment?, owner: LifecycleOwner)
    }
}
