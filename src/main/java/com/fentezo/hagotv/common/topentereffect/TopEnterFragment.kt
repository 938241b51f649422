/*
 * Hosts the entrance banner layout as a fragment. When its view is destroyed, it releases the
 * TopEnterView inside it, so queued entries and pending slide-outs stop.
 */
package com.fentezo.hagotv.common.topentereffect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.basecomponent.BaseFragment

class TopEnterFragment : BaseFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        fun createInstance(): TopEnterFragment {
            return TopEnterFragment()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_topenter_fragment, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release runs before the cache is cleared, while the TopEnterView can still be reached
        // through the cache or the root lookup.
        findCachedView(R.id.topEnterView)?.let {
            (it as TopEnterView).release()
        }
        clearViewCache()
    }

    // Looks a view up in the fragment's root view and caches it by id
    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            // Before a view exists there is nothing to search, so null is returned and nothing is
            // cached.
            val root = this.view ?: return null
            view = root.findViewById(id)
            // A null result is stored too, but the null check above repeats the lookup on the next
            // call.
            cache[id] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
