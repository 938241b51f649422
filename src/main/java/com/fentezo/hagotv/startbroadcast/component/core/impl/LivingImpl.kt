/*
 * Sets up the broadcast room's component API and holds the LiveData state that the broadcast
 * screen shares: order messages, face beauty and face lift values, filter lookup table, camera
 * switching and end-of-live notices. init builds one ComponentApiData from the room sid, the
 * logged-in uid and the nickname, and hands it to both ComponentApiBridge and the component
 * builder. clear undoes only the bridge side. The race game, PK bar and rank APIs are fetched from
 * ComponentApiLocator on each access, and reset returns the local LiveData to their starting
 * values.
 */
package com.fentezo.hagotv.startbroadcast.component.core.impl

import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.component.api.IPKBar
import com.fentezo.hagotv.common.component.api.IRank
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBridge
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.framev2.impl.componentBuilder
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ILiving
import com.fentezo.hagotv.startbroadcast.repository.BroadcastRepository
import com.fentezo.hagotv.startbroadcast.util.SingleLiveEvent
import com.yy.igame.audit.pojo.proto.nano.IgameAudit
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import tv.athena.core.axis.Axis

class LivingImpl(private val viewModel: LiveBroadcastViewModel) : ILiving {
    private val tag = "LivingImpl"

    override fun init(context: FragmentActivity, topSid: Long){
        val builder = ComponentApiData.ComponentApiDataBuilder.factory.newBuilder()
            .withSid(topSid)
            .withOwnerUid(tv.athena.auth.api.AuthManager.getUid())
        val premiUserPersonCenter = Axis.getService(IPersonalCenter::class.java)
        // A missing personal center service, user or nickname yields an empty owner name rather
        // than null.
        val nick = premiUserPersonCenter?.getCurrentLoginUserInfo()?.nickName
            ?:""
        val apiData = builder.withOwnerName(nick)
            .withRoomType(IComponentApiData.RoomType.BROADCAST_ROOM)
            .build()

        ComponentApiBridge.instance.initApi(apiData)
        componentBuilder(context).init(apiData)
    }


    override fun clear() {
        ComponentApiBridge.instance.clearApi()
    }

    /**
     * Order messages and end-of-live tickets use SingleLiveEvent, while the other values are plain
     * MutableLiveData.
     */
    private val orderMsgData = SingleLiveEvent<IgameAudit.OrderMsg>()
    override val orderMsg: MutableLiveData<IgameAudit.OrderMsg> get() {
        return orderMsgData
    }

    private val faceBeautyLevelData = MutableLiveData<Float>()
    override val faceBeautyLevel: MutableLiveData<Float> get() {
        return faceBeautyLevelData
    }

    private val faceLiftValueData = MutableLiveData<Float>()
    override val faceLiftValue: MutableLiveData<Float> get() {
        return faceLiftValueData
    }

    private val lookupTableData = MutableLiveData<String>()
    override val lookupTable: MutableLiveData<String> get() {
        return lookupTableData
    }

    private val lookupTableItemData = MutableLiveData<FilterEffectItem>()
    /**
     * Despite its name, this only returns the LiveData that holds the selected FilterEffectItem
     * and sets nothing.
     */
    override fun setLookupTableByFilterItem(): MutableLiveData<FilterEffectItem> {
        return  lookupTableItemData
    }

    /**
     * This value is not held here. It returns BroadcastRepository's shared networkSituation, so
     * reset leaves it untouched and other users of the repository see the same value.
     */
    override val checkLiveNetworkSituationResp: MutableLiveData<IgameMedia.Config?> get() {
        return BroadcastRepository.networkSituation
    }

    private val notifyEndLiveData = SingleLiveEvent<IgameMedia.Ticket>()
    override val notifyEndLiveUnicast: MutableLiveData<IgameMedia.Ticket> get() {
        return notifyEndLiveData
    }

    private val switchCameraData = MutableLiveData<Boolean>()
    override val switchCamera: MutableLiveData<Boolean> get() {
        return switchCameraData
    }

    override val raceGame: IRaceGame get() {
        // Looked up again on each access. A null from the locator makes the non-null cast throw,
        // and the same holds for pK and liveRank.
        return ComponentApiLocator.instance.getApi(IRaceGame::class.java) as IRaceGame
    }

    override val pK: IPKBar get() {
        return ComponentApiLocator.instance.getApi(IPKBar::class.java) as IPKBar
    }

    override val liveRank: IRank get() {
        return ComponentApiLocator.instance.getApi(IRank::class.java) as IRank
    }


    /**
     * Beauty and face lift are set to -1f rather than null, and switchCamera to true.
     * lookupTableItemData and checkLiveNetworkSituationResp are not reset.
     */
    override fun reset(){
        orderMsgData.value = null
        faceBeautyLevelData.value = -1f
        lookupTableData.value = null
        faceLiftValueData.value = -1f
        notifyEndLiveData.value = null
        switchCameraData.value = true
    }
}
