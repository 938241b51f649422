package com.yy.mobile.push.whatsapp

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.push.R
import com.yy.mobile.push.api.IStickerService
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

@Route(path = "/push/whatsapp")
class WhatsAppActivity : BaseActivity() {

    companion object {
        val TAG: String = "WhatsAppActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLog.debug(TAG, "WhatsAppActivity onCreate")
        setContentView(R.layout.activity_whats_app)
        // The !! throws if no IStickerService is registered. The dialog is shown right away on
        // the first create; a recreated activity keeps the dialog restored by the fragment manager.
        val stickerService = Axis.getService(IStickerService::class.java)
        if (savedInstanceState == null) {
            stickerService!!.newStickerDialogFragment("full_screen")
                .show(fragmentManager, "StickerDialogFragment")
        }
    }
}
