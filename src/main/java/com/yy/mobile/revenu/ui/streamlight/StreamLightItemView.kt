/*
 * Shows one gift banner that slides in with the sender's avatar, the gift icon and the counts,
 * pulses the combo number as more combos arrive, and slides out after an idle delay.
 * setStreamLightData binds an entry and calls playFirstIn, which runs the slide-in and the delayed
 * combo-text pop. When the slide-in ends, the lights start and delayRunnable is posted as a
 * countdown. playCombo queues a StreamEffect in mComboQueue, and each combo pulse drains one entry
 * and restarts the countdown; the banner closes only when the countdown fires with an empty queue.
 * The closing slide resets the combo state, hides the view and notifies hideListener.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.streamlight.bean.StreamEffect
import com.yy.mobile.revenu.ui.streamlight.bean.StreamLightEntry
import com.yy.mobile.revenu.ui.utils.DensityUtils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

import org.json.JSONObject

import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog

class StreamLightItemView : RelativeLayout {

    companion object {
        /**
         * The parser callback holds the view only weakly, so the view can be collected while a
         * parse is pending; if it has been, both callbacks do nothing. On success the entity plays
         * once in mImgScale, because initView sets loops to 1.
         */
        private class AnimatorTask(streamLightItemView: StreamLightItemView) : SVGAParser.ParseCompletion {
            private val weakStreamLightItemView = WeakReference(streamLightItemView)
            override fun onComplete(videoItem: SVGAVideoEntity) {
                weakStreamLightItemView.get()?.run {
                    mImgScale?.setVideoItem(videoItem)
                    mImgScale?.startAnimation()
                    KLog.info(TAG, "show svga")
                }
            }

            override fun onError() {
                weakStreamLightItemView.get()?.run {
                    KLog.info(TAG, "parse svga error")
                }
            }

        }
    }

    /**
     * Receives the gift icon view when the combo count is a nonzero multiple of 5, either at the
     * end of the slide-in or during a combo pulse while isOpen is true.
     */
    interface OnBombListener {
        fun onBomb(bombView: ImageView?)
    }

    /**
     * onStreamStartHide fires as the closing slide begins; onStreamHide fires after it ends, once
     * state is reset and the view is INVISIBLE.
     */
    interface OnHideListener {
        fun onStreamHide()
        fun onStreamStartHide()
    }

    private lateinit var mContext: Context

    private var avatarView: AvatarView? = null

    private var tvSendUserName: TextView? = null

    private var tvSendGiftName: TextView? = null

    var ivGiftIcon: ImageView? = null

    private var tvStaticCombo: ImageView? = null

    private var rlBackground: RelativeLayout? = null

    private var tvCombo: YellowNumPicView? = null

    private var tvSendGiftCount: WhiteNumPicView? = null

    private var ivWhiteLight: ScanLightView? = null//白色光圈

    private var ivYellowLight: ScanLightView? = null//黄色扫光

    private var mImgScale: SVGAImageView? = null

    private var rlCombo: RelativeLayout? = null


    /**
     * True from the end of the slide-in until the closing slide starts; comboAnimate fires a bomb
     * only while this is true.
     */
    private var isOpen = false

    var type: Int? = 1
    var giftUrl: String? = ""
    var giftCount: Int? = 0
    var bombListener: OnBombListener? = null
    /**
     * The JvmName keeps the generated property setter from clashing on the JVM with the explicit
     * setHideListener below, which has the same parameter type.
     */
    @set:JvmName("setHideListenerValue") var hideListener: OnHideListener? = null

    fun setHideListener(hideListener: OnHideListener?) {
        this.hideListener = hideListener
    }
    var recieveUid: Long? = 0L

    /**
     * Counts the combos seen since the last reset: it is seeded from entry.comboNunber and
     * incremented by playCombo. The combo text pulse updates the shown number only when this is
     * above 1.
     */
    private var animatorTimes = 1
    private var lastLevel = 0
    private var comboNum = 1L
    /**
     * False while a combo pulse is running. playCombo starts comboAnimate only when this is true;
     * otherwise the queued effect is picked up by the running pulse's end listener.
     */
    private var numAnimateFinish = true

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        initView()
    }

    internal var TAG: String = "StreamLightItemView"

    private var mEntry: StreamLightEntry? = null
    /**
     * FIFO of combos waiting for their pulse. Its emptiness decides whether the idle countdown may
     * close the banner.
     */
    internal val mComboQueue = ConcurrentLinkedQueue<StreamEffect>()
    private var mDelayTime = 0L

    /**
     * Idle timeout. If combos are still queued, it does nothing, and the next pulse end reposts it
     * through continueDelay.
     */
    private val delayRunnable: Runnable = Runnable {
        KLog.info(TAG, "comboSize:${mComboQueue.size}")
        if (mComboQueue.size == 0) {
            closeTranslationAnim()
        }
    }

    /**
     * Removing before posting keeps at most one countdown pending, so each call restarts the full
     * delay. When the view is not attached, handler is null and nothing is posted.
     */
    private fun continueDelay(delay: Long) {
        handler?.removeCallbacks(delayRunnable)
        handler?.postDelayed(delayRunnable, delay)
    }

    private var mCircleScaleAnimator: ValueAnimator? = null

    private var mComboTextAnimator: ValueAnimator? = null

    private var comboTextAnimator: AnimatorSet? = null

    /**
     * Inflates the layout without a parent and then adds it, so this view is the layout's only
     * direct child. Both light views get a 45dp radius on all four corners.
     */
    private fun initView() {
        val layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_streamlight_item, null, false)
        addView(layoutView)
        avatarView = layoutView.findViewById(R.id.avatarView)
        tvSendUserName = layoutView.findViewById(R.id.tv_send_user_name)
        tvSendGiftName = layoutView.findViewById(R.id.tv_send_gift_name)
        ivGiftIcon = layoutView.findViewById(R.id.iv_gift_icon)
        tvStaticCombo = layoutView.findViewById(R.id.tv_static_combo)
        rlBackground = layoutView.findViewById(R.id.rl_bkg)
        tvCombo = layoutView.findViewById(R.id.tv_combo)
        rlCombo = layoutView.findViewById(R.id.rl_combo)
        tvSendGiftCount = layoutView.findViewById(R.id.tv_send_gift_count)
        ivWhiteLight = layoutView.findViewById(R.id.iv_white_light)
        ivYellowLight = layoutView.findViewById(R.id.iv_yellow_light)
        mImgScale = layoutView.findViewById(R.id.iv_scale_circle)
        mImgScale?.loops = 1
        ivWhiteLight?.setRadius(DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f))
        ivYellowLight?.setRadius(DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f), DensityUtils.dp2pxFloat(45f))
        clipChildren = false
    }


    /**
     * Binds the entry and always restarts the entrance animation. The gift icon reloads only when
     * the URL is non-empty and differs from the last one, and the count re-parses only when it
     * changed, so a repeated entry skips those loads. entry.bcInfo must be non-null, because the
     * combo count is read from it with !!.
     */
    fun setStreamLightData(entry: StreamLightEntry) {

        mEntry = entry
        KLog.info(TAG, "StreamLightEntry:${mEntry}")
        //绑定数据，播放入场动画
        mDelayTime = entry.delayTime

        lastLevel = entry.level

        updateBackGround(entry.level, entry.effectUrl)

        var userInfo = UserInfo()
        userInfo.avatarUrl = entry.headUrl
        userInfo.uid = entry.bcInfo?.senderuid?:0
        userInfo.nickName = entry.senderNick
        // expend is parsed as JSON; a null expend skips the frame, and a missing key yields an
        // empty string from optString, which is still passed to loadFrame. Malformed JSON throws
        // JSONException from here.
        val frame = entry.bcInfo?.expend?.let {
            JSONObject(it).optString("globalAvatarFrame")
        }

        frame?.let {
            avatarView?.loadFrame(it)
        }
        recieveUid = entry.bcInfo?.recveruid
        avatarView?.loadAvatar(userInfo.avatarUrl)
        tvSendUserName?.text = entry.senderNick
        tvSendGiftName?.text = getSendGiftText(entry.isVoice, entry.receiverName)
        if (ivGiftIcon != null && !TextUtils.isEmpty(entry.giftUrl) && !giftUrl.equals(entry.giftUrl)) {
            GlideUtils.loadImage(ivGiftIcon!!, entry.giftUrl)
            giftUrl = entry.giftUrl
        }

        val sendCount = entry.giftNumber
        if (giftCount == null || giftCount != sendCount) {
            giftCount = entry.giftNumber
            val server_num = getSendGiftGroupText(entry.giftNumber)
            tvSendGiftCount?.parseNum(server_num)
        }

        // Seeds the combo bookkeeping that playComboTextAnim and the slide-in end listener read.
        animatorTimes = entry.comboNunber
        val comboCount = entry.bcInfo!!.giftComboInfo.comboHits
        comboNum = comboCount
        tvCombo?.parseNum(comboCount)
        playFirstIn()
    }

    /**
     * effectUrl must be a JSON string; its largeSize, borderLight and sweepLight keys give three
     * images loaded asynchronously. The background is auto-mirrored so it follows RTL layout. A
     * failed background load keeps the previous background, while a failed light load clears that
     * light's bitmap.
     */
    private fun updateBackGround(type: Int, effectUrl: String) {
        KLog.info(TAG, "background,type:${type},effectUrl:${effectUrl}")
        val object1 = JSONObject(effectUrl)
        val backGroundUrl = object1.optString("largeSize")
        val borderLightUrl = object1.optString("borderLight")
        val sweepLightUrl = object1.optString("sweepLight")

        if (rlBackground != null) {
            GlideUtils.loadImage(context, backGroundUrl,
                object : IImageCallBack<Drawable> {
                    override fun onLoadFailed() {
                        KLog.info(TAG, "loadbackground fail")
                    }

                    override fun onLoadSucceeded(result: Drawable) {
                        result.isAutoMirrored = true
                        rlBackground?.setBackgroundDrawable(result)
                    }
                })
        }

        GlideUtils.loadImage(context, borderLightUrl,
            object : IImageCallBack<Drawable> {
                override fun onLoadFailed() {
                    KLog.info(TAG, "loadBorderLight fail")
                    ivWhiteLight?.setBitmap(null)
                }

                override fun onLoadSucceeded(result: Drawable) {
                    // The loader must return a BitmapDrawable here; any other drawable type makes
                    // this cast throw.
                    val finalBitmap = getFinalBitmap((result as BitmapDrawable).bitmap)
                    ivWhiteLight?.setBitmap(finalBitmap)
                }
            })

        GlideUtils.loadImage(context, sweepLightUrl,
            object : IImageCallBack<Drawable> {
                override fun onLoadFailed() {
                    KLog.info(TAG, "loadSweepLight fail")
                    ivYellowLight?.setBitmap(null)
                }

                override fun onLoadSucceeded(result: Drawable) {
                    val finalBitmap = getFinalBitmap((result as BitmapDrawable).bitmap)
                    ivYellowLight?.setBitmap(finalBitmap)
                }
            })
    }

    /**
     * In LTR the bitmap is returned as is. In RTL a new bitmap is made with the matrix scale (-1,
     * 1), which flips it horizontally at the same size, with filtering on, so the light sweeps in
     * the mirrored direction.
     */
    private fun getFinalBitmap(bitmap: Bitmap): Bitmap {
        if (!RtlUtil.isRtl()) {
            return bitmap
        }
        val m = Matrix()
        m.postScale(-1f, 1f)
        val bitmapMirror = Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, m, true
        )
        return bitmapMirror
    }

    //入场动画
    private fun playTranslationAnim() {
        KLog.info(TAG, "playTranslationAnim,visibility:${visibility}")
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
        }

        // Slides from 230dp off the leading edge to 0 in 200ms; in RTL the start is +230dp so the
        // banner enters from the right.
        var animTranslation =
            ObjectAnimator.ofFloat(this, "translationX", -DensityUtils.dp2pxFloat(230f), 0f)

        if(RtlUtil.isRtl()){
            animTranslation = ObjectAnimator.ofFloat(this, "translationX", DensityUtils.dp2pxFloat(230f), 0f)
        }

        val animTranslationSet = AnimatorSet()
        animTranslationSet.play(animTranslation)
        animTranslationSet.duration = 200
        animTranslationSet.addListener(object : Animator.AnimatorListener {
            // Lights, the idle countdown and the bomb check for the initial combo all start only
            // once the banner is in place. For example, an entry with comboHits 10 bombs here, and
            // one with 7 does not.
            override fun onAnimationEnd(animation: Animator?) {
                //开启闪光
                playLight()
                //开启倒数
                continueDelay(mDelayTime)
                //每5连击触发一次爆炸效果
                if (comboNum != 0L && comboNum % 5L == 0L) {
                    bombListener?.onBomb(ivGiftIcon)
                }
                isOpen = true
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }

        })
        animTranslationSet.start()
    }

    //关闭
    internal fun closeTranslationAnim() {
        // Mirror of the slide-in: from 0 back to 230dp off the leading edge in 200ms.
        KLog.info(TAG, "closeTranslationAnim,visibility:${visibility}")
        var animTranslation =
            ObjectAnimator.ofFloat(this, "translationX", 0f, -DensityUtils.dp2pxFloat(230f))
        if (RtlUtil.isRtl()) {
            animTranslation = ObjectAnimator.ofFloat(this, "translationX", 0f, DensityUtils.dp2pxFloat(230f))
        }
        val animTranslationSet = AnimatorSet()
        animTranslationSet.play(animTranslation)
        animTranslationSet.duration = 200
        animTranslationSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                KLog.info(TAG, "closeTranslationAnim end,visibility:${visibility}")
                // reset runs before onStreamHide, so a listener that rebinds the view sees cleared
                // combo state and the default background.
                reset()
                visibility = View.INVISIBLE
                hideListener?.onStreamHide()
                //防止closeTranslationAnim被回调两次
                handler?.removeCallbacks(delayRunnable)
                closeLight()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                // Clearing isOpen at the start stops combos that arrive during the slide-out from
                // triggering bombs.
                isOpen = false
                hideListener?.onStreamStartHide()
            }

        })
        animTranslationSet.start()
    }

    /**
     * Pausing first restarts both lights from the beginning instead of overlapping a running pass.
     */
    private fun playLight() {
        //重播闪光时 关闭上一次的闪光
        closeLight()
        ivWhiteLight?.playAnimation(600, 150)
        ivYellowLight?.playAnimation(600, 100)
    }

    private fun closeLight() {
        ivWhiteLight?.pauseAnimation()
        ivYellowLight?.pauseAnimation()
    }

    /**
     * The value runs from 0 to 500 in 500ms, split into a 200-unit pop phase and a 300-unit settle
     * phase. In the pop phase alpha goes from 0 to 1, scale from 3 to 0.85, and the number slides
     * in from 100dp: at value 100, alpha is 0.5, scale is 1.925 and the offset is 50dp. In the
     * settle phase the scale grows from 0.85 to 1: at value 350 it is 0.925.
     */
    private fun playFirstInTextAnim(delay: Long) {
        tvStaticCombo?.visibility = View.INVISIBLE
        tvCombo?.visibility = View.INVISIBLE
        mComboTextAnimator = ValueAnimator.ofFloat(0f, 500f)
        mComboTextAnimator?.duration = 500
        if ((mComboTextAnimator?.listeners?.size ?: 0) == 0) {
            mComboTextAnimator?.addUpdateListener { animation ->
                val value = animation?.animatedValue as Float
                if (tvStaticCombo?.visibility != View.VISIBLE) {
                    tvStaticCombo?.visibility = View.VISIBLE
                }
                if (tvCombo?.visibility != View.VISIBLE) {
                    tvCombo?.visibility = View.VISIBLE
                }
                if (value <= 200f) {
                    tvStaticCombo?.alpha = value / 200f
                    tvCombo?.alpha = value / 200f
                    tvStaticCombo?.scaleX = 3f - 2.15f * (value / 200f)
                    tvStaticCombo?.scaleY = 3f - 2.15f * (value / 200f)
                    tvCombo?.scaleX = 3f - 2.15f * (value / 200f)
                    tvCombo?.scaleY = 3f - 2.15f * (value / 200f)
                    //适配动效数字的偏移
                    var translationX = (1 - value / 200f) * DensityUtils.dp2px(100f)
                    if (RtlUtil.isRtl()) {
                        translationX = -translationX
                    }
                    tvCombo?.translationX = translationX
                } else {
                    tvStaticCombo?.alpha = 1f
                    tvCombo?.alpha = 1f
                    tvCombo?.translationX = 0f
                    tvStaticCombo?.scaleX = 0.85f + (value - 200) / 300f * 0.15f
                    tvStaticCombo?.scaleY = 0.85f + (value - 200) / 300f * 0.15f
                    tvCombo?.scaleX = 0.85f + (value - 200) / 300f * 0.15f
                    tvCombo?.scaleY = 0.85f + (value - 200) / 300f * 0.15f
                }
            }
        }
        // playFirstIn passes 200, the slide-in duration, so the text pops only after the banner
        // has arrived.
        mComboTextAnimator?.startDelay = delay
        mComboTextAnimator?.start()
    }

    /**
     * clearAnimator first cancels the leftover animations and countdown and empties the queue, so
     * a reused view does not play combos from its previous entry.
     */
    private fun playFirstIn() {
        clearAnimator()
        //入场
        playTranslationAnim()
        playFirstInTextAnim(200)
    }

    /**
     * Records the new combo and delay, then queues it. If a pulse is already running, this effect
     * waits and is played when that pulse ends.
     */
    fun playCombo(combo: Long, level: Int, delay: Long, effectUrl: String) {
        comboNum = combo
        animatorTimes++
        mDelayTime = delay
        val effect = StreamEffect()
        effect.combo = comboNum
        effect.effectUrl = effectUrl
        effect.level = level
        mComboQueue.add(effect)
        KLog.info(TAG, "playCombo,level:${level},delay:${delay}")
        if (numAnimateFinish) {
            KLog.info(TAG, "comboFinish animate")
            comboAnimate()
        }
    }

    /**
     * Plays at most one queued effect; an empty queue does nothing. A level change reloads the
     * three images and replays the lights, and lastLevel is updated so the same level does not
     * reload again.
     */
    private fun comboAnimate() {
        mComboQueue.poll()?.run {
            numberAnimatorRun(combo)
            if (isOpen) {
                if (combo != 0L && combo % 5L == 0L) {
                    bombListener?.onBomb(ivGiftIcon)
                }
            } else {
                KLog.info(TAG, "notOpen notBomb")
            }
            KLog.info(TAG, "effect.level:${level},lastLevel:${lastLevel}")
            if (level != lastLevel) {
                updateBackGround(level, effectUrl)
                playLight()
            }
            lastLevel = level
        }
    }

    //播放的是combo点击数字的动画 & 背景动画
    private fun numberAnimatorRun(combo: Long) {
        // Picks the ring effect by count: 2–10 uses combonum1, 11–20 combonum2, 21–30 combonum3
        // and 31 or more combonum4, so combo 15 plays combonum2. Below 2 there is no ring, but the
        // text pulse still runs.
        if (combo >= 2L) {
            if (combo < 11) {
                playCircleImage("combonum1.svga")
            } else if (combo < 21) {
                playCircleImage("combonum2.svga")
            } else if (combo < 31) {
                playCircleImage("combonum3.svga")
            } else {
                playCircleImage("combonum4.svga")
            }
        }
        tvCombo?.let { playComboTextAnim(combo, it) }
    }

    /**
     * Stops and clears the current ring before parsing the named asset with a new parser. Parse
     * exceptions are only logged, and the text pulse goes ahead without a ring.
     */
    private fun playCircleImage(svga: String?) {
        svga?.let {
            try {
                mImgScale?.stopAnimation(true)
                val parser = SVGAParser(context)
                parser.parse(it, AnimatorTask(this))
            } catch (e: Exception) {
                KLog.error(TAG, "error", e)
            }
        }
    }

    /**
     * isVoice is not used; the text always comes from the same string resource, filled with
     * receiverName.
     */
    private fun getSendGiftText(isVoice: Boolean, receiverName: String?): String {
        return context.getString(R.string.voice_streamlight_send_receiver, receiverName)
    }

    /**
     * Returns the count unchanged.
     */
    private fun getSendGiftGroupText(groupCount: Int): Int {
        return groupCount
    }

    /**
     * Pulses the view's scale from 1.5 to 1 in 300ms. Each end listener polls the next queued
     * combo, so combos play one after another. The countdown is restarted after every pulse, which
     * keeps the banner open while combos keep arriving.
     */
    fun playComboTextAnim(combo: Long, view: View) {
        comboTextAnimator = AnimatorSet()
        val animatorTextToSmall1 = ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f)
        val animatorTextToSmall2 = ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f)
        comboTextAnimator?.play(animatorTextToSmall1)?.with(animatorTextToSmall2)
        comboTextAnimator?.duration = 300
        if ((comboTextAnimator?.listeners?.size ?: 0) == 0) {

            comboTextAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    KLog.info(TAG, "comboTextFinish auto animate")
                    numAnimateFinish = true
                    comboAnimate()
                    continueDelay(mDelayTime)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    // Only combos after the first mark the pulse busy and update the number,
                    // because the entrance already showed the first count.
                    if (animatorTimes > 1) {
                        Log.d(TAG, "combo number is $combo")
                        numAnimateFinish = false
                        tvCombo?.parseNum(combo)
                    }
                }

            })
        }
        comboTextAnimator?.start()
    }

    //重置我们的ui和数据
    private fun reset() {
        // Returns the combo bookkeeping to its fresh-entry values, so the next setStreamLightData
        // or playCombo starts counting from 1 and level 0.
        animatorTimes = 1
        comboNum = 1L
        rlBackground?.setBackgroundResource(R.drawable.bg_img_1)
        lastLevel = 0
    }

    /**
     * Cancels the entrance text and ring animations, the lights and the countdown, and drops
     * queued combos. It does not touch comboTextAnimator; onDetachedFromWindow cancels that
     * separately.
     */
    private fun clearAnimator() {
        mComboTextAnimator?.removeAllListeners()
        mComboTextAnimator?.removeAllUpdateListeners()
        mComboTextAnimator?.cancel()
        mComboTextAnimator = null
        mCircleScaleAnimator?.removeAllUpdateListeners()
        mCircleScaleAnimator?.cancel()
        mCircleScaleAnimator = null
        closeLight()
        handler?.removeCallbacks(delayRunnable)
        mComboQueue.clear()
        mImgScale?.stopAnimation(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending close countdown before the view leaves the window.
        handler?.removeCallbacks(delayRunnable)
        // Cancelling an AnimatorSet runs its end listener, which can poll the queue and repost the
        // countdown. clearAnimator runs afterwards, so that repost is removed again and the queue
        // is emptied.
        comboTextAnimator?.cancel()
        clearAnimator()
    }
}
