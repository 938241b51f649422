/*
 * Lets an audience member in a live room request, join and leave a voice line with the host,
 * driving the UI from the ILineVoice service. initData resolves the service, the shared room view
 * model, the owner uid, the sid and the guest-seat group, then subscribes to four streams from
 * ILineVoice. The status stream drives bottom-bar updates, heartbeat stops, toasts, dialogs and
 * seat refreshes. The tips-type stream fills lineVoiceTips, the connect list refreshes the seats,
 * and request events run applyLine. applyLine checks login, a configured love threshold,
 * microphone permission and the current status before calling sameChannelApplyConnect.
 */
package com.fentezo.hagotv.liveroom.component

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.component.api.IBottomBar
import com.fentezo.hagotv.common.component.api.IGrowSystem
import com.fentezo.hagotv.common.component.api.ILiveVideo
import com.fentezo.hagotv.common.component.api.ITips
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.widget.BottomView
import com.fentezo.hagotv.common.widget.GuestSeatView
import com.fentezo.hagotv.common.widget.guestseat.GuestSeatViewGroup
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.UserInfoConvertUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILineVoice
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog
import com.fentezo.hagotv.liveroom.widget.LineConnectingDialog
import com.fentezo.hagotv.liveroom.widget.LineInviteDialog
import com.fentezo.hagotv.liveroom.widget.LineWaitingDialog
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import tv.athena.auth.api.AuthManager
import tv.athena.config.manager.AppConfig
import tv.athena.klog.api.KLog
import tv.athena.util.toast.ToastUtil
import tv.athena.util.pref.CommonPref

/**
 * guestSeatViewId is looked up in parentView; when no view matches, the seat callbacks are never
 * installed and seat refreshes do nothing.
 */
class LineVoiceComponent(private val guestSeatViewId: Int) : BaseComponent() {

  private var lineVoice: ILineVoice? = null
  private var liveRoomViewModel: LiveRoomViewModel? = null
  /**
   * Set when tips type 1 arrives while the video state is not 3; a later tips type 4 shows that
   * deferred tip and clears the flag, so the tip appears once.
   */
  private var tipsPending = false
  /**
   * Like sid below, read once in initData and left at 0 when apiData is null; compared with the
   * logged-in uid to stop the host from applying.
   */
  private var ownerUid = 0L
  private var sid = 0L
  private var guestSeatGroup: GuestSeatViewGroup? = null

  override fun initData() {
    val fragmentActivity = activity
    // Scoping the view model to the activity returns the instance shared with other components of
    // the same activity; the !! throws if the component has no activity yet.
    liveRoomViewModel = ViewModelProviders.of(fragmentActivity!!)?.get(LiveRoomViewModel::class.java)

    lineVoice = ComponentApiLocator.getApi(ILineVoice::class.java)

    ownerUid = ComponentApiLocator.apiData?.ownerUid ?: 0

    sid = ComponentApiLocator.apiData?.sid ?: 0

    guestSeatGroup = parentView?.findViewById(guestSeatViewId)
    if (guestSeatGroup != null) {
      guestSeatGroup?.setIGuestSeatCallback(object : GuestSeatView.IGuestSeatCallback {
        override fun clickAvatar(userInfo: UserInfo?) {
          val uid = userInfo!!.uid

          // The card reads sid and ownerUid from apiData again at click time rather than using the
          // cached fields.
          val dialog = UserCardDialog.newInstance(uid,
              ComponentApiLocator.apiData?.sid ?: 0,
              ComponentApiLocator.apiData?.ownerUid ?: 0)
          dialog.showWithContext(activity!!)
        }

        override fun clickClose(userInfo: UserInfo?) {
          HiidoUtils.sendEvent("11005", "0014", "1")
          ConfirmDialog.Builder()
              .title(context!!.getString(R.string.stream_guest_end))
              .cancelText(context!!.getString(R.string.cancel))
              .confirmText(context!!.getString(R.string.confirm))
              .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                override fun onConfirm() {
                  // 结束连线
                  lineVoice?.closeLine()
                  // Setting status 1 after closeLine reruns the status observer, which resets the
                  // bar to the open-but-not-connected state without waiting for a server push.
                  lineVoice?.lineVoiceStatus?.value = 1
                }
              })
              .build()
              .show(activity)
        }

        override fun countDownFinish(userInfo: UserInfo?) {
        }

      })
    }

    // 观察连麦状态变化
    lineVoice?.lineVoiceStatus?.observe(
        owner!!,
        object : Observer<Int> {
          override fun onChanged(t: Int?) {
            onStatusChanged(t)
          }

          private fun onStatusChanged(status: Int?) {
            // A null status is ignored, so none of the bar, heartbeat or toast logic runs for it.
            status?.let {
              val videoState = ComponentApiLocator.getApi(ILiveVideo::class.java)!!.getVideoState()
              // Video state 4 clears the bar and hides tips for every status; status 0 does the
              // same; any other status logs an event and shows the bar with its first flag true.
              if (videoState == 4) {
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        false,
                        0,
                        false,
                        false
                    )
                )
                ComponentApiLocator.getApi(ITips::class.java)!!.hideTips()
              } else if (it == 0) {
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        false,
                        0,
                        false,
                        false
                    )
                )
                ComponentApiLocator.getApi(ITips::class.java)?.hideTips()
              } else {
                HiidoUtils.sendEvent("11005", "0006")
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        true,
                        0,
                        false,
                        false
                    )
                )
              }

              // Every status except 2 (waiting) stops the apply heartbeat, so leaving the waiting
              // state ends it.
              if (status != 2) {
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        false,
                        0,
                        true,
                        false
                    )
                )
                lineVoice?.stopApplyConnectHeartBeat()
              }

              // Only status 7 keeps the line-connect heartbeat and shows the success icon; every
              // other status stops it and shows ico_line_voice. Example: status 2 keeps the apply
              // heartbeat, stops the connect heartbeat, ends on ico_line_voice and toasts the
              // apply message.
              if (status != 7) {
                lineVoice?.stopLineConnectHeartBeat()
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        true,
                        R.drawable.ico_line_voice,
                        false,
                        false
                    )
                )
              } else {
                ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                    BottomView.LineVoiceBean(
                        true,
                        R.drawable.ico_audience_linesuccess,
                        false,
                        false
                    )
                )
              }

              KLog.d("LineVoiceComponent", "getLineVoiceStatus change: $status")
              // The log texts name the statuses: 1 open but not connected, 2 waiting, 3 failed, 4
              // rejected, 5 invited by the host, 6 invite cancelled, 7 connected, 8 disconnected.
              when (status) {
                1 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 直播间连麦打开，未连麦状态")
                }
                2 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 连麦请求等待中")
                  ToastUtil.show(R.string.live_guest_apply_toast)
                }
                3 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 连麦请求失败")
                  ToastUtil.show(R.string.live_guest_apply_error)
                }
                4 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 连麦请求被拒绝")
                }
                5 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 被主播请求连麦")
                  HiidoUtils.sendEvent("11005", "0011", "" + lineVoice?.actionFrom)
                  // A new invite dialog is shown on each emission of 5, including a repeated one.
                  LineInviteDialog().show(activity)
                }
                6 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 被主播连麦的请求被主播取消")
                }
                7 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 连麦中")
                  updateGuestSeats()
                }
                8 -> {
                  KLog.d("LineVoiceComponent", "getLineVoiceStatus change: 连麦断开")

                  // On disconnect the view model re-handles the current session for this user and
                  // sid; the bar is cleared only when the line switch is closed.
                  liveRoomViewModel?.onSessionChanged(AuthManager.getUid(), sid.toString())
                  if (lineVoice != null && !lineVoice!!.isLineSwitchOpen()) {
                    ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
                        BottomView.LineVoiceBean(
                            false,
                            0,
                            false,
                            false
                        )
                    )
                  }
                }
              }
            }

          }
        }
    )

    // 连麦提示类型变化
    lineVoice?.lineVoiceTipsType?.observe(
        owner!!,
        object : Observer<Int> {
          override fun onChanged(t: Int?) {
            onTipsTypeChanged(t)
          }

          private fun onTipsTypeChanged(tipsType: Int?) {
            tipsType?.let {
              when (it) {
                1 -> {
                  // With ILiveVideo absent the state is null, which is not 3, so the tip is
                  // deferred in that case too.
                  val videoState = ComponentApiLocator.getApi(ILiveVideo::class.java)?.getVideoState()
                  if (videoState != 3) {
                    tipsPending = true
                    return
                  }
                  // The shown flag is stored before the tip text is published; the same pair of
                  // steps runs for a deferred tip under type 4.
                  CommonPref.getInstance()!!
                      .putBoolean("IS_LIVE_QUEST_TIPS_SHOWN", true)
                  lineVoice?.lineVoiceTips?.value = context!!.getString(R.string.live_guest_tips)
                }

                2 -> {
                  lineVoice?.lineVoiceTips?.value = context!!.getString(R.string.live_guest_account)
                }

                3 -> {
                  HiidoUtils.sendEvent("11005", "0008")
                  // Example: with no configured value the threshold is 50, so the tip is formatted
                  // with "50", the same number applyLine compares against.
                  val condition = AppConfig.getInt("line_condition_num", 50)
                  lineVoice?.lineVoiceTips?.value =
                      context!!.getString(R.string.live_guest_condition_tips, condition.toString())
                }
                4 -> {
                  // Type 4 does nothing unless a type-1 tip was deferred.
                  if (tipsPending) {
                    tipsPending = false
                    CommonPref.getInstance()!!
                        .putBoolean("IS_LIVE_QUEST_TIPS_SHOWN", true)
                    lineVoice?.lineVoiceTips?.value = context!!.getString(R.string.live_guest_tips)
                  }
                }
              }
            }
          }
        }
    )

    // 连麦列表变化，更新展示
    lineVoice?.userConnectInfoList?.observe(
        owner!!,
        object : Observer<Array<IgameLiveInterconnect.RoomInfo2>> {
          override fun onChanged(t: Array<IgameLiveInterconnect.RoomInfo2>?) {
            onConnectInfoChanged(t)
          }

          private fun onConnectInfoChanged(userInfo: Array<IgameLiveInterconnect.RoomInfo2>?) {
            // A null list is ignored; any non-null list, even an empty one, rebuilds the seats.
            userInfo?.let {
              updateGuestSeats()
            }
          }
        }
    )

    // 观众申请连麦
    lineVoice?.observeLineVoiceReq(owner!!, object : Observer<Boolean> {
      override fun onChanged(t: Boolean?) {
        onLineVoiceReq(t)
      }

      private fun onLineVoiceReq(req: Boolean?) {
        // Any non-null emission, true or false, starts an application.
        req?.let {
          applyLine()
        }
      }
    })
  }

  private fun applyLine() {
    // A logged-out user is routed to the login page with from "5", and no request is sent.
    if (!AuthManager.isLogin()) {
      ARouter.getInstance()
          .build("/Login/Home")
          .with(Bundle().apply {
            putString("from", "5")
          })
          .navigation()
      HiidoUtils.sendEvent("11005", "0007", "5")
      return
    }

    val condition = AppConfig.getInt("line_condition_num", 50)
    val curLove = ComponentApiLocator.getApi(IGrowSystem::class.java)?.audienceLoveValue ?: 0L
    // Example: love 30 against the default 50 sets tips type 3, whose observer shows the condition
    // tip; with IGrowSystem absent love counts as 0, so any positive threshold blocks the request.
    if (curLove < condition) {
      lineVoice?.lineVoiceTipsType?.value = 3
      HiidoUtils.sendEvent("11005", "0007", "0")
      return
    }

    (activity as BaseActivity).withPermission(object : BaseActivity.PermissionCallback {
      override fun hasPermission() {
        KLog.d("LineVoiceComponent", "has record_audio permission")
        // The host's own uid is refused here, after the permission check, with the same message as
        // tips type 2.
        if (AuthManager.getUid() == ownerUid) {
          //主播尝试连麦 直接提示无法连麦
          ToastUtil.show(R.string.live_guest_account)
          return
        }
        // Already connected (7) shows the connecting dialog instead of applying again.
        if (lineVoice?.lineVoiceStatus?.value == 7) {
          LineConnectingDialog().apply {
            showWaitingDialog(activity!!)
          }

          HiidoUtils.sendEvent("11005", "0007", "3")
          return
        }
        // Waiting (2) shows the waiting dialog for the room's user; with no room info the dialog
        // is skipped, but the event and return still happen.
        if (lineVoice?.lineVoiceStatus?.value == 2) {
          // 展示连麦等待中的弹框
          val roomInfoLatest = liveRoomViewModel?.channel?.roomInfo
          roomInfoLatest?.let {
            LineWaitingDialog().showFor(context!!, UserInfoConvertUtil.convertUserInfo(it.user))
          }

          HiidoUtils.sendEvent("11005", "0007", "2")
          return
        }

        // 申请连麦
        lineVoice?.sameChannelApplyConnect(0)
        ComponentApiLocator.getApi(IBottomBar::class.java)?.showLineVoice(
            BottomView.LineVoiceBean(
                true,
                0,
                false,
                true
            )
        )

        HiidoUtils.sendEvent("11005", "0007", "1")
      }

      override fun noPermission() {
        KLog.d("LineVoiceComponent", "not has record_audio permission")
        ToastUtil.show(R.string.live_permission_toast)
        // A denied permission only toasts and logs, so the user must retrigger a request after
        // granting it.
        HiidoUtils.sendEvent("11005", "0007", "4")
      }
    }, Manifest.permission.RECORD_AUDIO)
  }

  /**
   * Rebuilds the seats from the connect list's current value, wrapping each RoomInfo2 with the
   * cached sid, the value 1 and ownerUid; nothing happens while the list is null.
   */
  private fun updateGuestSeats() {
    val seatList = lineVoice?.userConnectInfoList?.value
    seatList?.let {
      val guestUserInfos: MutableList<GuestSeatViewGroup.GuestUserInfo> = ArrayList()
      for (guestInfo in it) {
        GuestSeatViewGroup.GuestUserInfo(UserInfoConvertUtil.convertUserInfo(guestInfo), sid, 1, ownerUid)
            .apply {
              guestUserInfos.add(this)
            }
      }

      guestSeatGroup?.addGuestViews(guestUserInfos)

      // Status 2 is passed to the seats as 7 and a null status as 0; any other value, such as 8,
      // passes unchanged.
      val guestViewStatus = if (lineVoice?.lineVoiceStatus?.value == 2) 7
      else lineVoice?.lineVoiceStatus?.value ?: 0
      guestSeatGroup?.setGuestViewStatus(null, guestViewStatus)
    }
  }


  companion object {

  }

  override fun clearData() {
  }
}
