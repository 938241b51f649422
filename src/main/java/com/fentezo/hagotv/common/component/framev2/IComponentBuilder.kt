/*
 * Contract for the second framework's builder. prepare takes a room type and init takes the data,
 * and both return the builder so calls can be chained. It also exposes components and APIs by
 * class and shows them on a host.
 */
package com.fentezo.hagotv.common.component.framev2

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData

interface IComponentBuilder{
    fun prepare(roomType: IComponentApiData.RoomType): IComponentBuilder
    fun init(data: IComponentApiData):IComponentBuilder
    fun getData(): IComponentApiData
    fun <C> getComponent(clazz: Class<C>):C?
    fun <I> getApi(clazz: Class<I>):I?
    fun show(fragmentActivity: FragmentActivity)
    fun show(fragment: Fragment)
    fun clear()
    fun destroy()
}
