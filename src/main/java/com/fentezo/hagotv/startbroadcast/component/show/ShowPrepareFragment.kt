/*
 * Runs the show-broadcast prepare screen: it hosts a cover picker child fragment, wires the close,
 * camera, start and rules-link controls, and sends the start-live request. A start passes through
 * several stages: a debounced click or a finished tag selection calls checkEulaAndStart. That call
 * either shows the EULA or goes straight to doStart; a deferred start resumes when an agree event
 * reaches onEulaAgreeEvent. doStart checks the network, login and cover. checkPermission2 then
 * asks for the microphone permission and calls startLive. The view models and livePrepare are
 * scoped to the activity, so state is shared with sibling fragments. The observer on
 * startYyLiveRespone undoes the busy state set by startLive.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.ContentLoadingProgressBar
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.role.BindPhoneUtil
import com.fentezo.hagotv.framework.database.SearchKeywordMessage
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.EulaPrefs
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.fentezo.hagotv.startbroadcast.bean.StartYyLiveRespWrapper
import com.fentezo.hagotv.startbroadcast.config.LiveUrls
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.PermissionsFragment
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.util.NetworkTypeUtil
import com.fentezo.hagotv.startbroadcast.viewmodel.ShowEffectViewModel
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.platform.dialog.OkDialog
import com.yy.mobile.framework.rtl.RtlUtil
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.NetworkUtil
import tv.athena.util.pref.CommonPref

class ShowPrepareFragment : BaseComponentFragment() {
    /**
     * Inflated layout; a tap on its background hides the soft keyboard.
     */
    private var rootView: View? = null
    private var broadcastViewModel: LiveBroadcastViewModel? = null
    private var livePrepare: ILivePrepare? = null
    private var effectViewModel: ShowEffectViewModel? = null
    /**
     * Observers use the fragment as lifecycle owner and so outlive a recreated view; this flag
     * stops a second onViewCreated from registering duplicate observers.
     */
    private var observersAdded = false

    private val TAG = "ShowPrepareFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.eg_fragment_show_prepare, container, false)
        // Requires an attached activity; the activity scope means this fragment and its siblings
        // get the same view model instances.
        broadcastViewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
        livePrepare = broadcastViewModel!!.getPrepareController()
        effectViewModel = ViewModelProviders.of(activity!!).get(ShowEffectViewModel::class.java)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        if (!observersAdded) {
            observersAdded = true
            observeViewModel()
        }
    }

    private fun checkPermission2() {
        val activity = activity ?: return
        // The permission helper is looked up in the activity's fragment manager, not the child
        // one; if it is absent, the event is only logged and the start silently goes no further.
        val permissionsFragment = activity.supportFragmentManager?.findFragmentByTag("PermissionsFragment") as? PermissionsFragment
        if (permissionsFragment == null) {
            AppLog.log(TAG, "checkPermission() permissionsFragment == null")
        }
        permissionsFragment?.checkPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), false, object: PermissionsFragment.PermissionCallback {
            override fun hasPermission() {
                // The permission answer is asynchronous, so the fragment may have been detached by
                // the time it arrives.
                if (isAdded && !isDetached) {
                    KLog.info(TAG, "checkPermission() hasPermission")
                    // With no channel info yet, an empty live id is sent.
                    val liveId = livePrepare?.broadcastInfo?.value?.channelInfo?.liveId ?: ""
                    val uid = AuthManager.getUid()
                    startLive(liveId, uid)

                } else {
                    KLog.info(TAG, "fragment detached,return")
                }
            }

            override fun noPermission() {

            }
        })

    }

    private fun startLive(liveId: String, uid: Long) {
        // A missing category sends type 0.
        val type = livePrepare?.category?.value?.type ?: 0
        val coverUrl = livePrepare?.broadcastInfo?.value?.channelInfo?.coverUrl ?: ""
        // The spinner and the disabled controls stay in place until the start response observer
        // reverses both.
        view!!.findViewById<ContentLoadingProgressBar>(R.id.show_loading_progress).visibility = View.VISIBLE
        enableAllView(false)
        // 开始直播
        livePrepare?.reqStartYyLiveReq(uid, type, liveId, coverUrl)
    }

    /**
     * Turns the prepare screen's controls (close, camera switch, start button, the streaming
     * rules link and the cover picker) off while the start request is in flight, and back on when
     * its answer arrives, so a second start cannot be sent meanwhile.
     */
    private fun enableAllView(enable: Boolean) {
        // Returns quietly when the response arrives after the view was destroyed.
        val root = view ?: return
        intArrayOf(R.id.show_close, R.id.switch_camera, R.id.show_start_broadcast, R.id.show_remind, R.id.game_container_one)
            .forEach { id -> root.findViewById<View>(id)?.isEnabled = enable }
        // The cover picker's views live in a child fragment, outside the ids above, so its whole
        // subtree is toggled recursively.
        childFragmentManager.findFragmentByTag("CoverSelectFragment")?.view?.let { setEnabledDeep(it, enable) }
    }

    /**
     * Depth-first walk that sets the flag on the view and on every descendant.
     */
    private fun setEnabledDeep(target: View, enable: Boolean) {
        target.isEnabled = enable
        if (target is ViewGroup) {
            for (i in 0 until target.childCount) {
                setEnabledDeep(target.getChildAt(i), enable)
            }
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0);
    }

    /**
     * Runs on each onViewCreated, so the listeners are attached again to each new view.
     */
    fun initViews() {
        showCoverSelect()

        rootView?.setOnClickListener {
            hideKeyboard(it)
        }

        // finish() only schedules the activity's end, so the report below still runs.
        view!!.findViewById<ImageView>(R.id.show_close).setOnClickListener {
            activity?.finish()

            HiidoReporter.reportEventWithProperty(eventId = "0012", property = Property().apply {
                putDouble("key1", 101.0)
                putDouble("key2", 102.0)
                putString("key3", AuthManager.getUid().toString())
            })
        }

        // Flips the switchCamera value: true becomes false and false becomes true, while a null
        // value becomes false instead of true.
        view!!.findViewById<ImageView>(R.id.switch_camera).setOnClickListener {
            broadcastViewModel?.getLivingController()
                ?.switchCamera?.let {
                it.value = broadcastViewModel?.getLivingController()?.switchCamera?.value?.not() ?: false
            }
        }

        // The start button ignores rapid repeat clicks, since onRapidClick is empty.
        view!!.findViewById<TextView>(R.id.show_start_broadcast).setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                checkEulaAndStart()
            }

            override fun onRapidClick() {

            }
        })



        view!!.findViewById<TextView>(R.id.show_remind).let {
            // The two strings are joined and styled by offset. For example, if the first is 10
            // characters and the second 6, characters 0–10 get the translucent white and
            // characters 10–16 get green plus an underline.
            val tips = String.format("%s%s",
                    it.resources.getString(R.string.start_broadcast_scheme_about_living),
                    it.resources.getString(R.string.start_broadcast_scheme_streaming_regulations))

            val startIndex = it.context.getString(R.string.start_broadcast_scheme_about_living).length
            val endIndex = tips.length

            val spannableString = SpannableString(tips)

            val colorSpan1 = ForegroundColorSpan(Color.parseColor("#99ffffff"))
            spannableString.setSpan(colorSpan1, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val colorSpan2 = ForegroundColorSpan(Color.parseColor("#3ac990"))
            spannableString.setSpan(colorSpan2, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val underlineSpan = UnderlineSpan()
            spannableString.setSpan(underlineSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.text = spannableString
            it.setOnClickListener {
                // The article URL is percent-encoded so it can travel as the url query parameter
                // of the in-app web scheme. The scheme is handed to the URI service only if Axis
                // returns one.
                val encodeUrl = Uri.encode(LiveUrls.articleUrl)
                val schemaUrl = "hamo://web/h5?url=$encodeUrl"
                KLog.info(TAG, "encodeUrl : $encodeUrl \n schemaUrl ： $schemaUrl")
                Axis.getService(IHagoUriService::class.java)?.handleUriString(schemaUrl)

            }
        }

        //适配开播界面loading样式
        if (RtlUtil.isRtl()) {
            // In RTL layouts the loading spinner gets a 35dp start margin.
            val progress = view!!.findViewById<ContentLoadingProgressBar>(R.id.show_loading_progress)
            var layoutParams = progress.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(35f)
            progress.layoutParams = layoutParams
        }

    }

    /**
     * Called by the SlyBinder for every SearchKeywordMessage. Only the start-show action string
     * resumes the start, so agreements for other actions are ignored here.
     */
    @MessageBinding
    fun onEulaAgreeEvent(event: SearchKeywordMessage) {
        if (TextUtils.equals(event.content, "eula_action_start_show")) {
            doStart()
        }
    }

    /**
     * A true result means the EULA was shown instead. The start then continues only if an event
     * with this same action string later reaches onEulaAgreeEvent.
     */
    private fun checkEulaAndStart() {
        if (EulaPrefs.showEulaIfNeeded("eula_action_start_show")) {
            return
        }

        doStart()
    }

    /**
     * The gates run in order, and the first one that fails shows a toast or redirect and stops.
     * Only when all pass does the permission request begin.
     */
    private fun doStart() {
        if (context == null) {
            KLog.e(TAG, "doStart context == null")
            return
        }
        if (!NetworkUtil.isNetworkAvailable(context!!)) {
            ToastUtil.showToastRes(R.string.no_network)
            return
        }
        if (NetworkTypeUtil.getNetworkType()
                == NetworkTypeUtil.NetworkType.NETWORK_2G) {
            ToastUtil.showToastRes(R.string.stream_2g_banned)
            return
        }

        // Without login, the user is sent to the login route with a "from" value instead of
        // starting.
        if (!AuthManager.isLogin()) {
            val bundle = Bundle()
            bundle.putString("from", "2")
            ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
            return
        }


        // Blocks when there is no channel info or the cover URL is empty. A null cover URL gives a
        // null length and passes, for example, while "" gives 0 and shows the upload toast. If
        // livePrepare is null, the check is skipped.
        livePrepare?.let {
            val channelInfo = it.broadcastInfo.value?.channelInfo
            if (channelInfo == null) {
                ToastUtil.showToastRes(R.string.broadcast_please_upload_the_cover)
                return
            }
            val length = channelInfo.coverUrl?.length
            if (length != null && length == 0) {
                ToastUtil.showToastRes(R.string.broadcast_please_upload_the_cover)
                return
            }
        }
        // The permission request is asynchronous, so this event is reported once the gates pass,
        // whatever the permission or start outcome.
        checkPermission2()
        HiidoReporter.reportEventWithProperty(eventId = "0005", property = Property().apply {
            putString("key1", AuthManager.getUid().toString())
        })
    }

    /**
     * Reuses the picker found by tag. It attaches a detached picker, places a new one into
     * game_container_one, or shows a hidden one; otherwise the commit is empty. Committing while
     * allowing state loss avoids an exception when called after the state is saved.
     */
    private fun showCoverSelect() {
        val fragment = childFragmentManager.findFragmentByTag("CoverSelectFragment")
                ?: CoverSelectFragment.newInstance(AuthManager.getUid())
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        if (fragment.isDetached) {
            transaction.attach(fragment)
        } else if (!fragment.isAdded) {
            transaction.replace(R.id.game_container_one, fragment, "CoverSelectFragment")
        } else if (fragment.isHidden) {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }


    /**
     * All three observers are bound to the fragment's lifecycle and ignore null values.
     */
    private fun observeViewModel() {
        livePrepare!!.finishShare().observe(this, Observer<Boolean> { finish ->
            if (finish != null) {
                if (finish) { //分享成功
                    // Only a successful share updates the broadcast state; a false result is just
                    // logged.
                    broadcastViewModel?.updateLiveState(4608, 2)
                } else {
                    KLog.info(TAG, "initViewModel() 分享未成功")
                }
            }
        })

        livePrepare?.startYyLiveRespone
                ?.observe(this, Observer { wrapper ->
                    if (wrapper != null) {
                        // Any non-null answer ends the busy state before branching on its code, so
                        // every outcome restores the controls.
                        enableAllView(true)
                        view!!.findViewById<ContentLoadingProgressBar>(R.id.show_loading_progress).visibility = View.GONE
                        KLog.info(TAG, "getStartYyLiveRespone code " + wrapper.code)
                        when (wrapper.code) {
                            // A live under review gets a two-button dialog whose confirm button
                            // opens the message center.
                            StartYyLiveRespWrapper.STATE_LIVE_UNDER_CHECK -> {
                                showConfirmDialog(wrapper.message)
                            }
                            StartYyLiveRespWrapper.STATE_LIVE_COVER_CHECK_FAILED -> {
                                showOkDialog(wrapper.message)
                            }
                            StartYyLiveRespWrapper.STATE_LIVE_BASIC_DATA_CHECK_FAILED -> {
                                showOkDialog(wrapper.message)
                            }
                            StartYyLiveRespWrapper.STATE_REQ_PARAM_ERROR -> {
                                showOkDialog(wrapper.message)
                            }
                            // An unbound phone starts the bind-phone flow instead of showing a
                            // dialog.
                            StartYyLiveRespWrapper.STATE_PHONE_NOT_BIND -> {
                                KLog.info(TAG, "needBindPhone")
                                BindPhoneUtil.initBindPhone()
                            }
                            StartYyLiveRespWrapper.STATE_SUCCESS -> {
                                AppLog.log(TAG, "getStartYyLiveRespone() ${wrapper.respon.detail} ; ${wrapper.respon.extra}")
                                // On success, this screen only records HAS_SHOW_TIP in the common
                                // preferences.
                                CommonPref.getInstance()?.let {
                                    it.putBoolean("HAS_SHOW_TIP", true)
                                }
                            }
                            else -> {
                                // Unlisted codes show a generic error toast and log the inner
                                // response code.
                                val code = wrapper.respon.code.toString()
                                ToastUtil.showToast(resources.getString(R.string.unknow_exception))
                                KLog.info(TAG, "other situation [code = $code]")
                            }
                        }
                    }
                })

        livePrepare!!.finishTagSelect().observe(this, Observer { finish ->
            if (finish != null) {
                KLog.info(TAG, "finish select tag")
                if (finish) {
                    // A finished tag selection goes through the same EULA-gated start as the
                    // button.
                    checkEulaAndStart()
                } else {
                    KLog.info(TAG, "未选择 秀场tag")
                }
            }
        })


    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, only by its button.
     */
    private fun showOkDialog(message: String) {
        OkDialog.Builder()
                .message(message)
                .okLabel(resources.getString(R.string.start_broadcast_allow_permission_in_setting_confirm))
                .cancelable(false)
                .outSideCancelable(false)
                .build(context)
                .show()
    }

    /**
     * Cancel does nothing, confirm navigates to the message center, and outside taps are ignored.
     */
    private fun showConfirmDialog(message: String) {
        ConfirmDialog.Builder()
                .content(message)
                .cancelText(resources.getString(R.string.start_broadcast_cancel))
                .confirmText(resources.getString(R.string.start_broadcast_go_now))
                .confirmListener(MsgCenterConfirmListener())
                .cancelListener(CancelDialogListener())
                .showFullScreen(false)
                .canceledOnTouchOutside(false)
                .build()
                .show(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The permission helper belongs to the activity and outlives this view, so its callback,
        // set in checkPermission2, is cleared here.
        val fragment = activity?.supportFragmentManager?.findFragmentByTag("PermissionsFragment")
        if (fragment is PermissionsFragment) {
            fragment.clearCallback()
        }
    }

    companion object

}
