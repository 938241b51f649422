package com.fentezo.hagotv.common.component.api

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.yy.igame.notice.pojo.proto.nano.IgameNotice

/** 点赞 */
interface IPraise : IComponentApiCommon {

    /*****************common***********/
    fun beginToShowPraise()

    /**
     * 设置点赞 View
     */
    fun setPraiseView(iPraiseAnimView: IPraiseClick)

    /*****************客户端 UI 点击，用来展示动画***********/
    interface IPraiseClick {
        /**
         * 播放点赞气泡
         */
        fun showThumbUp(item: IgameNotice.LikePropNotice)
    }
}
