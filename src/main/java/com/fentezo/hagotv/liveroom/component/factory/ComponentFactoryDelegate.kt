/*
 * Implements IComponentFactory by building the chat input component itself from its arguments,
 * without calling the wrapped factory.
 */
package com.fentezo.hagotv.liveroom.component.factory

import android.content.Context
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.liveroom.component.ChatInputComponent
import com.fentezo.hagotv.liveroom.component.IComponent

class ComponentFactoryDelegate(private val factory: IComponentFactory) : IComponentFactory {

    /** 聊天室 begin */

    override fun createChatInputComponent(context: Context,
                                          publicScreen: ILocalPublicScreen,
                                          topSid: Long,
                                          isLandscape: Boolean,
                                          categoryId: Int): IComponent {
        // All five arguments are passed through unchanged and in the same order.
        return ChatInputComponent(context, publicScreen, topSid, isLandscape, categoryId)
    }

    /** 聊天室 end */

}
