/*
 * Dialog that shows the tag description layout and closes from its back view. One instance is
 * cached in the companion. getOrCreateInstance returns it until onDestroyView clears it, and the
 * next call then builds a new one.
 */
package com.fentezo.hagotv.common.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentezo.hagotv.liveroom.R

class TagDescription : TagBaseDialogFragment() {
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.layout_dialog_tag_description, container, false).also {
            bindBackButton(it)
        }
    }

    private fun bindBackButton(view: View) {
        // With ?., a layout that has no back view still inflates, just without a click handler.
        view.findViewById<View>(R.id.back)?.let {
            it.setOnClickListener {
                // Dismisses only while the dialog is visible.
                if (isVisible){
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache here makes the next getOrCreateInstance build a fresh dialog.
        instance = null
    }

    companion object {

        private var tagName = "TagDescription"

        fun getTag(): String {
            return tagName
        }

        private var instance: TagDescription? = null

        fun getOrCreateInstance(): TagDescription {
            if (instance == null) {
                instance = TagDescription()
            }
            return instance!!
        }

    }

}
