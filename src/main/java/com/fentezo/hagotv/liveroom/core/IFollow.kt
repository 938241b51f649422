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
