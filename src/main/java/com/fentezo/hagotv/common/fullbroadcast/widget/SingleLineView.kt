/*
 * Shows one full-broadcast banner line built from a FullBroadcastInfo: it picks a layout variant
 * by notice type, loads avatar and background images, builds styled tip text, and sends clicks to
 * BroadcastJumpHelper. setSingleViewProperty is the entry point; it stores the info, reports a
 * show, and hands off to a per-type setter that sets header view visibility before calling
 * setCommonProperty. setCommonProperty loads images, builds text through setContentText, starts or
 * clears the header ring animation, and shows the arrow only when a jump url exists.
 * setContentText fills placeholders, adds nickname and gift-count spans, then later swaps an icon
 * marker for an image that loads asynchronously; contentToken drops image results that belong to
 * older text.
 */
package com.fentezo.hagotv.common.fullbroadcast.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.annotation.DrawableRes
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout

import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastJumpHelper
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastReporter
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastTextFormatter
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.widget.CenteredImageSpan
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.util.DimensUtils
import com.yy.mobile.framework.utils.GlideUtils

import kotlinx.android.synthetic.main.layout_fullbroadcast_single_line.view.*

import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog

class SingleLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    var TAG = "SingleLineView"
    /**
     * Set by setSingleViewProperty and read by the click listener, so a click uses whatever
     * broadcast was shown last; both stay null until the first call.
     */
    var mJumpInfo: IgameNotice.SkipInfo? = null
    var mFullInfo: FullBroadcastInfo? = null
    private val iconMarker = "*icon*"
    private val nickMarker = "*nick*"
    private var numMarker = "*num*"
    /**
     * Incremented on every setContentText call; the image callback captures its own value and only
     * applies the image if no newer text has been set since.
     */
    private var contentToken = 0

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Inflated with a null root and then added, so the inflated root's own layout attributes
        // are not applied; the default RelativeLayout params are used.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_fullbroadcast_single_line, null)
        addView(view)
        goto_icon_iv.setImageDrawable(RtlUtil.loadFullBroadcastArrow())
        // The no-argument overload defined below registers the click listener on this whole view.
        setOnClickListener()
        gravity = Gravity.LEFT
        // Only the left padding is changed, to 15dp; the other three sides keep their current
        // values.
        setPadding(DimensUtils.dp2px(15f), paddingTop, paddingRight, paddingBottom)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        single_tv.requestFocus()
    }

    fun setSingleViewProperty(fullBroadcastInfo: FullBroadcastInfo) {
        KLog.d(TAG, "type = ${fullBroadcastInfo.noticeInfo?.type}")
        mJumpInfo = fullBroadcastInfo.jumpInfo
        mFullInfo = fullBroadcastInfo
        BroadcastReporter.reportShow(mFullInfo)
        // Types 0, 1, 3 and 4 each have a setter. Any other value, including a null noticeInfo, is
        // only logged, but the show has already been reported above and the view keeps its
        // previous content.
        when (fullBroadcastInfo.noticeInfo?.type) {
            0 -> setGiftProperty(fullBroadcastInfo)
            1 -> setNobleProperty(fullBroadcastInfo)
            3 -> setActProperty(fullBroadcastInfo)
            4 -> setOtherProperty(fullBroadcastInfo)
            else -> KLog.d(TAG, "type  not support= ${fullBroadcastInfo.noticeInfo?.type}")
        }
    }

    /**
     * Gift and "other" (type 4) share one layout: the avatar goes in gift_icon_iv and the rotating
     * ring is hidden.
     */
    fun setGiftProperty(fullBroadcastInfo: FullBroadcastInfo) {
        header_turn_bg_iv.visibility = View.GONE
        gift_icon_iv.visibility = View.VISIBLE // 头像容器
        header_icon_iv.visibility = View.GONE
        setCommonProperty(fullBroadcastInfo, R.drawable.icon_default_avatar, R.drawable.img_gift_bg)
    }

    fun setNobleProperty(fullBroadcastInfo: FullBroadcastInfo) {
        // Only the noble variant shows the ring, so it is the only type that
        // startHeaderTurnAnimation animates.
        header_turn_bg_iv.visibility = View.VISIBLE
        gift_icon_iv.visibility = View.GONE  // 头像容器
        header_icon_iv.visibility = View.VISIBLE

        setCommonProperty(fullBroadcastInfo, R.drawable.icon_default_avatar, R.drawable.img_bg_noble_growx)
    }

    fun setActProperty(fullBroadcastInfo: FullBroadcastInfo) {
        header_turn_bg_iv.visibility = View.GONE
        gift_icon_iv.visibility = View.GONE  // 头像容器
        header_icon_iv.visibility = View.VISIBLE

        setCommonProperty(fullBroadcastInfo, R.drawable.ico_gift_full_broadcast, R.drawable.img_gift_bg)
    }

    fun setOtherProperty(fullBroadcastInfo: FullBroadcastInfo) {
        header_turn_bg_iv.visibility = View.GONE
        gift_icon_iv.visibility = View.VISIBLE  // 头像容器
        header_icon_iv.visibility = View.GONE
        setCommonProperty(fullBroadcastInfo, R.drawable.icon_default_avatar, R.drawable.img_bg_hourly_default)
    }

    fun setCommonProperty(fullBroadcastInfo: FullBroadcastInfo, @DrawableRes iconResearch: Int, @DrawableRes bgResearch: Int) {
        // Types 0 and 4 load the avatar into gift_icon_iv, matching the views their setters made
        // visible; the others use header_icon_iv.
        if (fullBroadcastInfo.noticeInfo?.type == 0 || fullBroadcastInfo.noticeInfo?.type == 4) {
            GlideUtils.loadImage(gift_icon_iv, fullBroadcastInfo.noticeInfo?.senderAvatar, iconResearch)
        } else {
            GlideUtils.loadImage(header_icon_iv, fullBroadcastInfo.noticeInfo?.senderAvatar, iconResearch)
        }

        GlideUtils.loadImage(container_bg, fullBroadcastInfo.noticeInfo?.bgImage, bgResearch)

        // A failure while building text is logged and swallowed, so the animation and arrow below
        // are still updated.
        try {
            setContentText(fullBroadcastInfo)
        } catch (e: Throwable) {
            AppLog.log(TAG, "setContentText error e = $e")
        }
        // Has to run after the type setter has set the ring's visibility, because the animation
        // depends on that visibility.
        startHeaderTurnAnimation()

        val jumpInfo = fullBroadcastInfo.jumpInfo
        // A null jumpInfo or url counts as empty, so the arrow is hidden.
        if (TextUtils.isEmpty(jumpInfo?.url)) {
            goto_icon_iv?.visibility = View.GONE
        } else {
            goto_icon_iv?.visibility = View.VISIBLE
        }
    }

    fun setContentText(fullBroadcastInfo: FullBroadcastInfo) {
        val token = ++contentToken
        var tips = BroadcastTextFormatter.formatTips(fullBroadcastInfo.noticeInfo?.tips)
        val imgUrl = fullBroadcastInfo.contentInfo?.faceUrl

        setTextColor(fullBroadcastInfo.noticeInfo?.tipsColor)

        // getDefaultText can return null for types other than 0, 2 and 3; the placeholder helpers
        // then return null unchanged.
        if (TextUtils.isEmpty(tips)) {
            tips = getDefaultText(fullBroadcastInfo)
        }

        val nickname = fullBroadcastInfo.headerInfo?.nickName
        val num = fullBroadcastInfo.contentInfo?.num
        // Nick is replaced first, then num. Example: "*nick* sent *num*" with nick "Ann", num 5
        // and type 0 becomes "Ann sent x5".
        tips = replaceNickPlaceholder(tips, nickname)
        tips = replaceNumPlaceholder(tips, num, fullBroadcastInfo)

        val rtl = SpannableString(tips)

        // Only the first occurrence of the nickname gets the typeface span; the medium weight is
        // used on Lollipop and later.
        if (!TextUtils.isEmpty(nickname) && tips?.contains(nickname!!) == true) {
            val begin = tips!!.indexOf(nickname!!, 0);
            if (begin >= 0) {//找到
                val typeface: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    "sans-serif-medium"
                } else {
                    "sans-serif"
                }

                rtl.setSpan(TypefaceSpan(typeface), begin, begin + nickname.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // For gift notices this colours the first "x<num>" substring, e.g. "x5" from the example
        // above.
        if (fullBroadcastInfo.noticeInfo?.type == 0) {
            val numSpan = "x" + num
            if (tips?.contains(numSpan) == true) {
                var index = tips!!.indexOf(numSpan, 0);
                if (index >= 0) {//找到
                    rtl.setSpan(ForegroundColorSpan(resources.getColor(R.color.full_broadcast_gift_number)),
                            index, index + numSpan.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // The text is shown at once; any icon marker stays visible as plain characters until its
        // image arrives.
        single_tv.text = rtl
        single_tv.requestFocus()
        single_tv.requestFocusFromTouch()
        if (!TextUtils.isEmpty(imgUrl)) {
            // An image is fetched only when faceUrl is non-empty and the final text still contains
            // the icon marker; if loading fails, the marker text remains.
            if (tips?.contains(iconMarker) == true) {
                GlideUtils.loadImage(context, imgUrl, object : IImageCallBack<Drawable> {
                    override fun onLoadSucceeded(t: Drawable?) {
                        // A newer setContentText call has moved the token on, so this image
                        // belongs to old text and is dropped.
                        if (token != contentToken) return
                        applyDrawable(t as Drawable)
                    }

                    fun applyDrawable(drawable: Drawable) {
                        // Only the first marker is replaced, by an 18dp square image span. The
                        // captured rtl is modified in place and set on the view again.
                        var start = tips!!.indexOf(iconMarker, 0);
                        if (start >= 0) {//找到
                            var size = DimensUtils.dip2pixel(context, 18f)
                            drawable.setBounds(0, 0, size, size)
                            val span = CenteredImageSpan(drawable)
                            rtl.setSpan(span, start, start + iconMarker.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            single_tv.text = rtl
                            single_tv.requestFocus()
                            single_tv.requestFocusFromTouch()
                        }
                    }

                    override fun onLoadFailed() {
                        KLog.d(TAG, "onLoadFailed")
                    }

                })
            }
        }

    }

    /**
     * Color.parseColor throws IllegalArgumentException on malformed input, so empty, null and
     * unparsable strings all fall back to white.
     */
    fun setTextColor(colorStr: String?) {
        try {
            if (!TextUtils.isEmpty(colorStr)) {
                var color: Int = Color.parseColor(colorStr)
                single_tv.setTextColor(color)
            } else {
                single_tv.setTextColor(Color.WHITE)
            }
        } catch (e: Throwable) {
            KLog.d(TAG, "parseColor error color = $colorStr")
            single_tv.setTextColor(Color.WHITE)
        }
    }

    /**
     * Returns tips unchanged when either argument is empty or the marker is absent; otherwise
     * every occurrence of the marker is replaced.
     */
    fun replaceNickPlaceholder(tips: String?, nick: String?): String? {
        var result = tips
        if (!TextUtils.isEmpty(tips) && !TextUtils.isEmpty(nick)) {
            if (tips?.contains(nickMarker)!!) {
                result = tips.replace(nickMarker, nick!!)
            }
        }
        return result
    }

    fun replaceNumPlaceholder(tips: String?, num: Long?, fullBroadcastInfo: FullBroadcastInfo?): String? {
        var result = tips
        // Only positive counts are inserted. Type 0 adds an "x" prefix, e.g. 3 becomes "x3"; other
        // types get "3".
        if (!TextUtils.isEmpty(tips) && num != null && num > 0) {
            if (tips?.contains(numMarker)!!) {
                if (fullBroadcastInfo != null && fullBroadcastInfo.noticeInfo?.type == 0) {
                    result = tips.replace(numMarker, "x" + num)
                } else {
                    result = tips.replace(numMarker, num.toString())
                }
            }
        }
        return result
    }

    fun getDefaultText(fullBroadcastInfo: FullBroadcastInfo): String? {
        var tips: String?
        var type = fullBroadcastInfo.noticeInfo?.type
        KLog.d(TAG, "tips is empty ")
        // Types 0 and 3 share a single default string, and type 2 has its own, although
        // setSingleViewProperty never routes type 2 here.
        if (type == 3 || type == 0) {
            tips = resources.getString(R.string.gift_allchannels2)
        } else if (type == 2) {
            tips = resources.getString(R.string.saima_guangbo)
        } else {
            tips = null
        }
        return tips
    }

    fun startHeaderTurnAnimation() {
        if (header_turn_bg_iv.visibility == View.VISIBLE) {
            // The animation is loaded fresh on each call and replaces any ring animation already
            // running.
            var turnAnim = AnimationUtils.loadAnimation(context, R.anim.gift_bg_turn_circle)
            header_turn_bg_iv.startAnimation(turnAnim)
        } else {
            header_turn_bg_iv.animation = null
        }
    }

    fun setOnClickListener() {
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Runs on every click, even when the arrow is hidden because there is no url;
                // mJumpInfo may be null.
                BroadcastJumpHelper.jump(context, mJumpInfo)
                BroadcastReporter.reportClick(mFullInfo)
            }

        })
    }


}
