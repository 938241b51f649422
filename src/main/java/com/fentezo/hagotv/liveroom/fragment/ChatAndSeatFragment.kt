/*
 * Hosts a pager of child fragments, one of which may be a LiveRoomChatFragment or a SeatFragment,
 * and keeps the public-screen component's mic and unread flags in step with the visible page.
 * onCreateView inflates the layout and calls setupViewPager before returning the view, so the
 * adapter, page listener and mic observer are in place before onViewCreated picks the starting
 * page. Every page selection also sends a statistics event through reportPageSelection.
 */
package com.fentezo.hagotv.liveroom.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.api.IRoomInfoApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.widget.CustomScrollViewPager
import com.fentezo.hagotv.liveroom.R
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.platform.basecomponent.BaseFragment

import tv.athena.auth.api.AuthManager

class ChatAndSeatFragment : BaseFragment() {
    companion object {
        fun newInstance(): ChatAndSeatFragment {
            return ChatAndSeatFragment()
        }
    }

    var viewPager: CustomScrollViewPager? = null
    val fragments = ArrayList<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_chat_and_seat, container, false)
        viewPager = root.findViewById(R.id.vp_chat_seat)
        setupViewPager()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roomApi = ComponentApiLocator.instance.getApi(IRoomInfoApi::class.java)
        roomApi?.getInteractiveTypeData()?.value?.let {
            // Interactive type 1 opens page 0 and passes true to setScanScroll; any other value,
            // for example 2, opens page 1 and passes false. Moving from page 0 to page 1 here
            // fires onPageSelected.
            viewPager?.currentItem = if (it == 1) 0 else 1
            viewPager?.setScanScroll(it == 1)
        }
    }

    fun setupViewPager() {
        // ViewPager raises limits below 1 to 1. With N pages, a limit of N-1 keeps every page
        // alive: with two pages it is 1.
        viewPager?.offscreenPageLimit = fragments.size - 1
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int) = fragments[position]
            override fun getCount() = fragments.size
            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }

        }
        // onPageSelected does not fire for the pager's initial page, so the flag is set once here.
        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.setShowMicXiHide(false)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // This guard keeps the index within the list before fragments is read.
                if (position < fragments.size){
                    // Selecting the chat page hides both the mic indicator and the unread count
                    // and scrolls the chat to the bottom. Any other page shows the mic indicator
                    // again.
                    if (fragments[position] is LiveRoomChatFragment){
                        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.setShowMicXiHide(false)
                        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.setUnReadCountShowOrHide(false)
                        (fragments[position] as? LiveRoomChatFragment)?.setChatVisible(false)
                        (fragments[position] as? LiveRoomChatFragment)?.scrollToBottom(false)
                    }else {
                        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.setShowMicXiHide(true)
                    }
                    reportPageSelection(fragments[position] is LiveRoomChatFragment)
                }
            }

        })
        ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.observeMicXiShowOrHide(viewLifecycleOwner,
            Observer {
                if (it == false){
                    // A null pager gives Int.MAX_VALUE, which fails the bounds check below, so
                    // nothing moves.
                    val index = viewPager?.currentItem?:Int.MAX_VALUE
                    if (index < fragments.size && fragments[index] is SeatFragment){
                        // This mirrors the index across the list. With two pages, a SeatFragment
                        // at index 1 jumps to page 0, and one at index 0 jumps to page 1.
                        viewPager?.setCurrentItem(fragments.size-1- index, true)
                    }
                }
            }
        )
    }

    fun reportPageSelection(isSelectChatFragment:Boolean) {
        val p = Property()
        // The role is anchor ("1") only when the streamer id equals AuthManager.getUid(). A missing API therefore
        // yields "2" unless AuthManager.getUid() is also null.
        val isAnchor = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)?.getStreamerId()== AuthManager.getUid()
        val role = if (isAnchor) "1" else "2"
        // key1 carries the role and key2 the page: "1" means the chat fragment was selected, and
        // "2" means any other page was.
        p.putString("key1", role)
        val selectPage = if (isSelectChatFragment) "1" else "2"
        p.putString("key2", selectPage)
        HiidoUtils.sendEvent("21002", "0010", p)
    }

    /**
     * Only delegates to the base class. The page listener and the mic observer get no explicit
     * teardown here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
