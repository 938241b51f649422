/*
 * Declares the sticker component: it fetches and exposes a ShowStickerController, and carries a
 * StickerBean through a setter and an observer. It also checks whether the sticker plugin is
 * installed for an activity.
 */
package com.fentezo.hagotv.common.component.api

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.framework.bean.ShowStickerController
import com.yy.mobile.framework.utils.DontProguardClass

interface IAddSticker : IComponentApiCommon {

    /**
     * @return 展示和控制属性
     */
    fun getShowStickerController(): ShowStickerController?

    fun queryShowStickerController()

    fun observerStickerBean(owner: LifecycleOwner, observer: Observer<StickerBean>)

    fun setStickerBean(stickerBean: StickerBean)

    /**
     * 贴纸插件是否已安装
     */
    fun queryStickerIsInstalled(activity: Activity): Boolean

    /**
     * showHalfScreen is a var, so a bean already handed out can still change.
     */
    @DontProguardClass
    class StickerBean(var showHalfScreen: Boolean);

}
