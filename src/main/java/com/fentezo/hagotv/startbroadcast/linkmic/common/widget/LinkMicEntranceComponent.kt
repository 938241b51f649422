/*
 * Connects a link-mic entrance view to the normal-line and PK-line APIs obtained from
 * ComponentApiLocator. initData builds the choice dialog, looks up the APIs, finds the view inside
 * parentView and registers two click slots and two observers. The entrance state flows from
 * ILinkMicEntrance through observeState into entranceView.state, and the slot 1 click reads that
 * state back to pick a PK dialog. A hide signal from the same API closes the choice dialog.
 * initData relies on context and owner being non-null, and clearData only stops the view
 * animation.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.widget

import android.arch.lifecycle.Observer
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.startbroadcast.linkmic.common.api.ILinkMicEntrance
import com.fentezo.hagotv.startbroadcast.linkmic.normal.api.INormalLine
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean
import com.fentezo.hagotv.startbroadcast.linkmic.pk.api.IPKLine
import com.fentezo.hagotv.startbroadcast.widget.LinkMicEntranceView
import tv.athena.util.pref.CommonPref

class LinkMicEntranceComponent : BaseComponent() {

    /**
     * The view with this id is looked up in parentView. If none matches, entranceView stays null
     * and the safe calls skip all click wiring and state updates.
     */
    private var entranceViewId: Int = 0

    private var pkLine: IPKLine? = null
    private var normalLine: INormalLine? = null
    private var linkMicEntrance: ILinkMicEntrance? = null

    private var entranceView: LinkMicEntranceView? = null

    /**
     * Declared lateinit, so calling showMatchDialog or hideMatchDialog before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var matchDialog: LinkMicChoiceDialog

    override fun initData() {

        // The callbacks read normalLine and pkLine at click time, so the lookups assigned a few
        // lines later are already in place when they run.
        matchDialog = LinkMicChoiceDialog(context!!)
        matchDialog.setNormalClickCallback(Runnable {
            HiidoUtils.sendEvent("11002", "0036")
            normalLine?.showDialog(INormalLine.DialogType.List)
        })
        matchDialog.setPkClickCallback(Runnable {
            HiidoUtils.sendEvent("11002", "0037")
            pkLine?.startMatch()
        })

        linkMicEntrance = ComponentApiLocator.getInstance().getApi(ILinkMicEntrance::class.java)

        normalLine = ComponentApiLocator.getInstance().getApi(INormalLine::class.java)
        pkLine = ComponentApiLocator.getInstance().getApi(IPKLine::class.java)

        // The setState below passes 2 unless the preference read returns exactly false. A null
        // preference instance also yields 2, because null != false is true.
        entranceView = parentView?.findViewById(entranceViewId)
        //初始化邀请连麦主播可点击红点
        linkMicEntrance?.setState(if (CommonPref.getInstance()?.getBoolean("INVITE_LINE_REDPOINT_CHOOSE", false) != false) 2 else 1)
        // A normal-line state outside the three listed cases, or a missing INormalLine, opens
        // nothing. The state is still forced to 2 and the preference is stored as true, so later
        // initData runs also start at 2.
        entranceView?.setClickCallback(2, object : LinkMicEntranceView.ClickCallback {
            override fun onClick(): Boolean {
                when (normalLine?.getState()) {
                    NormalLineBean.State.STATE_DISCONNECT -> {
                        showMatchDialog()
                    }
                    NormalLineBean.State.STATE_SEND_INVITE -> {
                        normalLine?.showDialog(INormalLine.DialogType.Begin)
                    }
                    NormalLineBean.State.STATE_CONNECT_LIVING -> {
                        normalLine?.showDialog(INormalLine.DialogType.End)
                    }
                }
                entranceView!!.state = 2
                CommonPref.getInstance()?.putBoolean("INVITE_LINE_REDPOINT_CHOOSE", true)
                HiidoUtils.sendEvent("11004", "0007")
                return true
            }
        })

        entranceView?.setClickCallback(1, object : LinkMicEntranceView.ClickCallback {
            override fun onClick(): Boolean {
                // States 6 and 8 open the same match dialog. Any other state opens nothing but
                // still returns true.
                when (entranceView?.state) {
                    6, 8 -> {
                        // 弹出pk菜单
                        pkLine?.showDialog(IPKLine.DialogType.PKMatch)
                    }
                    7 -> {
                        // 弹出连麦
                        pkLine?.showDialog(IPKLine.DialogType.LinkMic)
                    }
                    9 -> {
                        // 弹出PK
                        pkLine?.showDialog(IPKLine.DialogType.Pking)
                    }
                }
                return true
            }
        })

        // Null emissions are ignored, so the view keeps its last state.
        linkMicEntrance?.observeState(owner!!, Observer {
            if(it != null)
                entranceView?.state = it
        })

        // Any non-null value hides the dialog, and its content is not read.
        linkMicEntrance?.observeHideMatchDialog(owner!!, Observer {
            if (it != null) {
                hideMatchDialog()
            }
        })
    }

    fun showMatchDialog() {
        matchDialog.show()
    }

    fun hideMatchDialog() {
        // Cancelling the choice dialog also closes its rule dialog if that dialog is showing.
        if (matchDialog.isShowing)
            matchDialog.cancel()
    }

    override fun clearData() {
        entranceView?.stopAnimation()
    }

}
