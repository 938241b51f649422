/*
 * Turns a broadcast's skip info into navigation, either an H5 page or another room, judged against
 * the room snapshot in FullBroadcastState. jumpTo first refuses when the current room is a
 * broadcaster room. It then branches on skipType: 1 opens a web view with query parameters
 * optionally added by appendParams, and 2 may close the current room before routing to the live or
 * voice room screen. toRoomType maps the channel type code onto RoomType for both the close
 * decision and the route choice. The snapshot should be updated before jumpTo runs, or sid and
 * roomType still hold their reset defaults.
 */
package com.fentezo.hagotv.common.fullbroadcast.util

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.fullbroadcast.FullBroadcastState
import com.fentezo.hagotv.framework.util.NobleUtil
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.mobile.framework.webview.WebNavigationUtils
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

/**
 * 全服广播跳转逻辑
 */
class BroadcastJumpHelper {

    companion object {

        var tag: String = "FullBroadcastJumpUtils"

        /**
         * The helper itself, for callers that reach it as BroadcastJumpHelper.jumpHandler.
         */
        val jumpHandler: Companion
            get() = this

        /**
         * Same as jumpTo.
         */
        fun jump(activity: Context, extParam: IgameNotice.SkipInfo?) {
            jumpTo(activity, extParam)
        }

        /**
         * Does nothing when extParam is null or skipType is neither 1 nor 2. The Context is cast
         * to FragmentActivity for H5 jumps and to Activity when the current room is closed, so it
         * must be such an activity in those cases.
         */
        fun jumpTo(activity: Context, extParam: IgameNotice.SkipInfo?) {

            KLog.i(tag, "dfafafadfafdadfafa set jumpTo")

            //直播端房间，不跳转
            if (FullBroadcastState.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) {
                // The broadcaster side never navigates away; the snapshot is logged so the refusal
                // can be traced.
                KLog.i(tag, "开播端不跳转 topSid= " + FullBroadcastState.sid + ",streamerId = " + FullBroadcastState.ownerUid + ",type = " + FullBroadcastState.roomType)
                return
            }

            //当前房间的sid
            var sid = FullBroadcastState.sid
            if (extParam != null) {
                when (extParam.skipType) {
                    1 -> {
                        //h5
                        var url = extParam.redirectUrl

                        // An empty or null redirect URL ends the jump with only a log line.
                        if (TextUtils.isEmpty(url)) {
                            KLog.i(tag, "redirectUrl = " + extParam.redirectUrl)
                            return
                        }

                        // When withParams is true, level, sid and ownerId are taken from the
                        // snapshot and appended; otherwise the URL is opened unchanged.
                        if (extParam.withParams) {
                            //修改参数
                            url = appendParams(url, FullBroadcastState.sid, FullBroadcastState.ownerUid)
                        }

                        KLog.i(tag, "url = $url")
                        WebNavigationUtils.toJSSupportedWebView(activity as FragmentActivity, url)
                        return
                    }

                    // Jumps only when the target sid is positive and differs from the current one,
                    // e.g. current 100 and target 100 does nothing, while target 200 proceeds. A
                    // current live room is finished only when the target type is not LIVE_ROOM,
                    // but a current voice room is always finished first.
                    2 -> {
                        //房组
                        KLog.i(tag, "sid = $sid, skipInfo sid = " + extParam.sid)

                        //当前所在房间不是跳转内部需要的房间才跳转
                        if (sid != extParam.sid && extParam.sid > 0) {

                            //直播房，并且目标房间类型不等于直播房间
                            if (FullBroadcastState.roomType == IComponentApiData.RoomType.LIVE_ROOM &&
                                    FullBroadcastState.roomType != toRoomType(extParam.channelType)) {
                                (activity as Activity).finish()
                            } //语聊房
                            else if (FullBroadcastState.roomType == IComponentApiData.RoomType.VOICE_ROOM) {
                                //先关闭当前房间
                                (activity as Activity).finish()
                            }

                            //跳转直播房
                            if (IComponentApiData.RoomType.LIVE_ROOM == toRoomType(extParam.channelType)) {
                                // channelType 0 routes to the live room screen, passing topSid and
                                // streamerId from the skip info.
                                ARouter.getInstance().build("/Liveroom/main")
                                    .withLong("topSid", extParam.sid)
                                    .withLong("streamerId", extParam.uid)
                                    .navigation()
                            }

                            //跳转语聊房
                            if (IComponentApiData.RoomType.VOICE_ROOM == toRoomType(extParam.channelType)) {
                                // channelType 1 routes to the voice room screen, passing the
                                // target uid under the key uid. Any other channelType maps to NONE
                                // and opens neither route, even though a current voice room has
                                // already been finished.
                                ARouter.getInstance().build("/voice/main")
                                    .withLong("topSid", extParam.sid)
                                    .withLong("uid", extParam.uid)
                                    .navigation()
                            }
                        }
                    }

                    else -> {
                        //不跳转
                        KLog.i(tag, "no jump")
                    }
                }
            }
        }

        /**
         * 跳转h5是给h5拼接参数
         *
         * @param url 原本的url
         * @param myUid 当前房间的sid
         * @param signId 房主uid
         * @return 最后的url
         */
        fun appendParams(url: String, myUid: Long, signId: Long): String? {
            // myUid carries the room sid and signId the owner uid, as jumpTo passes them. Empty
            // input is returned as is. The level is the highest noble level of the logged-in user
            // from NobleUtil; with no personal-center service or user, null noble messages are
            // passed in.
            if (!TextUtils.isEmpty(url)) {
                var result: String = url
                val personalCenter = Axis.getService(IPersonalCenter::class.java)
                val uerInfo = personalCenter?.currentLoginUserInfo
                var level: Int = NobleUtil.getHighestLevel(uerInfo?.nobleMessages)
                // Example: "a?" with level 3, sid 100 and owner 200 becomes
                // "a?level=3&sid=100&ownerId=200". Without a trailing "?" one is inserted before
                // level, or "&" when the url already has a query.
                if (result.endsWith("?", true)) {
                    result = result + "level=" + level + "&sid=" + myUid + "&ownerId=" + signId
                } else {
                    result = result + (if (result.contains("?")) "&" else "?") + "level=" + level + "&sid=" + myUid + "&ownerId=" + signId
                }
                return result
            } else {
                return url
            }
        }

         /**
          * Maps channelType 0 to LIVE_ROOM, 1 to VOICE_ROOM and any other code to NONE. A room
          * jump calls it two or three times, logging each call.
          */
         fun toRoomType( value: Int): IComponentApiData.RoomType {
            KLog.i(tag, "channelType = $value")
            when (value) {
                0 -> return IComponentApiData.RoomType.LIVE_ROOM
                1 -> return IComponentApiData.RoomType.VOICE_ROOM
                else -> {
                    return IComponentApiData.RoomType.NONE
                }
            }
        }
    }
}
