/*
 * Confirm handler for the punishment dialog that uses ARouter to open the message center route,
 * passing no extras.
 */
package com.fentezo.hagotv.startbroadcast.component

import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.framework.platform.dialog.ConfirmDialog

class OrderPunishConfirmListener : ConfirmDialog.Builder.ConfirmListener() {
    override fun onConfirm() {
        //前往消息
        ARouter.getInstance().build("/PCenter/msgCenter").navigation()
    }
}
