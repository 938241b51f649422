/*
 * Dismiss handler for the confirm dialog's cancel button; it does nothing.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import com.yy.mobile.framework.platform.dialog.ConfirmDialog

class CancelDialogListener : ConfirmDialog.Builder.CancelListener() {

    override fun onCancel() {

    }
}
