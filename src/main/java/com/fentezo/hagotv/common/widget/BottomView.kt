/*
 * Inflates the live-room bottom bar layout into this FrameLayout and turns taps on its entries
 * into calls on one OnBottomClickListener, which the host assigns to mOnBottomClickListener.
 * Callers show, hide and badge the entries through the setter and apply methods, which take small
 * bean objects describing the wanted state, and can fetch child views directly through the
 * getters. Every child lookup goes through findViewCached, so an id that resolves is searched only
 * once. The lineVoiceDisabled flag, set by setLineVoiceDisabled, gates both line-voice apply
 * methods, so disabling must come before any apply call it is meant to suppress.
 */
package com.fentezo.hagotv.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.liveroom.widget.BottomGiftView
import com.fentezo.hagotv.startbroadcast.widget.RedPointMsgView
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.common.RedPointView
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog

class BottomView @JvmOverloads constructor(context: Context,
                                           attrs: AttributeSet? = null,
                                           defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Created by findViewCached on first use; maps a layout id to the child found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Read at click time by every handler through a safe call, so it can be set after
     * construction, and taps are dropped while it is null.
     */
    var mOnBottomClickListener: OnBottomClickListener? = null
    /**
     * Once true, applyLineVoice and applyLineVoiceAnchor return without touching their views.
     */
    private var lineVoiceDisabled = false

    companion object {
        private const val TAG = "BottomView"
    }

    /**
     * One callback per bottom-bar entry; each is called only from that entry's onSafeClick
     * override.
     */
    interface OnBottomClickListener {
        fun onRaceGameClick()
        fun onShareClick()
        fun onMoreSettingClick()
        fun onLineVoiceClick()
        fun onLineVoiceAnchorClick()
        fun onChatClick()
        fun onFairClick()
        fun onAddStickerClick()
    }


    /**
     * Inflation must come first, because initClickListeners looks up children that exist only
     * after the layout is attached to this view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_room_bottom, this)
        initClickListeners()
    }

    /**
     * Wires each entry once at construction, and the race game entry starts hidden until
     * bindRaceGame shows it. Each cast assumes the layout's view type, so a missing id or a
     * different type throws here.
     */
    private fun initClickListeners() {
        (findViewCached(R.id.to_race_game) as RedPointView).visibility = View.GONE
        (findViewCached(R.id.to_race_game) as RedPointView).setOnClickListener(object : DebouncedClickListener() {
            // Clears the entry's red point before forwarding, so the badge set by bindRaceGame
            // goes away on the first tap that reaches this handler.
            override fun onSafeClick(v: View) {
                KLog.info(TAG, "click to show game")
                (findViewCached(R.id.to_race_game) as RedPointView).notify(false)
                mOnBottomClickListener?.onRaceGameClick()
            }

            // Only logs; the listener is not called for taps routed here.
            override fun onRapidClick() {
                KLog.info(TAG, "onDoubleClick")
            }
        })
        (findViewCached(R.id.to_share_iv) as ImageView).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(v: View) {
                mOnBottomClickListener?.onShareClick()
            }

            override fun onRapidClick() {
            }

        })
        (findViewCached(R.id.rp_setting) as RedPointView).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(v: View) {
                mOnBottomClickListener?.onMoreSettingClick()
            }

            override fun onRapidClick() {
            }
        })

        (findViewCached(R.id.rpv_line_voice) as RedPointView).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(view: View?) {
                mOnBottomClickListener?.onLineVoiceClick()
            }

            override fun onRapidClick() {
            }
        })

        (findViewCached(R.id.chat_input) as RedPointView).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(view: View?) {
                mOnBottomClickListener?.onChatClick()
            }

            override fun onRapidClick() {
            }
        })

        (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(view: View?) {
                mOnBottomClickListener?.onLineVoiceAnchorClick()
            }

            override fun onRapidClick() {
            }
        })

        (findViewCached(R.id.btnFair) as Button).setOnClickListener(object :DebouncedClickListener(){
            override fun onSafeClick(view: View?) {
                mOnBottomClickListener?.onFairClick()
            }

            override fun onRapidClick() {
            }
        })
        (findViewCached(R.id.to_add_sticker) as ImageView).setOnClickListener(object: DebouncedClickListener(){
            override fun onSafeClick(view: View?) {
                mOnBottomClickListener?.onAddStickerClick()
            }

            override fun onRapidClick() {
            }
        })
    }

    fun setFairVisible(show: Boolean) {
        (findViewCached(R.id.btnFair) as Button).visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * settingSet decides whether the entry is shown at all, while redPointVisible is passed to
     * notify whether or not the entry is shown.
     */
    fun setSettingRedPoint(settingSet: Boolean, redPointVisible: Boolean) {
        (findViewCached(R.id.rp_setting) as RedPointView).visibility = if (settingSet) View.VISIBLE else View.GONE
        (findViewCached(R.id.rp_setting) as RedPointView).notify(redPointVisible)
    }

    /**
     * Visibility and the red point are applied at once, but the icon arrives later through the
     * image callback, so notify(entry.firstShow) runs before the new icon is in place.
     */
    fun bindRaceGame(entry: IRaceGame.EntryShow){
        (findViewCached(R.id.to_race_game) as RedPointView).visibility = if (entry.entryShow) View.VISIBLE else View.GONE
        GlideUtils.loadImage(context, entry.iconUrl, object :IImageCallBack<Drawable>{
            override fun onLoadSucceeded(result: Drawable) {
                (findViewCached(R.id.to_race_game) as RedPointView).sourceView.setImageDrawable(result)
            }
            // A failed load leaves whatever image the entry already shows.
            override fun onLoadFailed() {
            }
        })
        (findViewCached(R.id.to_race_game) as RedPointView).notify(entry.firstShow)
    }


    /**
     * Only disabling changes the views: passing false records the flag but leaves both entries as
     * they are until the next apply call.
     */
    fun setLineVoiceDisabled(lineVoiceDisabled:Boolean){
        this.lineVoiceDisabled = lineVoiceDisabled
        if(lineVoiceDisabled){
            (findViewCached(R.id.rpv_line_voice) as RedPointView).visibility = View.GONE
            (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).visibility = View.GONE
        }
    }


    fun applyLineVoice(bean: LineVoiceBean){
        if(lineVoiceDisabled){
            return
        }
        if(bean.isShow){
            (findViewCached(R.id.rpv_line_voice) as RedPointView).visibility = View.VISIBLE
        }else{
            (findViewCached(R.id.rpv_line_voice) as RedPointView).visibility = View.GONE
        }
        // Clearing runs before starting, so a bean with both flags stops the old blink and then
        // starts a new one.
        if(bean.isClearAnimation){
            if((findViewCached(R.id.rpv_line_voice) as RedPointView).animation != null) {
                (findViewCached(R.id.rpv_line_voice) as RedPointView).clearAnimation()
                (findViewCached(R.id.rpv_line_voice) as RedPointView).animation = null
            }
        }
        if (bean.isStartAnimation) {
            // Blinks the entry: alpha goes from 1.0 to 0.3 in 1000 ms, and REVERSE with INFINITE
            // repeats gives a 2000 ms cycle. It keeps running until a later bean sets
            // isClearAnimation. With fillAfter false, the alpha effect is not kept once the
            // animation ends.
            val drawable: AlphaAnimation = AlphaAnimation(1.0f, 0.3f)
            drawable.repeatMode = Animation.REVERSE
            drawable.duration = 1000
            drawable.fillAfter = false
            drawable.repeatCount = Animation.INFINITE
            (findViewCached(R.id.rpv_line_voice) as RedPointView).startAnimation(drawable)
        }
        // Zero means keep the current icon, because 0 is never a valid resource id.
        if(bean.drawableId != 0){
            (findViewCached(R.id.rpv_line_voice) as RedPointView).sourceView?.setImageResource(bean.drawableId)
        }
    }

    fun applyLineVoiceAnchor(bean: LineVoiceAnchorBean){
        if(lineVoiceDisabled){
            return
        }
        (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).visibility = if(bean.isShow) View.VISIBLE else View.GONE
        // As in applyLineVoice, zero leaves the current status background in place.
        if(bean.drawableId != 0){
            (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).setLineStatusBg(bean.drawableId)
        }
        // isIgnoreRedPoint lets a caller change visibility or background without touching the
        // badge. Otherwise all three badge fields are written together; for example,
        // isRedPointShow true with isRedPointMsgShow false shows the dot and hides the message
        // view, while redPointMsg is still set.
        if (!bean.isIgnoreRedPoint) {
            (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).setRedPointVisible(if (bean.isRedPointShow) View.VISIBLE else View.GONE)
            (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).setRedMsgRemind(bean.redPointMsg)
            (findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView).setRedMsgRemindVisible(if (bean.isRedPointMsgShow) View.VISIBLE else View.GONE)
        }
    }



    /**
     * State applied by applyLineVoice to the rpv_line_voice entry; drawableId 0 keeps the current
     * icon.
     */
    class LineVoiceBean(val isShow:Boolean, val drawableId:Int, val isClearAnimation:Boolean, val isStartAnimation:Boolean)

    /**
     * State applied by applyLineVoiceAnchor; the last three fields are ignored when
     * isIgnoreRedPoint is true.
     */
    class LineVoiceAnchorBean(val isShow:Boolean, val drawableId:Int, val isIgnoreRedPoint:Boolean, val isRedPointShow:Boolean, val isRedPointMsgShow:Boolean, val redPointMsg:String)

    /**
     * Each getter returns the cached child for callers that need the view itself, and casts first,
     * so a layout with a different view type throws instead of returning.
     */
    fun getRaceGameView():View {
        return findViewCached(R.id.to_race_game) as RedPointView
    }

    fun getLineVoiceView():View {
        return findViewCached(R.id.rpv_line_voice) as RedPointView
    }

    fun getLineVoiceAnchorView():View {
        return findViewCached(R.id.rpmv_line_voice_anchor) as RedPointMsgView
    }

    fun getShareView():View {
        return findViewCached(R.id.to_share_iv) as ImageView
    }

    fun getBottomGiftView(): BottomGiftView {
        return findViewCached(R.id.bottom_gift) as BottomGiftView
    }

    fun getAddSticker(): View {
        return findViewCached(R.id.to_add_sticker) as ImageView
    }

    fun getSettingMatchView():View {
        return findViewCached(R.id.iv_setting_matching) as ImageView
    }

    // Looks up a child view by id once and keeps it for later calls.
    fun findViewCached(id: Int): View? {
        // Only non-null views are reused: a null from findViewById is stored, but it still counts
        // as a miss, so the next call searches again.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }
}
