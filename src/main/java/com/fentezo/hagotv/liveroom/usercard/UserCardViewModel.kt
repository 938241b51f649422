/*
 * Holds the state behind a user card for one user in a channel, exposed as LiveData that observers
 * watch. The caller sets uid and topSid, then calls loadAll or single queries. These fetch the
 * profile, follow flag and gold-sent flag through services and write the replies into the LiveData
 * fields; the chat-disabled check runs only through its own call. toggleFollow updates the follow
 * state and fans count first, sends the request, and undoes both on failure or a nonzero result.
 * canManage and isUserOnMic read seat and room data from ComponentApiHolder.
 */
package com.fentezo.hagotv.liveroom.usercard

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.google.protobuf.nano.MessageNano
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.frame.api.ComponentApiHolder
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.model.SubscribeModel
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.UserInfoCallback
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel
import com.yy.igame.rank.pojo.proto.nano.IgameRank
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.ServiceResult

class UserCardViewModel : ViewModel() {
    /**
     * Target user of the card; set it before loadAll or any query, since every request reads it at
     * call time.
     */
    var uid: Long = 0
    /**
     * Top channel id, used for the cached and remote profile lookup, the follow request and the
     * chat-disabled check.
     */
    var topSid: Long = 0
    var subSid: Long = 0
    var visible: Boolean = false
    var enabled: Boolean = true

    val userInfo = MutableLiveData<UserInfo>()
    val following = MutableLiveData<Boolean>()
    val chatDisabled = MutableLiveData<Boolean>()
    val goldsSent = MutableLiveData<Boolean>()

    /**
     * Starting at false gives toggleFollow a non-null value to flip even before queryFollowStatus
     * replies.
     */
    init {
        following.value = false
    }

    /**
     * queryChatDisabled is not part of this batch and must be called on its own.
     */
    fun loadAll() {
        loadUserInfo()
        queryFollowStatus()
        queryGoldsSent()
    }

    fun loadUserInfo() {
        val personalCenter = Axis.getService(IPersonalCenter::class.java)
        // Posts the cached profile first so the card fills at once; the remote reply below then
        // replaces it with its first entry, or null when data is null.
        userInfo?.value = personalCenter?.getUserInfoFromCache(uid, topSid)

        personalCenter?.queryUserInfo(longArrayOf(uid), topSid, object : UserInfoCallback {
            override fun onFailure(errorCode: Int, desc: String?) {
            }

            override fun onSuccess(data: Array<out UserInfo>?) {
                userInfo.value = data?.get(0)
            }
        })
    }

    fun isUserOnMic(): Boolean {
        // Only a status of exactly 1 counts as on mic; a missing seat API gives null, which also
        // yields false.
        return ComponentApiHolder.instance.get(ISeatApi::class.java)?.getUserMicLiveStatus(uid) == 1
    }

    fun queryFollowStatus() {
        SubscribeModel.queryFollowFlag(
            AuthManager.getUid(),
            uid,
            object : ProtocolService.CallBack<Subscribe.QueryFollowFlagResp> {
                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.i("UserCardViewModel", "queryFollowFlag=$errorCode$ex")
                }

                // Supplies a fresh, empty response object of the type this callback expects.
                override fun get(): Subscribe.QueryFollowFlagResp {
                    val message = Subscribe.QueryFollowFlagResp()
                    return message
                }

                override fun onMessageSuccess(response: ServiceResult<Subscribe.QueryFollowFlagResp>) {
                    // A failed call or nonzero result leaves following unchanged; on success, a
                    // followFlag of 1 means true and any other value means false.
                    if (response.data != null && response.data.result == 0) {
                        following.value = response.data.followFlag == 1
                    }
                }
            }
        )

    }

    fun queryGoldsSent() {
        // This local shadows the uid field, so the query is for the logged-in account, not the
        // card's user; a non-positive id sends no request.
        val uid = AuthManager.getUid()
        if (uid <= 0) {
            return
        }
        KLog.i("UserCardViewModel", "uid = %d,queryId = %d", this.uid)

        SubscribeModel.queryRecentDaysSendGolds(
            uid,
            object : ProtocolService.CallBack<IgameRank.RecentDaysSendGoldsResp> {
                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.i("UserCardViewModel", "querySendGoldsFlag=$errorCode$ex")
                }

                override fun get(): IgameRank.RecentDaysSendGoldsResp {
                    val message = IgameRank.RecentDaysSendGoldsResp()
                    return message
                }

                override fun onMessageSuccess(response: ServiceResult<IgameRank.RecentDaysSendGoldsResp>) {
                    goldsSent.value = response.data.achieveGoldFlag

                    KLog.i("UserCardViewModel", "querySendGoldsFlag=achieveGoldFlag${response.data.achieveGoldFlag}")
                }
            }
        )
    }

    fun queryChatDisabled() {
        KLog.i("UserCardViewModel", "uid = %d,topSid = %d", this.uid, topSid)
        IgameService.isDisableTextUser(topSid, uid, object : ProtocolService.CallBack<Channel.ChannelOptions> {
            override fun get(): Channel.ChannelOptions {
                return Channel.ChannelOptions()
            }

            override fun onMessageSuccess(response: ServiceResult<Channel.ChannelOptions>) {
                // Becomes null when the reply carries no data.
                chatDisabled.value =
                    response.data?.userDisabled

                KLog.i("UserCardViewModel", "isUserDisabled:${chatDisabled.value}")
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.e("UserCardViewModel", "queryUserChatIsDisable errorCode =$errorCode$ex")
            }
        })
    }

    /**
     * Optimistic update. For example, following is false and fansCount is 10, so the flip makes
     * them true and 11 and the request asks to follow. A nonzero result flips them back to false
     * and 10, and IdFlagMessage(uid, false) is posted.
     */
    fun toggleFollow() {
        flipFollowing()
        // A null state stays null after the flip, so no request is sent.
        val following = (following.value ?: return)
        SubscribeModel.userFollow(
            AuthManager.getUid(),
            uid,
            topSid,
            following,
            IFollow.CONSTANTS.followSource(),
            false,
            object : ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp>() {
                override fun get(): Subscribe.UserOpeFollowResp {
                    val rsp = Subscribe.UserOpeFollowResp()
                    return rsp
                }

                override fun onMessageSuccess(response: ServiceResult<Subscribe.UserOpeFollowResp>) {
                    val rsp = response.data
                    if (rsp.result == 0) {
                        KLog.e(
                            "UserCardViewModel",
                            "follow success${this@UserCardViewModel.following.value}"
                        )
                    } else {
                        // A nonzero result undoes the optimistic flip.
                        flipFollowing()
                    }

                    val follow = this@UserCardViewModel.following.value ?: false

                    // Posted after every success reply, with the state left after any rollback;
                    // the failure path below posts nothing.
                    SlyRegistry.post(IdFlagMessage(uid, follow))

                }

                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.e("UserCardViewModel", "follow errorCode =$errorCode$ex")
                    flipFollowing()
                }
            }
        )
    }

    /**
     * Inverts following and moves fansCount by one in the same direction, so both always change
     * together.
     */
    private fun flipFollowing() {
        this.following.value = this.following.value?.not()


        userInfo.value?.apply {
            val fans = fansCount
            // the adjusted count is stored and re-posted so observers see it
            val newFans = if (this@UserCardViewModel.following.value!!) fans + 1 else fans - 1
            fansCount = newFans
            this@UserCardViewModel.userInfo.value = this
        }

    }

    /**
     * Returns false when the card shows the logged-in user. Otherwise it returns true only when
     * the target is on mic or is the room owner.
     */
    fun canManage(): Boolean {
        if (AuthManager.getUid() == uid) {
            return false
        }

        if (ComponentApiHolder.instance.get(ISeatApi::class.java)?.getUserMicLiveStatus(uid) == 1) {
            return true
        }

        if (uid == ComponentApiHolder.instance.apiData?.ownerUid) {
            return true
        }

        return false
    }
}
