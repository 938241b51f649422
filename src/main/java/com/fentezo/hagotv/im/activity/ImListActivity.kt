/*
 * Shows the conversation list screen: the first time it is created it puts a
 * NewConversationFragment into the content container, and its back view closes the activity.
 */
package com.fentezo.hagotv.im.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.fragment.NewConversationFragment
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.rtl.RtlTitleArrayImageView

@Route(path = "/im/activity/list")
class ImListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_list)
        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so this skip avoids adding a second copy on top of it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, NewConversationFragment())
                .commit()
        }

        initBackButton()
    }

    private fun initBackButton() {
        findViewById<RtlTitleArrayImageView>(R.id.back).setOnClickListener {
            finish()
        }
    }
}
