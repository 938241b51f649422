/*
 * Displays the room's seats in a SeatView and turns seat taps into seat API calls. onViewCreated
 * wires LiveData observers, owned by the fragment, to the seat API and the live SDK. Seat lists
 * refill the adapter, and volume indications update the mic meters. A false mic-permission value
 * prompts for RECORD_AUDIO. A seat-closed flag shows a notice, and a multi-login flag shows a
 * toast and closes the activity. The click listener then picks an action from the seat's status,
 * the login state and whether the user is a manager of the current sid.
 */
package com.fentezo.hagotv.liveroom.fragment

import android.Manifest
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.api.ISeatApi
import com.fentezo.hagotv.common.component.api.impl.ConstantsHolder
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.common.widget.SeatView
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.platform.dialog.model.ButtonItem

import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog

class SeatFragment : BaseFragment() {
    private val tag = "SeatFragment"
    var seatView: SeatView? = null
    var seatApi: ISeatApi? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_seat, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seatView = view.findViewById(R.id.seatView)
        seatApi = ComponentApiLocator.instance.getApi(ISeatApi::class.java)
        seatApi?.seatData?.observe(this, Observer {
            if (it != null) {
                // Null emissions are skipped, so the adapter keeps its last seat list.
                seatView?.seatAdapter?.setData(it)
            }
        })
        seatApi?.hasMicPermissionData?.observe(this, Observer {
            if (it == false) {
                (activity as BaseActivity).withPermission(
                    object : BaseActivity.PermissionCallback {
                        override fun hasPermission() {
                            // The value is set back to true first, so this observer does not
                            // prompt again. After that, a seat is requested.
                            seatApi?.hasMicPermissionData?.setValue(true)
                            // Unlike the tap paths, this call passes ConstantsHolder.INVALID_VALUE
                            // instead of a seatInfo.seatIndex.
                            seatApi?.takeSeat(ConstantsHolder.INVALID_VALUE)
                            KLog.info(tag, "has record_audio permission")
                        }

                        override fun noPermission() {
                            KLog.info(tag, "has no record_audio permission")
                        }
                    },
                    Manifest.permission.RECORD_AUDIO
                )
            }
        })
        seatApi?.seatCloseAndUserInsideData?.observe(this, Observer {
            if (it == true) {
                ConfirmDialog.Builder().title(getString(R.string.live_notice_close_seat2))
                    .confirmText(getString(R.string.vip_streamer_coin_ok)).cancelText("")
                    .build().show(context)
            }
        })
        seatApi?.isMutilLoginOutData?.observe(this, Observer {
            if (it == true) {
                tv.athena.util.toast.ToastUtil.show(R.string.live_multi_error3)
                // The toast is shown first, then the hosting activity is finished, which also
                // removes this fragment.
                activity?.finish()
            }
        })
        ComponentApiLocator.instance.getApi(ILiveSdkApi::class.java)?.getPlayVolumeIndication()?.observe(this,
            Observer {
                if (it != null)
                    seatView?.updateMicVolume(it)
            })
        seatView?.setOnClickSeatListener(object : SeatView.OnClickSeatListener {
            // When getApiData returns null, both the sid and the owner uid fall back to 0L.
            override fun clickAvatar(seatInfo: IgameLiveroomtemplate.SeatInfo) {
                // 打开用户信息
                UserCardDialog.newInstance(
                    seatInfo.user.uid,
                    ComponentApiLocator.instance.getApiData()?.sid ?: 0L,
                    ComponentApiLocator.instance.getApiData()?.ownerUid ?: 0L
                ).showWithContext(context!!)
            }

            // Checks run in a fixed order. Status 5 shows a notice even to logged-out users;
            // otherwise logged-out users are routed to login, and only then is the manager role
            // checked. For example, a non-manager who taps a status-2 seat gets a toast, while a
            // manager who taps it gets a dialog that offers only unlocking.
            override fun clickSeat(seatInfo: IgameLiveroomtemplate.SeatInfo) {
                // 观众 没有权限
                if (seatInfo.status == 5) {
                    ConfirmDialog.Builder().title(getString(R.string.live_notice_close_seat3))
                        .confirmText(getString(R.string.vip_streamer_coin_ok)).cancelText("")
                        .build().show(context)
                    return
                }

                // 未登录 先登录
                if (!AuthManager.isLogin()) {
                    // The "from" value "5" goes to the login route inside the bundle.
                    val bundle = Bundle().apply { putString("from", "5") }
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                    return
                }

                // 是不是管理员
                val isNotManager = RoleUtil.isNotManager(
                    ComponentApiLocator.instance.getApiData()?.sid ?: 0L
                )
                if (isNotManager) {
                    // 如果麦位被锁 弹toast
                    if (seatInfo.status == 2) {
                        tv.athena.util.toast.ToastUtil.show(R.string.audio_owner_lockmic_tips)
                        return
                    }
                    // 非主播角色 自己有没有在麦上
                    if (seatApi?.getUserMicLiveStatus(AuthManager.getUid()) == 1) {
                        tv.athena.util.toast.ToastUtil.show(R.string.audio_room_already_at_mic)
                        return
                    }
                    // 上麦
                    seatApi?.takeSeat(seatInfo.seatIndex)
                    HiidoUtils.sendEventArgs("21004", "0001", "", "1")
                    return
                } else {
                    val builder = CommonBottomDialog.Builder(context)
                    // lockSeat receives !isLocked. A status-2 seat is therefore sent false, which
                    // unlocks it, and any other status is sent true, which locks it.
                    val isLocked = seatInfo.status == 2

                    if (isLocked) {
                        builder.item(ButtonItem(getString(R.string.audio_owner_unlockmic)) {
                            HiidoUtils.sendEventArgs("21004", "0001", "", "2")
                            seatApi?.lockSeat(!isLocked, seatInfo.seatIndex)
                        })

                    } else {
                        // 本人不是主播 且 不在麦上
                        if (!(RoleUtil.isAnchor(seatInfo.uid)) && seatApi?.getUserMicLiveStatus(AuthManager.getUid()) == 0) {
                            builder.item(ButtonItem(getString(R.string.audio_owner_takemic)) {
                                HiidoUtils.sendEventArgs("21004", "0001", "", "1")
                                seatApi?.takeSeat(seatInfo.seatIndex)
                            })
                        }

                        // For an unlocked seat, the lock item is always added, so the dialog holds
                        // one or two actions plus cancel.
                        builder.item(ButtonItem(getString(R.string.audio_owner_lockmic)) {
                            HiidoUtils.sendEventArgs("21004", "0001", "", "2")
                            seatApi?.lockSeat(!isLocked, seatInfo.seatIndex)
                        })
                    }
                    builder.cancel(getString(R.string.cancel)) {
                        // The event arguments are "1" for taking a seat, "2" for locking or
                        // unlocking, and "3" for cancel.
                        HiidoUtils.sendEventArgs("21004", "0001", "", "3")
                    }
                    builder.build().show()
                }
            }

            override fun clickSeatMicStatus(seatInfo: IgameLiveroomtemplate.SeatInfo) {
                // 自己被封禁 并且是observer
                if (seatInfo.status == 4 && RoleUtil.isNotManager(ComponentApiLocator.instance.getApiData()?.sid ?: 0L)) {
                    ConfirmDialog.Builder().title(getString(R.string.live_mic_muted))
                        .confirmText(getString(R.string.vip_streamer_coin_ok)).cancelText("")
                        .build().show(context)
                    return
                }
                // The third argument is true unless the status is 4 or 3. For example, status 1
                // sends true, while status 3 or 4 sends false.
                seatApi?.banSeat(seatInfo.seatIndex, seatInfo.user?.uid!!, seatInfo.status != 4 && seatInfo.status != 3)
            }
        })
    }


    /**
     * Only delegates to the base class. The observers registered against this fragment stay tied
     * to its lifecycle, not to its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
