/*
 * Shows a fixed-width confirm dialog with a title, a text and one to three taillight icons, all
 * passed through the arguments Bundle that the factory builds. onCreate reads the arguments, and
 * onStart sizes the window to 300 dp and blocks cancelling by back press or outside touch.
 * onViewCreated then binds the views. For the user, the confirm button is the way to close the
 * dialog, and binding also hands the id list to TaillightUtil.
 */
package com.fentezo.hagotv.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.fentezo.hagotv.common.chatviewholder.TaillightUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.utils.GlideUtils
import kotlinx.android.synthetic.main.dialog_taillight.*

class TaillightDialog : BaseDialog() {

    private val tag = javaClass.name
    private var destroyed = false

    override fun getTagName(): String {
        return "TaillightDialog"
    }

    private var title = ""
    private var content = ""
    private var iconList: ArrayList<String>? = null
    // Kept as a LongArray because the factory converts the ArrayList<Long> to one before putting
    // it in the Bundle.
    private var idList: LongArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)

        arguments?.let {
            // title and content must be present whenever arguments are set. The two lists may be
            // absent and then stay null.
            title = it.getString("title")!!
            content = it.getString("content")!!
            iconList = it.getStringArrayList("iconList")
            idList = it.getLongArray("idList")
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.also {
            // Width is 300 dp in pixels, for example 600 px at density 2.0. Height wraps the
            // content.
            it.window?.setLayout(dpToPx(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    private fun dpToPx(i: Int): Int {
        val scale: Float = resources.displayMetrics.density
        // Truncates toward zero. For example, 50 dp at density 1.5 gives 75 px, and 2 dp at
        // density 1.75 gives 3 px (3.5 truncated).
        return (i * scale).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Full-screen window with sticky immersive system UI
        dialog?.window?.also {
            it.setFlags(
              WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            it.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }

        return inflater.inflate(R.layout.dialog_taillight, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    fun bindViews() {
        if (iconList.isNullOrEmpty()) {
            dismiss()
        }
        when {
            // A single icon goes into the fixed taillight_iv. Two or more icons are built as new
            // views inside taillight_icon_ll instead.
            iconList!!.size == 1 -> {
                val taillight = taillight_iv
                GlideUtils.loadImage(taillight, iconList?.get(0))
            }
            iconList!!.size > 1 -> {
                // Cleared first so that binding again does not stack icons from an earlier bind.
                taillight_icon_ll.removeAllViews()

                // Show at most three icons
                var num = 1
                iconList?.forEach {
                    if (num > 3) {
                        return@forEach
                    }
                    num ++
                    val taillight = ImageView(context)
                    // Each icon is 50 dp square, with 2 dp of start and end padding.
                    val layoutParams = ViewGroup.LayoutParams(dpToPx(50), dpToPx(50))
                    taillight.layoutParams = layoutParams
                    taillight.setPaddingRelative(dpToPx(2), 0, dpToPx(2), 0)
                    GlideUtils.loadImage(taillight, it)
                    taillight_icon_ll.addView(taillight)
                }
            }
        }

        title_tv.text = title
        content_tv.text = content
        confirm_btn.setOnClickListener {
            dismiss()
        }

        // Passes the ids, which may be null, to TaillightUtil after the views are bound.
        TaillightUtil.instance.updateTaillights(idList)
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    companion object TaillightFactory {
        /**
         * The factory itself, for callers that reach it as TaillightDialog.factory.
         */
        @JvmField
        val factory: TaillightFactory = this

        /**
         * Just delegates to create.
         */
        fun newInstance(title: String, content: String, iconList: ArrayList<String>, idList: ArrayList<Long>): TaillightDialog =
            create(title, content, iconList, idList)

        fun create(title: String, content: String, iconList: ArrayList<String>, idList:ArrayList<Long>): TaillightDialog {
            val fragment = TaillightDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putStringArrayList("iconList", iconList)
            args.putLongArray("idList", idList.toLongArray())
            fragment.arguments = args

            return fragment
        }

    }
}
