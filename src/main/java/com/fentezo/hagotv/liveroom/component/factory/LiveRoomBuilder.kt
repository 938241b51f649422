package com.fentezo.hagotv.liveroom.component.factory

import android.support.v4.app.FragmentManager
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.liveroom.component.MicComponent
import com.fentezo.hagotv.liveroom.voice.rank.VoiceRankMessageView
import com.fentezo.hagotv.liveroom.widget.RoomLabelView
import com.fentezo.hagotv.liveroom.widget.VoiceRoomGuideView
import com.fentezo.hagotv.liveroom.widget.VoiceRoomSettingBarView

/**
 * Collects a voice room's components with the container each lives in, shows them all at once and
 * destroys them with the room. The factory supplies the components that differ between rooms.
 */
class LiveRoomBuilder(private val factory: IComponentFactory?) {

    private val components = ArrayList<Pair<IComponent, Int>>()

    fun addAnchorLabelComponent(containerId: Int, topSid: Long, view: RoomLabelView): LiveRoomBuilder {
        view.setSid(topSid)
        components.add(view to containerId)
        return this
    }

    fun addRankMessageComponent(containerId: Int, view: VoiceRankMessageView): LiveRoomBuilder {
        components.add(view to containerId)
        return this
    }

    fun addTopSettingBarComponent(containerId: Int, view: VoiceRoomSettingBarView): LiveRoomBuilder {
        components.add(view to containerId)
        return this
    }

    fun addGuideViewComponent(containerId: Int, view: VoiceRoomGuideView): LiveRoomBuilder {
        components.add(view to containerId)
        return this
    }

    /** The seats, shown as a fragment in the container. */
    fun addMicComponent(containerId: Int): LiveRoomBuilder {
        components.add(MicComponent.newInstance() to containerId)
        return this
    }

    fun show(fragmentManager: FragmentManager): LiveRoomBuilder {
        for ((component, containerId) in components) {
            component.show(fragmentManager, containerId)
        }
        return this
    }

    fun clear() {
        for ((component, _) in components) {
            component.distroy()
        }
        components.clear()
    }
}
