package com.fentezo.hagotv.liveroom.component.factory

import android.content.Context
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.liveroom.component.ChatInputLiveRoomComponent
import com.fentezo.hagotv.liveroom.component.IComponent

/**
 * The live room's components: the chat input is the full input dialog with mentions.
 */
class DefaultComponentFactory : IComponentFactory {

    override fun createChatInputComponent(context: Context,
                                          publicScreen: ILocalPublicScreen,
                                          topSid: Long,
                                          isLandscape: Boolean,
                                          categoryId: Int): IComponent {
        return ChatInputLiveRoomComponent(context, publicScreen, topSid, isLandscape, categoryId)
    }
}
