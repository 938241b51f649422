package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.view.View
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent

/**
 * "New messages" hint of the public screen: the view viewId is shown while the public screen
 * reports unread messages, and a tap on it clears that state.
 */
class UnreadMessageComponent(private val viewId: Int) : BaseComponent() {

    private var unreadView: View? = null

    override fun initData() {
        val view = parentView?.findViewById<View>(viewId) ?: return
        unreadView = view
        view.visibility = View.GONE
        val publicScreen = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java) ?: return
        view.setOnClickListener {
            publicScreen.setUnReadCountShowOrHide(false)
        }
        val lifecycleOwner = owner ?: return
        publicScreen.obserUnReadCountShowOrHide(lifecycleOwner, Observer { show ->
            unreadView?.visibility = if (show == true) View.VISIBLE else View.GONE
        })
    }

    override fun clearData() {
        unreadView?.setOnClickListener(null)
        unreadView = null
    }
}
