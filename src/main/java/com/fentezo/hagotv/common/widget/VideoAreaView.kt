/*
 * Hosts video views in a horizontal row of one or two FrameLayout containers. showSingleMode fills
 * the parent with one container sized to the real screen and drops the second container.
 * showDoubleMode puts two containers side by side, each half the screen width and 1.5 times as
 * tall as it is wide. The add methods move a view out of its current parent into a container and
 * replace what the container held. They do nothing until a mode call has created that container.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.utils.ScreenUtils

import tv.athena.klog.api.KLog

class VideoAreaView : LinearLayout {
    var mOneContainer: FrameLayout? = null
    var mSecondContainer: FrameLayout? = null

    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}


    /**
     * Forced to horizontal after inflation, which overrides any orientation set in XML, so the two
     * containers sit side by side.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        this.orientation = HORIZONTAL
    }

    /**
     * Unlike clearAllViews, this detaches the containers themselves, so the next mode call creates
     * new ones.
     */
    fun clearContainers() {
        removeAllViews()
        mSecondContainer = null
        mOneContainer = null
    }

    private fun createContainer(): FrameLayout {
        // Uses the application context, and throws if context is null.
        return FrameLayout(context!!.applicationContext)
    }

    /**
     * 单人模式
     */
    fun showSingleMode() {
        val lp = layoutParams as? MarginLayoutParams
        lp?.width = ViewGroup.MarginLayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.MarginLayoutParams.MATCH_PARENT
        layoutParams = lp
        setMarginTop(0)


        if (mOneContainer == null) {
            mOneContainer = createContainer()
            addView(mOneContainer, ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
        }
        val flp = mOneContainer?.layoutParams

        if (flp != null) {
            // Sized to the real screen pixels rather than the parent, so it can be larger than a
            // parent with margins.
            flp.width = ScreenUtils.getInstance().realWidthPixels
        }

        if (flp != null) {
            flp.height = ScreenUtils.getInstance().realHeightPixels
        }
        mOneContainer?.layoutParams = flp

        // The second container is detached from its parent and dropped, so a later showDoubleMode
        // builds a new one.
        if (this.mSecondContainer != null) {
            val parent = mSecondContainer!!.parent
            val vp = parent as? ViewGroup
            vp?.removeView(mSecondContainer!!)
            mSecondContainer = null
        }

        KLog.warn(TAG, "singeMode()")
    }

    fun layoutOneContainer(width: Int, height: Int) {

        val left: Int = this.resources.getDimensionPixelOffset(R.dimen.live_inter_connect_margin_top)
        setMarginTop(left)
        val lp = mOneContainer?.layoutParams
        if (lp != null) {
            lp.width = ViewGroup.MarginLayoutParams.MATCH_PARENT
        }
        if (lp != null) {

            // Keeps the stream's aspect ratio across the full screen width. For example, with a
            // 1080 px screen and a 720x1280 stream, 1080*1280/720 gives 1920. Multiplying before
            // dividing keeps integer precision, and a width of 0 throws ArithmeticException.
            lp.height = ScreenUtils.getInstance().realWidthPixels * height / width
        }
        mOneContainer?.layoutParams = lp
    }

    /**
     * 联麦状态
     */
    fun showDoubleMode() {

        if (mOneContainer == null) {
            mOneContainer = createContainer()
            // Added with default params, and the size is overwritten just below.
            addView(mOneContainer)
        }

        val left: Int = this.resources.getDimensionPixelOffset(R.dimen.live_inter_connect_margin_top)
        setMarginTop(left)

        val flp1 = mOneContainer?.layoutParams

        if (flp1 != null) {
            // For example, a 1080 px screen gives 540 px wide and 540*3/2 = 810 px tall.
            flp1.width = ScreenUtils.getInstance().realWidthPixels / 2
        }

        if (flp1 != null) {
            flp1.height = flp1.width * 3 / 2
        }
        mOneContainer?.layoutParams = flp1

        if (mSecondContainer == null) {
            mSecondContainer = createContainer()
            // Index 1 places it after the first container, which the code above guarantees is
            // already a child.
            addView(mSecondContainer, 1)
        }

        val flp2 = mSecondContainer?.layoutParams
        if (flp2 != null) {
            flp2.width = ScreenUtils.getInstance().realWidthPixels / 2
        }
        if (flp2 != null) {
            flp2.height = flp2.width * 3 / 2
        }
        mSecondContainer?.layoutParams = flp2
        KLog.warn(TAG, "doubleMode()")
    }

    fun addToOneContainer(view: View) {
        if (mOneContainer != null) {
            // A View can have only one parent, so it is detached first. Otherwise addView would
            // throw IllegalStateException.
            val parent = view.getParent()
            val vp = parent as? ViewGroup
            if (vp != null) {
                vp.removeView(view)
                KLog.warn(TAG, "addToOneContainer removeView " + view)
            }

            // The container keeps at most one video view, so earlier content is replaced.
            if (mOneContainer!!.getChildCount() > 0) {
                KLog.warn(TAG, " mOneContainer removeAllViews")
                mOneContainer?.removeAllViews()
            }

            mOneContainer?.addView(view)

            KLog.warn(TAG, " mOneContainer addView Success")
        }
    }

    fun addToSecondContainer(view: View) {
        // Follows the same rules as addToOneContainer, and does nothing outside double mode.
        if (mSecondContainer != null) {
            val parent = view.getParent()
            val vp = parent as? ViewGroup
            if (vp != null) {
                vp.removeView(view)
                KLog.warn(TAG, "addToSecondContainer removeView " + view)
            }

            if (mSecondContainer!!.getChildCount() > 0) {
                mSecondContainer?.removeAllViews()
                KLog.warn(TAG, " mSecondContainer removeAllViews")
            }

            mSecondContainer?.addView(view)
            KLog.warn(TAG, " mSecondContainer addView Success")
        }
    }

    /**
     * 清理 containers
     */
    fun clearAllViews() {
        // Empties the containers but leaves them attached, so the current mode's layout stays.
        if (mOneContainer != null) {
            mOneContainer?.removeAllViews()
            KLog.info(TAG, "clearAllView oneContainer clearAllView")
        }

        if (mSecondContainer != null) {
            mSecondContainer?.removeAllViews()
            KLog.info(TAG, "clearAllView secondContainer clearAllView")
        }
    }

    private fun setMarginTop(topMargin: Int) {
        val lp = layoutParams as? MarginLayoutParams
        lp?.topMargin = topMargin
        // Reassigning the params makes the margin change request a new layout.
        layoutParams = lp
    }

    companion object VideoAreaCompanion {
        private const val TAG = "VideoAreaView"
    }
}
