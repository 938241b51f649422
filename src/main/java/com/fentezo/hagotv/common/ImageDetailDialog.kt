/*
 * Shows one image full screen from a URL passed in the arguments, and any tap closes it. The
 * factory puts the URL in a Bundle, onCreate reads it back, and onViewCreated starts loading it
 * into iv_image. When the load ends, either the loaded image or the default avatar goes into
 * pv_image after 50 ms, and iv_image is hidden 300 ms after that. The destroyed flag is set in
 * onDestroy and stops these delayed steps from touching the views once the fragment is gone.
 */
package com.fentezo.hagotv.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.fentezo.hagotv.framework.util.ViewLayoutUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.ScreenUtils
import kotlinx.android.synthetic.main.dialog_image_detail.*

import tv.athena.imageloader.api.IImageCallBack

class ImageDetailDialog : DialogFragment() {

    private val tag = javaClass.name
    /**
     * Set only in onDestroy. The runnables posted in initViews read it so that late callbacks
     * leave the views alone.
     */
    private var destroyed = false

    fun isDestroyed(): Boolean {
        return destroyed
    }

    private var imageUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen)
        arguments?.let {
            // Whenever arguments are set, they must hold an "imageUrl" string, as create supplies.
            // A missing key throws here.
            imageUrl = it.getString("imageUrl")!!
        }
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

        return inflater.inflate(R.layout.dialog_image_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // Requests the image at screen width by screen width, for example 1080 x 1080 px on a 1080
        // px wide screen, with the default avatar as placeholder.
        GlideUtils.loadImage(iv_image, imageUrl, ScreenUtils.getInstance().widthPixels, ScreenUtils.getInstance().widthPixels, R.drawable.icon_default_avatar, object : IImageCallBack<Drawable> {
            override fun onLoadSucceeded(result: Drawable?) {
                showDrawable(result as Drawable)
            }

            override fun onLoadFailed() {
                // On failure, pv_image shows the default avatar stretched to a square of screen
                // width, so the dialog still has something to show before iv_image is hidden.
                pv_image?.postDelayed({
                    if (!isDestroyed()) {
                        ViewLayoutUtil.setViewSize(pv_image, 1.0f *ScreenUtils.getInstance().widthPixels, 1.0f *ScreenUtils.getInstance().widthPixels)
                        pv_image.setImageResource(R.drawable.icon_default_avatar)
                        pv_image.scaleType = ImageView.ScaleType.FIT_XY
                        pv_image.visibility = View.VISIBLE
                        iv_image.postDelayed({
                            if (!isDestroyed()) {
                                iv_image.visibility = View.GONE
                            }
                        }, 300)
                    }
                }, 50)
            }

            fun showDrawable(result: Drawable) {
                pv_image?.postDelayed({
                    if (!isDestroyed()) {
                        // Only below Lollipop is pv_image forced to a square of screen width with
                        // FIT_XY. On newer versions it keeps its layout size and scale type.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            ViewLayoutUtil.setViewSize(pv_image, 1.0f *ScreenUtils.getInstance().widthPixels, 1.0f *ScreenUtils.getInstance().widthPixels)
                            pv_image.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        pv_image.setImageDrawable(result)
                        pv_image.visibility = View.VISIBLE
                        // iv_image is hidden only after pv_image has been made visible, so one of
                        // the two is always on screen during the swap.
                        iv_image.postDelayed({
                            if (!isDestroyed()) {
                                iv_image.visibility = View.GONE
                            }
                        }, 300)
                    }
                }, 50)
            }
        })
        pv_image.init()
        // Taps on the background or on either image all close the dialog.
        rl_root.setOnClickListener { dismiss() }
        pv_image.setOnClickListener { dismiss() }
        iv_image.setOnClickListener { dismiss() }
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    override fun dismiss() {
        // Calls super.dismiss only while the fragment is resumed and not already being removed, so
        // repeated taps or taps during teardown do nothing.
        if (isResumed && !isRemoving) {
            super.dismiss()
        }
    }

    fun showFromContext(context: Context) {
        // The context must be a BaseActivity. Any other context throws ClassCastException here,
        // outside the try below.
        val fragmentManager = (context as BaseActivity).supportFragmentManager
        showInManager(fragmentManager)
    }

    fun showInManager(manager: FragmentManager) {
        try {
            // The tag is the class name, so an earlier ImageDetailDialog added through
            // showInManager is found and removed in the same transaction that adds this one.
            val old = manager.findFragmentByTag(tag)

            val ft = manager.beginTransaction()
            if (old != null) {
                ft.remove(old)
            }
            // An instance that is already added is not added a second time.
            if (isAdded) {
                return
            }
            ft.add(this, tag)
            // commitAllowingStateLoss lets the show go ahead even after the activity has saved its
            // state. Any exception is printed, not rethrown.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object ImageDetailFactory {
        /**
         * The factory itself, for callers that reach it as ImageDetailDialog.factory.
         */
        @JvmField
        val factory: ImageDetailFactory = this

        /**
         * newInstance and createDialog both just delegate to create.
         */
        fun newInstance(imageUrl: String): ImageDetailDialog = create(imageUrl)

        fun createDialog(imageUrl: String): ImageDetailDialog = create(imageUrl)

        fun create(imageUrl: String): ImageDetailDialog {
            val fragment = ImageDetailDialog()
            val args = Bundle()
            args.putString("imageUrl", imageUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
