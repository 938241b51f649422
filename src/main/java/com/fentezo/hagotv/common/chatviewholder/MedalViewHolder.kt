/*
 * Binds one chat row for two kinds of message: medal text messages and gift messages. Each path
 * resets the row and then fills the shared nickname, message, medal, tail-light and background
 * views. Medal messages read a map of string props, and gift messages read a JSON string. Parse
 * errors are logged instead of thrown. The itemView tag holds the info currently bound, so an
 * asynchronous gift-icon load changes the text only if the row has not been rebound since.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys
import com.dorvarex.hamo.chat.bean.ChatGiftInfo
import com.dorvarex.hamo.chat.bean.ChatMedalMessageInfo
import com.google.gson.Gson
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.widget.CenteredImageSpan
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.bean.Medal
import com.fentezo.hagotv.personalcenter.api.bean.TailLight
import com.fentezo.hagotv.personalcenter.api.bean.UserRole
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import java.util.Locale
import kotlinx.android.synthetic.main.item_chat_text_medal.view.*
import org.json.JSONObject
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.FP

class MedalViewHolder (view: ViewGroup, private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>, val context: Context) :
        RecyclerView.ViewHolder(
                LayoutInflater.from(view.context).inflate(R.layout.item_chat_text_medal, view, false)) {
    private val logTag = "MedalViewHolder"
    private val separator = "__"
    /**
     * Captured once, before any bind recolours the text, so recycled rows can go back to the
     * layout's original colours.
     */
    private val defaultMessageColors = itemView.tv_message.textColors
    fun bindMedalMessage(info: ChatMedalMessageInfo?, i: Int) {
        info?.let {
            itemView.tag = info
            // The line limit, background, colour, medals, tail lights and admin badge are reset
            // first because the holder is recycled. Anything the props below do not set keeps
            // these defaults.
            itemView.tv_message!!.maxLines = 10

            itemView.fbl_root!!.setBackgroundResource(R.drawable.bg_liveroom_chat_text)
            itemView.tv_message.setTextColor(defaultMessageColors)
            bindMedals(null)
            bindTailLights(null)
            itemView.iv_admin.visibility = View.GONE

            // An exception here, such as bad medal JSON or a non-numeric role, is logged and skips
            // the remaining prop steps. The nickname and message are still set afterwards.
            try {
                val data: HashMap<Long, String>? = info.props
                data?.let {
                    data[ChannelSdkKeys.KEY_LEVEL]?.let {
                        bindMedals(Gson().fromJson(
                                it,
                                Array<Medal>::class.java))
                    }
                    data[ChannelSdkKeys.KEY_ROLE]?.let {
                        bindTailLights(Gson().fromJson(
                                it,
                                Array<TailLight>::class.java))
                    }

                    // A seat background URL takes precedence over an avatar level. If neither key
                    // is present, the default background set above stays.
                    if (data.containsKey(ChannelSdkKeys.KEY_SEAT)) {
                        val seatValue = data[ChannelSdkKeys.KEY_SEAT]
                        seatValue?.let {
                            itemView.fbl_root.loadBackground(it)
                        }
                    } else if (data.containsKey(ChannelSdkKeys.KEY_AVATAR)) {
                        itemView.fbl_root.setBackgroundResource(
                                getBackgroundRes(data[ChannelSdkKeys.KEY_AVATAR])
                        )
                    }

                    // The value is parsed as a colour string; if it cannot be parsed, the text
                    // falls back to white.
                    data[ChannelSdkKeys.KEY_GIFT]?.let {
                        try {
                            itemView.tv_message.setTextColor(android.graphics.Color.parseColor(it))
                        } catch (e: Exception) {
                            itemView.tv_message.setTextColor(android.graphics.Color.parseColor("#ffffff"))
                        }
                    }

                    // The role is compared with UserRole ordinals. A missing key gives -1, which
                    // matches neither, so the badge is hidden.
                    val role = data[ChannelSdkKeys.KEY_EXTRA]?.let { it.toInt() } ?: -1
                    if (role == UserRole.ADMIN.ordinal) {
                        itemView.iv_admin.setImageResource(R.drawable.ico_admin)
                        itemView.iv_admin.visibility = View.VISIBLE
                    } else if (role == UserRole.ANCHOR.ordinal) {
                        itemView.iv_admin.setImageResource(R.drawable.ico_owner)
                        itemView.iv_admin.visibility = View.VISIBLE
                    } else {
                        itemView.iv_admin.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                AppLog.log(
                        logTag,
                        ("onBindChatMedalTextViewHolder" + info.props.toString() + "exception:" + e.toString())
                )

            }

            itemView.tv_nickname!!.text = info.nickName
            itemView.tv_message.text = info.message
            // Resets the direction because the highlighted path below may have switched a recycled
            // row to LTR.
            itemView.tv_message.textDirection = View.TEXT_DIRECTION_INHERIT
            info.props?.let {
                // When a status prop exists and AltaHighlighter returns a spannable, that
                // spannable replaces the plain message. A null result keeps the plain text.
                val status = it[ChannelSdkKeys.KEY_STATUS]
                status?.let {
                    val text = AltaHighlighter
                            .buildAltaSpannable(context, it, info.message)
                    text?.let {
                        itemView.tv_message.text = it
                        try {

                            // Forces left-to-right for highlighted text that is not detected as
                            // Arabic. Errors from the check are logged and leave the direction as
                            // inherited.
                            if (!RtlUtil.isProbablyArabic(info.message)) {
                                itemView.tv_message.textDirection = View.TEXT_DIRECTION_LTR
                            }
                        } catch (er: Throwable) {
                            KLog.error(logTag, "spanMessage Error $er")
                        }
                    }
                }
            }
        }
    }

    fun bindGiftMessage(info: ChatGiftInfo?, i: Int) {
        info?.let {

            // The tag is compared by identity in the image callbacks below to detect rebinding.
            itemView.tag = info

            itemView.fbl_root!!.setBackgroundResource(R.drawable.bg_liveroom_chat_send_gift)
            var spanned = SpannableString("")

            try {
                val expend = info.expend
                expend?.let {

                    // The expend string is read as a JSON object for medals, tail lights and a
                    // background URL. Invalid JSON is logged and all three are skipped.
                    val parser = JSONObject(expend)

                    val jsonId = parser.optString("medals")
                    if (jsonId != null) {
                        bindMedals(Gson().fromJson(jsonId,
                                Array<Medal>::class.java))
                    }

                    val tailLights = parser.optString("tailLights")
                    if (tailLights != null) {
                        bindTailLights(Gson().fromJson(
                                tailLights,
                                Array<TailLight>::class.java))
                    }

                    // loadBackground ignores an empty URL, so if no URL is given the gift
                    // background set above stays.
                    val giftBackgroundUrl = parser.optString("giftBackgroundUrl")

                    if (giftBackgroundUrl != null) {
                        itemView.fbl_root.loadBackground(giftBackgroundUrl)
                    }
                }

            } catch (e: Exception) {
                AppLog.log(
                        logTag,
                        ("onBindSendGiftHolder" + info.expend.toString() + "exception:" + e.toString())
                )

            }


            itemView.tv_nickname!!.text = info.sendernickname
            // 描述
            val desc: JSONObject? = info.desc
            // A positive tag in desc selects the VIP strings. A missing desc or tag gives 0, which
            // selects the normal strings.
            val vip: Int = desc?.optInt("tag") ?: 0
            val isVip = vip > 0

            // A single hit uses the plain format with count and receiver. For example, comboHits 3
            // uses the combo format, which also inserts the hit count, followed by a trailing
            // space.
            if (info.comboHits == 1L) {
                spanned = SpannableString(
                        String.format(
                                Locale.ENGLISH,
                                context.getString(if (isVip) R.string.vip_audio_gift_send_android else R.string.audio_gift),
                                info.count,
                                info.recvernickname
                        )
                )
            } else {
                spanned = SpannableString(
                        StringBuilder().append(
                                String.format(
                                        Locale.ENGLISH,
                                        context.getString(if (isVip) R.string.vip_audio_gift_send_combo_android else R.string.audio_gift_combo),
                                        info.count,
                                        info.comboHits,
                                        info.recvernickname
                                )
                        ).append(" ").toString()
                )
            }
            itemView.tv_message!!.setTextColor(
                    ContextCompat.getColor(
                            context,
                            R.color.combo_color
                    )
            )
            // The gift icon loads asynchronously. The first "__" separator in the formatted text
            // is what the callback replaces with the icon.
            if (!FP.empty(info.propsUrl)) {
                GlideUtils.loadImage(context, info.propsUrl, object : IImageCallBack<Drawable> {
                    override fun onLoadSucceeded(drawable: Drawable) {
                        // 用礼物图标替换占位符
                        val start: Int = spanned.indexOf(separator, 0, false)
                        if (start >= 0) {
                            // Width and height are both DensityUtil.dp2px(20f).
                            val size = DensityUtil.dp2px(20f)
                            drawable.setBounds(0, 0, size, size)
                            val imageSpan = CenteredImageSpan(drawable)
                            spanned.setSpan(
                                    imageSpan, start, start + separator.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The text is applied only if the row still shows this info; a row rebound
                        // to another item keeps its new text.
                        if (itemView.tag === info) itemView.tv_message!!.text = spanned
                    }

                    override fun onLoadFailed() {
                        // On failure the text is still applied, with the separator left as plain
                        // characters.
                        if (itemView.tag === info) itemView.tv_message!!.text = spanned
                    }
                })
            }
            // The text is shown at once without the icon; a successful load later replaces it with
            // the icon version.
            itemView.tv_message!!.text = spanned
        }

    }

    fun bindMedals(medals: Array<Medal>?) {
        // The medal view is filled and shown only for a non-empty array. A null or empty array
        // hides it.
        itemView.mv_medal.visibility = if (!FP.empty(medals)) {
            itemView.mv_medal.showMedals(medals!!)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun bindTailLights(lights: Array<TailLight>?) {
        // Visibility depends on whether the array is empty, but showLights is called in both
        // cases, including with null.
        itemView.mv_taillights.visibility = if (FP.empty(lights)) View.GONE else View.VISIBLE
        itemView.mv_taillights.showLights(lights, false)
    }

    /**
     * A null or empty URL leaves the current background unchanged; otherwise the image is loaded
     * as a nine-patch background.
     */
    fun View.loadBackground(url: String?) {
        if (TextUtils.isEmpty(url)) return
        GlideUtils.loadImage9PatchView(this, url)
    }

    /**
     * Only noble1 to noble3 get VIP backgrounds. For example, "noble2_chat" gives bg_vip2_chat,
     * while "top1_chat", null or any unknown level falls through to the default.
     */
    fun getBackgroundRes(level: String?): Int {
        when (level) {
            "top1_chat" -> return R.drawable.bg_liveroom_chat_text
            "top2_chat" -> return R.drawable.bg_liveroom_chat_text
            "top3_chat" -> return R.drawable.bg_liveroom_chat_text
            "top4-99_chat" -> return R.drawable.bg_liveroom_chat_text
            "noble1_chat" -> return R.drawable.bg_vip1_chat
            "noble2_chat" -> return R.drawable.bg_vip2_chat
            "noble3_chat" -> return R.drawable.bg_vip3_chat
        }

        return R.drawable.bg_liveroom_chat_text
    }
}
