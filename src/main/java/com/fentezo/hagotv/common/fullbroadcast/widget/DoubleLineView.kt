/*
 * Renders one broadcast notice as a two-line view: avatar, nickname, optional horse icon, a
 * background image and a marquee text line. setDoubleViewProperty is the entry point and binds
 * only type 2 notices. setContentText turns the notice tips into display text, replacing the *num*
 * marker with a number and, after an async image load, the *icon* marker with an image span. The
 * async callbacks compare the stored info references by identity, so a load that finishes after
 * the view has been rebound is dropped. Clicks jump with the last bound jump info and report the
 * click.
 */
package com.fentezo.hagotv.common.fullbroadcast.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastJumpHelper
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastReporter
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastTextFormatter
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo
import com.fentezo.hagotv.framework.widget.CenteredImageSpan
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.mobile.framework.util.DimensUtils
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.widget.AlwaysMarqueeTextView
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.DensityUtil
import tv.athena.widget.image.CircleImageView

/**
 *  双行跑马灯
 */
class DoubleLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    var TAG = "DoubleLineView"

    /**
     * Placeholder in the tips text. It stays visible as plain text until the icon loads and a span
     * is drawn over it.
     */
    private val iconMarker = "*icon*"

    /**
     * Placeholder that fillNumber replaces with contentInfo.num.
     */
    private var numMarker = "*num*"

    /**
     * Set by setHorseProperty and read on click; it is null until the first bind.
     */
    var mJumpInfo: IgameNotice.SkipInfo? = null

    var mFullInfo: FullBroadcastInfo? = null

    /**
     * The last info passed to setContentText. The icon callback checks it so that a stale load
     * does not overwrite newer text.
     */
    private var mContentFullInfo: FullBroadcastInfo? = null

    init {
        init(context)
    }

    fun init(context: Context) {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.layout_fullbroadcast_double_line, null)
        // The layout is inflated without a parent, so attributes on its root that describe its own
        // layout params are dropped, and addView applies default params.
        addView(inflate)
        setOnClickListener()
        gravity = Gravity.LEFT
        // Only the left padding is replaced, with 15dp; the other sides keep their current values.
        setPadding(
            DimensUtils.dp2px(15f),
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Requests focus for the text line when attached, just as setContentText does after every
        // text change.
        findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).requestFocus()
    }

    fun setDoubleViewProperty(fullInfo: FullBroadcastInfo) {

        KLog.info(TAG, "type = ${fullInfo.noticeInfo?.type}")
        // Only type 2 is rendered. Any other type is logged and the view keeps whatever it showed
        // before.
        when (fullInfo.noticeInfo?.type) {
            2 -> {
                setHorseProperty(fullInfo)
            }
            else -> {
                KLog.info(TAG, "type  not support= ${fullInfo.noticeInfo?.type}")
            }
        }


    }

    fun setHorseProperty(fullInfo: FullBroadcastInfo) {
        mJumpInfo = fullInfo.jumpInfo
        this.mFullInfo = fullInfo
        // The show is reported at bind time, before any image has loaded.
        BroadcastReporter.fullReporter.reportShow(mFullInfo)
        val header = findViewById<CircleImageView>(R.id.header_icon_iv)
        GlideUtils.loadImage(
            header,
            fullInfo.noticeInfo?.user?.avatarUrl,
            R.drawable.icon_default_avatar
        )
        // With no horse icon URL the ImageView is left untouched, so it keeps its earlier image.
        if (!fullInfo.noticeInfo?.horseIcon.isNullOrEmpty()) {
            val horseView = findViewById<ImageView>(R.id.horse_icon_iv)
            GlideUtils.loadImage(
                horseView,
                fullInfo.noticeInfo?.horseIcon,
                R.drawable.icon_horse
            )
        }
        val findViewById = findViewById<LinearLayout>(R.id.tv_container)
        // The background is reset to the default on every bind, so an absent bgUrl or a failed
        // load never leaves the previous notice's bitmap in place.
        findViewById.background = resources.getDrawable(R.drawable.img_bg_horse)
        fullInfo.noticeInfo?.bgUrl?.let { url ->
            GlideUtils.loadImageAsBitmap(
                context, url,
                object : IImageCallBack<Bitmap> {
                    override fun onLoadSucceeded(bitmap: Bitmap) {
                        setBitmapBackground(bitmap)
                    }

                    override fun onLoadFailed() {
                        KLog.info(TAG, "onLoadFailed url = ${url}")
                    }

                    private fun setBitmapBackground(bitmap: Bitmap) {
                        // Identity check: if another info has been bound since this request
                        // started, the bitmap belongs to an old notice and is ignored.
                        if (mFullInfo !== fullInfo) return
                        val findViewById = findViewById<LinearLayout>(R.id.tv_container)
                        findViewById.background = BitmapDrawable(bitmap)
                    }
                })
        }
        setContentText(fullInfo)
        val name = findViewById<TextView>(R.id.nickname_tv)
        name.text = fullInfo.headerInfo?.nickname
    }


    fun setContentText(fullInfo: FullBroadcastInfo) {
        mContentFullInfo = fullInfo
        // The tips go through up to three steps: formatting, a type-based fallback when the result
        // is empty, and then number filling.
        var tips = BroadcastTextFormatter.getTipsText(fullInfo.noticeInfo?.tips)
        var iconUrl = fullInfo.contentInfo?.iconUrl
        setTextColor(fullInfo.noticeInfo?.textColor)

        if (TextUtils.isEmpty(tips)) {
            tips = getFallbackText(fullInfo)
        }
        tips = fillNumber(tips, fullInfo.contentInfo?.num)
        findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).text = tips
        // The icon is fetched only when there is a URL and the final text contains the marker.
        if (!iconUrl.isNullOrEmpty() && tips?.contains(iconMarker) == true) {
            GlideUtils.loadImage(context, iconUrl, object : IImageCallBack<Drawable> {
                override fun onLoadSucceeded(drawable: Drawable) {
                    setDrawableSpan(drawable)
                }

                private fun setDrawableSpan(icon: Drawable) {

                    if (mContentFullInfo !== fullInfo) return
                    // The index comes from the tips captured at request time, which is the same
                    // string this call set as text.
                    val index = tips!!.indexOf(iconMarker)
                    if (index < 0)
                        return
                    // The span covers exactly the marker: for "Gift *icon*" the index is 5 and the
                    // span runs from 5 to 11.
                    val spannableString = SpannableString(tips)
                    val iconSize = DensityUtil.dp2px(context, 12f)

                    icon.setBounds(0, 0, iconSize, iconSize)
                    spannableString.setSpan(
                        CenteredImageSpan(icon),
                        index,
                        index + iconMarker.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).text =
                        spannableString
                    // Focus is requested again because the text has just been replaced.
                    findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).requestFocus()
                }

                override fun onLoadFailed() {
                    KLog.info(TAG, "onLoadFailed")
                }
            })

        }
        findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).requestFocus()
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(color: String?) {
        // An empty or unparsable color falls through to the default translucent white (ARGB with
        // alpha CC).
        try {
            if (!TextUtils.isEmpty(color)) {
                val textColor = Color.parseColor(color)
                findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).setTextColor(textColor)
                return
            }
        } catch (e: Throwable) {
            KLog.info(TAG, "parseColor error color = $color")
        }
        findViewById<AlwaysMarqueeTextView>(R.id.describe_iv).setTextColor(Color.parseColor("#CCFFFFFF"))
    }

    /**
     * 将文案中的数字占位符替换为实际数值
     */
    fun fillNumber(tips: String?, value: Long?): String? {

        // Every marker is replaced only when value is positive. For "Sent *num* gifts" with 3 the
        // result is "Sent 3 gifts"; with zero, a negative number or null, the marker stays in the
        // text.
        if (!TextUtils.isEmpty(tips) && value != null) {
            if (value > 0 && tips?.contains(numMarker) == true) {
                return tips?.replace(numMarker, value.toString())
            }
        }
        return tips
    }

    fun getFallbackText(fullInfo: FullBroadcastInfo): String? {
        KLog.info(TAG, "tips is empty ")

        // Only type 1 has a fallback string. Other types return null, which leaves the text line
        // empty.
        return when (fullInfo.noticeInfo?.type) {
            // vip
            1 -> {
                resources.getString(R.string.vip_broadcast)
            }
            else -> {
                null
            }
        }
    }

    fun setOnClickListener() {
        setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                // Uses whichever jump info was bound last; if the view was never bound, the jump
                // gets null.
                BroadcastJumpHelper.jumpHandler.jump(context, mJumpInfo)
                BroadcastReporter.fullReporter.reportClick(mFullInfo)
            }
        })
    }

}
