/*
 * Builds the content of a tag-recommendation dialog and keeps one shared instance of it in the
 * companion. The companion hands out that instance, and onDestroyView clears it so the next
 * request builds a new fragment. createContentView inflates the layout and caches the tips text
 * view. showRecommendMessage writes into that cached view, so it only has an effect after the view
 * exists. The explain button opens the tag description dialog as a child fragment.
 */
package com.fentezo.hagotv.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentezo.hagotv.liveroom.R

class TagRecommend: TagBaseDialogFragment() {

    companion object TagRecommendCompanion {
        private var instance: TagRecommend? = null
        private var tag = "TagRecommend"

        fun getTag(): String {
            return tag
        }

        /**
         * Creates the instance lazily on first call, and returns the same one until onDestroyView
         * resets it.
         */
        fun getOrCreateInstance(): TagRecommend {
            if (instance == null) {
                instance = TagRecommend()
            }
            return instance!!
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        var view = inflater.inflate(R.layout.layout_dialog_tag_recommend, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        view.findViewById<View>(R.id.explain_tag)?.let {
            it.setOnClickListener { 
                val description = TagDescription.getOrCreateInstance()
                // Repeated taps would otherwise add the same description fragment twice.
                if (!description.isAdded) {
                    description.show(childFragmentManager, TagDescription.getTag())
                }
            }
        }
        tipsView = view.findViewById(R.id.recomend_tips)
    }

    private var tipsView : TextView?= null

    /**
     * Does nothing while tipsView is still null, before createContentView runs. Formatting errors
     * are caught and printed.
     */
    fun showRecommendMessage(tagName: String?){
        try {

            tipsView?.text = String.format(
                resources.getString(R.string.broadcast_select_tag5),
                tagName
            )
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the view is torn down, the next getOrCreateInstance returns a new fragment.
        instance = null
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Any, Any>? = null
}
