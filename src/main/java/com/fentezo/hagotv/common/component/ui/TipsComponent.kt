/*
 * Shows and hides a room's tip bar as ITips reports it through observers tied to the component's
 * owner. initData finds the container, inflates one tip view into it and hides both. Each posted
 * tip fills the text and close button, shows the bar and, when it has an anchor, shifts the tip
 * after layout. Hide requests arrive as delays and go through one shared Runnable posted on the
 * container. The container and view are held from initData until clearData drops them together
 * with any pending hide.
 */
package com.fentezo.hagotv.common.component.ui

import android.arch.lifecycle.Observer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.common.component.api.ITips
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.component.frame.ui.BaseComponent
import com.fentezo.hagotv.liveroom.R

/**
 * Tips bar of a room. Shows the tip that ITips posts inside the container viewId, centred over its
 * anchor view when one is given, and hides it when ITips asks, after the asked delay.
 */
class TipsComponent(private val viewId: Int) : BaseComponent() {

    private var container: ViewGroup? = null
    private var tipsView: View? = null
    /**
     * A single Runnable instance, so removeCallbacks can cancel any pending hide, both when a new
     * tip arrives and on clearData.
     */
    private val hideRunnable = Runnable { hideNow() }

    override fun initData() {
        val host = parentView?.findViewById<ViewGroup>(viewId) ?: return
        container = host
        // The view is kept across calls and reused by a repeated initData; the parent check keeps
        // it from being added twice, which would throw.
        if (tipsView == null) {
            tipsView = LayoutInflater.from(host.context).inflate(R.layout.component_tips_view, host, false)
        }
        tipsView?.let {
            if (it.parent == null) {
                host.addView(it)
            }
            it.visibility = View.GONE
        }
        host.visibility = View.GONE
        // Both views start hidden; if ITips or the owner is missing, the bar stays hidden and
        // nothing is observed.
        val tipsApi = ComponentApiLocator.instance.getApi(ITips::class.java) ?: return
        val lifecycleOwner = owner ?: return
        tipsApi.observeTipsShow(lifecycleOwner, Observer { info -> show(info) })
        tipsApi.observeTipsHide(lifecycleOwner, Observer { delay -> hideAfter(delay) })
    }

    private fun show(info: ITips.TipInfo?) {
        val host = container ?: return
        val view = tipsView ?: return
        // A new tip cancels a hide still pending for the previous one, so it is not hidden early;
        // a null tip hides at once.
        host.removeCallbacks(hideRunnable)
        if (info == null) {
            hideNow()
            return
        }
        view.findViewById<TextView>(R.id.component_tips_text)?.apply {
            text = info.tips
            setOnClickListener { info.tipClickListener?.onClick(it) }
        }
        view.findViewById<ImageView>(R.id.component_tips_close)?.apply {
            visibility = if (info.showClose) View.VISIBLE else View.GONE
            setOnClickListener {
                info.closeListener?.onClick(it)
                hideNow()
            }
        }
        host.visibility = View.VISIBLE
        view.visibility = View.VISIBLE
        // Clears the shift of an earlier anchored tip before the new one is placed.
        view.translationX = 0f
        // Posted so that alignTo runs after layout, when the widths and left edge are known.
        info.anchorView?.let { anchor -> view.post { alignTo(view, anchor) } }
    }

    /**
     * Moves the tip sideways so that its centre is over the anchor's centre, kept inside the
     * container.
     */
    private fun alignTo(view: View, anchor: View) {
        val host = container ?: return
        val anchorLocation = IntArray(2)
        val hostLocation = IntArray(2)
        anchor.getLocationInWindow(anchorLocation)
        host.getLocationInWindow(hostLocation)
        // Example: anchor at window x 300, container at 100 and anchor width 40 give a centre of
        // 220; a tip width of 100 gives left 170, kept within 0 to container width minus 100. The
        // max(0, …) avoids an empty range, which coerceIn rejects, when the tip is wider than the
        // container.
        val anchorCenter = anchorLocation[0] - hostLocation[0] + anchor.width / 2
        val left = (anchorCenter - view.width / 2).coerceIn(0, Math.max(0, host.width - view.width))
        // translationX is relative to the laid-out left, so subtracting it turns the wanted left
        // into an offset.
        view.translationX = (left - view.left).toFloat()
    }

    private fun hideAfter(delay: Long?) {
        val host = container ?: return
        host.removeCallbacks(hideRunnable)
        // null only cancels a pending hide; zero or less hides at once; 3000 hides after three
        // seconds.
        if (delay == null) {
            return
        }
        if (delay <= 0L) {
            hideNow()
        } else {
            host.postDelayed(hideRunnable, delay)
        }
    }

    private fun hideNow() {
        tipsView?.visibility = View.GONE
        container?.visibility = View.GONE
    }

    override fun clearData() {
        // Cancels the pending hide first, so none runs after teardown.
        container?.removeCallbacks(hideRunnable)
        container?.removeView(tipsView)
        container = null
        tipsView = null
    }
}
