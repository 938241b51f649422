/*
 * Shows the same kind of fixed-width modal as the confirm dialog, with a title and a list of
 * text-image rows, but only one OK button. newInstance stores the title and list in the arguments,
 * and onCreate copies them into fields. onViewCreated hands them to updateContent for binding.
 * When the list is null or empty, the dialog dismisses itself rather than appearing.
 */
package com.fentezo.hagotv.liveroom.widget

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.adapter.GameGlobalPopAdapter
import com.fentezo.hagotv.liveroom.adapter.GameGlobalPopAdapter.TextImageInfo
import com.yy.mobile.framework.platform.dialog.BaseDialog

import kotlinx.android.synthetic.main.dialog_game_globle_ok.*

class GameGlobalOKDialog : BaseDialog() {
    private var title: String = ""
    private var content: ArrayList<TextImageInfo>? = null
    private var destroyed = false
    override fun getTagName(): String = "GameGlobalOKDialog"
    private val className = javaClass.name

    companion object Factory {
        /**
         * State goes through the arguments so a re-created fragment gets the same title and list;
         * the list is put as Serializable, so its items must serialize when the Bundle is saved.
         */
        fun newInstance(
            title: String,
            content: ArrayList<TextImageInfo>
        ): GameGlobalOKDialog {
            return GameGlobalOKDialog().apply {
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
        // Reads the keys newInstance wrote; without arguments, title stays empty and content stays
        // null.
        arguments?.run {
            title = getString("title")
            content = getSerializable("content") as ArrayList<TextImageInfo>?
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The window is only available once the dialog has started, so the 300dp width is
            // applied here.
            window?.setLayout(dpToPx(300),ViewGroup.LayoutParams.WRAP_CONTENT)
            // Neither back press nor touches outside close it; confirm_btn is the only way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    // Pixel width is dp times density, cut to an integer: 300dp at density 1.5 gives 450.
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.apply {
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        return inflater.inflate(R.layout.dialog_game_globle_ok, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
    }

    // Relies on the view already being inflated for the synthetic lookups, which is why
    // onViewCreated calls it.
    fun updateContent(){
        if (content.isNullOrEmpty()) {
            dismiss()
        } else {
            title_tv.text = title
            // The isNullOrEmpty check above guarantees content is set here.
            content_rl.adapter = GameGlobalPopAdapter(content!!)
            content_rl.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)

            val spaceItemDecoration =
                resources.getDimensionPixelSize(R.dimen.dimen_10p)
            content_rl.addItemDecoration(SpaceItemDecoration(spaceItemDecoration))

            content_rl.adapter?.notifyDataSetChanged()
            confirm_btn.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }
}
