/*
 * Builds a ChatAndSeatFragment whose pager holds a seat page and a chat page. Their order of
 * addition fixes them at indexes 0 and 1. The two child components are registered in a private
 * ComponentManager and shown with this as parent, then the fragment is shown into viewId. The
 * interactive type stream then picks the page, enables swiping and sets a public screen flag.
 * Calling initData again first clears the previous instances through clearData.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.common.component.frame.ui.manager.ComponentManager
import com.fentezo.hagotv.liveroom.fragment.ChatAndSeatFragment
import tv.athena.klog.api.KLog

class ChatAndSeatComponent(private val viewId: Int) : BaseComponent() {
    /**
     * Readable from outside but replaced only by initData and nulled by clearData.
     */
    var chatAndSeatFragment: ChatAndSeatFragment? = null
        private set
    private var seatComponent: SeatComponent? = null
    private var chatComponent: ChatComponent? = null
    private val tag = "ChatWheatSeatFragment"
    /**
     * Owns the seat and chat components so clearData can tear both down together.
     */
    private val componentContainer = ComponentManager()

    override fun initData() {
        KLog.info(tag, "initData ChatAndSeatComponent")
        // A repeat initData releases the old fragment and components before new ones are made.
        if (chatAndSeatFragment != null) {
            KLog.info(tag, "chatAndSeatFragment has been create")
            clearData()
        }

        chatAndSeatFragment = ChatAndSeatFragment.newInstance()
        seatComponent = SeatComponent()
        chatComponent = ChatComponent()

        // Seat goes in first so it is page 0 and chat is page 1, which the setCurrentItem call
        // below relies on.
        chatAndSeatFragment?.fragments?.add(seatComponent?.getSeatFragment() as Fragment)
        chatAndSeatFragment?.fragments?.add(chatComponent?.chatFragment as Fragment)
        chatAndSeatFragment?.let {
            componentContainer.addComponent(seatComponent!!)
                    .addComponent(chatComponent!!)
                    .show(this)
            showFragment(it, viewId, tag)
        }

        ComponentApiLocator.instance.getApi(IRoomInfoApi::class.java)?.getInteractiveTypeData()?.observe(owner!!, object : Observer<Int>{
            override fun onChanged(interactiveType: Int?) {
                // Interactive type 1 opens the seat page first
                chatAndSeatFragment?.viewPager?.setCurrentItem(if (interactiveType == 1)0 else 1)
                // Example: type 2 selects page 1 with swiping disabled; type 1 selects page 0 with
                // swiping enabled; null behaves like 2.
                chatAndSeatFragment?.viewPager?.setScanScroll(interactiveType == 1)
                ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.setShowMicXiHide(interactiveType == 1)
            }

        })
    }

    override fun clearData() {
        // The container is cleared before the references are dropped so the child components are
        // still reachable while it runs; the fragment itself is not removed from viewId here.
        componentContainer.clear()
        chatAndSeatFragment?.fragments?.clear()
        seatComponent = null
        chatComponent = null
        chatAndSeatFragment = null
    }
}
