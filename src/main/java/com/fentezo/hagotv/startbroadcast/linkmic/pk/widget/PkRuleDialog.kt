/*
 * Bottom dialog showing the PK rules page, closed by its back button.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.rtl.RtlTitleArrayImageView

class PkRuleDialog(context: Context) : BottomDialog(context) {
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<RtlTitleArrayImageView>(R.id.back).setOnClickListener {
            cancel()
        }
    }

    override fun onCreateView(container: FrameLayout): View {
        // Clears the window animation and dimming here, so the rules page opens without an
        // animated transition over an undimmed screen.
        window!!.setWindowAnimations(0)
        window!!.setDimAmount(0f)
        return LayoutInflater.from(container.context)
            .inflate(R.layout.startbroadcast_dialog_pk_rule, container, false)
    }
}
