/*
 * Shows gift "stream light" banners in two slots and flies gift icons to the on-screen view of the
 * user who received them. Gift broadcast events arrive through the two message-bound handlers.
 * Gifts of type 1, or with a non-empty "svga" entry in their description, skip the banners and
 * only play the icon flight. Other broadcasts go to StreamLightManager's queue, and
 * StreamLightEvents fill or update slot 1 or 2 directly. When a slot starts hiding, the manager
 * resets that slot and the slot's icon flies along a Bezier curve to the receiver, then shakes and
 * shrinks.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.fentezo.hagotv.common.component.api.IGiftBarApi
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.R
import com.yy.mobile.revenu.ui.slymessage.StreamLightEvent
import com.yy.mobile.revenu.ui.streamlight.bean.StreamLightEntry
import com.yy.mobile.revenu.ui.streamlight.core.StreamLightManager

import java.util.Random

import tv.athena.annotation.MessageBinding
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.util.FP

class StreamLightComponent: BaseFragment() {
    /**
     * Read from the arguments in onCreate. It picks the portrait or landscape layout and decides
     * which slot updateMargin moves.
     */
    var isLandscape = false
    /**
     * Pixel margin from the arguments. It becomes the bottom margin of slot 2 in landscape and the
     * top margin of slot 1 in portrait.
     */
    var toMargin = 0
    /**
     * Copied into every StreamLightEntry built in recvStreamLightEvent.
     */
    var isVoice = false
    var streamLightItemView1: StreamLightItemView? = null
    var streamLightItemView2: StreamLightItemView? = null
    /**
     * Container for the copies made by bombGift. Its window location is the origin of their path
     * coordinates.
     */
    var rlBombs: RelativeLayout? = null
    /**
     * Slots are addressed as 1 and 2. init runs in onCreate and onDestory runs in onDestroy, so
     * the manager lives as long as the fragment.
     */
    private val mStreamLightManager = StreamLightManager()

    companion object {
        private const val ARGS_ISLANDSCAPE = "isLandscape"
        private const val ARGS_TOMARGIN = "toMargin"
        private const val ARGS_ISVOICE = "isVoice"
        val TAG = StreamLightComponent::class.java.simpleName

        // Stores the three flags in the arguments Bundle rather than in fields, so onCreate can
        // read them back after the system recreates the fragment.
        fun getInstance(isLandscape: Boolean,toMargin: Int,isVoice: Boolean): BaseFragment{
            return StreamLightComponent().apply {
                arguments = Bundle().also {
                    it.putBoolean(ARGS_ISLANDSCAPE,isLandscape)
                    it.putInt(ARGS_TOMARGIN,toMargin)
                    it.putBoolean(ARGS_ISVOICE,isVoice);
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each flag falls back to false or 0 when the fragment was created without arguments.
        isLandscape = arguments?.getBoolean(ARGS_ISLANDSCAPE) ?: false
        toMargin = arguments?.getInt(ARGS_TOMARGIN) ?: 0
        isVoice = arguments?.getBoolean(ARGS_ISVOICE) ?: false
        mStreamLightManager.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = if (!isLandscape){
            inflater.inflate(R.layout.layout_stream_light_component_por,null,false)
        } else {
            inflater.inflate(R.layout.layout_stream_light_component_land,null,false)
        }
        streamLightItemView1 = view.findViewById(R.id.slv_1)
        streamLightItemView2 = view.findViewById(R.id.slv_2)
        // Must run after both item views are looked up, because updateMargin reads their layout
        // params.
        updateMargin()
        rlBombs = view.findViewById(R.id.rl_bombs)
        // Both slots stay hidden until data is set on them.
        streamLightItemView1?.visibility = View.INVISIBLE
        streamLightItemView2?.visibility = View.INVISIBLE
        // Two-stage hide for slot 1. At the start of hiding, the slot is reset in the manager and
        // its icon flies to the receiver. When hiding finishes, runningState(1, true) is reported.
        streamLightItemView1?.setHideListener(object : StreamLightItemView.OnHideListener{
            override fun onStreamHide() {
                mStreamLightManager.runningState(1,true)
                KLog.info(TAG, "hide 1")
            }

            override fun onStreamStartHide() {
                mStreamLightManager.resetStreamLight(1)
                KLog.info(TAG, "start hide 1")
                // withBazier is true, so the flight starts from the slot's own gift icon.
                playBizierAndScaleAnimation(streamLightItemView1?.ivGiftIcon,streamLightItemView1?.recieveUid,streamLightItemView1?.giftUrl,true)
            }
        })
        // Same two-stage hide handling as slot 1, using slot number 2.
        streamLightItemView2?.setHideListener(object : StreamLightItemView.OnHideListener{
            override fun onStreamHide() {
                mStreamLightManager.runningState(2,true)
                KLog.info(TAG, "hide 2")
            }

            override fun onStreamStartHide() {
                mStreamLightManager.resetStreamLight(2)
                KLog.info(TAG, "start hide 2")
                playBizierAndScaleAnimation(streamLightItemView2?.ivGiftIcon,streamLightItemView2?.recieveUid,streamLightItemView2?.giftUrl,true)
            }
        })
        return view
    }

    /**
     * The cast needs the item view to exist and to hold RelativeLayout parameters. A null view or
     * any other parameter type makes it throw.
     */
    private fun updateMargin(){
        if (isLandscape){
            val layoutParam = streamLightItemView2?.layoutParams as RelativeLayout.LayoutParams
            layoutParam.bottomMargin = toMargin
            // Reassigning the params makes the view request a new layout, so the changed margin
            // takes effect.
            streamLightItemView2?.layoutParams = layoutParam
        } else {
            val layoutParam = streamLightItemView1?.layoutParams as RelativeLayout.LayoutParams
            layoutParam.topMargin = toMargin
            streamLightItemView1?.layoutParams = layoutParam
        }
    }

    /**
     * Entry for gift broadcasts. Icon-only gifts are drawn at the receiver without a flight path.
     * The icon URL is urlPrefix joined directly to staticIcon. All other broadcasts are queued in
     * the manager rather than shown here.
     */
    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent) {
        val giftInfo = event.giftBroInfo?.giftInfo
        val desc = giftInfo?.desc
        val svg = desc?.optString("svga")
        if (giftInfo?.type == 1 || !FP.isEmpty(svg)){
            playBizierAndScaleAnimation(null,event.giftBroInfo?.recveruid,String.format("%s%s", event.giftBroInfo?.giftInfo?.urlPrefix,event.giftBroInfo?.giftInfo?.staticIcon),false)
        } else {
            mStreamLightManager.putStreamLightQueue(event)
        }
    }

    /**
     * type 1 builds a new entry for the slot named by pos. type 2 adds combo hits to the banner
     * already in that slot. Any other type or pos is ignored. The icon-only check is the same one
     * giftBroadcastInfo uses.
     */
    @MessageBinding
    fun recvStreamLightEvent(event: StreamLightEvent) {
        val giftInfo = event.info?.giftInfo
        val desc = giftInfo?.desc
        val svg = desc?.optString("svga")
        if (giftInfo?.type == 1 || !FP.isEmpty(svg)){
            playBizierAndScaleAnimation(null,event.info?.recveruid,String.format("%s%s", event.info?.giftInfo?.urlPrefix,event.info?.giftInfo?.staticIcon),false)
        } else {
            KLog.info(TAG, "event:$event")
            if (event.type == 1){
                val streamLightEntry = StreamLightEntry(event.level, event.delayTime,event.comboCount,event.info,event.effectUrl,isVoice)
                KLog.info(TAG, "StreamLightEvent.NORMAL,entry:$streamLightEntry")
                if (event.pos == 1){
                    streamLightItemView1?.setStreamLightData(streamLightEntry)
                } else if (event.pos == 2){
                    streamLightItemView2?.setStreamLightData(streamLightEntry)
                }
            } else if (event.type == 2){
                KLog.info(TAG, "StreamLightEvent.SPECIAL_ADD_LOW_SL comboNum=${event.comboCount}")
                if (event.pos == 1){
                    // The !! throws when info, giftComboInfo or comboHits is null.
                    streamLightItemView1?.playCombo(event.info?.giftComboInfo?.comboHits!!,event.level,event.delayTime,event.effectUrl)
                } else if (event.pos == 2){
                    streamLightItemView2?.playCombo(event.info?.giftComboInfo?.comboHits!!,event.level,event.delayTime,event.effectUrl)
                }
            }
        }
    }


    /**
     * Waits for the next global layout so the gift view has a window position. It then removes
     * itself so it runs once. It pulses the icon from 1 to 1.5 and back to 1 over 300 ms, clears
     * earlier copies, and launches five copies. Three go right, at 48/46/40 dp over 1000/2000/2500
     * ms. Two go left, at 48/45 dp over 1000/2000 ms.
     */
    private fun bombGifts(giftView: ImageView?) {
        giftView?.let {
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val animatorSet = AnimatorSet()
                    val scaleXAnimatorof = ObjectAnimator.ofFloat(it, "scaleX", *floatArrayOf(1F, 1.5F, 1F))
                    val scaleYAnimatorof = ObjectAnimator.ofFloat(it, "scaleY", *floatArrayOf(1F, 1.5F, 1F))
                    animatorSet.play(scaleXAnimatorof)?.with(scaleYAnimatorof)
                    animatorSet.duration = 300
                    animatorSet.start()
                    rlBombs?.removeAllViews()
                    bombGift(it, ScreenUtils.getInstance().dip2px(48),ScreenUtils.getInstance().dip2px(48),true,1000)
                    bombGift(it, ScreenUtils.getInstance().dip2px(46),ScreenUtils.getInstance().dip2px(46),true,2000)
                    bombGift(it, ScreenUtils.getInstance().dip2px(40),ScreenUtils.getInstance().dip2px(40),true,2500)
                    bombGift(it, ScreenUtils.getInstance().dip2px(48),ScreenUtils.getInstance().dip2px(48),false,1000)
                    bombGift(it, ScreenUtils.getInstance().dip2px(45),ScreenUtils.getInstance().dip2px(45),false,2000)
                }
            })
        }
    }

    /**
     * Gives a random int between min and max. nextInt(maxi) yields 0..maxi-1, which is folded by
     * modulo into a range of size maxi-min+1 and shifted up by min. For min=30 and max=100,
     * nextInt gives 0..99, then %71 gives 0..70, so the result is 30..100. When max<min, min+50dp
     * is used as the upper bound.
     */
    private fun getRandom(min: Int,max: Int): Int{
        try {
            val random = Random()
            var maxi = if (max < min){
                min + ScreenUtils.getInstance().dip2px(50)
            } else {
                max
            }
            // nextInt throws when maxi is 0 or negative, for example min=0 and max=0. The catch
            // then logs and returns 0.
            return random.nextInt(maxi) % (maxi - min + 1) + min
        } catch (e: Exception){
            KLog.error(TAG,"getRandom error,min:$min,max:$max",e)
            return 0
        }
    }

    /**
     * Makes a copy of the gift icon inside rlBombs and animates it along a quadratic curve. The
     * curve rises toward a random control point beside the icon and ends just below the screen
     * bottom. The copy fades, spins and shrinks on the way. isRight picks the side, mirrored in
     * RTL. delay is used as the animation duration.
     */
    internal fun bombGift(giftView: ImageView?, width: Int, height: Int,isRight: Boolean,delay: Long){
        giftView?.let { giftView ->
            val cxt = context
            if (cxt == null) {
                KLog.info(TAG, "bombGift fail context==null")
                return
            }
            // The copy shares the gift view's drawable instead of loading the image again.
            val bombView = ImageView(context)
            bombView.setImageDrawable(giftView.drawable)
            val rlBombsLocation = intArrayOf(0,0)
            rlBombs?.getLocationInWindow(rlBombsLocation)
            val giftLocation = intArrayOf(0,0)
            giftView.getLocationInWindow(giftLocation)
            // Both locations are window coordinates, so subtracting rlBombs' location gives a
            // start point in rlBombs' own coordinates.
            val startX = if (RtlUtil.isRtl()){
                giftLocation[0] - rlBombsLocation[0] - bombView.width/2
            } else {
                giftLocation[0] - rlBombsLocation[0] + bombView.width/2
            }
            val startY = giftLocation[1] - rlBombsLocation[1] + bombView.height/2
            // Room on each side, keeping a 50 dp margin from the screen edge. Near an edge this
            // can be negative, and getRandom then uses its max<min fallback.
            val leftLen = startX- ScreenUtils.getInstance().dip2px(50)
            val rightLen = ScreenUtils.getInstance().getWidthPixels() - startX - ScreenUtils.getInstance().dip2px(50)
            // Random horizontal distance of the curve's control point from the start point
            val offset: Int
            // In LTR, isRight moves the control point right by the random offset and left
            // otherwise. RTL swaps the two directions.
            val middleX: Int = when (RtlUtil.isRtl()) {
                true -> if (isRight) {
                    offset = getRandom(0, rightLen)
                    startX - offset
                } else {
                    offset = getRandom(0, leftLen)
                    startX + offset
                }
                false -> if (isRight) {
                    offset = getRandom(0, rightLen)
                    startX + offset
                } else {
                    offset = getRandom(0, leftLen)
                    startX - offset
                }
            }
            
            var endX: Int
            // The end point moves further in the same direction, by at least offset. With offset
            // 40 and rightLen 200 in LTR, endX is middleX plus 40 to 200.
            endX = if (RtlUtil.isRtl()) {
                if (isRight) {
                    middleX - getRandom(offset, rightLen)
                } else {
                    middleX + getRandom(offset, leftLen)
                }
            } else {
                if (isRight) {
                    middleX + getRandom(offset, rightLen)
                } else {
                    middleX - getRandom(offset, leftLen)
                }
            }
            // The end y is 10 dp below the screen height, so the copy leaves through the bottom
            // edge.
            val endLocation = intArrayOf(endX,ScreenUtils.getInstance().getHeightPixels()+ScreenUtils.getInstance().dip2px(10))
            val toX = endLocation[0] - rlBombsLocation[0]
            val toY = endLocation[1] - rlBombsLocation[1]
            val path = Path()
            path.moveTo(startX.toFloat(), startY.toFloat())
            // The control y is 200 dp above rlBombs' top, which makes the path arc upward before
            // falling.
            path.quadTo(middleX.toFloat(), (- ScreenUtils.getInstance().dip2px(200)).toFloat(),toX.toFloat(),toY.toFloat())
            KLog.info(TAG,"path,startX:${startX},startY:${startY},middleX:${middleX},middleY:${- ScreenUtils.getInstance().dip2px(200)},toX:${toX},toY:${toY}")
            val pathMeasure =  PathMeasure(path, false)

            // Animates the distance travelled along the path, linearly from 0 to its full length.
            val valueAnimator = ValueAnimator.ofFloat(0f,pathMeasure.length)
            valueAnimator.duration = delay
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener{
                override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                    val value = valueAnimator.animatedValue as Float
                    val arr = floatArrayOf(0f,0f)
                    pathMeasure.getPosTan(value,arr,null)
                    bombView.x = arr[0]
                    bombView.y = arr[1]
                    // With p = value/length, alpha is 1-p and rotation is p·360. Right copies turn
                    // clockwise and left copies counter-clockwise.
                    val alpha = 1f - value/pathMeasure.length
                    bombView.alpha = alpha
                    val r = value/pathMeasure.length * 360
                    bombView.rotation = if (isRight) r else -r
                    // Size shrinks as (1-p)·size, with a floor of 20 dp. For 48 dp at p=0.5 this
                    // gives 24 dp. At p=0.75 it gives 12 dp, which is raised to 20 dp.
                    var w = ((1f - value/pathMeasure.length) * width)
                    var h = ((1f - value/pathMeasure.length) * height)
                    w = if (w < ScreenUtils.getInstance().dip2px(20)) ScreenUtils.getInstance().dip2px(20).toFloat() else w
                    h = if (h < ScreenUtils.getInstance().dip2px(20)) ScreenUtils.getInstance().dip2px(20).toFloat() else h
                    val layoutParam = RelativeLayout.LayoutParams(w.toInt(), h.toInt())
                    bombView.layoutParams = layoutParam
                }
            })

            valueAnimator.addListener(object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    rlBombs?.removeView(bombView)
                }

                override fun onAnimationCancel(animation: Animator?) {}

                // The copy is added at full size only when the animation starts, and
                // onAnimationEnd removes it again.
                override fun onAnimationStart(animation: Animator?) {
                    val layoutParam = RelativeLayout.LayoutParams(width,height)
                    rlBombs?.addView(bombView,layoutParam)
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * Clearing the hide listeners stops the item views from calling back into the fragment and its
     * manager after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        streamLightItemView1?.setHideListener(null)
        streamLightItemView2?.setHideListener(null)
        mStreamLightManager.onDestory()
    }

    /**
     * Finds the receiver by a view whose tag equals recieveUid in the activity's decor view.
     * Nothing happens if there is no such view, if the gift list page is showing, or if giftUrl is
     * empty. Otherwise a 48 dp icon is added to the decor view, centred on the receiver. It then
     * either flies there first or goes straight to scaleAnim.
     */
    fun playBizierAndScaleAnimation(startView: ImageView?, recieveUid: Long?, giftUrl: String?, withBazier: Boolean) {
        val recieveView = activity?.window?.decorView?.findViewWithTag<View>(recieveUid)
        recieveView?.let {
            val giftBarApi = ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)
            // Treated as not showing when the gift bar API or its data is missing.
            val showGiftListPage = giftBarApi?.getIsShowData()?.getValue() ?: false
            if (!showGiftListPage && !TextUtils.isEmpty(giftUrl)) {
                val endLocation = IntArray(2)
                val giftImgSize = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(48f)
                it.getLocationInWindow(endLocation)
                // The offset on each axis is half of the receiver's size on that axis minus the icon size. For
                // a 160px-wide receiver and a 144px icon, the icon is placed 8px in.
                val endPoint = Point(endLocation[0] + (it.width - giftImgSize) / 2, endLocation[1] + (it.height - giftImgSize) / 2)
                val animView = ImageView(getContext())
                GlideUtils.loadImage(animView, giftUrl!!, giftImgSize, giftImgSize)
                animView.scaleType = ImageView.ScaleType.MATRIX
                val rootView = activity?.window?.decorView as ViewGroup
                val layoutParams = ViewGroup.MarginLayoutParams(giftImgSize, giftImgSize)
                layoutParams.leftMargin = endPoint.x
                layoutParams.topMargin = endPoint.y
                rootView.addView(animView, layoutParams)
                if (withBazier){
                    val startLocation = IntArray(2)
                    // If startView is null, startLocation stays (0, 0) and the flight starts at
                    // the window's top-left.
                    startView?.getLocationInWindow(startLocation)
                    val startPoint = Point(startLocation[0], startLocation[1])
                    // The control point is midway in x and one icon size above the start, so the
                    // path bulges upward. For a start of (0, 300), an end of (200, 100) and a 48
                    // px icon, it is (100, 252).
                    val controlPoint = Point((startPoint.x + endPoint.x) / 2, startPoint.y - giftImgSize)
                    val anim = ValueAnimator.ofObject(BizierEvaluator2(controlPoint), startPoint, endPoint)
                    anim.duration = 500
                    anim.start()
                    anim.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                            val currentPoint = valueAnimator.animatedValue as Point
                            animView.x = currentPoint.x.toFloat()
                            animView.y = currentPoint.y.toFloat()
                        }
                    })

                    val giftBarApi = ComponentApiLocator.instance.getApi(IGiftBarApi::class.java)
                    val showObserver = object : Observer<Boolean> {
                        // Opening the gift list during the flight removes the icon and cancels the
                        // flight.
                        override fun onChanged(showGiftListPage: Boolean?) {
                            if (showGiftListPage == true) {
                                rootView.removeView(animView)
                                anim.cancel()
                            }
                        }

                    }
                    // Bound to this fragment's lifecycle, so the observer is also dropped when the
                    // fragment is destroyed.
                    giftBarApi?.getIsShowData()?.observe(this@StreamLightComponent, showObserver)

                    anim.addListener(object : AnimatorListenerAdapter() {
                        // ValueAnimator.cancel also delivers onAnimationEnd, so the observer is
                        // removed both on a normal finish and on a cancelled one.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            giftBarApi?.getIsShowData()?.removeObserver(showObserver)
                            scaleAnim(rootView, animView, endPoint)
                        }
                    })
                } else {
                    scaleAnim(rootView, animView, endPoint)
                }
            }
        }
    }

    /**
     * Shakes the icon from 12° to -12° and back to 0 over 400 ms, played twice because repeatCount
     * is 1. It then scales x and y from 1 to 0.2 over 300 ms, about 1.1 s in total. The start pins
     * the icon to endPosition, and the end removes it from rootView.
     */
    fun scaleAnim(rootView: ViewGroup, animView: View, endPosition: Point){
        val aSet = AnimatorSet()
        val shakeAnim = ObjectAnimator.ofFloat(animView, "rotation", 12f, -12f, 0f).setDuration(400)
        shakeAnim.repeatCount = 1
        val scaleXAnim = ObjectAnimator.ofFloat(animView, "scaleX", 1f, 0.2f).setDuration(300)
        val scaleYAnim = ObjectAnimator.ofFloat(animView, "scaleY", 1f, 0.2f).setDuration(300)
        aSet.play(scaleXAnim).with(scaleYAnim).after(shakeAnim)
        aSet.interpolator = LinearInterpolator()
        aSet.start()
        aSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                rootView.removeView(animView)
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                animView.x = endPosition.x.toFloat()
                animView.y = endPosition.y.toFloat()
            }
        })
    }

    /**
     * Quadratic Bezier interpolation between two points through [controllPoint].
     */
    class BizierEvaluator2(private val controllPoint: Point) : TypeEvaluator<Point> {
        /**
         * Quadratic Bezier: (1-t)²·start + 2t(1-t)·control + t²·end, per axis. At t=0.5 with x
         * values 0, 100 and 200 for start, control and end, x = 0 + 50 + 50 = 100.
         */
        override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
            val beF = fraction
            val oneF = 1 - beF
            val oneFS = oneF * oneF
            val startPointX = oneFS * startValue.x
            val controllPointX = 2 * beF * oneF * controllPoint.x
            val endPointX = beF * beF * endValue.x
            // toInt truncates toward zero, so points move in whole pixels.
            val x = (startPointX + controllPointX + endPointX).toInt()

            val startPointY = oneFS * startValue.y
            val controllPointY = 2 * beF * oneF * controllPoint.y
            val endPoinY = beF * beF * endValue.y
            val Y = (startPointY + controllPointY + endPoinY).toInt()

            val point = Point(x, Y)
            return point
        }
    }
}
