/*
 * Declares the in-live contract as properties and LiveData: filter and beauty values (lookup
 * table, face beauty, face lift), audit order messages, rank, PK bar, race game, end-live tickets,
 * network-check config and camera switching.
 */
package com.fentezo.hagotv.startbroadcast.component.core

import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem
import com.yy.igame.audit.pojo.proto.nano.IgameAudit
import com.yy.igame.media.pojo.proto.nano.IgameMedia

interface ILiving {

    /**
     * Needs the host FragmentActivity and a top sid; clear and reset are separate members.
     */
    fun init(context: FragmentActivity, topSid: Long)
    fun clear()
    val lookupTable:
            MutableLiveData<String>
    val faceBeautyLevel:
            MutableLiveData<Float>
    val faceLiftValue:
            MutableLiveData<Float>
    val orderMsg: MutableLiveData<IgameAudit.OrderMsg>
    val liveRank: IRank
    val pK: IPKBar
    val notifyEndLiveUnicast: MutableLiveData<IgameMedia.Ticket>
    val checkLiveNetworkSituationResp: MutableLiveData<IgameMedia.Config?>
    val raceGame: IRaceGame
    fun reset()
    val switchCamera: MutableLiveData<Boolean>
    fun setLookupTableByFilterItem(): MutableLiveData<FilterEffectItem>
}
