/*
 * Fragment hosting the big-gift SVGA layer. It inflates its layout and wires the BigGiftView
 * inside it to the svagaManager held by the activity-scoped GiftViewModel. It then pops that
 * manager's queue.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.gift.GiftViewModel
import com.yy.mobile.revenu.ui.streamlight.bean.GiftType

class SVGAComponent : BaseFragment(){

    companion object {
        private val TAG = SVGAComponent::class.java.simpleName

        fun getInstance(): BaseFragment {
            val component = SVGAComponent()
            component.arguments = Bundle()
            return component
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so layout attributes on the layout's root are not applied.
        val rootView: View = inflater.inflate(R.layout.layout_revenue_svga, null, false)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        val activity = activity
        // Scoping to the activity lets fragments of the same activity share one model and manager;
        // activity!! throws if the fragment is not attached.
        val model = ViewModelProviders.of(activity!!).get(GiftViewModel::class.java)

        val bigGiftView = rootView.findViewById<BigGiftView>(R.id.big_gift)
        bigGiftView.setManager(model?.svagaManager)
        model?.svagaManager?.registerCallback(GiftType.TYPE_BIG_GIFT,bigGiftView)
        // Popped only after setManager and registerCallback, so the view is fully wired first.
        model?.svagaManager?.popQueue()

    }
}
