/*
 * Declares the audience link-mic component: shared session fields, observable status and tip data,
 * and accessors for its prepare, inviting and connect parts, each of which may be null.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.api

import android.arch.lifecycle.MutableLiveData

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

/**
 * 观众连麦管理类
 */
interface IAudienceLine : IComponentApiCommon, IAudienceLineCommon {
    
    var sid: Long?
    
    var streamCounts: Int
    
    val audienceLineStatus: MutableLiveData<Int>
    
    val tipsData: MutableLiveData<String>
    
    fun getIAudienceLinePrepare(): IAudienceLinePrepare?
    
    fun getIAudienceLineInviting(): IAudienceLineInviting?
    
    fun getIAudienceLineConnect(): IAudienceLineConnect?
}
