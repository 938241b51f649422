/*
 * Shows a dialog with five numbered rule rows, laid out according to the screen mode given to
 * newInStance. For "half_screen", initWindow removes the title bar and anchors the window to the
 * bottom during onCreateView. onStart then sizes the window to full width and half the screen
 * height. Any other mode only sets the width to 300 dp. mScreenMode lives only in a field, so an
 * instance made any other way, including one recreated by the framework, has null and takes the
 * 300 dp path.
 */
package com.yy.mobile.push.whatsapp

import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.push.R

class StickerTipsFragmentDialog : DialogFragment() {

    private lateinit var mRootView: View
    /**
     * Stays null unless set by newInStance; equals on a null String? returns false, so null
     * selects the 300 dp layout.
     */
    private var mScreenMode: String? = null

    override fun onStart() {
        super.onStart()
        // By onStart the dialog exists, so its window can be sized here; the !! throws if the
        // window is null.
        val window = dialog.window!!
        window.setBackgroundDrawable(null)
        val displayMetrics = resources.displayMetrics
        if (mScreenMode.equals("half_screen")) {
            // With heightPixels 1920, the window gets MATCH_PARENT width and a height of 960 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                (displayMetrics.heightPixels / 2))
        } else {
            val params = window.attributes
            // Only the width changes and the height stays as the window attributes had it; at
            // density 3.0 this is 300 * 3 + 0.5 = 900.5, truncated to 900 px.
            params.width = dip2px(mRootView.context, 300)
            window.attributes = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature must be called before the dialog's content is set, and
        // DialogFragment sets it after onCreateView, so initWindow runs first here.
        initWindow()
        mRootView = inflater.inflate(R.layout.fragment_sticker_tips, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls read mRootView, which onCreateView has already assigned.
        initView()
        setListener()
    }

    private fun setListener() {
        mRootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    private fun initWindow() {
        if (mScreenMode.equals("half_screen")) {
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog!!.window!!
            val params  = window.attributes
            params.gravity = Gravity.BOTTOM
            window.attributes = params
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Adding 0.5f before truncating rounds positive values to the nearest pixel: 300 dp at density
     * 2.625 gives 787.5 + 0.5 = 788.
     */
    private fun dip2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun initView() {
        // Each rule row reuses the same child ids tv_number and tv_text, so each lookup goes
        // through its row container first to reach the right child.
        mRootView.findViewById<View>(R.id.num_1_text).findViewById<TextView>(R.id.tv_number).text = "1"
        mRootView.findViewById<View>(R.id.num_2_text).findViewById<TextView>(R.id.tv_number).text = "2"
        mRootView.findViewById<View>(R.id.num_3_text).findViewById<TextView>(R.id.tv_number).text = "3"
        mRootView.findViewById<View>(R.id.num_4_text).findViewById<TextView>(R.id.tv_number).text = "4"
        mRootView.findViewById<View>(R.id.num_5_text).findViewById<TextView>(R.id.tv_number).text = "5"
        mRootView.findViewById<TextView>(R.id.tv_title).typeface = TypeFaceUtils.get("MyriadPro-Regular.otf")
        mRootView.findViewById<View>(R.id.num_1_text).findViewById<TextView>(R.id.tv_text).text = getString(R.string.page_rule1)
        mRootView.findViewById<View>(R.id.num_2_text).findViewById<TextView>(R.id.tv_text).text = getString(R.string.page_rule2)
        mRootView.findViewById<View>(R.id.num_3_text).findViewById<TextView>(R.id.tv_text).text = getString(R.string.page_rule3)
        mRootView.findViewById<View>(R.id.num_4_text).findViewById<TextView>(R.id.tv_text).text = getString(R.string.page_rule4)
        mRootView.findViewById<View>(R.id.num_5_text).findViewById<TextView>(R.id.tv_text).text = getString(R.string.page_rule5)
    }

    companion object {
        @JvmStatic
        fun newInStance(mScreenMode: String): StickerTipsFragmentDialog {
            return StickerTipsFragmentDialog().apply {
                this.mScreenMode = mScreenMode
            }
        }
    }
}
