package com.fentezo.hagotv.common.component.api

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon

interface ILamp : IComponentApiCommon {

    /*****************common***********/
    fun beginToShowLamp()

    /**
     * for lamp call to know some info
     */
    fun setLampCallback(lampCallback: ILampCallback?)

    /**
     * Implemented outside the lamp so the lamp can query and drive it. setLampCallback accepts
     * null to detach it.
     */
    interface ILampCallback {
        /*****************for lamp update***********/
        fun updateBubbleStyle()

        /*****************for live prog only***********/
        fun modifySpeed(speedUp: Boolean)

        fun showPraiseAnimation()

        fun stopPraiseAnimation()

        fun dynamicBubbleEnabled(): Boolean

        fun showDynamicBubbleAnimation()
    }

    /**
     * for lamp to add item view
     */
    fun displayDynamicBubble()
}
