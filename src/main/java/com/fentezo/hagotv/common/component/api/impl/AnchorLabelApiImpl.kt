/*
 * Keeps three LiveData holders for an anchor label: whether the signed-in user follows the room
 * owner, the owner's user info, and the channel user count. init must run first, because it
 * registers the object on the SlyRegistry message bus and sets the lateinit baseApi. It then seeds
 * the follow flag to false, queries the follow state and requests the owner's info. The message
 * handlers fill the info and the count, re-query on login and sync follow changes posted for the
 * owner. clear unregisters from the bus.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.api.IAnchorLabelApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.model.SubscribeModel
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import com.fentezo.hagotv.login.api.event.LoginEvent
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe
import com.yy.mobile.framework.service.ProtocolService
import com.yy.videoplayer.utils.FP
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.annotation.MessageBinding
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceResponse

class AnchorLabelApiImpl : IAnchorLabelApi {

    /**
     * Any method that reads ownerUid, sid or roomType before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseApi: IComponentApiData

    private val logTag = "AnchorLabelApiImpl"
    /**
     * True when the user follows ownerUid, and also when the user is the owner.
     */
    val followFlagLiveData = MutableLiveData<Boolean>()
    private val userInfoData = MutableLiveData<UserInfo>()

    /**
     * Written only by onViewCount from posted UserCountMessage values.
     */
    private val channelUserCountData = MutableLiveData<Long>()

    override fun init(data: IComponentApiData) {
        SlyRegistry.register(this)
        baseApi = data
        // The seed gives follow a non-null value to invert, even before the query answers.
        followFlagLiveData.value = false

        queryFollowFlag()

        val personalCenter = AxisServiceLocator.getService(IPersonalCenter::class.java)
        // The info is read back from UserInfoEvent in onUserInfoEvent, which matches on ownerUid.
        personalCenter?.queryUserInfo(longArrayOf(baseApi.ownerUid), baseApi.sid)
    }

    override fun clear() {
        // Only leaves the bus; all LiveData values are kept.
        SlyRegistry.unregister(this)
    }

    override fun getFollowData(): MutableLiveData<Boolean> {
        return followFlagLiveData
    }

    override fun getChannelUserCountata(): MutableLiveData<Long> {
        return channelUserCountData
    }

    override fun getUserInfoData(): MutableLiveData<UserInfo> {
        return userInfoData
    }
    /**
     * Uid 0 (not logged in) gives false and the owner gives true. Otherwise the server is asked,
     * with mode 2 for voice rooms and 1 for the others.
     */
    fun queryFollowFlag()
    {
        if(AuthManager.getMyUid() == 0L)
        {
            KLog.info(logTag,"queryFollowFlag hasn`t login")
            followFlagLiveData.value=false
            return
        }

        if(AuthManager.getMyUid()==baseApi.ownerUid)
        {
            followFlagLiveData.value=true
            return
        }
        SubscribeModel.queryFollowFlagWithMode(AuthManager.getMyUid(),baseApi.ownerUid,
                if(baseApi.roomType == IComponentApiData.RoomType.VOICE_ROOM) 2 else 1,object :ProtocolService.CallBack<Subscribe.FollowFlagResp> {
            override fun onMessageSuccess(msg: ServiceResponse<Subscribe.FollowFlagResp>) {
                // A null message has a null code, which is not 0, so it gives false. With code 0,
                // result 1 gives true and result 0 gives false.
                followFlagLiveData.value=if(msg.message?.code != 0) false else msg.message?.result==1
                KLog.info("Follow","queryFollowFlag response code"+msg.message?.code + "message:"+msg.message?.message + "result:"+msg.message?.result)
            }
            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                // On failure the flag keeps its previous value.
                KLog.info("Follow","queryFollowFlag=" + errorCode, ex)
            }
            override fun get(): Subscribe.FollowFlagResp {
                return Subscribe.FollowFlagResp()
            }
        })

    }

    override fun follow() {
        // Toggle right away; reverted when the request fails
        followFlagLiveData.value = followFlagLiveData.value?.not()
        // Sends the already-toggled value, so a flag that was false sends true. The ?: true
        // fallback is only reached if the flag is null.
        SubscribeModel.userFollow(AuthManager.getMyUid(),baseApi.ownerUid,baseApi.sid,followFlagLiveData.value?: true,
                    if(baseApi.roomType == IComponentApiData.RoomType.VOICE_ROOM) 2 else 1,
                    baseApi.roomType == IComponentApiData.RoomType.VOICE_ROOM,object : ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp>(){
                override fun onMessageSuccess(msg: ServiceResponse<Subscribe.UserOpeFollowResp>) {
                    KLog.info("Follow","follow=" + msg + ".message")
                    // A null body or a non-zero code counts as rejection, so the flag flips back,
                    // for example from true to false.
                    if(msg.message==null||msg.message?.code!=0)
                    {
                        followFlagLiveData.value=followFlagLiveData.value?.not()
                    }
                    // Posted after success or rejection, carrying the final flag for ownerUid.
                    SlyRegistry.post(IdFlagMessage(baseApi.ownerUid, followFlagLiveData.value ?: false))
                }

                // On transport failure the flag is reverted and no IdFlagMessage is posted.
                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.info("Follow","follow error=" +errorCode, ex)
                    followFlagLiveData.value=followFlagLiveData.value?.not()
                }
                override fun get(): Subscribe.UserOpeFollowResp {
                    return Subscribe.UserOpeFollowResp()
                }
            })

    }
    @MessageBinding
    fun onUserInfoEvent(event: UserInfoEvent) {
        // Events without a uid equal to ownerUid leave userInfoData unchanged.
        if (FP.empty(event.userInfos)) {
            return
        } else {
            event.userInfos.forEach {
                if (baseApi.ownerUid == it.uid) {
                    userInfoData.value = it
                    // This non-local return exits onUserInfoEvent, so only the first matching
                    // entry is used.
                    return
                }
            }
        }
    }

    @MessageBinding
    fun onViewCount(it: AuditoriumApiImpl.UserCountMessage?) {
        // Null messages are ignored; otherwise the new count replaces the old one.
        if (it == null) {
            return
        } else {
            channelUserCountData.value = it.userCount
        }
    }
    @MessageBinding
    fun loginFrom(event: LoginEvent){
        // Re-querying replaces the false that was set while logged out with the state for the new
        // uid.
        queryFollowFlag()
    }
    @MessageBinding
    fun channelFollowChanged(event: IdFlagMessage) {
        // Acts only when sid equals ownerUid, and sets the value only if it differs, which avoids
        // a redundant LiveData notification.
        if (event?.sid != null && event?.sid == baseApi?.ownerUid) {
            if(event?.enabled != followFlagLiveData.value)
                followFlagLiveData.value = event.enabled
        }
    }
}
