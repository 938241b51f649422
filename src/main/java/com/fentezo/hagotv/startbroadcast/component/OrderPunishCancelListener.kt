/*
 * Cancel handler for the punishment dialog; cancelling it does nothing.
 */
package com.fentezo.hagotv.startbroadcast.component

import com.yy.mobile.framework.platform.dialog.ConfirmDialog

class OrderPunishCancelListener  : ConfirmDialog.Builder.CancelListener() {
    override fun onCancel() {

    }
}
