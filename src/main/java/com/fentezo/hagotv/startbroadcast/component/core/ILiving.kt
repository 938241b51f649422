package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.i
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem
import com.yy.igame.audit.pojo.proto.nano.IgameAudit
import com.yy.igame.media.pojo.proto.nano.IgameMedia

interface ILiving {

    fun init(context: FragmentActivity, topSid: Long)
    fun clear()
    val lookupTable:
            i<String>
    val faceBeautyLevel:
            i<Float>
    val faceLiftValue:
            i<Float>
    val orderMsg: i<IgameAudit.OrderMsg>
    val liveRank: IRank
    val pK: IPKBar
    val notifyEndLiveUnicast: i<IgameMedia.Ticket>
    val checkLiveNetworkSituationResp: i<IgameMedia.Config>
    val raceGame: IRaceGame
    fun reset()
    val switchCamera: i<Boolean>
    fun setLookupTableByFilterItem(): i<FilterEffectItem>
}
