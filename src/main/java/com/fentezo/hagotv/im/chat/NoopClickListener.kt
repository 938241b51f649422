/*
 * A shared click listener whose click handler does nothing.
 */
package com.fentezo.hagotv.im.chat

import android.view.View

internal object NoopClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
