/*
 * Contract for second-framework components, which receive the builder and a map of named views in
 * init and release them in clear.
 */
package com.fentezo.hagotv.common.component.framev2

import android.arch.lifecycle.LifecycleOwner
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity

interface IComponent{
    interface ILifeCycle{
        fun install(act: FragmentActivity?, fm: Fragment?, owner: LifecycleOwner)
    }
    fun init(builder: IComponentBuilder, attachViews: HashMap<String, IComponentView>)
    fun clear()
}
