/*
 * Shows a fixed-width modal that back presses and outside taps cannot close. It lists a title and
 * text-image rows, with a confirm button and a wallet shortcut. newInstance packs the title and
 * list into the fragment arguments, and onCreate reads them back. onViewCreated then calls
 * updateContent to bind them to the inflated views. A missing or empty list closes the dialog
 * instead of showing it, and both buttons dismiss it, the wallet one also routing through ARouter.
 */
package com.fentezo.hagotv.liveroom.widget

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.adapter.GameGlobalPopAdapter
import com.fentezo.hagotv.liveroom.adapter.GameGlobalPopAdapter.TextImageInfo
import com.yy.mobile.framework.platform.dialog.BaseDialog

import kotlinx.android.synthetic.main.dialog_game_globle_confirm.*

class GameGlobalConfirmDialog : BaseDialog() {
    private var title: String = ""
    private var content: ArrayList<TextImageInfo>? = null
    private var destroyed = false
    override fun getTagName(): String = "GameGlobalConfirmDialog"
    private val className = javaClass.name

    companion object Factory {
        /**
         * Title and list travel in the arguments Bundle, so they survive re-creation of the
         * fragment; the list is stored with putSerializable, so its TextImageInfo items must be
         * serializable when the Bundle is saved.
         */
        fun newInstance(
            title: String,
            content: ArrayList<TextImageInfo>
        ): GameGlobalConfirmDialog {
            return GameGlobalConfirmDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putSerializable("content", content)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
        // Keys must match those written in newInstance; with no arguments both fields keep their
        // defaults, and updateContent then dismisses.
        arguments?.run {
            title = getString("title")
            content = getSerializable("content") as ArrayList<TextImageInfo>?
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Width is 300dp and height follows the content; this runs in onStart because the
            // dialog window exists by then.
            window?.setLayout(dpToPx(300),ViewGroup.LayoutParams.WRAP_CONTENT)
            // Only the buttons can close the dialog, since both cancel paths are off.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    // Multiplies by screen density and truncates toward zero: 300dp at density 2.625 gives 787.5,
    // returned as 787.
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.apply {
            // Hides the status bar while the dialog is up; the sticky immersive flag lets bars
            // swiped into view hide again.
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        return inflater.inflate(R.layout.dialog_game_globle_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
    }

    // Must run after the view is inflated, because the synthetic accessors look up title_tv,
    // content_rl and the buttons inside it.
    fun updateContent(){
        if (content.isNullOrEmpty()) {
            dismiss()
        } else {
            title_tv.text = title
            // In this branch content is non-null and non-empty, so the !! cannot throw.
            content_rl.adapter = GameGlobalPopAdapter(content!!)
            content_rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)

            val spaceItemDecoration =
                resources.getDimensionPixelSize(R.dimen.dimen_10p)
            content_rl.addItemDecoration(SpaceItemDecoration(spaceItemDecoration))

            content_rl.adapter?.notifyDataSetChanged()
            // Confirm only closes; the wallet button below closes and then navigates.
            tv_confirm.setOnClickListener {
                dismiss()
            }
            tv_my_wallet.setOnClickListener {
                dismiss()
                ARouter.getInstance().build("/PersonalCenter/MyWallet").withInt("showTab",0).navigation()
            }
        }
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }
}
