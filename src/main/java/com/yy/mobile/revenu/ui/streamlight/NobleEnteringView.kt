/*
 * Plays a one-shot SVGA entrance animation for each ChatLiveNoticeEvent, filled in with the
 * sender's nickname, a localised entering line and an avatar. While the view is attached, events
 * arrive through SlyRegistry and are wrapped in SVGABean and put on the shared SVGAGiftManager
 * queue. showGift, the manager listener entry point, starts loading and turns canShowNext off.
 * AnimatorTask sizes the view and starts playback once parsing completes. onFinished turns the
 * flag back on and pops the next item.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.dorvarex.hamo.livingroom.event.ChatLiveNoticeEvent
import com.fentezo.hagotv.framework.util.ViewLayoutUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.streamlight.bean.GiftType
import com.yy.mobile.revenu.ui.streamlight.bean.SVGABean
import com.yy.mobile.revenu.ui.streamlight.core.SVGAGiftManager

import java.lang.ref.WeakReference
import java.net.URL

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.FP

class NobleEnteringView : FrameLayout,SVGAGiftManager.OnShowGiftListener<ChatLiveNoticeEvent>{


    companion object {
        private val TAG = NobleEnteringView::class.java.simpleName
        /**
         * These keys name the replaceable text and image slots in the loaded animation, so they
         * must match the element names in the SVGA file.
         */
        private val KEY_NICKNAME = "username"
        private val KEY_ENTERTEXT = "Entertext"
        private val KEY_AVARTAR = "toux"
        /**
         * A 10-character name becomes its first 8 characters plus "...", 11 characters in all.
         */
        private val MAX_NICKNAME_COUNT = 8
    }

    private var svgaImageView: SVGAImageView? = null
    /**
     * The JvmName keeps the generated property setter from clashing on the JVM with the explicit
     * setManager below.
     */
    @set:JvmName("setManagerValue") var manager: SVGAGiftManager? = null

    fun setManager(manager: SVGAGiftManager?) {
        this.manager = manager
    }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { initView(context) }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,attrs,defStyleAttr
    ) { initView(context) }

    override fun showGift(info: SVGABean<ChatLiveNoticeEvent>?) {
        if(info!= null){
            showNobleEnteringAnimator(info)
        }
    }

    private fun initView(context: Context?) {
        svgaImageView = LayoutInflater.from(context).inflate(R.layout.layout_norble_entering_component,this)
            .findViewById<SVGAImageView>(R.id.svga_gift)
        svgaImageView?.loops = 1
        svgaImageView?.callback = object : SVGACallback {
            override fun onPause() {
                KLog.i(TAG, "onPause")
            }

            override fun onRepeat() {
                KLog.i(TAG, "onRepeat")
            }

            // The flag is set back to true before popQueue, the reverse of the order
            // showNobleEnteringAnimator uses when playback starts.
            override fun onFinished() {
                KLog.i(TAG, "onFinished")
                manager?.setCanShowNext(true)
                manager?.popQueue()
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
    }

    /**
     * Called by NobleEnteringViewSlyBinder; an entrance by the current user with priority 10 is
     * queued at 510, while others keep their own priority.
     */
    @MessageBinding
    fun onReceiveBroadcastEvent(event: ChatLiveNoticeEvent){
        // the current user's own entrance is queued with a higher priority
        manager?.putQueue(SVGABean<ChatLiveNoticeEvent>(GiftType.TYPE_NORBLE_ENTER,event.priority + if(event.uid == AuthManager.getUid()) 500 else 0,event))
        // Pops only when nothing is playing; otherwise the new bean waits until onFinished pops
        // it.
        if(svgaImageView != null && !svgaImageView!!.isAnimating){
            manager?.popQueue()
        }

    }

    private fun showNobleEnteringAnimator(giftInfo: SVGABean<ChatLiveNoticeEvent>){
        // The catch block, AnimatorTask.onError and onFinished set this back to true.
        manager?.setCanShowNext(false)
        try{
            val context = context
            val parser = SVGAParser(context!!)
            // Parsing reports to AnimatorTask; a malformed svgaUrl throws here and lands in the
            // catch block.
            parser.parse(URL(giftInfo.data.svgaUrl), AnimatorTask(this,giftInfo))
        }catch (e: Exception){
            KLog.e(TAG,"error",e)
            manager?.removeQueue(giftInfo)
            manager?.setCanShowNext(true)
        }
    }

    private class AnimatorTask(nobleEnteringView: NobleEnteringView,giftInfo: SVGABean<ChatLiveNoticeEvent>): SVGAParser.ParseCompletion{

        /**
         * Held weakly because parsing can finish after the view is gone; a collected view makes
         * both callbacks do nothing.
         */
        private val weakNobleEnteringView = WeakReference(nobleEnteringView)
        var giftInfo = giftInfo

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val nobleEnteringView = weakNobleEnteringView.get()
            if(nobleEnteringView != null){
                // Height keeps the viewBox aspect ratio: a 750 by 300 viewBox with fixedWidth 540
                // gives 216. A missing or zero viewBox height leaves the size unchanged.
                if((videoItem.movieItem?.params?.viewBoxHeight ?: 0f) > 0){
                    val fixedWidth: Float = ScreenUtils.getInstance().percentWidth(0.7f)
                    val fixedHeight: Float = (videoItem.movieItem?.params?.viewBoxHeight!!
                            / videoItem.movieItem?.params?.viewBoxWidth!! * fixedWidth)
                    ViewLayoutUtil.setViewSize(nobleEnteringView.svgaImageView, fixedWidth, fixedHeight)
                }
                val entity = nobleEnteringView.getVipEntity(giftInfo)
                if (entity != null) {
                    val drawable = SVGADrawable(videoItem, entity)
                    nobleEnteringView.svgaImageView?.setImageDrawable(drawable)
                    nobleEnteringView.svgaImageView?.startAnimation()

                    // The bean leaves the queue only once playback has started, so it stays queued
                    // while loading.
                    nobleEnteringView.manager?.removeQueue(giftInfo)
                }
            }
        }

        override fun onError() {
            val nobleEnteringView = weakNobleEnteringView.get()
            if(nobleEnteringView != null){
                KLog.i(TAG, "parse svga error")
                nobleEnteringView.manager?.removeQueue(giftInfo)
                nobleEnteringView.manager?.setCanShowNext(true)
            }
        }

    }


    /**
     * Builds the content swapped into the animation's slots: the nickname in bold white 18px text,
     * the entering line in bold 16px text in the event's textColor, and the avatar.
     */
    private fun getVipEntity(bean: SVGABean<ChatLiveNoticeEvent>): SVGADynamicEntity?{
        val dynamicEntity = SVGADynamicEntity()
        val paint = TextPaint()
        paint.textSize = 18f
        paint.textAlign = Paint.Align.LEFT
        paint.typeface = Typeface.DEFAULT_BOLD
        paint.color = Color.parseColor("#FFFFFF")

        val textPaint2 = TextPaint()
        textPaint2.textSize = 16f
        textPaint2.textAlign = Paint.Align.LEFT
        textPaint2.typeface = Typeface.DEFAULT_BOLD
        try {
            // Any parse failure, such as a malformed colour string, falls back to the fixed
            // default colour.
            textPaint2.color = Color.parseColor(bean.data.textColor)
        } catch (exception: Exception) {
            textPaint2.color = Color.parseColor("#FEC4B2")
        }


        var userName = bean.data.userName
        if(userName.length>MAX_NICKNAME_COUNT){
            userName = bean.data.userName.substring(0, MAX_NICKNAME_COUNT) + "..."
        }

        dynamicEntity.setDynamicText(StaticLayout(userName, 0, userName.length, paint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false), KEY_NICKNAME)
        val hint: String = BasicConfig.getInstance().appContext.getString(R.string.vip_coming_android)
        // In right-to-left locales the entering line is aligned to the opposite side.
        val align: Layout.Alignment = if (RtlUtil.isRtl()) {
            Layout.Alignment.ALIGN_OPPOSITE
        } else
            Layout.Alignment.ALIGN_NORMAL

        dynamicEntity.setDynamicText(StaticLayout(hint, 0, hint.length, textPaint2, 0, align, 1.0f, 0.0f, false), KEY_ENTERTEXT)

        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.icon_default_avatar)
        // An empty avatar URL uses the bundled default bitmap; otherwise the image is loaded from
        // the URL string.
        if(FP.isEmpty(bean.data.avatar)){
            dynamicEntity.setDynamicImage(bitmap, KEY_AVARTAR)
        }else{
            dynamicEntity.setDynamicImage(bean.data.avatar, KEY_AVARTAR)
        }
        return dynamicEntity
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SlyRegistry.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears playback on detach; unregistering here, paired with registering on attach, stops
        // events arriving while detached.
        svgaImageView?.stopAnimation(true)
        SlyRegistry.unregister(this)
    }


}
