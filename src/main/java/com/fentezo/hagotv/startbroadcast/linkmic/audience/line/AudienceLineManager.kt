/*
 * Owns the audience link-mic state and its three parts, which it builds at construction and
 * exposes through the getters. resetData fans out to each part, then restores the shared status,
 * sends a disconnect to ILinkMic and zeroes the stream count. ILinkMic is looked up only in init,
 * so before that call the disconnect is skipped.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.line

import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLine
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLineConnect
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLineInviting
import com.fentezo.hagotv.startbroadcast.linkmic.audience.api.IAudienceLinePrepare
import com.fentezo.hagotv.startbroadcast.linkmic.audience.bean.AudienceInterConncetStage
import com.fentezo.hagotv.startbroadcast.linkmic.audience.impl.AudienLinePrepareImpl
import com.fentezo.hagotv.startbroadcast.linkmic.audience.impl.AudienceLineConnect
import com.fentezo.hagotv.startbroadcast.linkmic.audience.impl.AudienceLineInviting

import tv.athena.klog.api.KLog

class AudienceLineManager : IAudienceLine {
    
    private val logTag: String = AudienceLineManager::class.java.simpleName
    
    private var linkMic: ILinkMic? = null
    
    override fun init(data: IComponentApiData) {
        linkMic = ComponentApiLocator.instance.getApi(ILinkMic::class.java)
    }
    
    /**
     * onDestroy already ends with resetData, and resetData then runs once more.
     */
    override fun clear() {
        onDestroy()
        resetData()
    }
    
    override var sid: Long? = null
    
    override var streamCounts: Int = 0
    
    override val audienceLineStatus = MutableLiveData<Int>()
    
    override val tipsData = MutableLiveData<String>()
    
    /**
     * These run in declaration order before the init block; the prepare part registers with
     * SlyRegistry as soon as it is created.
     */
    private var linePrepare: IAudienceLinePrepare? = AudienLinePrepareImpl(this)
    
    private var lineInviting: IAudienceLineInviting? = AudienceLineInviting(this)
    
    private var lineConnect: IAudienceLineConnect? = AudienceLineConnect(this)
    
    /**
     * Starts the status at 100, the same value resetData restores.
     */
    init {
        audienceLineStatus.value = 100
    }
    
    override fun getIAudienceLinePrepare(): IAudienceLinePrepare? {
        return linePrepare
    }
    
    override fun getIAudienceLineInviting(): IAudienceLineInviting? {
        return lineInviting
    }
    
    override fun getIAudienceLineConnect(): IAudienceLineConnect? {
        return lineConnect
    }
    
    /**
     * 重置数据
     */
    override fun resetData() {
        KLog.info(logTag, "resetData ")
        linePrepare?.resetData()
        lineInviting?.resetData()
        lineConnect?.resetData()
        audienceLineStatus.value = 100
        // Sends a disconnect stage with no room infos.
        linkMic?.disConnectAudienceLine(AudienceInterConncetStage(AudienceInterConncetStage.AUDIENCE_LIVE_DISCONNECT, null))
        streamCounts = 0
    }
    
    /**
     * 销毁
     */
    override fun onDestroy() {
        // The parts are torn down first, so the prepare part is unregistered from Sly before the
        // reset below.
        linePrepare?.onDestroy()
        lineInviting?.onDestroy()
        lineConnect?.onDestroy()
        resetData()
    }
    
}
