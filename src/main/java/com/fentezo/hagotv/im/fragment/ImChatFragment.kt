/*
 * Shows one chat conversation with a single target peer and lets the user send text to it.
 * Start-up runs in a fixed order: the target id is read from the arguments, then the list is set
 * up, then the fragment binds to a ChatViewModel shared by the whole activity, and then the
 * listeners are set. History pages arrive through messagesData and go into the adapter, while live
 * messages arrive through newMessageData and are appended and scrolled to. Sends from the button,
 * the Enter key and resend all go through the view model with a JSON extra holding user info.
 */
package com.fentezo.hagotv.im.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.im.R
import com.fentezo.hagotv.im.adapter.ChatAdapter
import com.fentezo.hagotv.im.util.ChatBridgeListener
import com.fentezo.hagotv.im.util.RedPointManager
import com.fentezo.hagotv.im.util.WrapContentLinearLayoutManager
import com.fentezo.hagotv.im.viewmodel.ChatViewModel
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.cim.CIM
import com.yy.cim.builtin.TextChatMessage
import com.yy.cim.id.IDFactory
import com.yy.cim.services.chat.ChatMessage
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import kotlinx.android.synthetic.main.fragment_chat_main.*
import org.json.JSONObject
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class ImChatFragment : BaseFragment() {

    /**
     * Set only by readArguments, which must run before bindViewModel reads it; if the fragment has
     * no arguments it stays unset.
     */
    lateinit var targetId : String
    private var viewModel : ChatViewModel? = null
    /**
     * Kept as a field because observeForever is not tied to a lifecycle, so onDestroy needs this
     * exact instance to unregister it.
     */
    private var messageObserver : Observer<CIM.Message>? = null
    /**
     * Receiver info supplied from outside through setUserInfo; while it is null, the receiver
     * field of the extra JSON is an empty string.
     */
    private var userInfo : UserInfo? = null

    private val chatRv by lazy {
        chat_rv }
    private val chatInputView by lazy {
        chat_input_view }
    // The text box and the send button are built by ChatInput (chat_input_view) inside itself.
    private val chat_input get() = chatInputView.inputEt
    /**
     * Serves as the send button, since sendClickListener is attached to it; it is looked up again
     * on each access.
     */
    private val follow_fl: View get() = chatInputView.findViewById(R.id.follow_fl)

    private val chatAdapter by lazy {
        ChatAdapter(chatRv) }
    private val imm by lazy {
        // Resolved on first use in hideKeyboard, which checks that activity is non-null before
        // touching it.
        activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager }

    companion object {
        val TAG: String = ImChatFragment::class.java.simpleName
        /**
         * newInstance stores the id under this key, but readArguments reads the literal
         * "targetId", so the two agree only while this var keeps that value.
         */
        var TARGET_ID_KEY = "targetId"

        fun newInstance(targetId: String): ImChatFragment {
            val fragment = ImChatFragment()
            val args = Bundle()
            args.putString(TARGET_ID_KEY, targetId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        KLog.info(TAG, "onCreateView")
        return inflater.inflate(R.layout.fragment_chat_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.info(TAG, "onViewCreated")
        // Order matters: bindViewModel needs targetId and the adapter, and setupListeners needs
        // the adapter and viewModel.
        readArguments()
        setupRecyclerView()
        bindViewModel()
        setupListeners()
    }

    private fun readArguments(){
        arguments?.let {
            targetId = it.getString("targetId")
            KLog.debug(TAG, "chat targetUid: ${targetId}")
        }
    }

    private fun setupRecyclerView(){
        chatRv.layoutManager =  WrapContentLinearLayoutManager(activity!!)
        chatRv.itemAnimator = null
        chatRv.adapter = chatAdapter
        headerView.setLoadingImage(R.drawable.icon_refresh)
        status_layout.setContentLayout(chatRv)
        status_layout.setRefreshListner(View.OnClickListener {
            Log.d(TAG, "status refresh")
        })
        refresh_layout.setEnableHeaderTranslationContent(true)
        refresh_layout.setOnRefreshListener(OnRefreshListener {
            refreshLayout ->
            viewModel?.let {
                // Older history is requested relative to the first shown message. With an empty
                // list the first page is requested again.
                if(chatAdapter.itemCount > 0) {
                    it.loadMessagesBefore(chatAdapter.getMessage(0))
                } else {
                    it.loadMessagesBefore(null)
                }
            }
        })
        // The loading state stays until messagesData or a firstCode error calls showContentLayout.
        status_layout.showLoadingayout()
    }

    private fun bindViewModel(){
        // Each live message is appended and the list scrolls to it; for a ChatMessage the
        // conversation with targetId is marked read up to that message's timestamp.
        messageObserver = Observer{
            msg -> msg?.let{
                chatAdapter.addMessage(it)
                scrollToBottom()
                when(it){
                    is ChatMessage -> {
                        val peerId = IDFactory.fromString(targetId)
                        RedPointManager.markConversationRead(peerId.id, it.timestamp)
                    }
                }

            }
        }
        // Scoped to the activity, so the same instance outlives this fragment and is shared with
        // anything else in that activity, while the observers below use this fragment as their
        // lifecycle owner.
        viewModel = ViewModelProviders.of(activity!!)
            .get(ChatViewModel::class.java).apply {
            messagesData.observe(this@ImChatFragment, Observer{
                newList ->newList?.let{
                    // A non-empty page is added and the refresh ends successfully. An empty page
                    // turns pull-to-refresh off, so no further history is requested.
                    if(it.isNotEmpty()){
                        status_layout.showContentLayout()
                        refresh_layout.finishRefresh(0, true)
                        chatAdapter.addMessages(it)
                    }else{
                        refresh_layout.setEnableRefresh(false)
                        status_layout.showContentLayout()
                        refresh_layout.finishRefresh(0, true)
                    }
                }
            })
            // The return leaves bindViewModel from inside the inline apply, so the target id, the
            // live observer, the error observer and the first load are all skipped; only the
            // messagesData observer is already registered.
            if(TextUtils.isEmpty(targetId)) {
                (context as BaseActivity).finish()
                return
            }
            setTargetId(targetId)
            newMessageData.observeForever(messageObserver!!)
            errorCodeData.observe(this@ImChatFragment, Observer {
                KLog.warn(TAG , "failed code: " + it)
                // Only firstCode ends the loading state and the refresh, marked as failed; the
                // other codes just show a toast.
                if (it == ChatViewModel.ErrorCodes.firstCode) {
                    ToastUtil.showToast("query failed, please retry")
                    status_layout.showContentLayout()
                    refresh_layout.finishRefresh(0, false)
                } else if (it == ChatViewModel.ErrorCodes.secondCode) {
                    ToastUtil.showToast("delete failed")
                } else if (it == ChatViewModel.ErrorCodes.thirdCode) {
                    ToastUtil.showToastRes(R.string.sensitive_word_toast)
                } else if (it == ChatViewModel.ErrorCodes.fourthCode) {
                    ToastUtil.showToastRes(R.string.block_one_user_tips)
                }
            })
            // A null anchor asks for the first page, the same request a refresh sends when the
            // list is empty.
            loadMessagesBefore(null)
        }
    }

    private fun setupListeners(){

        follow_fl.setOnClickListener(sendClickListener)
        chat_input.setOnKeyListener(sendKeyListener)
        // Returning false lets the touch reach the list, so scrolling still works while focus and
        // the keyboard are dropped.
        chatRv.setOnTouchListener { view, motionEvent ->
            chat_input.clearFocus()
            hideKeyboard()
            false
        }
        chatAdapter.setBridgeListener(bridgeListener)

    }

    private fun scrollToBottom(){
        // Only called right after addMessage, so itemCount is at least 1 and the position is never
        // negative.
        chatRv.scrollToPosition(chatAdapter.itemCount - 1)
    }

    // Builds the extra payload carrying the receiver's and sender's user info.
    private fun buildExtraJson(): String{
        // Without the IPersonalCenter service the extra is an empty string. Otherwise missing info
        // becomes "", so with no receiver set the result is {"receiver":"","sender":"<cached
        // stream>"}.
        val iAuth = Axis.getService(IPersonalCenter::class.java)
        if (iAuth != null) {
            val userInfo = iAuth.getUserInfoFromCache(tv.athena.auth.api.AuthManager.getUid())
            return JSONObject().apply {
                put("receiver", this@ImChatFragment.userInfo?.pbBase64Stream ?: "")
                put("sender", userInfo?.pbBase64Stream ?: "")
            }.toString()
        }
        return ""

    }

    /**
     * Blank input is ignored. The event property key1 is "1" for a click and "2" for Enter, which
     * tells the two send paths apart.
     */
    private val sendClickListener = View.OnClickListener {
        if(!TextUtils.isEmpty(chat_input.text.toString())){
            viewModel?.sendTextMessage(chat_input.text.toString(), buildExtraJson())
            chatInputView.clearInput()
            HiidoUtils.sendEvent(
                "13001",
                "0001",
                Property().apply { putString("key1", "1") })

        }
    }

    private val sendKeyListener = View.OnKeyListener {
        v, keyCode, event ->
        if(keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                if(!TextUtils.isEmpty(chat_input.text.toString())){
                    viewModel?.sendTextMessage(chat_input.text.toString(), buildExtraJson())
                    chatInputView.clearInput()
                    HiidoUtils.sendEvent(
                        "13001",
                        "0001",
                        Property().apply { putString("key1", "2") })

                    return@OnKeyListener true
                }

            }
        }
        false
    }

    /**
     * The resend is reported with its own event id "0002" and is not counted as a button or Enter
     * send.
     */
    private val bridgeListener = object : ChatBridgeListener(){
        // Only text messages can be resent. The failed copy is dropped from both adapter and view
        // model before the same text is sent again. The input box is left untouched.
        override fun onReSend(msg: CIM.Message, messageType: Int) {
            when(msg){
                is TextChatMessage -> {
                    HiidoUtils.sendEvent("13001", "0002")
                    chatAdapter.removeMessage(msg.uuid)
                    viewModel?.removeMessage(msg)
                    viewModel?.sendTextMessage(msg.text, buildExtraJson())
                }
            }

        }

    }

    /**
     * Any exception from hiding the keyboard is printed and swallowed, so a touch on the list
     * never crashes.
     */
    private fun hideKeyboard() {
        if (activity != null) {
            try {
                view?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            } catch (exp: java.lang.Exception) {
                exp.printStackTrace()
            }

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The forever observer is removed here rather than in onDestroyView, so live messages keep
     * reaching the adapter until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        KLog.info(TAG, "onDestroy")
        messageObserver?.let {
            viewModel?.newMessageData?.removeObserver(it)
        }
        viewModel?.detachListener()

    }

    /**
     * Affects only the receiver field of messages sent after this call; earlier sends keep the
     * value they were built with.
     */
    fun setUserInfo(userInfo: UserInfo){
        this.userInfo = userInfo
    }
}
