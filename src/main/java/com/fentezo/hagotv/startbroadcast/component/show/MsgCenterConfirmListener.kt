/*
 * Confirm handler for the confirm dialog that navigates through ARouter to the
 * "/PCenter/msgCenter" route.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import com.alibaba.android.arouter.launcher.ARouter
import com.yy.mobile.framework.platform.dialog.ConfirmDialog

class MsgCenterConfirmListener : ConfirmDialog.Builder.ConfirmListener() {

    override fun onConfirm() {
        ARouter.getInstance().build("/PCenter/msgCenter").navigation()
    }

}
