/*
 * Builds the bottom control bar of a voice room: chat input, share, gift, mic mute and a race-game
 * entry, all wired up once from the init block through initView. Room data comes from the
 * VoiceRoomManager singleton, and topSid is captured once at construction. Server pushes and local
 * messages arrive through the @MessageBinding methods after SlyRegistry.register, and they drive
 * the gift tips bubble, the taillight dialog, the gift red point and the chat hint colour. Two
 * RxJava timers, a delayed hide runnable and a lazily created chat component are the state that
 * distroy releases, and it also unregisters from SlyRegistry.
 */
package com.fentezo.hagotv.liveroom.widget

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v4.app.FragmentManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentezo.hagotv.common.TaillightDialog
import com.fentezo.hagotv.common.bean.ChatHintMessage
import com.fentezo.hagotv.common.gift.GiftSender
import com.fentezo.hagotv.common.chatviewholder.TaillightUtil
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.fullbroadcast.util.BroadcastTextFormatter
import com.fentezo.hagotv.common.role.ColorUtil
import com.fentezo.hagotv.common.share.ShareDialog
import com.fentezo.hagotv.common.share.ShareInfo
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.anim.EntryAnimator
import com.fentezo.hagotv.liveroom.api.BooleanMessage
import com.fentezo.hagotv.liveroom.api.IShareModel
import com.fentezo.hagotv.liveroom.component.IComponent
import com.fentezo.hagotv.liveroom.component.factory.ComponentFactoryDelegate
import com.fentezo.hagotv.liveroom.component.factory.DefaultComponentFactory
import com.fentezo.hagotv.liveroom.component.factory.IComponentFactory
import com.fentezo.hagotv.liveroom.core.IRaceGame
import com.fentezo.hagotv.liveroom.util.ViewShakeAnimator
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import com.yy.igame.vip.pojo.proto.nano.IgameVip
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.revenuesdk.gift.IGiftService
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.util.DimensUtils
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.common.RedPointView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_liveroom_voice_room_setting_bar.view.*

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.IRevenueService
import tv.athena.service.api.event.UnicastEvent
import tv.athena.share.api.ShareProduct
import tv.athena.util.FP
import tv.athena.util.pref.CommonPref

class VoiceRoomSettingBarView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IComponent {

    /**
     * Chat input component, created on the first tap of chat_input and reused on later taps;
     * distroy destroys it.
     */
    private var component: IComponent? = null

    private var componentFactory : IComponentFactory = ComponentFactoryDelegate(DefaultComponentFactory())

    private  val tag = "VoiceRoomSettingBarView"


    /**
     * Called only from the init block, so every property initializer above has already run and the
     * view is inflated into itself before any synthetic view access.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_liveroom_voice_room_setting_bar, this, true)

        val mRaceGameView = findViewById<RedPointView>(R.id.race_game)
        // The race game entry starts hidden; only the observed EntryShow state can make it
        // visible.
        mRaceGameView!!.setVisibility(View.GONE)

        chat_input.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If no ILocalPublicScreen exists, the method returns before creating anything, so
                // component stays null and the next tap tries again.
                if (component == null) {
                    val localPublicScreen = ComponentApiLocator.instance.getApi(ILocalPublicScreen::class.java)
                    if (localPublicScreen == null) {
                        // No public screen registered for this room yet: nothing to type into.
                        KLog.info(tag, "chat_input: no ILocalPublicScreen")
                        return
                    }
                    var categoryId = VoiceRoomManager.instance.channel.roomInfo?.category?.id;
                    if (categoryId == null) {
                        // A missing category is passed to the factory as -1; the gift button below
                        // uses 0 for the same case.
                        categoryId = -1;
                        KLog.info("VoiceRoomSettingsBarView","categoryId = null")
                    }
                    component  = componentFactory.createChatInputComponent(
                            context, localPublicScreen, topSid, false, categoryId
                    )
                }
                component!!.show(null, -1)
            }
        })


        to_share_iv.setOnClickListener { shareRoom() }

        send_gif.setOnClickListener({ v ->
            var categoryId = VoiceRoomManager.instance.channel.roomInfo?.category?.id;
            // Gifts are sent only from a BaseActivity; in any other context a tap does nothing. A
            // missing category falls back to 0 and a missing room id to 0L.
            if (context is BaseActivity) {
                KLog.info(tag, "send_gift")
                GiftSender.instance.sendGift(
                        this@VoiceRoomSettingBarView.context as BaseActivity,
                        0L,
                        "",
                        "",
                        this.topSid,
                        categoryId ?: 0,
                        1860,
                        true,
                        VoiceRoomManager.instance.channel.roomInfo?.baseInfo?.id?.toLong() ?: 0L
                )
            }
        })

        val commonPref = CommonPref.getInstance()
        // 礼物背包红点
        var hasBuy = commonPref?.getBoolean("BAGGAGE_GIFT_HAS_BUY", false)
        // hasBuy is null when there is no preference instance, and `?: false` treats that as not
        // bought. A stored true shows the red point and shakes the button, matching what
        // onBaggageGiftChangeEvent does later.
        if (commonPref != null && hasBuy ?: false) {
            send_gif?.notify(true)
            playSendGifAnim()
        } else {
            send_gif?.notify(false)
        }
        // One shared listener instance serves every bar, because MuteMicClickListener holds no
        // state.
        mute_mic.setOnClickListener(MuteMicClickListener.instance)
        if (RtlUtil.isRtl()) {
            // Mirrors the share icon horizontally in right-to-left layouts.
            to_share_iv.scaleX = -1f
        }
        initGiftService()

        mRaceGameView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                VoiceRoomManager.instance.getRaceGame().showRaceGame(this@VoiceRoomSettingBarView.context as BaseActivity, (this@VoiceRoomSettingBarView.context as BaseActivity).supportFragmentManager)
            }
        })

        // The context must also be a LifecycleOwner, or this cast throws during construction. The
        // observer is tied to that lifecycle, not to the view.
        VoiceRoomManager.instance.getRaceGame().observeGameEntry(context as LifecycleOwner,  object: Observer<IRaceGame.EntryShow?> {
            private fun updateGameEntry(a: IRaceGame.EntryShow?) {
                // A null entry state is ignored, and the entry keeps whatever it showed before.
                if (a != null) {
                    val mRaceGameView = findViewById<RedPointView>(R.id.race_game)
                    mRaceGameView!!.setVisibility(if(a.entryShow) View.VISIBLE else View.GONE)
                    // The icon loads asynchronously into the RedPointView's inner ImageView. A
                    // failed load only logs and leaves the previous image in place.
                    GlideUtils.loadImage(context, a.iconUrl, object : IImageCallBack<Drawable> {
                        override fun onLoadSucceeded(p0: Drawable) {
                            setRaceGameIcon(p0)
                        }
                        private fun setRaceGameIcon(result: Drawable) {
                            if (mRaceGameView != null && mRaceGameView!!.getSourceView() != null) {
                                (mRaceGameView!!.getSourceView() as ImageView).setImageDrawable(result)
                            }
                        }

                        override fun onLoadFailed() {
                            KLog.info(tag, "load race_game error")
                        }
                    })
                    mRaceGameView!!.notify(a!!.firstShow);
                    // On the first show, the wide tips bubble appears for 10000 ms (ten seconds),
                    // unless another tip replaces it first.
                    if (a!!.firstShow) {
                        var tips = resources.getString(R.string.saima_yonghu_qipao);
                        showGiftTipsWide(tips,10000L)
                    }

                    if (mRaceGameView.visibility ==  View.VISIBLE) {
                        KLog.info(tag, "mRaceGameView visible")
                        scheduleEntryAnimTimer(mRaceGameView)
                    }

                    // Auto-open happens only for a visible entry. For example, entryShow=false
                    // with isAutoShow=true schedules nothing.
                    if (mRaceGameView.visibility ==  View.VISIBLE && a!!.isAutoShow) {
                        scheduleRaceGameAutoShow()
                    }
                }
            }

            override fun onChanged(a: IRaceGame.EntryShow?) {
                updateGameEntry(a)
            }
        })
        SlyRegistry.register(this)
        setChatInputHint(null)
    }

    private var autoShowDisposable : Disposable? = null
    /**
     * The previous timer is disposed first, so repeated entry updates restart the one-second
     * countdown and at most one auto-open is pending.
     */
    private fun scheduleRaceGameAutoShow(){
        autoShowDisposable?.dispose()
        autoShowDisposable =  Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Any?> {
                        override fun accept(date: Any?) {
                            showRaceGameAuto(date as? Long)
                        }
                        private fun showRaceGameAuto(a:Long?) {
                            KLog.info(tag, "voiceroom autoShow")
                            VoiceRoomManager.instance.getRaceGame().showRaceGame(context as BaseActivity, (context as BaseActivity).supportFragmentManager)
                        }

                    })
    }

    private var gameEntryDisposable: Disposable? = null

    /**
     * Waits 20 seconds before pulsing the entry, and restarts the countdown on each call, the same
     * way scheduleRaceGameAutoShow does.
     */
    private fun scheduleEntryAnimTimer(view: View) {
        gameEntryDisposable?.dispose()
        gameEntryDisposable = Observable.timer(20000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any?> {
            override fun accept(date: Any?) {
                playGameEntryAnim(date as? Long)
            }
            fun playGameEntryAnim(a:Long?){
                    // Visibility is checked again when the timer fires, because the entry may have
                    // been hidden during the 20 seconds.
                    if (view.visibility ==  View.VISIBLE) {
                        KLog.info(tag, "voice startGameEntryAnim")
                        EntryAnimator.pulse(view, 0.8f, 1.2f, 20.0f, 1500)
                    }
                }
            })
    }

    /**
     * Set by initGiftService during init. This null initializer runs first only because it sits
     * above the init block; an initializer placed after the init block would overwrite the
     * assigned value.
     */
    private var giftService: IGiftService? = null

    private fun initGiftService() {
        val iRevenueService = AxisServiceLocator.getService(IRevenueService::class.java)
        val iRevenue = iRevenueService?.getRevenue(1801)
        // Any missing link in the chain leaves giftService null, and registerUnicast then ignores
        // gift tip notices.
        giftService = iRevenue?.giftService
    }

    /**
     * Shared by both tip methods, so only one pending hide exists at a time.
     */
    private var hideGiftTipsRunnable = object : Runnable {
        override fun run() {
            ll_git_tips?.visibility = View.GONE
        }
    }

    /**
     * Short-form tip with an 11dp anchor margin. Empty text is rejected before the bubble is
     * touched.
     */
    private fun showGiftTips(tips: String, timeout: Long) {
        if (FP.isEmpty(tips)) {
            KLog.warn(tag, "showGiftTipsView tips is null")
            return
        }
        ll_git_tips?.visibility = View.VISIBLE
        git_tips_tv?.text = tips
        git_tips_anchor?.let {
            var layoutParams = git_tips_anchor?.layoutParams
            layoutParams?.let {
                // Smart-casts the anchor's params. The anchor must sit in a parent whose params
                // are MarginLayoutParams, or the cast throws.
                layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = DimensUtils.dip2pixel(this.context, 11F)
                git_tips_anchor?.layoutParams = layoutParams
            }
        }
        // Removing first restarts the countdown. A 3000 ms tip at t=0 followed by another at
        // t=2000 hides at t=5000. When the view is detached, handler is null and no hide is
        // scheduled.
        handler?.removeCallbacks(hideGiftTipsRunnable)
        handler?.postDelayed(hideGiftTipsRunnable, timeout)
    }

    /**
     * Same as showGiftTips but with a 103dp anchor margin. It has no empty-text check.
     */
    private fun showGiftTipsWide(tips : String, timeout:Long) {
        ll_git_tips?.visibility = View.VISIBLE
        git_tips_tv?.text = tips
        git_tips_anchor?.let {
            var layoutParams = git_tips_anchor?.layoutParams
            layoutParams?.let {
                layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginEnd = DimensUtils.dip2pixel(this.context, 103F)
                git_tips_anchor?.layoutParams = layoutParams
            }
        }
        handler?.removeCallbacks(hideGiftTipsRunnable)
        handler?.postDelayed(hideGiftTipsRunnable, timeout)
    }

    /**
     * Delivered by SlyRegistry for every unicast while registered. Module and function names
     * choose the branch, and a single event can match at most one branch because the module
     * constants differ.
     */
    @MessageBinding
    fun registerUnicast(event: UnicastEvent) {
        val module = event.serverName
        val functionName = event.functionName
        KLog.info(tag, "$tag registerUnicast server $module functionName $functionName")
        if (NOTICE_MODULE == module && NOTICE_METHOD_GIFT_TIPS == event.functionName) {
            var unicast = IgameNotice.GiftTipsNotice.parseFrom(event.data)
            unicast?.let {
                if (giftService != null) {
                    val findGiftById = giftService!!.findGiftById(it.giftId.toInt(), 1860)
                    // optString yields an empty value when there is no svga entry. In that case,
                    // or when the gift is unknown or the content is null, no tip is shown.
                    var determineJson = findGiftById?.desc?.optString("svga")
                    if (!FP.isEmpty(determineJson) && it.content != null) {
                        var giftTips = BroadcastTextFormatter.format(it.content)
                        showGiftTips(giftTips ?: "", 3000L)
                    }
                }
            }
        }





        // A taillight notice opens a dialog with a single icon and count, then asks
        // IPersonalCenter to query the current user in this room. That service must exist, because
        // of the `!!`.
        if (VIP_MODULE == module && NOTICE_METHOD_TAILLIGHT == event.functionName) {
            var unicast = IgameVip.TailLightNotice.parseFrom(event.data)
            unicast?.let { unicast ->
                var giftIcons = ArrayList<String>(1)
                var giftNum = ArrayList<Long>(1)
                giftIcons.add(unicast.icon)
                giftNum.add(unicast.num)
                var popupTitle  = unicast.popupTitle
                var popupContent = unicast.popupContent
                var dialog = TaillightDialog.factory.create(popupTitle, popupContent, giftIcons , giftNum)
                dialog.show(this@VoiceRoomSettingBarView.context)
                AxisServiceLocator.getService(IPersonalCenter::class.java)!!.queryUserInfo(longArrayOf(AuthManager.getUid()), topSid)
            }
        }
    }

    /**
     * Reports the share click with the streamer id. Nothing else happens unless the room has
     * anchor info.
     */
    private fun shareRoom() {
        val property = Property()
        property.putString("key1", VoiceRoomManager.instance.getCurrentStreamerId().toString())
        HiidoUtils.sendEvent("11010", "0006", property)

        val roomInfo = VoiceRoomManager.instance.channel.roomInfo
        val anchor_info_p = roomInfo?.anchorInfo;
        var title = resources.getString(R.string.audio_room_share_title);
        if (anchor_info_p != null) {
            ShareDialog().run {
                setRoomId(VoiceRoomManager.instance.getCurrentTopSid())
                setUid(VoiceRoomManager.instance.getCurrentStreamerId())
                roomInfo?.let {
                    it.category?.let {
                        // The category name is appended to the localized base title with a "#  "
                        // suffix. For example, a base of "Join " and a category of "Music" give
                        // "Join Music#  ".
                        it.name?.let {
                            title = title + it + "#  "
                        }
                    }
                }
                val shareInfo = ShareInfo(
                        title,
                        anchor_info_p.nick,
                        roomInfo?.cover,
                        anchor_info_p.uid, roomInfo?.category?.id ?: -1
                )
                setShareInfo(shareInfo)
                setShareSource(IShareModel.ShareSource.VOICE_ROOM)
                setOnShareClickListener(ShareProductClickListener.instance)
                val viewContext = this@VoiceRoomSettingBarView.context
                // The dialog is configured in every case but shown only when the view sits in a
                // BaseActivity, whose supportFragmentManager hosts it.
                if (viewContext != null && viewContext is BaseActivity) {
                    val activity = viewContext
                    KLog.info(this@VoiceRoomSettingBarView.tag, "share onClick")
                    showWithContext(activity, activity.supportFragmentManager)
                }
            }
        }
    }

    /**
     * Both parameters are ignored. This method only starts mic observation and the delayed
     * taillight popup.
     */
    override fun show(fm: FragmentManager?, flag: Int) {
        val context = context

        if (context != null) {
            if (context is BaseActivity) {
                // Mic states map to the icon as follows: 0 hides it, 1 shows the open-mic icon,
                // and 2 or 3 show the muted icon. Null or any other value leaves it unchanged.
                // Each call to show adds another observer.
                VoiceRoomManager.instance.mic.observeMyMic(context as LifecycleOwner, object: Observer<Int>{
                    override fun onChanged(a: Int?) {
                       updateMuteMic(a)
                    }
                    private fun updateMuteMic(micState: Int?) {
                        if (null != micState && micState == 0) {
                            mute_mic?.setVisibility(View.GONE)
                        } else if (null != micState && micState == 1) {
                            mute_mic?.setVisibility(View.VISIBLE)
                            mute_mic?.setImageDrawable(resources.getDrawable(R.drawable.liveroom_ico_voice_mic))
                        } else if ((null != micState && micState == 2) || (null != micState && micState == 3)) {
                            mute_mic?.setVisibility(View.VISIBLE)
                            mute_mic?.setImageDrawable(resources.getDrawable(R.drawable.liveroom_ico_voice_mute))
                        }
                    }
                })
            }
            // The taillight popup is shown one second after show, using the topSid captured at
            // construction.
            postDelayed(
                    object : Runnable {
                        override fun run() {
                            TaillightUtil.instance.showTaillightPopupOnEnter(context, topSid)
                        }

                    }, 1000)
        }
    }

    /**
     * Keeps the gift button's red point in step with backpack changes, using the same rule as the
     * startup preference check.
     */
    @MessageBinding
    fun onBaggageGiftChangeEvent(event: BooleanMessage) {
        if (event.enabled) {
            send_gif?.notify(true)
            playSendGifAnim()
        } else {
            send_gif?.notify(false)
        }
    }

    private fun playSendGifAnim() {
        ViewShakeAnimator.shake(send_gif)
    }

    /**
     * Stops both timers, destroys the chat component, cancels a pending tip hide and stops message
     * delivery. The component reference is not cleared.
     */
    override fun distroy() {
        autoShowDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            } }
        gameEntryDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        component?.distroy()
        handler?.removeCallbacks(hideGiftTipsRunnable)
        SlyRegistry.unregister(this)
    }


    /**
     * Stateless singleton that only reports which share product was picked.
     */
    private  class ShareProductClickListener  : ShareDialog.OnShareClickListener{

        companion object {
            val instance = ShareProductClickListener()
        }

        override fun click(product: ShareProduct) {
            HiidoUtils.sendEvent(
                    "11002",
                    "0009",
                    product.key
            );
        }
    }

    private class MuteMicClickListener : View.OnClickListener{
        companion object {
            val instance = MuteMicClickListener()
        }
        override fun onClick(v: View?) {
            val mic = VoiceRoomManager.instance.mic
            // A user banned from the mic gets no toggle at all; otherwise the tap flips between
            // muted and unmuted.
            if (!mic.isBanMic(AuthManager.getUid())) {
                if (mic.isMute()) {
                    mic.unMuteMic()
                } else {
                    mic.muteMic()
                }
            }
        }
    }


    /**
     * Also called from init with null, and the bean is never read. The colour comes from the
     * logged-in user's chat colour for this room.
     */
    @MessageBinding
    fun setChatInputHint(bean: ChatHintMessage?) {
        if (context == null) return
        var chatColorInt: Int = 0
        val userInfo = AxisServiceLocator.getService(IPersonalCenter::class.java)?.currentLoginUserInfo
        if (userInfo != null) {
            try {
                // If there is no user or the colour string fails to parse, chatColorInt stays 0, a
                // fully transparent ARGB value. That 0 is applied to the hint, the text and the
                // border alike.
                chatColorInt = Color.parseColor(userInfo.getChatColorInChannel(topSid))
            } catch (e: Exception) {
            }
        }
        // Guards the synthetic chat_input access below against a layout without that view.
        if (findViewById<TextView>(R.id.chat_input) == null) {
            return
        }
        chat_input.setHint(resources.getString(R.string.let_s_chat))
        chat_input.setHintTextColor(chatColorInt)
        chat_input.setTextColor(chatColorInt)
        setChatInputEdgeStoke(chatColorInt)
    }

    fun setChatInputEdgeStoke(color: Int) {
        if (chat_input == null) {
            return
        }
        // The chat_input background must be a GradientDrawable. The stroke is 1dp wide in the
        // given colour at 0.3 alpha.
        val mable = chat_input.background as GradientDrawable
        mable.setStroke(DimensUtils.dip2pixel(context, 1f), ColorUtil.withAlpha(0.3f, color))
        chat_input.setBackgroundDrawable(mable)
    }

    /**
     * Read once when the view is constructed. Every later use in this class sees this value even
     * if the manager's room changes.
     */
    private val topSid = VoiceRoomManager.instance.getTopSid()

    // Runs after all property initializers so topSid and the tips runnable are ready
    init {
        initView(context)
    }


    companion object {
        /**
         * Server and function names matched in registerUnicast; NOTICE_MODULE pairs with the gift
         * tips method and VIP_MODULE with the taillight method.
         */
        private const val NOTICE_MODULE = "igameNotice"
        private const val NOTICE_METHOD_GIFT_TIPS = "unicastGiftTipsNotice"
        private const val NOTICE_METHOD_TAILLIGHT = "getTailLightNotice"

        private const val VIP_MODULE = "igameVip"
    }
}
