/*
 * Empty BaseActivity subclass: onCreate only calls the base class, and no layout is set.
 */
package com.fentezo.hagotv.im.activity

import android.os.Bundle
import com.yy.mobile.framework.platform.basecomponent.BaseActivity

class ImFriendActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
