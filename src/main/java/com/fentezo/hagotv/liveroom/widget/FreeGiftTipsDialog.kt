/*
 * Shows a dialog that explains how to get the free gift in three illustrated steps, laid out in a
 * horizontal RecyclerView, with an OK button that dismisses it. onCreateView inflates the layout,
 * and initViews wires the button, attaches StepAdapter and fills it with three StepItem entries
 * built from string and drawable resources. onStart then sizes and centers the window.
 */
package com.fentezo.hagotv.liveroom.widget

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.adapter.BaseRecycleAdapter
import com.yy.mobile.framework.adapter.BaseViewHolder
import com.yy.mobile.framework.platform.dialog.BaseDialog

class FreeGiftTipsDialog : BaseDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it takes effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.layout_free_gift_tips, null)
        initViews(rootView)

        return rootView
    }

    private fun initViews(rootView: View) {
        rootView.let {
            it.findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                // Dismissing while allowing state loss avoids an exception if the tap arrives
                // after the host has saved its state.
                dismissAllowingStateLoss()
            }
            it.findViewById<RecyclerView>(R.id.rl_step).layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // context!! requires the dialog to be attached when its view is created, which holds
            // during onCreateView.
            val stepAdapter = StepAdapter(context!!)
            it.findViewById<RecyclerView>(R.id.rl_step).adapter = stepAdapter
            val data = arrayListOf<StepItem>()
            data.add(
                StepItem(
                    getString(R.string.mianfeibox_step1),
                    R.drawable.img_free_gift_step1
                )
            )
            data.add(
                StepItem(
                    getString(R.string.mianfeibox_step2),
                    R.drawable.img_free_gift_step2
                )
            )
            data.add(
                StepItem(
                    getString(R.string.mianfeibox_step3),
                    R.drawable.img_free_gift_step3
                )
            )
            stepAdapter.setData(data)
        }
    }


    override fun onStart() {
        super.onStart()
        // The window wraps its content and is centered. The back key cancels the dialog, but
        // touches outside it do not.
        if (dialog != null) {
            if (dialog!!.window != null) {
                dialog!!.window!!.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                dialog!!.window!!.setGravity(Gravity.CENTER)
            }
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(false)
        }
    }

    override fun getTagName(): String {
        return "FreeGiftTipsDialog"
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class StepAdapter(context: Context) : BaseRecycleAdapter<StepItem>(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return StepViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_free_gift_step_item, parent, false)
            )
        }

        private inner class StepViewHolder internal constructor(itemView: View) :
                BaseViewHolder(itemView) {

            /**
             * Binds the step at the given position from the adapter's data list, setting its title
             * text and its drawable resource.
             */
            override fun initializeData(position: Int) {
                val stepItem = data[position]
                itemView.findViewById<TextView>(R.id.tv_step).text = stepItem.title
                itemView.findViewById<ImageView>(R.id.iv_step)
                    .setImageResource(stepItem.imageRes)
            }
        }
    }

    /**
     * Holds one step: its title string and the drawable resource id shown with it.
     */
    class StepItem(val title: String, val imageRes: Int) {

    }
}
