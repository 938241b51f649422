/*
 * Shows a list of search hot words as tags and reports a view event for each word on a background
 * task. A tap sends a click event, hides the soft keyboard, and then either sets the word as the
 * keyword in the activity-scoped SearchViewModel or hands the word's uri to the uri service.
 * Because the view model comes from the hosting activity, every holder in that activity writes to
 * the same searchKeyword.
 */
package com.fentezo.hagotv.home.viewholder

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View

import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.InputMethodUtils
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.fentezo.hagotv.search.R
import com.fentezo.hagotv.search.adapter.SearchAdpater
import com.fentezo.hagotv.search.adapter.SearchTagAdapter
import com.fentezo.hagotv.search.viewmodel.SearchViewModel
import com.yy.igame.search.pojo.proto.nano.IgameSearch
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.simpleui.taglayout.BaseTagLayout
import com.yy.simpleui.taglayout.TagLayout

import tv.athena.core.axis.Axis
import tv.athena.util.taskexecutor.CoroutineTask

class SearchHotWordViewHolder(itemView: View, private val adapter: SearchAdpater) : BaseViewHolder(itemView) {
    private val viewModel: SearchViewModel
    private val hotWordAdapter: SearchTagAdapter

    init {
        // The item's context must be a FragmentActivity, or this cast throws; the view model is
        // scoped to that activity.
        viewModel = ViewModelProviders.of(itemView.context as FragmentActivity).get(SearchViewModel::class.java)
        hotWordAdapter = SearchTagAdapter(itemView.context)
    }

    override fun initializeData(position: Int) {
        // If mDatas is not a List, binding stops here and the tag layout keeps its earlier adapter
        // and data.
        val data = adapter.data[position].mDatas as? List<*> ?: return
        hotWordAdapter.setData(data)
        // Each element is cast to HotWord inside the background task, so one view event is sent
        // per word without blocking the main thread.
        CoroutineTask<Any>({
            for (d in data) {
                HiidoUtils.sendEvent("11101", "0005", "", "", (d as IgameSearch.HotWord).word)
            }
        }).runOn(CoroutineTask.BACKGROUND).run()
        // The adapter and click listener are set again on every bind, and each replaces the
        // previous one.
        itemView.findViewById<TagLayout>(R.id.tag_layout).adapter = hotWordAdapter
        itemView.findViewById<TagLayout>(R.id.tag_layout).setOnTagClickListener(object : TagLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: BaseTagLayout?): Boolean {
                HiidoUtils.sendEvent("11101", "0003", "", (hotWordAdapter.getItem(position) as IgameSearch.HotWord?)?.word)
                InputMethodUtils.hideSoftInput(itemView)
                val item = hotWordAdapter.getItem(position) as IgameSearch.HotWord
                // Type 4 searches the word itself, any other type opens its uri
                if (item.type == 4) {
                    viewModel.searchKeyword.value = item.word
                } else {
                    // The uri service must be registered with Axis, or the !! throws.
                    Axis.getService(IHagoUriService::class.java)!!.handleUriString(item.uri)
                }
                return false
            }
        })
    }


}
