/*
 * Drives the screen where a user sets up a voice room before creating it. The user picks a cover,
 * a category tag and a title, then creates the room. The cover starts as the logged-in user's
 * avatar and can be replaced by a cropped camera or album photo. That photo is uploaded, and its
 * new URL arrives later through onPersonEditEvent. coverUrl, mLiveCategoryId and mTitle carry
 * these choices between the click handlers, the activity-scoped LiveBroadcastViewModel and
 * createRoom. The title is also saved whenever the keyboard closes. The room-creation response
 * either opens VoiceRoomActivity and finishes this activity, or shows a phone-binding flow or an
 * error dialog.
 */
package com.fentezo.hagotv.startbroadcast.component.voice

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.CardView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.role.BindPhoneUtil
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.framework.widget.PhotoSelectDialogFragment
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.fentezo.hagotv.startbroadcast.adapter.LiveCategoryAdapter
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryWrapper
import com.fentezo.hagotv.startbroadcast.config.LiveUrls
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ILiveVoicePrepare
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.widget.ClipEditText
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.LoadingDialog
import com.yy.mobile.framework.platform.dialog.OkDialog
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.dialog.SimpleDialogFragment
import com.yy.simpleui.photo.UCrop
import com.yy.simpleui.photo.UPhoto
import com.yy.simpleui.photo.util.FileUtils
import com.yy.simpleui.taglayout.TagLayout

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.file.FileUtil
import com.fentezo.hagotv.liveroom.util.requireView

/**
 *
 * @Description: 语音房间创建
 */
class VoicePrepareFragment : BaseComponentFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_voice_prepare, null, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run before observeViewModel because it creates tagAdapter; category data
        // delivered while tagAdapter is still null would be dropped by the safe call in the
        // observer.
        setupViews()
        observeViewModel()
        HiidoReporter.reportCustomEvent(eventId = "0001")
    }


    private val TAG = "VoicePrepareFragment"
    /**
     * Last title read from or written into the title field; it is overwritten on each save, each
     * server reply and each createRoom call.
     */
    private var mTitle: String = ""
    /**
     * Stays null until updateAvatar finds an avatar or an upload succeeds; createRoom refuses to
     * proceed while it is null or empty.
     */
    private var coverUrl: String? = null
    /**
     * Remains 0 until a tag is selected, and createRoom sends whatever value it holds.
     */
    private var mLiveCategoryId: Int = 0
    private var voicePrepare: ILiveVoicePrepare? = null
    private var viewModel: LiveBroadcastViewModel? = null
    private var tagAdapter: LiveCategoryAdapter? = null
    private var mCategory: LiveCategoryWrapper? = null

    /**
     * 处理键盘布局变化监听
     */
    private val layoutListenerLazy = lazy {
        // Lazy, so onDestroyView can use isInitialized to remove the listener only if it was
        // created; removal needs this same instance.
        ViewTreeObserver.OnGlobalLayoutListener { handleLayoutChange() }
    }
    /**
     * loading
     */
    private val loadingDialogLazy = lazy {
        // A single dialog instance shared by showLoading and hideLoading, so the isShowing checks
        // refer to the same object.
        LoadingDialog.Builder()
            .canceledOnTouchOutside(false).build()
    }
    /**
     * Remembers the previous keyboard state so the title is saved once per visible-to-hidden
     * transition, not on every layout pass.
     */
    private var keyboardVisible = false

    /**
     * The chooser passes a Boolean: true takes a photo after the CAMERA permission is granted, and
     * false picks from the album. Both paths crop with initOptions and differ only in the left
     * button label. The cropped result comes back through onActivityResult.
     */
    private val photoChooseDialogLazy = lazy {
        PhotoSelectDialogFragment().apply {
            setOnChooseListener(object : SimpleDialogFragment.OnChooseListener<Any?> {
                override fun choose(data: Any?) {
                    data?.apply {
                        val takePhoto: Boolean = this as Boolean
                        val options = UCrop.Options()
                        initOptions(options)
                        if (takePhoto) {
                            this@VoicePrepareFragment.activity?.apply {
                                if (this is BaseActivity) {
                                    this.withPermission(object :
                                        BaseActivity.PermissionCallback {
                                        override fun hasPermission() {
                                            KLog.info(TAG, "has permission")
                                            options.setLeftText(this@VoicePrepareFragment.getString(R.string.photo_retake))
                                            UPhoto.of()
                                                .withCropEnable(true)
                                                .withCropOptions(options)
                                                .takePhoto(this@apply)
                                        }

                                        override fun noPermission() {
                                            AppLog.log(TAG, "no permission")
                                        }
                                    }, "android.permission.CAMERA")
                                }
                            }
                        } else {
                            options.setLeftText(this@VoicePrepareFragment.getString(R.string.all_reselect))
                            UPhoto.of()
                                .withCropEnable(true)
                                .withCropOptions(options)
                                .pickFromAblum(this@VoicePrepareFragment.activity!!)
                        }
                    }
                }
            })
        }
    }

    /**
     * 初始化各种配置
     */
    private fun initOptions(options: UCrop.Options) {
        options.apply {
            // Crop is locked to a 1:1 ratio with zoom capped at five times; the left button text
            // is set separately by each caller in the chooser.
            setMaxScaleMultiplier(5f)
            withAspectRatio(1F, 1F)
            setRetakeEnable(true)
            setLeftTextColor(resources.getColor(R.color.frameworks_cancel_text))
            setLeftTextSize(16)
            //设置右按钮文字
            setRightText(getString(R.string.crop_usephoto))
            setRightTextColor(resources.getColor(R.color.frameworks_standard_color))
            setRightTextSize(16)
            setBottomBackGround(resources.getColor(R.color.frameworks_cancel_bg))
        }
    }

    /**
     * setup views
     */
    private fun setupViews() {
        val treeObserver: ViewTreeObserver? = view?.viewTreeObserver
        // The listener is attached only when the observer is alive, because adding to a dead
        // ViewTreeObserver is not allowed.
        if (treeObserver != null) {
            if (treeObserver.isAlive) {
                view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListenerLazy.value)
            }
        }
        view?.apply {
            // Tapping the background hides the keyboard; the resulting layout change makes
            // handleLayoutChange save the title.
            setOnClickListener {
                hideKeyboard(it)
            }
        }

        //语音房须知
        val voice_tips = requireView().findViewById<TextView>(R.id.voice_remind)

        // Joins the two strings and colours them separately. For example, if the first string is
        // 10 characters and the second is 6, the text is 16 long. The first colour covers 0 to 10,
        // and the second colour plus the underline cover 10 to 16.
        val voiceSpan = String.format("%s%s", voice_tips.resources.getString(R.string.start_broadcast_scheme_about_living),
            voice_tips.resources.getString(R.string.start_broadcast_scheme_streaming_regulations))
        val livingLength: Int = voice_tips.context.getString(R.string.start_broadcast_scheme_about_living).length
        val spanLength: Int = voiceSpan.length
        val spanBuilder: SpannableString = SpannableString(voiceSpan)
        spanBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#99ffffff")),
            0, livingLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#3ac990")),
            livingLength,spanLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanBuilder.setSpan(
            UnderlineSpan(),
            livingLength,spanLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        voice_tips.text = spanBuilder
        voice_tips.setOnClickListener {
            // The article URL is encoded before it is placed in the scheme's url query parameter;
            // if no IHagoUriService is registered, the click does nothing.
            val encodeUrl = Uri.encode(LiveUrls.getArticleUrl())
            val schemaUrl = "hamo://web/h5?url=" + encodeUrl
            KLog.info(TAG, "encodeUrl : " + encodeUrl + " \n schemaUrl ： " + schemaUrl)
            var service: IHagoUriService? = Axis.getService(IHagoUriService::class.java)
            if (service != null) {
                service.handleUriString(schemaUrl)
            }
        }

        //创建房间
        val room_tips = requireView().findViewById<TextView>(R.id.voice_create_room)
        room_tips.setOnClickListener {
            createRoom()
            HiidoReporter.reportCustomEvent(eventId = "0005")
        }

        updateAvatar()

        //头像点击事件
        var cover = requireView().findViewById<CardView>(R.id.voice_cover)
        // A guest is sent to the login route with "from" set to "2". A logged-in user gets the
        // photo chooser, and the isAdded check stops a second show while it is already attached.
        cover.setOnClickListener {
            if (!AuthManager.isLogin()) {
                val bundle = Bundle()
                bundle.putString("from", "2")
                ARouter
                    .getInstance()
                    .build("/Login/Home")
                    .with(bundle).navigation()
            } else {
                if (!photoChooseDialogLazy.value.isAdded) {
                    photoChooseDialogLazy.value.show(childFragmentManager)
                }
            }
        }

        //退出
        var close_img = requireView().findViewById<ImageView>(R.id.voice_close_img)
        close_img.setOnClickListener {
            activity?.finish()
        }

        //标签
        tagAdapter = LiveCategoryAdapter(LayoutInflater.from(context), R.layout.voice_item_tag_select)
        var voice_tags = requireView().findViewById<TagLayout>(R.id.voice_tags)
        voice_tags.setAdapter(tagAdapter)
        voice_tags.setOnSelectListener(object : TagLayout.OnSelectListener {
            override fun onSelected(selectedPosition: MutableSet<Int>?) {
                // Only the first position in the set is used; an empty set or a position at or
                // beyond the adapter count leaves mCategory and mLiveCategoryId unchanged.
                selectedPosition?.iterator()?.apply {
                    if (!this.hasNext()) {
                        return
                    }
                    var selectPosition: Int = this.next()
                    KLog.info(TAG, "selectPosition " + selectPosition)

                    tagAdapter?.apply {
                        if (selectPosition < this.getCount()) {
                            mCategory = this.getItem(selectPosition) as LiveCategoryWrapper
                            mLiveCategoryId = mCategory!!.liveCategory.id
                            HiidoReporter.reportCustomEvent(eventId = "0004")
                        }
                    }
                }
            }
        })
    }
    /**
     * 设置头像
     */
    private fun updateAvatar() {
        // Without a user or avatar URL, coverUrl stays null and the add icon shows in place of the
        // cover. Otherwise the avatar becomes the default cover URL and is loaded into the cover
        // view.
        var userInfo: UserInfo? = Axis.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
        if (userInfo == null || TextUtils.isEmpty(userInfo.avatarUrl)) {
            requireView().findViewById<ImageView>(R.id.voice_add_iv).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.voice_cover_iv).visibility =
                View.INVISIBLE
        } else {
            coverUrl = userInfo.avatarUrl
            GlideUtils.loadImage(requireView().findViewById<ImageView>(R.id.voice_cover_iv), userInfo.avatarUrl)
            requireView().findViewById<ImageView>(R.id.voice_add_iv).visibility = View.INVISIBLE
        }
    }

    private fun observeViewModel() {
        activity?.apply {
            // Scoped to the activity, so this fragment shares controllers and LiveData with the
            // hosting activity.
            viewModel = ViewModelProviders.of(this).get(LiveBroadcastViewModel::class.java)
        }
        voicePrepare = viewModel?.getVoicePrepareController()
        //标签列表更新
        voicePrepare?.livePublishCategories?.observe(this, Observer {
            it?.apply {
                // Each category is wrapped as unselected before being appended to the tag adapter.
                tagAdapter?.addData(this.map { r -> LiveCategoryWrapper(false, r) })
            }
        })
        //获取标签列表
        voicePrepare?.reqLivePublishCategories()

        //创建房间时保存输入的标题成功会回调这里
        viewModel?.getPrepareController()?.createChannelResp?.observe(this, Observer {
            it?.apply {
                var code: Int = this.code
                // Code 0 only reports success. Code 2 shows a sensitive-words toast, and every
                // other code also writes the reply's title back into the field. As a result, a
                // reply with code 2 and title "abc" replaces the typed title with "abc".
                when (code) {
                    0 -> {
                        KLog.info(TAG, "getSaveBroadcastTitleResp save Success")
                        HiidoReporter.reportCustomEvent(eventId = "0002")
                    }
                    2 -> {
                        //有敏感词
                        ToastUtil.showToast(resources.getString(R.string.audio_createroom_sensitive))
                        var title: String? = this.title
                        KLog.info(TAG, "getSaveBroadcastTitleResp () HAS_SENSITIVE 原标题 - " + title)
                        updateTitle(title)
                    }
                    else -> {
                        //仍然更新title
                        var title: String? = this.title
                        KLog.info(TAG, "getSaveBroadcastTitleResp () 其他情况 - " + title)
                        updateTitle(title)
                    }
                }
            }
        })

        voicePrepare?.createVoiceRoomResp()?.observe(this, Observer {
            it?.apply {
                var createVoiceRoomResp = this.createVoiceRoomResp
                KLog.info(TAG, "createVoiceRoomResp code = " + createVoiceRoomResp?.age)
                createVoiceRoomResp?.apply {
                    // age is read as the result code and birthday as the channel id. With 0, the
                    // room activity opens with the current uid and this activity finishes. With
                    // 11, phone binding starts, and any other value appears in the error dialog.
                    when (this.age) {
                        0 -> {
                            var channelID: Long = this.birthday
                            var uid: Long = AuthManager.getUid()
                            AppLog.log(TAG, "createVoiceRoomResp sid = " + channelID + " ; uid = " + uid)
                            VoiceRoomActivity.launcher.start(activity!!, channelID, uid)
                            getActivity()?.finish()
                        }
                        11 -> {
                            BindPhoneUtil.initBindPhone()
                        }
                        else -> {
                            showCreateRoomError(this.age)
                        }
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Both request codes come from the photo flow and are handled alike. With no
                // network, the cropped file is deleted and nothing is uploaded. Otherwise the
                // loading dialog stays up until onPersonEditEvent hides it.
                91, 90 -> {
                    data?.apply {
                        var photoResultUri: Uri? = UPhoto.getOutput(this)
                        var photoResultPath = FileUtils.getPath(context, photoResultUri)
                        KLog.info(TAG, "photoResultPath:" + photoResultPath)
                        if (!FP.empty(photoResultPath)) {
                            if (!NetworkUtil.isNetworkAvailable(activity!!)) {
                                ToastUtil.showToastRes(R.string.network_error_tip)
                                FileUtil.deleteFile(photoResultPath)
                                KLog.info(TAG, "netWork error")
                                return
                            }
                            showLoading()
                            Axis.getService(IPersonalCenter::class.java)?.updateMyAvartar(photoResultPath)
                            KLog.info(TAG, "updateMyAvatar")
                        }
                    }
                }
            }
        }
    }


    @MessageBinding
    fun onPersonEditEvent(event: PersonalEditEvent) {
        this.hideLoading()
        KLog.info(TAG, "coverUrl:" + event.getAvartarUrl())
        if (event.getAvartarUrl() != null) {
            coverUrl = event.getAvartarUrl()
            requireView().findViewById<ImageView>(R.id.voice_add_iv).visibility = View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.voice_cover_iv).visibility =
                View.VISIBLE
            KLog.info(TAG, "onPersonEditEvent update uploadCoverUrl " + coverUrl)
            var cover_width = requireView().findViewById<ImageView>(R.id.voice_cover_iv).width
            var cover_height = requireView().findViewById<ImageView>(R.id.voice_cover_iv).height
            KLog.info(TAG, "onPersonEditEvent " + cover_width + " -- " + cover_height)
            ImageOptimizedUtils.loadImage(requireView().findViewById<ImageView>(R.id.voice_cover_iv), coverUrl, 0)
            HiidoReporter.reportCustomEvent(eventId = "0003")
        }
    }

    /**
     * 展示进度条
     */
    private fun showLoading() {
        // The isShowing guard makes repeated calls harmless, for example two photo results
        // arriving before the upload finishes.
        if (!loadingDialogLazy.value.isShowing) {
            KLog.info(TAG, "showLoading")
            loadingDialogLazy.value.show(this)
        }
    }

    /**
     * 隐藏进度条
     */
    private fun hideLoading() {
        if (loadingDialogLazy.value.isShowing) {
            KLog.info(TAG, "hideLoading")
            loadingDialogLazy.value.hide()
        }
    }

    //创建房间
    private fun createRoom() {
        // Checks the network first and then the cover; the title is read fresh from the field, so
        // an unsaved edit is still sent along with the current category id.
        if (!NetworkUtil.isNetworkAvailable(context!!)) {
            ToastUtil.showToastRes(R.string.no_network)
            return
        }

        if (TextUtils.isEmpty(coverUrl)) {
            ToastUtil.showToastRes(R.string.broadcast_please_upload_the_cover)
            return
        }

        mTitle = requireView().findViewById<ClipEditText>(R.id.voice_et_title).text.toString()
        KLog.info(TAG, "createRoom mTitle = " + mTitle + " ; mUploadCoverUrl = " + coverUrl + " ; mLiveCategoryId = " + mLiveCategoryId)
        voicePrepare?.createVoiceRoom(mTitle, coverUrl!!, mLiveCategoryId)
    }

    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while the view and its observer can
        // still be reached.
        val treeObserver: ViewTreeObserver? = view?.viewTreeObserver
        if (layoutListenerLazy.isInitialized() && treeObserver != null && treeObserver.isAlive) {
            treeObserver.removeOnGlobalLayoutListener(layoutListenerLazy.value)
        }
        super.onDestroyView()
    }

    /**
     * 规避键盘遮盖问题：键盘收起时保存当前标题
     */
    private fun handleLayoutChange() {
        // Treats the keyboard as open when the hidden part of the root exceeds a quarter of its
        // height. For example, with a root height of 2000 the threshold is 500. A visible bottom
        // of 1200 leaves 800 hidden, so keyboardVisible is set. A bottom of 2000 then leaves 0
        // hidden, which saves the title and clears the flag.
        var rootView: View? = getView()
        rootView?.apply {
            val r: Rect = Rect()
            getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = getRootView().getHeight() - r.bottom
            val heightDifference: Int = screenHeight

            var heightThreshold: Int = getRootView().getHeight() / 4
            if (heightDifference > heightThreshold) {
                KLog.info(TAG, " adjustLayout " + heightThreshold)
                keyboardVisible = true
            } else {
                if (keyboardVisible) {
                    requireView().findViewById<ClipEditText>(R.id.voice_et_title) ?: return
                    mTitle = getCurrentTitle()
                    KLog.info(TAG, "adjustLayout saveTitle " + keyboardVisible + " ")
                    viewModel?.getPrepareController()?.saveBroadcastTitle(mTitle)
                    keyboardVisible = false
                }
            }
        }
    }

    private fun getCurrentTitle(): String {
        // Returns the field's current text, or "" when it is empty.
        var currentTitle = requireView().findViewById<ClipEditText>(R.id.voice_et_title)
        var curTitle: String = currentTitle.text.toString()
        if (TextUtils.isEmpty(curTitle)) {
            curTitle = ""
        }
        KLog.info(TAG, "getCurrentTitle " + curTitle)
        return curTitle
    }
    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard(view: View) {
        // Uses the tapped view's window token to close the soft keyboard without any flags.
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * 更新title
     */
    private fun updateTitle(title: String?) {
        // Asserts that title is non-null, then keeps mTitle and the field in sync.
        mTitle = title!!
        requireView().findViewById<ClipEditText>(R.id.voice_et_title).setText(title)
    }

    /**
     * 创建房间失败处理
     */
    private fun showCreateRoomError(errorCode: Int) {
        // The error code is substituted into a format string resource, giving a cancelable dialog
        // with one close button.
        val msg: String = String.format(resources.getString(R.string.audio_createroom_failed), errorCode)
        OkDialog.Builder()
            .okLabel(
                getResources()
                    .getString(R.string.start_broadcast_close))
            .message(msg)
            .cancelable(true)
            .build(context).show()
    }
}
