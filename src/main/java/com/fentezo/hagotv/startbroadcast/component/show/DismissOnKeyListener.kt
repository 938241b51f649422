/*
 * Closes the dialog it was built with as soon as that dialog passes it any key event.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

internal class DismissOnKeyListener(private val dialog: Dialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        this.dialog.dismiss()
        // Returning false leaves the key event unconsumed.
        return false
    }

}
