package com.fentezo.hagotv.liveroom.component.factory

import android.content.Context
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.liveroom.component.IComponent

/**
 * Creates the room components whose kind differs between rooms.
 */
interface IComponentFactory {
    /** The chat input for a room; categoryId is the room's category, -1 when unknown. */
    fun createChatInputComponent(context: Context,
                                 publicScreen: ILocalPublicScreen,
                                 topSid: Long,
                                 isLandscape: Boolean,
                                 categoryId: Int): IComponent
}
