/*
 * Turns audit order messages into a punishment dialog and, for some orders, a closed live show.
 * onCreate fetches the activity-scoped LiveBroadcastViewModel and observes
 * livingController.orderMsg; each non-null message goes to showOrderDialog, which first decides
 * whether to close and then shows a confirm dialog wired to OrderPunishConfirmListener and
 * OrderPunishCancelListener. Closing acts only when liveType plus stage equals 4610 and a
 * ShowLivingFragment is found under the mapped class name tag.
 */
package com.fentezo.hagotv.startbroadcast.component

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment
import com.yy.igame.audit.pojo.proto.nano.IgameAudit
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import tv.athena.klog.api.KLog

//处罚通知模块
class OrderPunishComponent(activity: FragmentActivity, owner: LifecycleOwner) : LifecycleObserver {

    private val logTag = "OrderPunishComponent"
    private var activity: FragmentActivity? = null
    private var owner: LifecycleOwner? = null
    private var viewModel: LiveBroadcastViewModel? = null
    /**
     * Both labels are read from the app context when the component is constructed, so BasicConfig
     * must already hold that context by then.
     */
    private val cancelText: String =
        BasicConfig.getInstance().appContext.getResources().getString(R.string.start_broadcast_cancel)
    private val confirmText: String = BasicConfig.getInstance().appContext.getResources().getString(R.string.start_broadcast_go_now)

    /**
     * Type 3 is checked before cmd, so it closes the show whatever cmd says.
     */
    private val businessOrderType = 3
    private val cmdA = "1"
    private val cmdB = "2"
    private val cmdC = "3"
    private val cmdD = "4"

    init {
        this.activity = activity
        this.owner = owner
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        KLog.info(logTag, "onCreate()")
        this.activity?.run {
            viewModel =
                ViewModelProviders.of(this).get(LiveBroadcastViewModel::class.java)
        }
        this.owner?.run {

            // Clearing before observing stops a message left in the LiveData from reopening the
            // dialog when this observer attaches; the null it delivers is skipped by the let
            // guard.
            viewModel?.livingController?.orderMsg?.setValue(null)
            viewModel?.livingController?.orderMsg?.observe(
                this,
                object : Observer<IgameAudit.OrderMsg?> {
                    override fun onChanged(value: IgameAudit.OrderMsg?) {
                        onOrderChanged(value)
                    }

                    private fun onOrderChanged(orderMsg: IgameAudit.OrderMsg?) {
                        orderMsg?.let { showOrderDialog(it) }
                    }
                })

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        KLog.info(logTag, "onResume()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        KLog.info(logTag, "onPause()")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        KLog.info(logTag, "onDestroy()")
        // The orderMsg observer is bound to owner's lifecycle, so only the held references need
        // clearing here.
        activity = null
        owner = null
    }

    private fun closeLiveFragment() {
        val value = viewModel?.liveState?.value
        value?.run {
            val liveKey = liveType + stage
            KLog.info(logTag, "closeBroadcast liveType " + liveKey)
            //在开播中，才可以此动作
            if (liveKey != 4610) {
                KLog.info(logTag, "并不是在开播中界面 ")
            } else {
                KLog.info(logTag, "closeBroadcast 当前是 秀场开播中")
                // If no class is mapped to the key or the found fragment is not a
                // ShowLivingFragment, nothing is closed and only a log line is written.
                val fragment = activity?.getSupportFragmentManager()?.findFragmentByTag(getFragmentTag(liveKey))
                val showLivingFragment = fragment as? ShowLivingFragment
                showLivingFragment?.closeBroadcast() ?: KLog.info(logTag, "fragment == null")

            }
        }
    }

    private fun getFragmentTag(fragmentType: Int): String? {
        val fragmentClazz: Class<*>? = viewModel?.getFragmentClass(fragmentType)
        if (fragmentClazz == null) {
            KLog.error(logTag, "showFragment error, fragmentClazz is null!", null)
            return null
        }
        return fragmentClazz.simpleName
    }

    private fun showOrderDialog(orderMsg: IgameAudit.OrderMsg) {
        val content = orderMsg.content
        val cmd = orderMsg.cmd
        val type = orderMsg.type
        KLog.info(logTag, "showOrderDialog - cmd == " + cmd)
        KLog.info(logTag, "showOrderDialog - type == " + type)
        // The close decision runs before the dialog is built, and the dialog is shown for every
        // message whether or not anything was closed.
        handlePunishNotice(type, cmd)
        ConfirmDialog.Builder()
            .content(content)
            .cancelText(cancelText)
            .confirmText(confirmText)
            .confirmListener(OrderPunishConfirmListener())
            .cancelListener(OrderPunishCancelListener())
            .showFullScreen(false)
            .canceledOnTouchOutside(false)
            .build().show(activity)
    }

    //处理订单
    private fun handlePunishNotice(type: Int, cmd: String?) {
        KLog.info(logTag, "handlePunishNoticeResp $type, $cmd")
        // For example, type 3 with cmd "3" closes, type 1 with cmd "2" closes, type 1 with cmd "4"
        // only logs, and any other cmd does nothing beyond the first log.
        if (type == businessOrderType) {
            AppLog.log(logTag, "handlePunishNoticeResp BUSINESS_ORDER_TYPE")
            closeLiveFragment()
        } else if (cmd == cmdA || cmd == cmdB) {
            AppLog.log(logTag, "handlePunishNoticeResp A_CMD, B_CMD")
            closeLiveFragment()
        } else if (cmd == cmdC || cmd == cmdD) {
            KLog.info(logTag, "do nothing C_CMD, D_CMD")
        }
    }

}
