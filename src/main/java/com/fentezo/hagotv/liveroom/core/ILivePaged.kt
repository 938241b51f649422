/*
 * Declares paging between live rooms. It checks whether paging is possible, keeps a writable
 * paging flag, and moves to the next or previous live. It loads background drawables and publishes
 * them, and the newly shown page's info, to lifecycle-bound observers. onDestroy sits under the
 * banner that limits calls to activity.onDestroy.
 */
package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.graphics.drawable.Drawable
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource

interface ILivePaged: IComponentApiCommon {

    /**
     * 是否可以翻页
     */
    fun canPaged() : Boolean

    /**
     * 是否正在翻页
     */
    var isPaging : Boolean
    /**
     * 展示
     */
    fun showNext()

    /**
     * 切换到下一个直播
     */
    fun nextLive()

    /**
     * 切换到前一个直播
     */
    fun preLive()


    /**
     * 加载背景图片
     */
    fun loadBackgroud(coverUrl : String?, roomMode : Int?)

    /**
     * 显示下一个都播
     */
    fun observeNextLiveBackgroud(owner : LifecycleOwner, observer : Observer<Drawable>)

    /**
     * 显示上一个都播
     */
    fun observePreLiveBackgroud(owner : LifecycleOwner,observer : Observer<Drawable>)

    /**
     * 当前分页加载中的LOADING
     */
    fun observeLoadingBackgroud(owner : LifecycleOwner,observer: Observer<Drawable>)

    fun observeBackgroud(owner : LifecycleOwner,observer: Observer<Drawable>)

    /**
     * The observer can receive null, so it must handle a missing LivePageInfo.
     */
    fun observeNewLiveShow(owner : LifecycleOwner,observer: Observer<ILivePageDataSource.LivePageInfo?>)

    /************************ 以下方法只能在 activity.onDestroy 中调用 ************************/

    fun onDestroy()
}
