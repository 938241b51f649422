/*
 * Fills an AuditoriumView with the audience list from IAuditoriumApi and opens a user card when an
 * avatar is tapped. The room type in apiData picks both the statistics event and the dialog. Live
 * and broadcast rooms open UserCardDialog with sid and ownerUid. Voice rooms open
 * VoiceUserCardDialog with sid and a fixed third argument of 1. Any other type, or a null apiData,
 * does nothing.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.api.IAuditoriumApi
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.widget.AuditoriumView
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.liveroom.widget.VoiceUserCardDialog
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo

class AuditoriumComponent(val auditoriumView: AuditoriumView) : BaseComponent() {
    override fun initData() {
        ComponentApiLocator.instance.getApi(IAuditoriumApi::class.java)?.auditoriumData?.observe(owner!!, object : Observer<List<UserInfo>> {
            override fun onChanged(users: List<UserInfo>?) {
                // Unlike the other components here, a null list is passed straight to setUsers
                // instead of being skipped.
                auditoriumView.setUsers(users)
            }

        })

        auditoriumView.onClickAvatarListener = (object : AuditoriumView.OnClickAvatarListener {
            override fun clickAvatar(userInfo: UserInfo) {
                // roomType is read when the avatar is tapped, not in initData, so the branch
                // follows whatever apiData holds at that moment.
                when (ComponentApiLocator.instance.apiData?.roomType) {
                    IComponentApiData.RoomType.LIVE_ROOM -> {
                        HiidoUtils.sendEvent("11002", "0019")
                        val cardDialog: UserCardDialog? = UserCardDialog.newInstance(
                                userInfo.uid,
                                ComponentApiLocator.instance.apiData?.sid ?: 0,
                                ComponentApiLocator.instance.apiData?.ownerUid
                                        ?: 0
                        )
                        // context!! throws if the component has no context when clicked.
                        cardDialog?.showWithContext(context!!)
                    }
                    IComponentApiData.RoomType.VOICE_ROOM -> {
                        HiidoUtils.sendEvent("12004", "0012")
                        // A voice room card takes no ownerUid; sid still falls back to 0.
                        val cardDialog: VoiceUserCardDialog? = VoiceUserCardDialog
                                .create(userInfo.uid, ComponentApiLocator.instance.apiData?.sid
                                        ?: 0, 1)
                        // VoiceUserCardDialog uses show rather than showWithContext, and it has
                        // the same context!! requirement.
                        cardDialog?.show(context!!)
                    }
                    // Same dialog and arguments as the live room; only the event ids differ.
                    IComponentApiData.RoomType.BROADCAST_ROOM -> {
                        HiidoUtils.sendEvent("11004", "0003")
                        val cardDialog: UserCardDialog? = UserCardDialog.newInstance(userInfo.uid,
                                ComponentApiLocator.instance.apiData?.sid ?: 0,
                                ComponentApiLocator.instance.apiData?.ownerUid
                                        ?: 0)
                        cardDialog?.showWithContext(context!!)

                    }
                    else -> {
                    }
                }
            }

        })
    }

    override fun clearData() {
    }

}
