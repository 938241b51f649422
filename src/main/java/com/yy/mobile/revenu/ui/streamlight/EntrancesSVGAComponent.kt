/*
 * Fragment that hosts the noble-entrance SVGA view and wires it to the gift view model's SVGA
 * manager. On view creation it hands NobleEnteringView the manager, registers the view for
 * TYPE_NORBLE_ENTER, and only then pops the manager's queue.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.gift.GiftViewModel
import com.yy.mobile.revenu.ui.streamlight.bean.GiftType

class EntrancesSVGAComponent : BaseFragment() {

    companion object {
        private val TAG = EntrancesSVGAComponent::class.java.simpleName

        fun getInstance(): BaseFragment {
            val argument = Bundle()
            val component = EntrancesSVGAComponent()
            component.arguments = argument
            return component
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        val view = inflater.inflate(R.layout.layout_entrance_svga, null, false)
        initView(view)
        return view
    }

    private fun initView(rootView: View) {
        val context: FragmentActivity = activity!!
        // Scoped to the activity, so every fragment of that activity shares this GiftViewModel and
        // its svagaManager.
        val giftViewModel = ViewModelProviders.of(context).get(GiftViewModel::class.java)
        val nobleEnteringView = rootView.findViewById<NobleEnteringView>(R.id.noble_enter)
        nobleEnteringView.setManager(giftViewModel?.svagaManager)

        giftViewModel?.svagaManager?.registerCallback(GiftType.TYPE_NORBLE_ENTER, nobleEnteringView)

        giftViewModel?.svagaManager?.popQueue()
    }
}
