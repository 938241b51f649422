package com.fentezo.hagotv.startbroadcast.linkmic.pk.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer

import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.CountDownTask
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.ThreadHelper
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.startbroadcast.linkmic.ILinkMic
import com.fentezo.hagotv.startbroadcast.linkmic.pk.api.IPKLine
import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKBean
import com.fentezo.hagotv.startbroadcast.linkmic.pk.bean.PKPunishBean
import com.fentezo.hagotv.startbroadcast.linkmic.pk.punish.PunishConfig
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository
import com.fentezo.hagotv.startbroadcast.util.PKStatusChecker
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.config.BasicConfig

import tv.athena.annotation.MessageBinding
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent
import tv.athena.util.ContextHolder
import tv.athena.util.NetworkUtil
import tv.athena.util.taskexecutor.CoroutineTask

/**
 * pk相关操作
 *
 */
class PKLineImpl :CountDownTask.Callback,IPKLine{

    /**
     * 是否主动发起邀请PK(邀请方区别于被邀请方)
     */
    private var isPkInviteServer :Boolean = false

    /**
     * 邀请PK目标主播
     */
    private var inviteTargetUid :Long = 0L

    /**
     * 被邀请的PK的主播信息
     */
    override var receivePKInfo: IgameLiveInterconnect.RoomInfo2? = null
        private set


    /**
     * PK处罚信息
     */
    override var punishPKInfo: PKPunishBean? = null
        private set

    private var componentApiData : IComponentApiData? = null

    private var lastPkId  = 0L

    private var lastPunishFlag = false

    private var isInviteFromRePK = false

    /**
     * pk倒计时任务
     */
    private val countDownTask :CountDownTask = CountDownTask(7,3000)
            .setCallback(this)


    private val pkBeanData = MutableLiveData<PKBean>()

    override fun init(data: IComponentApiData) {
        componentApiData = data
        CoroutineTask<Boolean> { SlyRegistry.registerService(this) }
                .runOn(CoroutineTask.DEFAULT_CONTEXT)
                .start()
    }

    override fun clear(){
        SlyRegistry.unregisterService(this)
        ThreadHelper.removeCallbacks(inviteRunnable)
        dialogData.value = null
    }

    override fun observePKBean(owner: LifecycleOwner, observer: Observer<PKBean?>) {
        pkBeanData.observe(owner,observer)
    }

    override fun getPKBean(): PKBean? {
        return pkBeanData.value
    }

    override fun showPKBean(bean: PKBean){
        pkBeanData.value = bean
    }

    override fun updateReceivePKInfo(receiver: IgameLiveInterconnect.RoomInfo2?) {
        if(receiver != null){
            receivePKInfo = receiver
        }
    }

    /**
     * 查询是否在处罚期
     */
    override fun queryPKPunish() {
        LinkMicRepository.getPkPunishFlag(componentApiData?.sid!!,0,
                object :IDataCallback<IgameLiveInterconnect.Summary>{
                    override fun onDataLoaded(response: IgameLiveInterconnect.Summary) {
                        punishPKInfo = PKPunishBean.fromGetPkPunishFlagResp(response)
                        if(response.active){
                            if(PKStatusChecker.hasSpecialFlag(pkBeanData.value)) {
                                pkBeanData.value = PKBean(2097152,punishPKInfo)
                            }else{
                                pkBeanData.value = PKBean(1048576,punishPKInfo)
                            }
                        }else{
                            pkBeanData.value = PKBean(4194304,punishPKInfo)
                        }
                    }

                    override fun onDataNotAvailable(errorCode: Int, desc: String) {

                    }

                })
    }

    /**
     * 发起PK邀请 邀请异常会重试重试
     */
    override fun sendPKInvite(inviteUid: Long) {
        if(!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())){
            ToastUtil.showToast(ContextHolder.getContext().getString(R.string.network_error))
            pkBeanData.value = PKBean(8388608,null)
            return
        }
        componentApiData?.sid?.let {
            isPkInviteServer = true
            inviteTargetUid = inviteUid
            LinkMicRepository.inviteLiveInterConnectEx(it,0L,0L,2,false,1,false,1,
                    false,inviteTargetUid,object :IDataCallback<Any>{
                override fun onDataLoaded(response: Any) {
                    val receiver = response as? IgameLiveInterconnect.Badge
                    if(receiver != null){
                        stopCountDown()
                        if(PKStatusChecker.hasResultFlag(pkBeanData.value)){
                            pkBeanData.value = PKBean(1024,receiver.icon)
                        }else {
                            pkBeanData.value = PKBean(128, receiver.icon)
                        }
                        receivePKInfo = receiver.icon
                        KLog.info(TAG,"sendPKInvite success wait connect")
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.info(TAG,"sendPKInvite fail errorcode=$errorCode;desc=$desc")
                    if(pkBeanData.value?.currentStatus == 1
                            || pkBeanData.value?.currentStatus == 2){
                        return
                    }
                    when(errorCode){
                        1 ->  ThreadHelper.postDelayed(inviteRunnable,100)
                        2 -> {
                            ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.stream_line_network))
                            pkBeanData.value = PKBean(8388608,null)
                        }
                        3 -> ThreadHelper.postDelayed(inviteRunnable,100)
                        4 ->{
                            ToastUtil.showToast(desc)
                            pkBeanData.value = PKBean(8388608,null)
                        }
                        else ->{
                            ToastUtil.showToast(desc)
                            pkBeanData.value = PKBean(8388608,null)
                        }
                    }
                }
            } )
        }
    }

    /**
     * 开始随机PK匹配
     *
     * A match already under way (state 64 from a server-matched invite) is left alone. Otherwise
     * the state turns to 64 and a server-matched invite goes out with a new session id; its
     * retries (errors 1 and 3) reuse that id through inviteRunnable.
     */
    override fun startMatch() {
        if (pkBeanData.value?.currentStatus == 64 && isPkInviteServer) {
            KLog.info(TAG, "startMatch already matching")
            return
        }
        isInviteFromRePK = false
        if (pkBeanData.value?.currentStatus != 64) {
            pkBeanData.value = PKBean(64, null)
        }
        sendPKInvite(System.currentTimeMillis())
    }

    /**
     * 发起点对点PK邀请
     */
    override fun sendPKInviteP2P() {
        if(!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())){
            ToastUtil.showToast(ContextHolder.getContext().getString(R.string.network_error))
            pkBeanData.value = PKBean(32,null)
            return
        }
        componentApiData?.sid?.let {
            isPkInviteServer = false
            LinkMicRepository.inviteLiveInterConnectEx(it,receivePKInfo!!.ownerId,receivePKInfo!!.createdAt,
                    1,false,1,false,1,true,
                    System.currentTimeMillis(),object :IDataCallback<Any>{
                override fun onDataLoaded(response: Any) {
                    val receiver = response as? IgameLiveInterconnect.Badge
                    if(receiver != null){
                        stopCountDown()
                        pkBeanData.value = PKBean(512, receiver.icon)
                        receivePKInfo = receiver.icon
                        KLog.info(TAG,"sendPKInviteP2P success wait connect")
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    KLog.info(TAG,"sendPKInviteP2P fail errorcode=$errorCode;desc=$desc")
                    when(errorCode){
                        2 ->{
                            ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.stream_line_network))
                            pkBeanData.value = PKBean(32,null)
                        }
                    }
                }

            })
        }
    }

    /**
     * 接收PK相关推送
     */
    @MessageBinding
    fun registerUnicast(event:UnicastEvent){
        if("inviteLiveInterConnectUnicast" == event.funcName){
            handleInviteUnicast(event)
        }else if("inviteLiveInterConnectResultUnicast" == event.funcName){
            handleInviteResultUnicast(event)
        }
    }

    /**
     * 接收PK处罚相关推送
     */
    @MessageBinding
    fun onPKPunishFlagBroadcastEvent(event : SvcBroadcastEvent){
        if("pkPunishFlagUpdateBroadcast" == event.funcName){
            handlePKPunishBroadcast(event)
        }
    }

    /**
     * 处理PK处罚信息推送
     */
    private fun handlePKPunishBroadcast(event: SvcBroadcastEvent){
        val receiver = IgameLiveInterconnect.Stream.parseFrom(event.message)
        punishPKInfo = PKPunishBean.fromPkPunishFlagUpdateBroadcast(receiver)
        punishPKInfo?.let {
            PunishConfig.punishSeconds = it.punishFlagExpireSeconds
        }
        if(lastPkId != punishPKInfo!!.pkId && receiver.enabled ){
            KLog.info(TAG,"receive PK Punish")
            pkBeanData.value = PKBean(2048,punishPKInfo)
        }else if(lastPunishFlag != receiver.enabled && !receiver.enabled){
            //上次是处罚期，这次不是，认为处罚已结束
            KLog.info(TAG,"receive clean PK Punish")
            pkBeanData.value = PKBean(4096,punishPKInfo)
        }
        punishPKInfo?.let {
            lastPkId = it.pkId
            lastPunishFlag = it.flag
            PunishConfig.punishSeconds = it.punishFlagExpireSeconds
        }
    }

    /**
     * 处理邀请连麦结果通知
     */
    private fun handleInviteResultUnicast(event:UnicastEvent){
        try {
            val receiver = IgameLiveInterconnect.Setting.parseFrom(event.message)
            if (receiver.level == 1){
                countDownTask.stop()
                receivePKInfo = receiver.data
                KLog.info(TAG,"receive pk invite result=${receiver.enabled}")
                if(receiver.enabled){
                    if(!PKStatusChecker.isFlagClear(pkBeanData.value)){
                        KLog.info(TAG,"receive pk invite result invalid status=${pkBeanData.value?.currentStatus}")
                    }else {
                        pkBeanData.value = PKBean(1, receiver.data)
                    }
                }else{
                    if(isPkInviteServer){
                        sendPKInvite(inviteTargetUid)
                    }else {
                        pkBeanData.value = PKBean(256, receiver.data)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 处理邀请连麦请求
     */
    private fun handleInviteUnicast(event:UnicastEvent){
        try {
            val receiver = IgameLiveInterconnect.Choice.parseFrom(event.message)
            if (receiver.weight == 1){
                if(receiver.selected){
                    KLog.info(TAG,"receive pk invite cancel")
                    val linkMicApi = ComponentApiLocator.instance.getApi(ILinkMic::class.java)
                    if(linkMicApi?.isLineing() == true){
                        pkBeanData.value = PKBean(32,null)
                    }else{
                        pkBeanData.value = PKBean(8388608,null)
                    }
                    ToastUtil.showToast(BasicConfig.getInstance().appContext.getString(R.string.pk_cancel))
                }else {
                    KLog.info(TAG,"receive pk invite")
                    receivePKInfo = receiver.detail
                    isInviteFromRePK = PKStatusChecker.isRePKStatus(pkBeanData.value)
                    pkBeanData.value = PKBean(2, receiver.detail)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 取消PK
     */
    override fun cancelPK(){
        receivePKInfo?.let {
            componentApiData?.let {
                KLog.info(TAG,"cancelPK")
                LinkMicRepository.inviteLiveInterConnectEx(it.sid,receivePKInfo!!.ownerId,
                        receivePKInfo!!.createdAt,1,true,0,false,
                        1,false,0L,object :IDataCallback<Any>{
                    override fun onDataLoaded(response: Any) {
                        pkBeanData.value = PKBean(if(isPkInviteServer) 8388608
                        else 32,receivePKInfo)
                        countDownTask.stop()
                        KLog.info(TAG, "cancelPK success")
                    }

                    override fun onDataNotAvailable(errorCode: Int, desc: String) {
                        KLog.info(TAG, "cancelPK Fail errorCode=$errorCode desc=$desc")
                    }
                })
            }
        }
    }

    /**
     * 拒绝PK邀请
     */
    override fun refusePK(isAutoReject:Boolean) {
        receivePKInfo?.let {
            componentApiData?.let {
                KLog.info(TAG,"refusePK autoReject=$isAutoReject")
                LinkMicRepository.replyInviteLiveInterConnect(it.sid,false,receivePKInfo!!,1,
                    object :IDataCallback<IgameLiveInterconnect.Toggle?>{
                        override fun onDataLoaded(response: IgameLiveInterconnect.Toggle?) {
                            KLog.info(TAG, "refusePK success isInviteFromRePK=$isInviteFromRePK")
                        }

                        override fun onDataNotAvailable(errorCode: Int, desc: String) {
                            KLog.info(TAG,"refusePK error code=$errorCode desc=$desc")
                        }
                    },isAutoReject,1,isInviteFromRePK)
            }
        }
    }

    /**
     * 同意PK邀请
     */
    override fun agreePK() {
        receivePKInfo?.let {
            componentApiData?.let {
                KLog.info(TAG,"agreePK isInviteFromRePK=$isInviteFromRePK")
                LinkMicRepository.replyInviteLiveInterConnect(it.sid,true,receivePKInfo!!,1,
                    object :IDataCallback<IgameLiveInterconnect.Toggle?>{
                        override fun onDataLoaded(response: IgameLiveInterconnect.Toggle?) {
                            if (!PKStatusChecker.isFlagClear(pkBeanData.value)) {
                                KLog.info(TAG, "agree pk invalid status=${pkBeanData.value?.currentStatus}")
                            } else {
                                countDownTask.stop()
                                pkBeanData.value = PKBean(1, receivePKInfo)
                                KLog.info(TAG, "agree pk enter pking")
                            }
                        }

                        override fun onDataNotAvailable(errorCode: Int, desc: String) {
                            KLog.info(TAG,"receiver agree pk request fail errorCode=$errorCode desc=$desc")
                        }
                    },false,1,isInviteFromRePK)
            }
        }
    }

    private val inviteRunnable = Runnable {
        sendPKInvite(inviteTargetUid)
    }

    /**
     * 获取确认PK信息
     */
    private fun fetchLiveInterConnectInfo(isRepeat:Boolean){
        if(!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())){
            ToastUtil.showToast(ContextHolder.getContext().getString(R.string.network_error))
            if(isPkInviteServer){
                pkBeanData.value = PKBean(8388608,null)
            }else {
                pkBeanData.value = PKBean(32,null)
            }
            countDownTask.stop()
            return
        }
        val uid = AxisServiceLocator.getService(IPersonalCenter::class.java)!!.currentLoginUserInfo?.uid
        uid?.let {
            componentApiData?.let {
                LinkMicRepository.getLiveInterConnectingInfosDetailed(it.sid,uid,object :IDataCallback<IgameLiveInterconnect.RoomInfo2?>{
                    override fun onDataLoaded(response: IgameLiveInterconnect.RoomInfo2?) {
                        if(response != null){
                            if(!PKStatusChecker.isFlagClear(pkBeanData.value)){
                                KLog.info(TAG,"getLiveInterConnectInfo success invalid status currentStatus=${pkBeanData.value?.currentStatus}")
                            }else {
                                receivePKInfo = response
                                pkBeanData.value = PKBean(1, response)
                                countDownTask.stop()
                                KLog.info(TAG, "getLiveInterConnectInfo success enter pking")
                            }
                        }
                    }

                    override fun onDataNotAvailable(errorCode: Int, desc: String) {
                        if(isRepeat && PKStatusChecker.isFlagClear(pkBeanData.value)){
                            if(isPkInviteServer){
                                sendPKInvite(inviteTargetUid)
                            }else {
                                pkBeanData.value = PKBean(256, null)
                            }
                        }
                        KLog.info(TAG,"getLiveInterConnectInfo error errorCode=$errorCode desc=$desc")
                    }
                })
            }
        }
    }

    private fun stopCountDown(){
        countDownTask.reset().start()
    }

    override fun countDownStart(tag: String?) {
    }

    override fun countDownFinish(tag: String?) {
    }

    override fun countDown(sec: Int, tag: String?) {
        KLog.info(TAG,"countDown sec=$sec getLiveInterConnectInfo ")
        fetchLiveInterConnectInfo(sec == 0)
    }

    private val dialogData :MutableLiveData<IPKLine.DialogType> = MutableLiveData()

    override fun showDialog(type: IPKLine.DialogType) {
        dialogData.value = type
    }

    override fun observeDialog(owner: LifecycleOwner, observer: Observer<IPKLine.DialogType>) {
        dialogData.observe(owner,observer)
    }

    companion object {
        const val TAG = "PKViewModel"
    }

}
