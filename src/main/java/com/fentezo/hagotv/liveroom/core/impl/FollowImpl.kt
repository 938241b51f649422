/*
 * Tracks whether the current user follows a target uid, and the channel's follow count, as
 * LiveData. init queries the follow flag for the channel owner with the live type. follow() checks
 * network, login, self-follow and audio followability in that order, then either asks before
 * unfollowing or follows at once. sendFollow, on a zero result code, stores the new state, moves
 * the count by one and posts a Sly message chosen by type. queryFollowCount loads the count from
 * voice room info. follow() acts only when followState is true or false, so it does nothing until
 * a query, setFollow or clear has set it.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.model.SubscribeModel
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import com.fentezo.hagotv.liveroom.api.ResetMessage
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.service.ProtocolService
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.MessageResponse
import tv.athena.util.NetworkUtil

class FollowImpl : IFollow {

    /**
     * Null until a query, setFollow or clear sets it; follow() picks its branch only on true or
     * false.
     */
    private var followState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Null until queryFollowCount loads it; sendFollow only adjusts a non-null count.
     */
    private var followCount: MutableLiveData<Int> = MutableLiveData()

    override fun init(data: IComponentApiData) {
        // Only the live type is queried here, for the channel owner's uid.
        queryFollowFlag(data.ownerUid, IFollow.CONSTANTS.liveType())
    }

    override fun clear() {
        // Sets false and 0 rather than null, so observers get defined values and a later follow()
        // takes the follow branch.
        followState.value = false
        followCount.value = 0
    }

    override fun setFollow(followed: Boolean) {
        followState.value = followed
    }

    override fun follow(context: Context, uid: Long, sid: Long, type: Int, flag: Boolean) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }

        if (!AuthManager.isLogin()) {
            val bundle = Bundle()
            bundle.putString("result", "follow")
            bundle.putString("from", "4")
            val routerPath = "/Login/Home"
            ARouter.getInstance()
                .build(routerPath)
                .with(bundle)
                .navigation()
            return
        }

        // Following oneself is a silent no-op: no toast, no request.
        if (AuthManager.getUid() == uid) {
            KLog.debug("Follow", "自己点自己的关注")
            return
        }

        // RoleUtil.isFollowable is consulted only for the audio type; other types skip this check.
        if (type == IFollow.CONSTANTS.audioType() && !RoleUtil.isFollowable(uid)) {
            ToastUtil.showToast(context.resources.getString(R.string.audio_unfollow))
            return
        }

        // Unfollowing needs the dialog's confirm; cancelling sends nothing. With a null state
        // neither branch runs, for example before queryFollowFlag has answered.
        if (getFollowLiveData().value == true) {
            val confirmDialog = ConfirmDialog.Builder().content(context.getString(R.string.livingroom_unfollow_content))
                .cancelText(context.getString(R.string.cancel)).confirmText(context.getString(R.string.yes))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        sendFollow(false, uid, sid, type, flag)
                    }
                }).build()
            confirmDialog.show(context)
        } else if (getFollowLiveData().value == false) {
            // The analytics event is sent only on the follow path.
            HiidoUtils.sendEvent("11002", "0005")
            sendFollow(true, uid, sid, type, flag)
        }
    }

    override fun observeFollow(
        owner: LifecycleOwner,
        observer: Observer<Boolean?>
    ) {
        followState.observe(owner, observer)
    }

    override fun observeFollowCount(
        owner: LifecycleOwner,
        observer: Observer<Int?>
    ) {
        followCount.observe(owner, observer)
    }

    /**
     * Public and skips all checks made in follow(), so callers must do their own network, login
     * and self checks.
     */
    fun sendFollow(
        followed: Boolean,
        uid: Long,
        sid: Long,
        type: Int,
        flag: Boolean
    ) {
        SubscribeModel.userFollow(AuthManager.getUid(), uid, sid, followed, type, flag, object :
            ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp>() {
            override fun get(): Subscribe.UserOpeFollowResp {
                return Subscribe.UserOpeFollowResp()
            }

            // Failure only logs; followState and followCount keep their previous values.
            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.info("Follow", "follow error=$errorCode", ex)
            }

            override fun onMessageSuccess(response: MessageResponse<Subscribe.UserOpeFollowResp>) {
                KLog.info("Follow", "follow=" + response + ".message")
                // Only result code 0 counts as success; a non-zero code or missing message leaves
                // the state unchanged.
                if (response.message != null && (response.message as Subscribe.UserOpeFollowResp).code == 0) {
                    getFollowLiveData().value = followed
                    // Count 10 with followed true becomes 11; unfollowing at 0 stays 0; a null
                    // count is left null.
                    followCount.value?.let {
                        if (followed) {
                            followCount.value = it + 1
                        } else if (it > 0) {
                            followCount.value = it - 1
                        }
                    }
                    // Live type broadcasts the uid with its new state; audio type broadcasts a
                    // reset; any other type posts nothing.
                    when (type) {
                        IFollow.CONSTANTS.liveType() -> Sly.postMessage(
                            IdFlagMessage(
                                uid,
                                getFollowLiveData().value ?: false
                            )
                        )
                        IFollow.CONSTANTS.audioType() -> Sly.postMessage(ResetMessage())
                        else -> {
                            // ignore
                        }
                    }
                }
            }
        })
    }

    override fun queryFollowFlag(uid: Long, type: Int) {
        // With AuthManager.getUid() equal to 0 no query is sent. The state is forced to false rather than left
        // null, so follow() can still reach its follow branch.
        if (AuthManager.getUid() == 0L) {
            KLog.info("Follow", "queryFollowFlag hasn`t login")
            followState.value = false
            return
        }
        SubscribeModel.queryFollowFlagWithMode(
            AuthManager.getUid(),
            uid,
            type,
            (object :
                ProtocolService.CallBack<Subscribe.QueryFollowFlagResp> {
                override fun get(): Subscribe.QueryFollowFlagResp {
                    return Subscribe.QueryFollowFlagResp()
                }

                // On failure followState keeps its old value, which may still be null and leave
                // follow() inert.
                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.info("Follow", "queryFollowFlag=$errorCode", ex)
                }

                override fun onMessageSuccess(response: MessageResponse<Subscribe.QueryFollowFlagResp>) {
                    // A non-zero code is stored as not following; otherwise only flag 1 means
                    // following, and any other flag is false.
                    getFollowLiveData().value = if ((response.message as Subscribe.QueryFollowFlagResp).code != 0) {
                        KLog.debug(
                            "Follow",
                            "queryFollowFlag not success response code" + (response.message as Subscribe.QueryFollowFlagResp).code + "reason:" + (response.message as Subscribe.QueryFollowFlagResp).reason
                        )
                        false
                    } else {
                        KLog.debug("Follow", "queryFollowFlag response.message.flag: " + (response.message as Subscribe.QueryFollowFlagResp).flag)
                        (response.message as Subscribe.QueryFollowFlagResp).flag == 1
                    }
                }
            })
        )
    }

    /**
     * Unlike the overload above, this one sends even when the user uid is 0. On failure the
     * callback gets code 0 and no server detail, and followState is not touched.
     */
    override fun queryFollowFlag(uid: Long, type: Int, callback: IDataCallback<Boolean>) {
        SubscribeModel.queryFollowFlagWithMode(AuthManager.getUid(), uid, type, (object :
            ProtocolService.CallBack<Subscribe.QueryFollowFlagResp> {
            override fun get(): Subscribe.QueryFollowFlagResp {
                return Subscribe.QueryFollowFlagResp()
            }

            override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                KLog.info("Follow", "queryFollowFlag=$errorCode", ex)
                callback.onDataNotAvailable(0, "")
            }

            override fun onMessageSuccess(response: MessageResponse<Subscribe.QueryFollowFlagResp>) {
                getFollowLiveData().value = if ((response.message as Subscribe.QueryFollowFlagResp).code != 0) {
                    KLog.debug(
                        "Follow",
                        "queryFollowFlag not success response code" + (response.message as Subscribe.QueryFollowFlagResp).code + "reason:" + (response.message as Subscribe.QueryFollowFlagResp).reason
                    )
                    false
                } else {
                    KLog.debug("Follow", "queryFollowFlag response.message.flag: " + (response.message as Subscribe.QueryFollowFlagResp).flag)
                    (response.message as Subscribe.QueryFollowFlagResp).flag == 1
                }
                // The if-expression always yields a Boolean and value is set synchronously just
                // above, so the !! holds here. The callback receives the same value that was
                // stored.
                callback.onDataLoaded(getFollowLiveData().value!!)
            }
        }))
    }

    /**
     * The count is set to channelInfo?.followCount, so a response without channelInfo sets it to
     * null; failure only logs and keeps the old count.
     */
    override fun queryFollowCount(topSid: Long) {
        val listener = object : IDataCallback<IgameLiveinfo.VoiceRoomInfo> {
            override fun onDataLoaded(result: IgameLiveinfo.VoiceRoomInfo) {
                KLog.debug("Follow", "queryChannelInfo  onDataLoaded")
                followCount.value = result.channelInfo?.followCount
            }

            override fun onDataNotAvailable(errorCode: Int, desc: String) {
                KLog.debug("Follow", "queryChannelInfo  onDataNotAvailable$errorCode")
            }
        }
        VoiceRoomRepository.instance.requestVoiceRoomInfoBySid(topSid, listener)
    }

    /**
     * Returns the mutable LiveData itself, so outside code can write followState directly.
     */
    fun getFollowLiveData() = followState

    companion object

}
