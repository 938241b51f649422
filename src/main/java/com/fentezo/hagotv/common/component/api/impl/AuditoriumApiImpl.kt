/*
 * Keeps a live list of the users in a room's channel and publishes it through auditoriumData. init
 * subscribes to a broadcast id chosen by room type, registers with SlyRegistry so
 * onAuditoriumChange receives broadcasts, and queries the current users once; clear reverses these
 * steps. Broadcast notices and query replies both go to handleChannelUserNotice. That method
 * publishes the list, posts a UserCountMessage, and starts a 500 ms cooldown. During the cooldown,
 * later notices only replace the stored channelUserNotice and set pendingUpdate, so when the timer
 * fires only the newest one is applied.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.arch.lifecycle.MutableLiveData
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.fentezo.hagotv.common.component.api.IAuditoriumApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.model.IgameService
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel.ChannelQuery
import com.yy.mobile.framework.service.HagoSvcUtils
import com.yy.mobile.framework.service.ProtocolService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.athena.annotation.MessageBinding
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyMessage
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.service.api.MessageResponse
import tv.athena.service.api.ServiceFailResult
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.util.FP

class AuditoriumApiImpl : IAuditoriumApi {
    /**
     * True while a cooldown timer is running; in that state handleChannelUserNotice defers its
     * work instead of publishing.
     */
    var inCooldown = false
    var channelUserNotice: ChannelQuery? = null
        private set
    /**
     * The running cooldown timer, kept so that clear can dispose it.
     */
    private var delayedUpdate: Disposable? = null
    private var componentData: IComponentApiData? = null
    private var broadcastId = 0L

    companion object {
        private val tag = "AuditoriumApiImpl"
    }

    /**
     * Starts true, so the first cooldown to end replays the stored notice once even if no newer
     * notice arrived, and that replay starts another cooldown.
     */
    var pendingUpdate = true

    override val auditoriumData = MutableLiveData<List<UserInfo>>()

    override fun init(data: IComponentApiData) {
        componentData = data
        // voice rooms and other rooms listen on different broadcast ids
        broadcastId = if (componentData?.roomType == IComponentApiData.RoomType.VOICE_ROOM) {
            2147483654L
        } else {
            2147483676L
        }
        if (broadcastId != 0L && componentData?.sid != 0L) {
            HagoSvcUtils.subscribeBroadcast(broadcastId, componentData?.sid ?: 0L)
        }
        // Registration must happen before broadcasts can reach onAuditoriumChange through the
        // generated binder.
        SlyRegistry.register(this)
        //首次进入，查询
        queryChannelUsers()
    }

    override fun clear() {
        SlyRegistry.unregister(this)
        delayedUpdate?.dispose()
        inCooldown = false
        HagoSvcUtils.unSubscribeBroadcast(broadcastId, componentData?.sid ?: 0L)
    }


    @MessageBinding
    fun onAuditoriumChange(event: SvcBroadcastEvent) {
        // Only notices with this instance's broadcast id, the igameChannel server and the
        // channelUserNotice function are parsed; data that fails to parse is printed and dropped.
        if (event.groupType == broadcastId
                && "igameChannel" == event.serverName
                && "channelUserNotice" == event.functionName
        ) {
            try {
                val channelUserNotice = ChannelQuery.parseFrom(event.data)
                KLog.info(
                    tag,
                    "onAuditoriumChange recive boardcast size: " + channelUserNotice?.users?.size
                )
                handleChannelUserNotice(channelUserNotice)
            } catch (e: InvalidProtocolBufferNanoException) {
                e.printStackTrace()
            }
        }
    }

    fun handleChannelUserNotice(channelUserNotice: ChannelQuery) {
        // The notice is stored even during a cooldown, so the timer callback applies the latest
        // one and skips any that were replaced in between.
        this.channelUserNotice = channelUserNotice
        if (inCooldown) {
            KLog.info(tag, "inCooldown has newChannelUserNotice: ")
            pendingUpdate = true
        } else {
            // An empty user list falls back to showing only the current user and posts no count
            // message.
            if (!FP.isEmpty(channelUserNotice.users)) {
                auditoriumData.value = ProtoBeanConverter.toUserInfoList(channelUserNotice.users)
                SlyRegistry.sendMessage(
                    UserCountMessage(
                        componentData?.sid ?:  0L,
                        if (channelUserNotice.userCount == 0L) 1L else channelUserNotice.userCount
                    )
                )
            } else {
                useCurrentUserAsAudience()
                KLog.info(tag, "updateChannelUserNotice fail,users == null")
            }
            // notices arriving within the next 500 ms are applied once the cooldown ends
            inCooldown = true
            // The timer is only created outside a cooldown, so the previous timer has already
            // fired. The callback runs on the main thread because LiveData's value setter must be
            // called there.
            delayedUpdate = io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    inCooldown = false
                    if (pendingUpdate) {
                        KLog.info(
                            tag,
                            "delayUpdateRunnable end inCooldown has newChannelUserNotice: "
                        )
                        pendingUpdate = false
                        // The non-null assertion holds because this method always stores a notice
                        // before it starts the timer.
                        handleChannelUserNotice(channelUserNotice = this.channelUserNotice!!)
                    }
                }, { throwable ->
                    KLog.info(tag, throwable.toString())
                })
        }
    }


    /**
     * Carries the channel sid and the adjusted user count to SlyRegistry subscribers; only
     * userCount is readable from outside.
     */
    class UserCountMessage(private val topSid: Long, val userCount: Long) : SlyMessage

    fun queryChannelUsers() {
        // Without a positive sid, no request is sent and only a log line is written.
        if ((componentData?.sid ?: 0L) > 0L) {
            IgameService.getChannelUsers(
                    componentData?.sid ?: 0L, object : ProtocolService.CallBack<ChannelQuery> {
                override fun get(): ChannelQuery {
                    return newResponse()
                }

                fun newResponse(): ChannelQuery {
                    return ChannelQuery()
                }

                override fun onMessageSuccess(response: MessageResponse<ChannelQuery>) {
                    // A reply is applied only when its code is 0 and its user list is non-empty.
                    // Empty replies are just logged, whereas an empty broadcast falls back to the
                    // current user.
                    if ((response.message() as ChannelQuery).code == 0) {
                        if (!FP.isEmpty((response.message() as ChannelQuery).users)) {
                            handleChannelUserNotice((response.message() as ChannelQuery))
                            KLog.info(
                                tag,
                                "queryChannelUsers success response size: " + (response.message() as ChannelQuery).users.size
                            )
                        } else {
                            KLog.info(tag, "queryChannelUsers fail,users == null")
                        }
                    } else {
                        KLog.info(
                            tag,
                            "queryChannelUsers fail,code:" + (response.message() as ChannelQuery).code + ",message:" + (response.message() as ChannelQuery).message
                        )
                    }
                }

                override fun onMessageFail(errorCode: ServiceFailResult, ex: Exception?) {
                    KLog.error(
                        tag,
                        "queryChannelUsers fail,errorCode:" + errorCode,
                        ex
                    )
                }
            })
        } else {
            AppLog.log(
                tag,
                "queryChannelUsers sid=0"
            )
        }
    }

    fun useCurrentUserAsAudience() {
        val iPersonalCenter = AxisServiceLocator.getService(IPersonalCenter::class.java)
        var userInfo = iPersonalCenter?.getCurrentLoginUserInfo()
        // When no user is logged in, a placeholder with uid -1 is shown instead.
        if (userInfo == null) {
            userInfo = UserInfo()
            userInfo?.uid = -1L
            userInfo?.avatarUrl = ""
        }
        auditoriumData.value = listOf(userInfo)
    }
}
