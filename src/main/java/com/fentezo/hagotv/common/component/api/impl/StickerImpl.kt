/*
 * Holds sticker state for a room. init loads the showStickerController config, and setStickerBean
 * publishes a bean to views registered with observerStickerBean. queryStickerIsInstalled asks the
 * sticker service found through the service locator. Because of the !! it throws a
 * NullPointerException when no such service is registered.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.api.IAddSticker
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.bean.ShowStickerController
import com.yy.mobile.push.api.IStickerService
import tv.athena.config.manager.AppConfig
import tv.athena.core.axis.AxisServiceLocator

class StickerImpl : IAddSticker {
    private var showStickerController: ShowStickerController? = null
    private val stickerBeanData = MutableLiveData<IAddSticker.StickerBean>()

    override fun setStickerBean(bean: IAddSticker.StickerBean) {
        stickerBeanData.value = bean
    }

    /**
     * A null config leaves any earlier controller in place, so getShowStickerController returns
     * null only until a config has been found once.
     */
    override fun queryShowStickerController() {
        val controller = AppConfig
            .getConfig("showStickerController", ShowStickerController::class.java)
        if (controller != null) {
            showStickerController = controller
        }
    }

    override fun getShowStickerController(): ShowStickerController? {
        return showStickerController
    }

    override fun observerStickerBean(owner: LifecycleOwner, observer: Observer<IAddSticker.StickerBean>) {
        stickerBeanData.observe(owner,observer)
    }

    override fun init(data: IComponentApiData) {
        queryShowStickerController()
    }

    /**
     * Only the bean is reset; the controller loaded by init stays available after clear.
     */
    override fun clear() {
        stickerBeanData.value = null
    }

    override fun queryStickerIsInstalled(act: Activity): Boolean {
        return AxisServiceLocator.getService(IStickerService::class.java)!!.isInstalledSticker(act)
    }
}
