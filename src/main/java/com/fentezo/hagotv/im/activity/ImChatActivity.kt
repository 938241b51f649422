/*
 * Runs a one-to-one chat screen reached through the "/im/activity/chat" route. It reads the
 * "targetId" extra and resolves it to a CIM conversation, creating one asynchronously if none
 * exists. Only after that does it build the views, fill the header from cached user info and bind
 * ChatViewModel. The message list lives in an ImChatFragment placed into chat_content, and the
 * header is refreshed whenever a UserInfoEvent carries the target's uid. The shield button blocks
 * or unblocks through the view model, and the observed blacklist LiveData alone decides which icon
 * is shown.
 */
package com.fentezo.hagotv.im.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.framework.view.MedalView
import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.fragment.ImChatFragment
import com.fentezo.hagotv.im.viewmodel.ChatViewModel
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent
import com.yy.cim.CIM
import com.yy.cim.conversation.Conversation
import com.yy.cim.conversation.ConversationService
import com.yy.cim.id.IDFactory
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.rtl.RtlTitleArrayImageView
import com.yy.mobile.framework.rtl.RtlUtil
import tv.athena.annotation.MessageBinding
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.toast.ToastUtil

@Route(path = "/im/activity/chat")
class ImChatActivity : BaseActivity() {
    private val tag: String = this@ImChatActivity::class.java.simpleName
    /**
     * Assigned first thing in initConversation; initViews, loadUserInfo, bindViewModel and
     * onUserInfoEvent each re-parse it with IDFactory rather than keeping the parsed id.
     */
    private lateinit var targetId: String
    /**
     * Null until the conversation service returns an existing conversation or the create callback
     * delivers one.
     */
    private var conversation: Conversation? = null
    private var titleView: TextView? = null
    private var avatarView: AvatarView? = null
    private var medalView: MedalView? = null
    /**
     * Created in initViews; updateUserInfo forwards user info to it only while it is not detached.
     */
    private var chatFragment: ImChatFragment? = null
    //懒加载
    private val blackListDialog: ConfirmDialog by lazy {
        // Built on first access; confirming asks the view model to block the user and sends a
        // HiidoUtils event, and touching outside does not dismiss it.
        ConfirmDialog.Builder()
                .title(resources.getString(R.string.block_user_tips))
                .cancelText(resources.getString(R.string.cancel))
                .confirmText(resources.getString(R.string.confirm))
                .canceledOnTouchOutside(false)
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        // If bindViewModel has not run yet, viewModel is null and no block request
                        // is made, but the event below is still sent.
                        viewModel?.blockUser()
                        HiidoUtils.sendEvent("13001", "0003")
                    }
                })
                .showFullScreen(false)
                .build()
    }

    /**
     * Its image is set only by the blacklist observer in bindViewModel.
     */
    private var shieldView: ImageView? = null

    /**
     * Set only in bindViewModel, so it stays null if the conversation is never found or created.
     */
    private var viewModel: ChatViewModel? = null

    /**
     * 是否将要 移出黑名单
     */
    private var isOutBlackList = false

    /**
     * Only the layout is set here; all views are wired later by initConversation, once a
     * conversation exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_im_chat)
        initConversation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the confirm listener, which reaches back into this activity through viewModel.
        blackListDialog.clearListener()
    }

    /**
     * Sets up the screen once a conversation exists, either at once or from the create callback.
     * An unparsable id shows a toast and stops. A failed create or any thrown exception is only
     * logged, leaving just the bare layout.
     */
    private fun initConversation() {
        targetId = intent.getStringExtra("targetId")
        try {
            KLog.info(tag, "strTargetId: $targetId")

            // IDFactory gives null for a string it cannot parse, which ends setup before any view
            // is wired.
            val target = IDFactory.fromString(targetId)
            if (target == null) {
                ToastUtil.show(R.string.unknown_error)
                KLog.info(tag, "target is null strTargetId: $targetId")
                return
            }

            conversation = CIM.getService(ConversationService::class.java).getConversation(target)
            if (conversation == null) {
                // The callback may arrive after the user has left, hence the finishing/destroyed
                // guard before touching views.
                CIM.getService(ConversationService::class.java).createConversation(target, object : CIM.ArgCompletion<Conversation> {
                    override fun onSuccess(t: Conversation?) {
                        conversation = t
                        if (!isFinishing && !isDestroyed) {
                            initViews()
                            loadUserInfo()
                            bindViewModel()
                        }
                    }

                    override fun onFailed(errorMsg: CIM.Error?) {
                        KLog.info(tag, errorMsg.toString())
                    }
                })
            } else {
                initViews()
                loadUserInfo()
                bindViewModel()
            }
        } catch (e: Exception) {
            KLog.info(tag, "strTargetId: $targetId" + "exception:" + e.toString())
        }
    }

    /**
     * Fills the header from the cache only; if nothing is cached, the header stays empty until
     * onUserInfoEvent supplies the data.
     */
    private fun loadUserInfo() {
        val ipersonal = Axis.getService(IPersonalCenter::class.java)
        // An unparsable targetId falls back to 0, and the uid <= 0 check then returns from the
        // whole function, because the return inside run is non-local.
        var uid = IDFactory.fromString(targetId)?.getId() ?: 0L
        // A null service skips the block entirely.
        ipersonal?.run {
            if (uid <= 0) {
                return
            }
            val userInfo = getUserInfoFromCache(uid)
            userInfo?.run {
                updateUserInfo(userInfo)
            }
        }
    }

    /**
     * Must run before updateUserInfo can fill anything, since the header views are looked up here.
     */
    private fun initViews() {
        findViewById<RtlTitleArrayImageView>(R.id.tv_back).let {
            it.setImageDrawable(RtlUtil.loadTitleArrayDrawable())
            it.setOnClickListener {
                onBackPressed()
            }
        }

        avatarView = findViewById(R.id.avatarView)
        medalView = findViewById(R.id.mv_medal)
        titleView = findViewById(R.id.tv_title)

        chatFragment = ImChatFragment.newInstance(targetId)

        // commitAllowingStateLoss lets this run from the asynchronous create callback even after
        // state has been saved, where a plain commit would throw.
        supportFragmentManager.beginTransaction()
                .replace(R.id.chat_content, chatFragment)
                .commitAllowingStateLoss()

        shieldView = findViewById(R.id.im_shield)
        shieldView?.setOnClickListener {
            onShieldClick()
        }
    }

    /**
     * Each view and the fragment are null-checked because an event may arrive before initViews has
     * run.
     */
    private fun updateUserInfo(userInfo: UserInfo) {
        if (isDestroyed || isFinishing) return
        chatFragment?.let {
            if (!it.isDetached) {
                it.setUserInfo(userInfo)
            }
        }

        avatarView?.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame)

        titleView?.let {
            it.text = userInfo.nickName
        }

        medalView?.let {
            it.showMedals(userInfo.globalMedal)
        }
    }

    /**
     * Applies only the first entry whose uid equals the parsed targetId; if targetId cannot be
     * parsed, the comparison is against null and every event is ignored.
     */
    @MessageBinding
    fun onUserInfoEvent(userInfoEvent: UserInfoEvent) {
        if (!FP.empty(userInfoEvent.getUserInfos())) {
            for (userInfo in userInfoEvent.getUserInfos()) {
                if (IDFactory.fromString(targetId)?.getId() == userInfo.uid) {
                    updateUserInfo(userInfo)
                    return
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * ViewModelProviders.of(this) returns the same ChatViewModel for this activity across
     * configuration changes. The observer registered after checkBlacklist still gets the latest
     * value, because LiveData replays its current value on observe, and null values are ignored.
     */
    private fun bindViewModel() {
        viewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        viewModel?.openConversation(targetId)

        viewModel?.checkBlacklist()
        viewModel?.blacklistedData?.let {
            it.observe(this, Observer { isInBlackList ->
                isInBlackList?.let {
                    KLog.info(tag, "isInBlackList $isInBlackList")

                    // A true value always shows the shield icon, with no toast.
                    if (it) {
                        shieldView?.setImageResource(R.drawable.icon_shield)
                    } else {
                        //首先判断移出黑名单 是否是用户手动执行的 动作 ， 如果是系统返回的 则不显示
                        if (isOutBlackList) {
                            ToastUtil.show(resources.getString(R.string.receive_user_toast))
                            isOutBlackList = false
                        }
                        //再设置 图标显示
                        shieldView?.setImageResource(R.drawable.icon_not_shield)
                    }
                }
            })
        }
    }

    /**
     * 显示 加入黑名单 弹窗
     */
    private fun showBlackListDialog() {
        blackListDialog.let {
            KLog.info(tag, "isShowing:${it.isShowing} ; isAdd : ${it.isAdded}")
            // Guards against opening the dialog a second time on repeated taps.
            if (it.isShowing) return
            it.show(this)
        }
    }


    /**
     * 黑名单按钮 点击事件response
     */
    private fun onShieldClick() {
        // A missing view model or an unset value counts as not blacklisted, so the tap opens the
        // block dialog.
        val isInBlackList = viewModel?.blacklistedData?.value ?: false

        KLog.info(tag, "mImShield onClick isInBlackList = $isInBlackList")
        if (isInBlackList) {
            viewModel?.unblockUser()
            // The flag makes the observer's next false value show the unblock toast once and then
            // reset it.
            isOutBlackList = true
        } else {
            showBlackListDialog()
        }
    }
}
