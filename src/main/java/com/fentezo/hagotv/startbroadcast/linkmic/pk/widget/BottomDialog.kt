/*
 * Base for dialogs anchored to the bottom of the screen: both the default content layout params
 * and the default gravity are set to BOTTOM.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BasicDialog

abstract class BottomDialog(context: Context): BasicDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window animation is set before super.onCreate builds the dialog.
        window!!.setWindowAnimations(R.style.p_center_dialog_fragment_animation)
        super.onCreate(savedInstanceState)
    }

    override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        params.gravity = Gravity.BOTTOM
        return params
    }

    override fun generateDefaultGravity(): Int {
        return Gravity.BOTTOM
    }
}
