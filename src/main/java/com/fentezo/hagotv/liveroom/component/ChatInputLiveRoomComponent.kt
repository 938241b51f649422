/*
 * Shows a dialog in a live room where a logged-in user types a chat message and sends it to the
 * channel. The constructor inflates the layout and restores the last draft and @-mentions. It then
 * wires the send, keyboard and text listeners, sizes the window and registers for bus messages.
 * `publishScreen` holds the state that outlives the dialog: draft text, mention map, soft-keyboard
 * height and a shown flag. On send, the dialog gathers the user's channel decorations and mention
 * data, hands them to `publishScreen`, clears and dismisses, then may start a one-time sticker
 * hint check on a background thread. `distroy` must be called to unregister and release that work.
 */
package com.fentezo.hagotv.liveroom.component

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys
import com.google.gson.Gson
import com.fentezo.hagotv.common.bean.ChatHintMessage
import com.fentezo.hagotv.common.component.api.IAddSticker
import com.fentezo.hagotv.common.component.api.ILocalPublicScreen
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.role.ColorUtil
import com.fentezo.hagotv.common.role.RoleUtil
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.widget.MsgEditText
import com.fentezo.hagotv.liveroom.widget.chat.ChatBarComponent1
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.util.DimensUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref

/**
 * 聊天输入控件
 */
class ChatInputLiveRoomComponent(
        context: Context,
        private val publishScreen: ILocalPublicScreen,
        topSid: Long,
        private val landScape: Boolean,
        private val categoryId: Int) : Dialog(context, R.style.LiveRoom_Dialog_Simple_Number_Input), IComponent {

    private val tag = "ChatInputLiveRoomComponent"

    /**
     * Kept as a property because `show` and `checkStickerGuide` cast it to an Activity.
     * `applyInputStyle` also reads its resources.
     */
    private val context = context

    /**
     * Holds the sticker-install query subscription from `checkStickerGuide`. It is released only
     * in `distroy`.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registering with SlyRegistry is what routes ChatHintMessage to `setChatInputHint`. `distroy`
     * undoes it.
     */
    init {
        this.setCanceledOnTouchOutside(true)

        setupListeners()
        configureWindow()
        SlyRegistry.register(this)
    }

    private fun setupListeners() {
        // Must run before any `findViewById` here or in `restoreInput`/`applyInputStyle`,
        // otherwise those lookups find no views.
        setContentView(R.layout.input_dialog_layout)

        // 获取用户上次输入的内容
        restoreInput()

        applyInputStyle(context)

        findViewById<ChatBarComponent1>(R.id.inputBarView).setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // 虚拟键盘收起监听
        findViewById<MsgEditText>(R.id.chat_input).setOnKeyBoardDownPressedListener(object : MsgEditText.OnKeyBoardDownPressed {
            override fun onDownPressed() {
                dismiss()
            }
        })

        // 发送点击监听
        findViewById<ImageView>(R.id.send_iv).setOnClickListener {
            // key1 tells the two send paths apart: "1" for the button, "2" for the Enter key. key2
            // is "1" in a broadcast room and "2" otherwise, including when no api data is
            // available.
            val properties = Property().apply {
                putString("key1", "1")
                putString("key2", if (ComponentApiLocator.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) "1" else "2")
            }
            HiidoUtils.sendEvent("11002", "0024", properties)
            sendMessage()
        }

        // 发送输入监听(点击软键盘上的✔按钮)
        findViewById<MsgEditText>(R.id.chat_input).setOnKeyListener { view, keyCode, keyEvent ->
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                // Sends only on key-up and consumes that event, so one press sends once. Key-down
                // and other keys return false and are left to the EditText.
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    val properties = Property().apply {
                        putString("key1", "2")
                        putString("key2", if (ComponentApiLocator.getApiData()?.roomType == IComponentApiData.RoomType.BROADCAST_ROOM) "1" else "2")
                    }
                    HiidoUtils.sendEvent("11002", "0024", properties)
                    sendMessage()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }

        // 软键盘打开与收起监听(显示输入框REL或隐藏)
        findViewById<ChatBarComponent1>(R.id.inputBarView).mKeyBoardListener = object : ChatBarComponent1.OnSoftKeyBoardChangeListener {

            override fun keyBoardShow(height: Int) {
                // A reported height of 0 is ignored. Otherwise the container is shown and the
                // height is stored in `publishScreen`, where `keyBoardHide` later reads it.
                if (height != 0) {
                    val chatContainerRl = findViewById<RelativeLayout>(R.id.chat_container_rl)
                    chatContainerRl.visibility = View.VISIBLE
                    KLog.i(tag, "keyBoardShow=$height")
                    publishScreen.setSoftHeight(height)
                    publishScreen.setChatInputShow(true)
                    findViewById<MsgEditText>(R.id.chat_input).requestFocus()
                }
            }

            override fun keyBoardHide(height: Int) {
                KLog.i(tag, "keyBoardHide=$height")
                // Dismisses only after a positive height has been recorded by `keyBoardShow`.
                // Because `dismiss` resets the height to 0, a second hide event does not dismiss
                // again.
                if (publishScreen.getSoftHeight() > 0) {
                    val chatContainerRl = findViewById<RelativeLayout>(R.id.chat_container_rl)
                    chatContainerRl.visibility = View.INVISIBLE
                    dismiss()
                }
            }
        }

        // 实时保存输入框的内容
        findViewById<ChatBarComponent1>(R.id.inputBarView).addInputWatcher(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every edit copies the whole text into `publishScreen`, so `restoreInput` can
                // bring it back when the dialog reopens. Clearing the field after a send clears
                // this draft too.
                s?.apply { publishScreen.setChatInput(this) }
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // 记录好@用户、被@的用户是否被删掉
        findViewById<MsgEditText>(R.id.chat_input).setOnDeleteAltaSomeOneListener(object : MsgEditText.OnAltaSomeOneListener {
            override fun onDelete(altaSomeOneUid: Long) {
                publishScreen.deleteAltaSomeInMap(altaSomeOneUid)
            }

            // Entries map a uid to a Pair whose `first` is kept. `second` becomes false when
            // `putSendLiveEvent` is true and true otherwise. A null map or unknown uid leaves
            // everything unchanged, and the method always returns true.
            override fun onChange(altaUid: Long, putSendLiveEvent: Boolean): Boolean {
                val hashMap = publishScreen.getInputChatAltaMap()
                hashMap?.apply {
                    this[altaUid]?.apply {
                        // 已改变则把状态记为false，否则记为true，再put回去
                        val altaUidModelChangeSendLive = if (putSendLiveEvent) {
                            hashMap.put(altaUid, Pair(first, false))
                        } else {
                            hashMap.put(altaUid, Pair(first, true))
                        }
                    }
                }
                return true
            }
        })

    }

    /**
     * 获取用户上次输入的内容，并恢复上次@的用户
     */
    private fun restoreInput() {
        findViewById<MsgEditText>(R.id.chat_input)?.apply {
            // Restores the saved draft, then re-inserts each saved mention the text does not
            // already contain, so mentions are not duplicated. For example, a map entry for uid 42
            // absent from the text leads to `insertMention("@", first, 42)`. The cursor is placed
            // at the end both before and after the insertions, so it finishes after all content.
            setText(publishScreen.getChatInputSequence())
            setSelection(findViewById<MsgEditText>(R.id.chat_input)?.text?.length ?: 0) // 设置光标到输入框最后的位置

            // 填充上次@用户的信息
            val hashMap = publishScreen.getInputChatAltaMap()
            hashMap?.apply {
                for (item in hashMap) {
                    if (findViewById<MsgEditText>(R.id.chat_input)?.hasMention(item.key) == false) {
                        findViewById<MsgEditText>(R.id.chat_input)?.insertMention("@", item.value.first, item.key)
                    }
                }
            }

            setSelection(findViewById<MsgEditText>(R.id.chat_input)?.text?.length ?: 0)
        }
    }

    /**
     * In landscape the width is half the display, e.g. 1920 px gives 960 px. With bottom-right
     * gravity this puts the dialog on the right half. In portrait it spans the full width.
     * Clearing FLAG_ALT_FOCUSABLE_IM lets the input receive the soft keyboard, and ADJUST_RESIZE
     * makes the window shrink above it.
     */
    private fun configureWindow() {
        val window = window
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setWindowAnimations(R.style.FadeOutAnimation)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //竖屏的时候充满屏幕宽度
        val windownWidth = if (landScape) {
            (window.windowManager.defaultDisplay.width * 0.5).toInt()
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        window.setLayout(windownWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
    }

    override fun show(fragmentManager: FragmentManager?, tag: Int) {

        // A logged-out user is sent to the login route with from = "3", and the dialog is not
        // shown.
        if (!AuthManager.isLogin()) {
            val bundle = Bundle()
            bundle.putString("from", "3")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }
        findViewById<RelativeLayout>(R.id.chat_container_rl).visibility = View.VISIBLE
        // The draft is restored again on every show because `publishScreen` may have changed it
        // while the dialog was hidden.
        findViewById<ChatBarComponent1>(R.id.inputBarView).onShow()

        // 弹出软键盘的时候还原原来输入的内容
        restoreInput()

        val activity = context as? Activity
        // Shows only when the context is an Activity that is neither finishing nor destroyed,
        // since showing a dialog on a dead window fails.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            show()
        }
    }

    /**
     * 发送普通弹幕(群聊)
     */
    private fun sendMessage() {
        val context = getContext() ?: return
        val originMessage = findViewById<MsgEditText>(R.id.chat_input).text.toString()
        //左右去空格
        val trimMsg = originMessage.trim()
        // Input that trims to nothing, e.g. "   ", is cleared and not sent. With no network a
        // toast appears, the text is kept and nothing is sent.
        if (TextUtils.isEmpty(trimMsg)) {
            findViewById<MsgEditText>(R.id.chat_input).setText(null as? CharSequence)
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error)
            return
        }

        //头饰,佩戴勋章,userrole
        //调用服务个人中心接口
        val personInfo = AxisServiceLocator.getService(IPersonalCenter::class.java)
        val currentUserInfo: UserInfo? = personInfo?.getCurrentLoginUserInfo()
        // Extra fields sent with the message. When there is no current user info, only the mention
        // entry below can be added.
        val extends = HashMap<Long, String>()
        val sid = ComponentApiLocator.getApiData()?.sid
        currentUserInfo?.apply {
            val medalInChannels = this.getMedalInChannel(sid)
            val rolesJson = Gson().toJson(tailLights)
            extends.put(ChannelSdkKeys.KEY_ROLE, rolesJson)
            val medalsJson = Gson().toJson(medalInChannels)
            extends.put(ChannelSdkKeys.KEY_LEVEL, medalsJson)
            // The sub-channel role flag "1" is set only when the user has tail lights or medals in
            // this channel.
            if (!FP.isEmpty(tailLights) || !FP.isEmpty(medalInChannels)) {
                extends.put(ChannelSdkKeys.KEY_SUBCHANNEL_ROLE, "1")
            }

            val avatarIndex = getBackgroundKeyInChannel(sid)
            extends.put(ChannelSdkKeys.KEY_AVATAR, avatarIndex)
            val gift = this.getChatColorInChannel(sid)
            extends.put(ChannelSdkKeys.KEY_GIFT, gift)
            val seat = this.getChatBackgroundUrlInChannel(sid)
            extends.put(ChannelSdkKeys.KEY_SEAT, seat)

            //获取角色
            extends.put(ChannelSdkKeys.KEY_EXTRA, RoleUtil.getRoleAt(uid, sid!!).ordinal.toString())
        }

        //更新@的数据
        val altaUids = publishScreen.getAltaUidsJsonString()
        if (!TextUtils.isEmpty(altaUids)) {
            extends.put(ChannelSdkKeys.KEY_STATUS, altaUids ?: "")
        }


        publishScreen.sendMessageExtend(AuthManager.getUid(), sid!!, currentUserInfo?.nickName
                ?: "", trimMsg, categoryId, extends)
        KLog.i(tag, "sendMsg successful")
        // After handing off the message, the field is cleared, which also empties the saved draft
        // through the watcher. The dialog is then closed before the sticker check runs with the
        // trimmed text.
        findViewById<MsgEditText>(R.id.chat_input)?.setText(null as? CharSequence)
        dismiss()
        checkStickerGuide(trimMsg)
    }

    /**
     * Stops early for empty text, a missing sticker controller, or a disabled guide switch.
     * Otherwise it asks whether stickers are installed on an io thread and handles the answer on
     * the main thread.
     */
    private fun checkStickerGuide(sendText: String?) {
        if (TextUtils.isEmpty(sendText)) {
            return
        }

        val iStickerHelper = ComponentApiLocator.getApi(IAddSticker::class.java)

        val showStickerController = iStickerHelper?.getShowStickerController()
        if (showStickerController == null) {
            KLog.i(tag, "getShowStickerController == null")
            return
        }
        KLog.d(tag, "getShowStickerController = " + showStickerController)
        if (!showStickerController.inputGuideStickerSwitch) {
            return
        }
        // Emits a single value and does not complete. The subscription stays in `disposables`
        // until `distroy`.
        val insertDis = Observable.create<Boolean> {
            val isInstalledSticker = iStickerHelper?.queryStickerIsInstalled(context as Activity)!!
            KLog.i(tag, "isInstalledSticker value = $isInstalledSticker and thread is = ${Thread.currentThread()}")
            it.onNext(isInstalledSticker)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(isInstalledSticker: Boolean?) {
                        // The hint is posted, the flag written and the event reported only when
                        // stickers are not installed and "isFirstSendMessage" is still true. A
                        // missing pref counts as true. After the flag is set to false, later sends
                        // skip this path.
                        if (isInstalledSticker == false) {
                            val commonSpSticker = CommonPref.getInstance()
                            val isFirstSendMsg = commonSpSticker?.getBoolean("isFirstSendMessage", true) ?: true
                            KLog.i(tag, "isFirstSendMsg value = $isFirstSendMsg")
                            if (isFirstSendMsg) {

                                postStickerHint()

                                commonSpSticker?.putBoolean("isFirstSendMessage", false)
                                // 第一次发消息才上报
                                reportFirstSend()
                            }
                        }
                    }
                })

        disposables.add(insertDis)
    }

    /**
     * Reports the first-send event with fixed keys: key1 "2" and key2 "0".
     */
    private fun reportFirstSend() {
        val properties = Property().apply {
            putString("key1", "2")
            putString("key2", "0")
        }

        HiidoUtils.sendEvent("11015", "0001", properties)
    }

    private fun postStickerHint() {
        // Runs StickerRunnable on the main thread 100 ms later.
        AndroidSchedulers.mainThread().scheduleDirect(StickerRunnable, 100L, TimeUnit.MILLISECONDS)
    }

    /**
     * A singleton that keeps no reference to the dialog. It asks the IAddSticker api, if present,
     * to show a sticker bean flagged true.
     */
    private object StickerRunnable : Runnable {
        override fun run() {
            val iAddSticker = ComponentApiLocator.getApi(IAddSticker::class.java)
            iAddSticker?.setStickerBean(IAddSticker.StickerBean(true))
        }
    }

    /**
     * Resets the stored keyboard height to 0 and the shown flag to false before closing.
     * `keyBoardHide` depends on that 0 so it does not dismiss twice.
     */
    override fun dismiss() {
        KLog.i(tag, "dismiss")
        findViewById<ChatBarComponent1>(R.id.inputBarView).onDismiss()
        publishScreen.setSoftHeight(0)
        publishScreen.setChatInputShow(false)
        super.dismiss()
    }

    /**
     * Unregisters from the bus, drops any pending sticker query and closes the dialog. After this,
     * `setChatInputHint` is no longer delivered.
     */
    override fun distroy() {
        SlyRegistry.unregister(this)
        disposables.dispose()
        dismiss()
    }

    /**
     * The event's content is not read. Each ChatHintMessage just re-applies the hint and colors.
     */
    @MessageBinding
    fun setChatInputHint(event: ChatHintMessage) {
        applyInputStyle(this.context)
    }

    /**
     * Sets the "let's chat" hint. When the user's channel chat color parses, e.g. "#FF8800", that
     * color is used for hint text, typed text and the border. Finally it focuses the input.
     */
    fun applyInputStyle(context: Context) {
        // 设置输入框样式
        val userInfo = AxisServiceLocator.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
        // Stays null when there is no user info or the channel color string cannot be parsed; the
        // input then keeps its existing colors.
        var mColor: Int? = null // 默认色

        if (userInfo != null) {
            try {
                mColor = Color.parseColor(userInfo.getChatColorInChannel(ComponentApiLocator.getApiData()?.sid))
            } catch (e: Exception) {
                KLog.i(tag, "parse chat color failed: ${e.message}")
            }
        }
        findViewById<MsgEditText>(R.id.chat_input)?.apply {
            setHint(context.resources.getString(R.string.let_s_chat))
            mColor?.let { color ->
                setHintTextColor(color)
                setTextColor(color)
                applyStrokeColor(color)
            }
        }

        findViewById<MsgEditText>(R.id.chat_input)?.requestFocus()
    }

    /**
     * Expects the input's background to be a GradientDrawable. The stroke is 1 dp converted to
     * pixels for the dialog context, e.g. 2 px at density 2, colored by `ColorUtil.withAlpha(0.3f,
     * mColor)`.
     */
    private fun applyStrokeColor(mColor: Int) {
        findViewById<MsgEditText>(R.id.chat_input)?.apply {
            var gradientDrawable = background as GradientDrawable
            gradientDrawable.setStroke(DimensUtils.dip2pixel(this@ChatInputLiveRoomComponent.getContext(), 1f), ColorUtil.withAlpha(0.3f, mColor))

            findViewById<MsgEditText>(R.id.chat_input).setBackgroundDrawable(gradientDrawable)
        }
    }

    companion object {

    }
}
