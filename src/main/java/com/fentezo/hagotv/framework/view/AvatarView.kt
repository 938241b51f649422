/*
 * A round avatar with an optional frame drawn over it, the frame being either an SVGA animation
 * decoded from a URL or a static image. Sizes, border and rank mode come from XML attributes at
 * inflation. The avatar border is shown only while no frame is shown, and the last avatar and
 * frame URLs are kept so repeated calls with the same value skip reloading. Attaching and
 * detaching start and stop the frame animation and, unless rank is set, subscribe and unsubscribe
 * the view on Sly.
 */
package com.fentezo.hagotv.framework.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.util.ViewLayoutUtil
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import kotlinx.android.synthetic.main.layout_avatar.view.*
import java.lang.ref.WeakReference
import java.net.URL
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG: String = AvatarView::class.java.name

    /**
     * The border width from XML, restored whenever the frame is cleared or hidden with border.
     */
    var borderWidth = 0

    /**
     * When true, the view is never subscribed on Sly in the attach and detach hooks.
     */
    private var rank = false

    /**
     * Last requested avatar URL, compared in loadAvatar to skip a reload of the same image.
     */
    var mAvatarUrl: String? = ""

    /**
     * Last frame URL, compared in loadFrame; cleared to force the next frame to load.
     */
    var mAvatarFrame: String? = ""

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_avatar, this)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, defStyleAttr, 0)

        // Falls back to 32 pixels when the attribute is not set.
        val avatarWidth = typedArray.getDimensionPixelSize(R.styleable.AvatarView_avatarWidth, 32).toFloat()
        val avatarHeight = typedArray.getDimensionPixelSize(R.styleable.AvatarView_avatarHeight, 32).toFloat()

        borderWidth = typedArray.getDimensionPixelSize(R.styleable.AvatarView_border_width, 0)
        rank = typedArray.getBoolean(R.styleable.AvatarView_isRank, false)

        civ_avatar.setBorderColor(typedArray.getColor(R.styleable.AvatarView_border_color, Color.TRANSPARENT))

        civ_avatar.redraw()

        civ_avatar.setBorderWidth(borderWidth)

        typedArray.recycle()

        ViewLayoutUtil.setViewSize(civ_avatar, avatarWidth, avatarHeight)

        if (RtlUtil.isRtl()) {
            // The frame is mirrored horizontally in right-to-left layouts.
            svga_frame.scaleX = -1f
        }
    }

    fun setRank(rank: Boolean) {
        this.rank = rank
    }

    fun loadAvatar(avatarUrl: String?) {
        if (mAvatarUrl.equals(avatarUrl)) return
        mAvatarUrl = avatarUrl ?: ""
        GlideUtils.loadImage(civ_avatar, avatarUrl, R.drawable.icon_default_avatar)
    }

    fun loadFrame(frame: String?) {
        // An empty or null frame hides the frame view and puts the border back.
        if (TextUtils.isEmpty(frame)) {//清空
            svga_frame.visibility = View.GONE
            civ_avatar.setBorderWidth(borderWidth)
            mAvatarFrame = ""
            return
        }
        if (mAvatarFrame.equals(frame)) {
            return
        }
        mAvatarFrame = frame
        svga_frame.visibility = View.VISIBLE
        // The border is removed while a frame covers the avatar edge.
        civ_avatar.setBorderWidth(0)
        frame?.let {
            // Any URL containing "svga" is decoded as an animation; every other value is loaded as
            // an image with Glide.
            if (it.contains("svga")) {
                try {
                    val parser = SVGAParser(context)
                    // A malformed URL throws here and is caught below; decoding finishes later in
                    // SvgaParseCallback.
                    parser.decodeFromURL(URL(it), SvgaParseCallback(this))
                } catch (e: Exception) {
                    KLog.info(TAG, "parse svga error")
                    KLog.error(TAG, "error", e)
                }
            } else {
                GlideUtils.loadImage(svga_frame, mAvatarFrame)
            }
        }
    }

    fun loadAvatarAndFrame(avatarUrl: String?, avatarFrame: String?) {
        loadAvatar(avatarUrl)

        loadFrame(avatarFrame)
    }

    /**
     * A nonzero state removes both frame and border; zero keeps the frame space with INVISIBLE and
     * shows the border. mAvatarFrame is reset in both cases, so the next loadFrame with a
     * non-empty URL always loads.
     */
    fun loadAvatarWithFrameState(avatarUrl: String?, avatarFrameState: Int) {
        loadAvatar(avatarUrl)
        mAvatarFrame = ""
        if (avatarFrameState != 0) {//清空
            svga_frame.visibility = View.GONE
            civ_avatar.setBorderWidth(0)
        } else {
            svga_frame.visibility = View.INVISIBLE
            civ_avatar.setBorderWidth(borderWidth)
        }
    }

    /**
     * Same as setAvatarSize(Float, Float), for sizes in whole pixels.
     */
    fun setAvatarSize(avatarWidth: Int, avatarHeight: Int) {
        setAvatarSize(avatarWidth.toFloat(), avatarHeight.toFloat())
    }

    /**
     * Example: a 101 by 101 size makes the avatar about 71 by 71, leaving room for the frame
     * around it.
     */
    fun setAvatarSize(avatarWidth: Float, avatarHeight: Float) {
        // 按比例缩小头像
        ViewLayoutUtil.setViewSize(civ_avatar, avatarWidth * 0.7029703f, avatarHeight * 0.7029703f)
    }


    companion object {

        /**
         * Holds the view weakly, so a slow decode does not keep a discarded view in memory.
         */
        private class SvgaParseCallback(avatarView: AvatarView) : SVGAParser.ParseCompletion {
            private val avatarRef: WeakReference<AvatarView> = WeakReference(avatarView)

            override fun onComplete(videoItem: SVGAVideoEntity) {
                avatarRef.get()?.let { view: AvatarView ->
                    if (!view.isAttachedToWindow) {
                        val tag = view.TAG
                        KLog.info(tag, "notWell")
                        return
                    }
                    // The frame view is looked up by id on the referenced view, then given the
                    // animation and started.
                    view.findViewById<SVGAImageView>(R.id.svga_frame)?.setVideoItem(videoItem)
                    view.findViewById<SVGAImageView>(R.id.svga_frame)?.startAnimation()
                }
            }

            override fun onError() {
                KLog.info("MedalView", "parse svga error")
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the frame animation stopped by the last detach.
        svga_frame?.startAnimation()
        if (!rank) {
            // Paired with the unsubscribe in onDetachedFromWindow; both depend on rank having the
            // same value at attach and detach.
            Sly.subscribe(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svga_frame?.stopAnimation()
        if (!rank) {
            Sly.unSubscribe(this)
        }
    }

}
