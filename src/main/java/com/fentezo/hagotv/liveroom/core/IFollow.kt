package com.fentezo.hagotv.liveroom.core

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.framework.api.IDataCallback

/**
 *    包名：com.fentezo.hagotv.liveroom.core
 *    描述：关注接口
 */
interface IFollow: IComponentApiCommon{

    /**
     * Plain vals, not const: Java callers read them through IFollow.Companion getters, and they
     * cannot serve as annotation arguments.
     */
    companion object {

        /**
         * 关注
         */
        val followValue : Int = 1

        /**
         *  取关
         */
        val unfollowValue : Int = 2

        /** Follow type of a follow made from a voice room's card: the room itself. */
        const val FROM_ROOM_CARD: Int = 2

        /** Subscription type of an anchor's live room. */
        const val SUBSCRIBE_TYPE_LIVE: Int = 1
    }

    /**
     * Follow types (1 an anchor's live room, 2 a voice room) and the scenes a follow is made
     * from (1 the live room's user card, 2 the voice room's user card).
     */
    object CONSTANTS {
        private const val TYPE_LIVE = 1
        private const val TYPE_AUDIO = 2
        private const val SCENE_LIVE_USER_CARD = 1
        private const val SCENE_VOICE_USER_CARD = 2

        /** The follow type of an anchor (a user). */
        const val uid: Int = TYPE_LIVE

        @JvmStatic
        fun liveType(): Int = TYPE_LIVE

        @JvmStatic
        fun audioType(): Int = TYPE_AUDIO

        /** The follow type of a voice room followed from its label. */
        @JvmStatic
        fun roomFollowType(): Int = TYPE_AUDIO

        /** The follow type queried for the voice room being shown. */
        @JvmStatic
        fun getFollowFlagType(): Int = TYPE_AUDIO

        /** The follow type queried for the anchor of a live room. */
        @JvmStatic
        fun getAnchorUid(): Int = TYPE_LIVE

        @JvmStatic
        fun followSource(): Int = SCENE_LIVE_USER_CARD

        @JvmStatic
        fun getFollowFrom(): Int = SCENE_VOICE_USER_CARD
    }

    /**
     * 关注
     */
    fun follow(context: Context,followId : Long, sid: Long,type : Int, isInRoom: Boolean)


    /**
     * 设置关注状态
     */
    fun setFollow(followed : Boolean)


    /**
     * The observed value is Boolean?, so observers must handle null apart from false.
     */
    fun observeFollow(owner: LifecycleOwner,observer: Observer<Boolean?>)

    fun observeFollowCount(owner: LifecycleOwner,observer: Observer<Int?>)

    fun queryFollowCount(topSid :Long)

    /**
     * 查询关注状态
     */
    fun queryFollowFlag(uid: Long, type : Int)

    /**
     *  查询关注状态
     */
    fun queryFollowFlag(uid: Long, type : Int, callback : IDataCallback<Boolean>)
}
