/*
 * Shows a horizontal row of medal badges. Each badge has a text label, a background from a URL or
 * a key, and front and back icons that are SVGA animations or bitmaps. Callers pass medals, tail
 * lights or both, and every path ends in showMedals, which rebuilds the row and gives each badge a
 * MedalClickListener that reports to onClickMedalListener. Icons load asynchronously. When one
 * arrives it is sized to 16dp high, and the label's start or end padding is widened to the icon's
 * width so the text clears it.
 */
package com.fentezo.hagotv.framework.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.util.ViewLayoutUtil
import com.fentezo.hagotv.personalcenter.api.bean.Medal
import com.fentezo.hagotv.personalcenter.api.bean.TailLight
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.UrlParser
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import java.lang.ref.WeakReference
import java.net.URL

class MedalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on every showMedals call with a copy of the input, and set to null when that input
     * is null.
     */
    var medalList: List<Medal>? = ArrayList()
    /**
     * Read by MedalClickListener at tap time rather than captured when badges are built.
     */
    var onClickMedalListener: OnClickMedalListener? = null

    init {
        orientation = HORIZONTAL
    }

    /**
     * Clears all children first, so each call replaces the row rather than adding to it; null or
     * empty input leaves the row empty.
     */
    fun showMedals(medals: Array<Medal>?) {
        medalList = medals?.toList()
        removeAllViews()
        medalList?.forEach { medal ->
            // Skip medals whose only background is a key with no matching drawable
            if (!medal.backgroundUrl.isNullOrEmpty()
                || medal.backgroundKey.isNullOrEmpty()
                || getMedalBackgroundRes(medal.backgroundKey) != 0
            ) {
                // Each badge gets its own listener holding the medal it was bound with, so the
                // click reports that medal.
                MedalItemView(context).let {
                    it.bindMedal(medal)
                    addView(it)
                    it.setOnClickListener(
                        MedalClickListener(
                            medal,
                            this
                        )
                    )
                }
            }
        }
    }

    fun showMedalList( list :List<Medal>?) {
        showMedals(list?.toTypedArray())
    }

    /**
     * Medals come first, then the converted lights, in one row; a null array adds nothing.
     */
    fun showMedalsAndLights(
        medals: Array<Medal>?,
        lights: Array<TailLight>?,
        fromChannel: Boolean
    ) {
        val list = ArrayList<Medal>()
        medals?.let {
            list.addAll(it)
        }
        lights?.let {
            val lightsList = convertLights(lights, fromChannel)
            list.addAll(lightsList)
        }
        showMedalList(list)
    }

    fun showLights(lights: Array<TailLight>?, fromChannel: Boolean) {
        showMedalList(convertLights(lights, fromChannel))
    }

    /**
     * One badge, built from the item_medal layout: the tv_medal label with svga_medal_front and
     * svga_medal_back icon views.
     */
    class MedalItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        init {
            LayoutInflater.from(context).inflate(R.layout.item_medal, this)
        }

        /**
         * Empty text hides the label view but still binds its background, colour and icons.
         */
        fun bindMedal(medal: Medal) {
            findViewById<TextView>(R.id.tv_medal).visibility =
                if (medal.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tv_medal).text = medal.text ?: ""
            // A background URL wins over a key; with both empty, the layout's own background is
            // kept.
            if (!medal.backgroundUrl.isNullOrEmpty()) {
                GlideUtils.loadImage9PatchView(
                    findViewById(R.id.tv_medal),
                    medal.backgroundUrl
                )
            } else if (!medal.backgroundKey.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_medal).setBackgroundResource(
                    getMedalBackgroundRes(
                        medal.backgroundKey
                    )
                )
            }
            // Any exception from parsing textColor, such as one from a malformed string, falls
            // back to white.
            try {
                findViewById<TextView>(R.id.tv_medal).setTextColor(Color.parseColor(medal.textColor))
            } catch (e: Exception) {
                findViewById<TextView>(R.id.tv_medal).setTextColor(Color.parseColor("#ffffff"))
            }

            findViewById<SVGAImageView>(R.id.svga_medal_front).let {
                loadIcon(it, medal.iconFront)
            }
            findViewById<SVGAImageView>(R.id.svga_medal_back).let {
                loadIcon(it, medal.iconback)
            }
        }

        /**
         * An empty URL hides the icon view. Otherwise it becomes visible before loading, so it
         * takes space even while the image is still pending.
         */
        fun loadIcon(svgaImageView: SVGAImageView, imageUrl: String) {
            if (TextUtils.isEmpty(imageUrl)) {
                svgaImageView.visibility = View.GONE
                return
            }
            svgaImageView.visibility = View.VISIBLE
            // The suffix test runs on the whole URL string, so a URL with a query string after the
            // extension takes the bitmap path.
            if (imageUrl.endsWith("svga")) {
                try {
                    SVGAParser(context).decodeFromURL(
                        URL(imageUrl),
                        SvgaCompletionListener(svgaImageView)
                    )
                } catch (e: Exception) {
                    svgaImageView.visibility = View.GONE
                    KLog.e("MedalView", "parse svga error" + e.toString())
                }
            } else {
                GlideUtils.loadImageAsBitmap(context, imageUrl, object : IImageCallBack<Bitmap> {
                    override fun onLoadSucceeded(result: Bitmap) {
                        applyBitmap(result)
                    }

                    override fun onLoadFailed() {
                        KLog.e("MedalView", "loadImageAsBitmap onLoadFailed")
                    }

                    // Example: a 48x24 bitmap with 16dp as 32px gives a width of 32*48/24 = 64px.
                    // The front icon sets the label's start padding to 64 and keeps its end
                    // padding. The back icon sets the end padding and keeps the start.
                    fun applyBitmap(result: Bitmap) {
                        // A bitmap of zero height is logged and not shown, because its width could
                        // not be scaled from the height.
                        if (result.height > 0) {
                            val VIEW_HEIGHT = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f)
                            val viewWidth =
                                VIEW_HEIGHT * result.width / (1.0f * result.height)
                            ViewLayoutUtil.setViewSize(svgaImageView, viewWidth, VIEW_HEIGHT)

                            findViewById<TextView>(R.id.tv_medal).setPaddingRelative(
                                if (svgaImageView.id == R.id.svga_medal_front) viewWidth.toInt() else findViewById<TextView>(
                                    R.id.tv_medal
                                ).paddingStart,
                                0,
                                if (svgaImageView.id == R.id.svga_medal_front) findViewById<TextView>(
                                    R.id.tv_medal
                                ).paddingEnd else viewWidth.toInt(),
                                0
                            )

                            svgaImageView.setImageBitmap(result)
                        } else {
                            KLog.e(
                                "MedalView",
                                "loadImageAsBitmap onLoadSucceeded"
                                        + " but bitmap height == 0"
                            )
                        }
                    }
                })
            }
        }

        /**
         * Only the front icon is started and stopped with window attachment; the back icon is
         * started once, when its parse completes.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            findViewById<SVGAImageView>(R.id.svga_medal_front)?.startAnimation()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            findViewById<SVGAImageView>(R.id.svga_medal_front)?.stopAnimation()
        }

    }

    companion object MedalUrlHelper {
        /**
         * Replaces only keys already in lastUrl, using the key set parsed once from the original
         * URL. Extra entries in replaceParams are never added. For example, a URL with x and y and
         * a map with x and z changes only x.
         */
        fun replaceUrlParams(
            lastUrl: String,
            replaceParams: Map<String, String>
        ): String {
            var url: String = lastUrl
            val params: Map<String, String> =
                UrlParser.getUrlParams(url)
            for (key in params.keys) {
                if (replaceParams.containsKey(key)) {
                    url = UrlParser.replaceParam(
                        url,
                        key,
                        replaceParams[key],
                        true
                    )
                }
            }
            return url
        }

        // Holds the view weakly so a pending parse does not keep it alive
        private class SvgaCompletionListener(svgaImageView: SVGAImageView) : SVGAParser.ParseCompletion {
            private val viewRef = WeakReference(svgaImageView)
            /**
             * Does nothing if the view has been collected. A missing or zero viewBox height skips
             * sizing and padding, but the animation is still set and started.
             */
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val svgaImageView = viewRef.get()
                if (svgaImageView != null) {
                    if ((videoItem?.movieItem?.params?.viewBoxHeight ?: 0f) > 0) {
                        val VIEW_HEIGHT = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f)
                        // Example: a 200x100 viewBox with 16dp as 32px gives 32*(200/100) = 64px,
                        // applied to padding as on the bitmap path.
                        val viewWidth =
                            VIEW_HEIGHT * (videoItem?.movieItem?.params?.viewBoxWidth!! / videoItem?.movieItem?.params?.viewBoxHeight!!)
                        ViewLayoutUtil.setViewSize(svgaImageView, viewWidth, com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(16f))

                        val label = medalLabelOf(svgaImageView)
                        if (label != null) {
                            label.setPaddingRelative(
                                if (svgaImageView.id == R.id.svga_medal_front) viewWidth.toInt() else label.paddingStart,
                                0,
                                if (svgaImageView.id == R.id.svga_medal_front) label.paddingEnd else viewWidth.toInt(),
                                0
                            )
                        }
                    }
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            }

            /**
             * Only logs, so the icon view stays visible and empty.
             */
            override fun onError() {
                KLog.i("MedalView", "parse svga error")
            }

            /**
             * Walks up the parents to the enclosing MedalItemView and returns its label, or null
             * when there is no such ancestor.
             */
            private fun medalLabelOf(view: View): TextView? {
                var p = view.parent
                while (p != null && p !is MedalItemView) p = p.parent
                return (p as? MedalItemView)?.findViewById(R.id.tv_medal)
            }

        }
    }

    /**
     * Implemented by the host to receive the medal of the tapped badge.
     */
    interface OnClickMedalListener {
        fun clickMedal(medal: Medal)
    }
}
