/*
 * Connects an AnchorLabelView to the IAnchorLabelApi obtained from ComponentApiLocator. initData
 * observes three LiveData streams tied to owner's lifecycle: user info, follow state and channel
 * user count. Each non-null value is pushed into the view. It then installs a click listener that
 * logs an avatar tap and opens a user card, or passes a follow tap to the API. clearData does
 * nothing, so the observers live as long as owner does.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.api.IAnchorLabelApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.widget.AnchorLabelView
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.hiidostatis.defs.obj.Property

class AnchorLabelComponent(val anchorLabelView: AnchorLabelView) : BaseComponent() {
    override fun initData() {
        // owner!! throws if initData runs before an owner is set; if the API is not registered,
        // the safe-call chain skips the observer without error.
        ComponentApiLocator.instance.getApi(IAnchorLabelApi::class.java)?.getUserInfoData()?.observe(owner!!, object : Observer<UserInfo> {
            override fun onChanged(userInfo: UserInfo?) {
                userInfo?.let {
                    // With no apiData the view is bound with sid 0.
                    anchorLabelView.bind(it, ComponentApiLocator.instance.apiData?.sid ?: 0)
                }
            }
        })

        ComponentApiLocator.instance.getApi(IAnchorLabelApi::class.java)?.getFollowData()?.observe(owner!!, object : Observer<Boolean> {
            override fun onChanged(follow: Boolean?) {
                // Null values are ignored, so the view keeps its last follow state.
                follow?.let {
                    anchorLabelView.animateFollowButton(it)
                }
            }
        })

        ComponentApiLocator.instance.getApi(IAnchorLabelApi::class.java)?.getChannelUserCountata()?.observe(owner!!, object : Observer<Long> {
            override fun onChanged(count: Long?) {
                count?.let {
                    anchorLabelView.updateUserCount(it)
                }
            }
        })

        anchorLabelView.onClickAnchorLabelListener = (object : AnchorLabelView.OnClickAnchorLabelListener {
            override fun clickAvatar(userInfo: UserInfo) {
                val e = Property()
                e.putString("key1", userInfo.uid.toString() + "")
                HiidoUtils.sendEvent("11010", "0007", e)
                // sid and ownerUid fall back to 0 when apiData is null, as in bind above.
                val dialog = UserCardDialog.newInstance(userInfo.uid, ComponentApiLocator.instance.apiData?.sid ?: 0, ComponentApiLocator.instance.apiData?.ownerUid ?: 0)
                dialog.showWithContext(anchorLabelView.context)
            }

            override fun clickFollow(userInfo: UserInfo) {
                // Only the follow observer above changes the button; this call passes no user or
                // state.
                ComponentApiLocator.instance.getApi(IAnchorLabelApi::class.java)?.follow()
            }

        })
    }

    override fun clearData() {
    }

}
