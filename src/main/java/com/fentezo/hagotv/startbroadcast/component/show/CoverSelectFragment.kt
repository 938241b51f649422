/*
 * Lets a streamer prepare a broadcast before going live: pick a cover photo, edit the title,
 * choose a category tag and pick one share target. All state is read and written through the
 * prepare controller of an activity-scoped LiveBroadcastViewModel: bindViewModel subscribes to its
 * LiveData and fires the first requests, user actions call back into the controller, and
 * onDestroyView removes the observers and clears some values. A picked cover goes from
 * onActivityResult to the avatar update service, and the PersonalEditEvent it produces pushes the
 * new URL back into broadcastInfo. The title is saved when text is pasted, or when a global layout
 * listener sees the soft keyboard close. Sharing runs as a handshake across startShare, onResume
 * and finishShare.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.share.ShareInfo
import com.fentezo.hagotv.common.widget.TagRecommend
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.framework.widget.PhotoSelectDialogFragment
import com.fentezo.hagotv.liveroom.api.IShareModel
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.bean.LiveCategoryRespV2Wrapper
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.widget.ClipEditText
import com.fentezo.hagotv.liveroom.R
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.LoadingDialog
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.simpleui.dialog.SimpleDialogFragment
import com.yy.simpleui.photo.UCrop
import com.yy.simpleui.photo.UPhoto
import com.yy.simpleui.photo.util.FileUtils
import java.util.LinkedList
import kotlinx.android.synthetic.main.layout_cover_select.*
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.share.api.ShareProduct
import tv.athena.util.DimensUtils
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.file.FileUtil

class CoverSelectFragment : BaseFragment() {

    companion object {

        private val TAG = CoverSelectFragment::class.java.simpleName
        /**
         * Argument key for the uid that newInstance stores.
         */
        private var authorUidKey = "author_uid"
        /**
         * Cap on how many share targets can be selected at once; at the cap, toggleShare replaces
         * the last pick.
         */
        private var maxSelectedShares = 1

        fun newInstance(authorUid: Long): CoverSelectFragment {
            val bundle = Bundle()
            bundle.putLong(authorUidKey, authorUid)
            val fragment = CoverSelectFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Set in bindViewModel and null until then, so every use goes through a safe call.
     */
    private var livePrepare: ILivePrepare? = null
    private var liveBroadcastViewModel: LiveBroadcastViewModel? = null
    /**
     * Latest channel info from broadcastInfo; shareProduct takes the title, cover and channel id
     * from it.
     */
    private var channelInfo: IgameLiveinfo.ChannelInfo? = null
    /**
     * Set when a share starts, so that onResume runs tryCancelShare again after the user comes
     * back from the share flow; tryCancelShare clears it once nothing is left to share.
     */
    private var shareOnResume = false
    /**
     * Becomes true once a category response has operatorAppoint set, and is never reset;
     * openTagSelect then shows TagRecommend instead of TagSelectDialog.
     */
    private var useTagRecommend = false
    /**
     * Share targets in the order they were selected; tryCancelShare takes them from the front.
     */
    private val selectedShares = LinkedList<ShareProduct>()
    /**
     * True while the keyboard is judged to be open; adjustLayout saves the title when this changes
     * from true to false.
     */
    private var adjustingLayout = false
    /**
     * Root view of the container, captured in onCreateView and measured by adjustLayout.
     */
    private lateinit var contentView: View

    /**
     * Created on first use. The listener gets true to take a photo and false to pick from the
     * album, and ignores null. Both paths crop to a square with up to 5x zoom, and the result
     * comes back through onActivityResult. The cover tips are hidden after either choice.
     */
    private val photoChooseDialog: PhotoSelectDialogFragment by lazy {
        val choose = PhotoSelectDialogFragment()
        choose.setOnChooseListener(object : SimpleDialogFragment.OnChooseListener<Boolean> {
            override fun choose(wrapper: Boolean?) {
                wrapper?.let {
                    val options = UCrop.Options()
                    options.setMaxScaleMultiplier(5f)
                    options.withAspectRatio(1f, 1f)
                    options.setRetakeEnable(true)
                    options.setLeftTextColor(resources.getColor(R.color.frameworks_cancel_text))
                    options.setLeftTextSize(16)
                    options.setRightText(getString(R.string.crop_usephoto))
                    options.setRightTextColor(resources.getColor(R.color.frameworks_standard_color))
                    options.setRightTextSize(16)
                    options.setBottomBackGround(resources.getColor(R.color.frameworks_cancel_bg))

                    if (wrapper) {
                        options.setLeftText(getString(R.string.photo_retake))
                        UPhoto.of().withCropEnable(true).withCropOptions(options).takePhoto(activity!!)
                    } else {
                        options.setLeftText(getString(R.string.all_reselect))
                        UPhoto.of().withCropEnable(true).withCropOptions(options).pickFromAblum(activity!!)
                    }
                    ll_stream_cover_tips.visibility = View.GONE
                }
            }
        })
        choose
    }

    /**
     * Touches outside do not dismiss it; onPersonEditEvent hides it when the upload result
     * arrives.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog.Builder()
                .canceledOnTouchOutside(false)
                .build()
    }

    /**
     * A single lazy instance, so onDestroyView removes the same listener that setupViews added.
     */
    private val globalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener { adjustLayout() }
    }

    private fun showLoading() {
        if (!loadingDialog.isShowing) {
            KLog.info(TAG, "showLoading")
            loadingDialog.show(this)
        }
    }

    private fun hideLoading() {
        if (loadingDialog.isShowing) {
            KLog.info(TAG, "hideLoading")
            loadingDialog.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Captures the container's root view before inflating; adjustLayout reads this lateinit
        // field, so it must be set before the first layout pass.
        contentView = container!!.rootView
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.layout_cover_select, null, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        bindViewModel()
    }

    /**
     * Runs after setupViews, so the views that the observers touch already exist when the requests
     * are fired and the observers attached.
     */
    private fun bindViewModel() {
        // Scoped to the activity, so the controller and its LiveData are shared with other
        // components of the same activity.
        liveBroadcastViewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
        livePrepare = liveBroadcastViewModel?.prepareController

        livePrepare?.reqLiveCategoryRespV2()
        // An empty uploadCoverUrl falls back to the user's avatar; a null one leaves the cover as
        // it is.
        livePrepare?.broadcastInfo?.observe(this, Observer { wrapper: BroadcastInfoWrapper? ->
            channelInfo = wrapper?.channelInfo
            channelInfo?.uploadCoverUrl?.let {
                KLog.info(TAG, "ChannalInfo.uploadCoverUrl:$it")
                if (it.isNotEmpty()) {
                    iv_add.visibility = View.GONE
                    iv_cover.visibility = View.VISIBLE
                    GlideUtils.loadImageAfter(iv_cover, it, 250, 250)
                } else {
                    val userinfo = AxisServiceLocator.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
                    if (userinfo?.avatarUrl.isNullOrEmpty()) {
                        iv_add.visibility = View.VISIBLE
                        iv_cover.visibility = View.GONE
                    } else {
                        GlideUtils.loadImageAfter(iv_cover, userinfo?.avatarUrl, 250, 250)
                        KLog.info(TAG, "load user.avatraUrl success,value=:${userinfo?.avatarUrl}")
                        // Writes the avatar URL into the held value without calling setValue, so
                        // observers do not run again, but later reads and shares see it as the
                        // cover.
                        livePrepare?.broadcastInfo?.value?.channelInfo?.uploadCoverUrl = userinfo?.avatarUrl
                    }
                }
            }
            channelInfo?.title?.let {
                KLog.info(TAG, "title:$it")
                setTitle(it)
            }
        })

        livePrepare?.createChannelResp?.observe(this, Observer { wrapper ->
            wrapper?.let {
                // Code 0 commits the saved title; code 2 shows the
                // start_broadcast_title_has_sensitive toast and puts the returned title back; any
                // other code only puts the title back.
                when (wrapper.code) {
                    0 -> {
                        KLog.info(TAG, "getSaveBroadcastTitleResp save Success")
                        val broadcastInfo = livePrepare?.broadcastInfo?.value
                        broadcastInfo?.channelInfo?.title = wrapper.title
                        // Re-emits broadcastInfo so that its observer refreshes the title field.
                        livePrepare?.broadcastInfo?.setValue(broadcastInfo)
                        HiidoReporter.reportEvent(eventId = "0005")
                        if (wrapper.titleLockTime > 0) {
                            // titleLockTime is divided as milliseconds and one hour is added:
                            // 5,400,000 gives 1 + 1 = 2, and an exact 7,200,000 gives 3.
                            val hour = wrapper.titleLockTime / 3600000 + 1
                            val tips = resources.getString(R.string.stream_title_violation1, hour)
                            KLog.info(TAG, "getSaveBroadcastTitleResp " + wrapper.titleLockTime + " - " + tips)
                            ToastUtil.showToast(tips)
                        }
                    }
                    2 -> {
                        ToastUtil.showToast(resources.getString(R.string.start_broadcast_title_has_sensitive))
                        KLog.info(TAG, "getSaveBroadcastTitleResp () HAS_SENSITIVE 原标题 - " + wrapper.title)
                        setTitle(wrapper.title)
                    }
                    else -> {
                        KLog.info(TAG, "getSaveBroadcastTitleResp () 其他情况 - " + wrapper.title)
                        setTitle(wrapper.title)
                    }
                }
            }
        })

        // Clears any category left from an earlier screen before observing, so the tag text only
        // shows a fresh choice.
        livePrepare?.category?.value = null
        livePrepare?.liveCategoryRespV2Wrapper?.observe(this, Observer { wrapper: LiveCategoryRespV2Wrapper? ->
            wrapper?.let {
                if (it.operatorAppoint) {
                    useTagRecommend = true
                }
            }
        })

        livePrepare?.category?.observe(this, Observer { category ->
            category?.name?.let {
                tv_tag.text = it
                KLog.info(TAG, "selectTag:$it")
            }
        })

        // In the share handshake, the first selected product is reported and tryCancelShare
        // launches it, so finishShare gets false; with nothing selected, finishShare gets true at
        // once. Example: with only TWITTER selected, the share starts and finishShare is false;
        // back in onResume the list is empty, so finishShare becomes true.
        livePrepare?.startShare()?.observe(this, Observer { start ->
            start?.let {
                if (it) {
                    if (selectedShares.isNotEmpty()) {
                        shareToProduct(selectedShares.first)
                    }
                    shareOnResume = true
                    livePrepare?.finishShare()?.setValue(!tryCancelShare())
                    KLog.info(TAG, "startShare,shareValue:${livePrepare?.finishShare()?.value}")
                }
            }
        })

        livePrepare?.openTagSelect()?.observe(this, Observer { open ->
            open?.let {
                if (it) {
                    openTagSelect()
                }
            }
        })

        // Despite its name, this only requests broadcast info for a logged-in uid and shows no
        // dialog.
        showLoadingIfNeeded()
        livePrepare?.showTip?.observe(this, Observer {
            it?.let {
                KLog.info(TAG, "getShowTip:$it")
                if (it) {
                    ll_stream_cover_tips.visibility = View.VISIBLE
                }
            }
        })
        livePrepare?.reqShowTip(AuthManager.getUid())
    }

    @MessageBinding
    fun onNetWorkChangeEvent(netWorkChangeEvent: NetWorkChangeEvent) {
        KLog.info(TAG, "netWork change,lastState:${netWorkChangeEvent.oldState},currentState:${netWorkChangeEvent.newState}")
        if (netWorkChangeEvent.oldState == NetWorkChangeEvent.NetWorkState.NO_CONNECT && (netWorkChangeEvent.newState == NetWorkChangeEvent.NetWorkState.CONNECT_WIFI || netWorkChangeEvent.newState == NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI)) {
            livePrepare?.reqLiveCategoryRespV2()
            showLoadingIfNeeded()
        }
    }

    private fun showLoadingIfNeeded() {
        var uid = AuthManager.getUid()
        if (uid > 0) {
            livePrepare?.requestBroadcastInfo(uid)
        }

    }

    /**
     * A null title is ignored. A title longer than 24 characters is not truncated but replaced
     * with the user's nickname plus "...", which getCurrentTitle maps back to the default title.
     * The cursor is then moved to the end.
     */
    private fun setTitle(title: String?) {
        var t = title ?: return
        if (t.isNotEmpty() && t.length > 24) {
            t = (AxisServiceLocator.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()?.nickName).toString() + "..."
        }
        et_title.setText(t)
        et_title.setSelection(et_title.text.length)
    }

    /**
     * Returns the field's text, except that nickname + "..." (the placeholder set by setTitle)
     * becomes nickname + the default viewer suffix. If no user info is available or reading fails,
     * it returns an empty string.
     */
    private fun getCurrentTitle(): String {
        try {
            val title = et_title.text.toString()
            val userInfo = AxisServiceLocator.getService(IPersonalCenter::class.java)?.getCurrentLoginUserInfo()
            userInfo?.let {
                val def = userInfo.nickName + getString(R.string.stream_title_default_viewer)
                if (title.equals(userInfo.nickName + "...")) {
                    return def
                }
                return title
            }
        } catch (e: Exception) {
            KLog.error(TAG, "getCurrentTitle fail", e)
        }
        return ""
    }


    /**
     * Only reports an analytics event for the chosen product, and only for a logged-in user;
     * products other than the three listed are skipped. The share itself is started by
     * shareProduct.
     */
    private fun shareToProduct(shareProduct: ShareProduct) {
        if (AuthManager.isLogin()) {
            val property = Property()
            var product: String? = null
            when (shareProduct) {
                ShareProduct.FACEBOOK -> product = ShareProduct.FACEBOOK.key
                ShareProduct.INSTAGRAM -> product = ShareProduct.INSTAGRAM.key
                ShareProduct.TWITTER -> product = ShareProduct.TWITTER.key
                else -> return
            }
            property.putString("key1", AuthManager.getUid().toString())
            property.putString("key2", product)
            HiidoUtils.reportEvent("10510", "0004", property)
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs after returning from a share launched by tryCancelShare; once the list is empty, it
        // sets finishShare to true.
        if (shareOnResume) {
            livePrepare?.finishShare()?.setValue(!tryCancelShare())
            KLog.info(TAG, "onResume,shareValue:${livePrepare?.finishShare()?.value}")
        }
    }

    private fun setupViews() {
        // Called from onActivityCreated, so view is already set.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        fl_cover.setOnClickListener(object : DebouncedClickListener() {

            override fun onSafeClick(v: View?) {
                HiidoUtils.report("10510", "0002")
                // Logged-out users are sent to login instead; onLoginSuccessEvent then reloads the
                // broadcast info.
                if (!AuthManager.isLogin()) {
                    val bundle = Bundle()
                    bundle.putString("from", "2")
                    ARouter.getInstance().build("/Login/Home").with(bundle).navigation()
                    return
                }
                // The isAdded check stops a second tap from adding the dialog twice.
                if (!photoChooseDialog.isAdded) {
                    photoChooseDialog.show(childFragmentManager)
                }

            }

            override fun onRapidClick() {
            }

        })

        // Pasting saves the title at once, without waiting for the keyboard to close.
        et_title.setClipListener(object : ClipEditText.IClipListener {
            override fun onPaste(text: String?) {
                HiidoUtils.report("10510", "0001")
                livePrepare?.saveBroadcastTitle(getCurrentTitle())
            }
        })

        refreshShareIcons()

        iv_facebook.setOnClickListener {
            toggleShare(ShareProduct.FACEBOOK)
        }
        iv_instragram.setOnClickListener {
            toggleShare(ShareProduct.INSTAGRAM)
        }
        iv_twitter.setOnClickListener {
            toggleShare(ShareProduct.TWITTER)
        }

        tv_tag.setOnClickListener(object : DebouncedClickListener() {
            override fun onSafeClick(v: View?) {
                HiidoUtils.report("10510", "0003")
                openTagSelect()
            }

            override fun onRapidClick() {
            }

        })

        tv_tag.setCompoundDrawablesRelative(null, null, RtlUtil.loadSmallArrayDrawable(), null)

        // Aligns the title to the start edge of the reading direction.
        if (RtlUtil.isRtl()) {
            et_title.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            et_title.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }

        et_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.toPx(17f))


    }

    /**
     * The isAdded checks skip any dialog that is already attached. The recommend path passes the
     * current category name, which may be null, to showRecommendMessage.
     */
    private fun openTagSelect() {
        if (useTagRecommend) {
            val recommend = TagRecommend.getOrCreateInstance()
            if (!recommend.isAdded) {
                KLog.info(TAG, "TagRecommend")
                recommend.show(childFragmentManager, TagRecommend.getTag())
                val category = livePrepare?.category?.value
                recommend.showRecommendMessage(category?.name)
            }
        } else {
            val dialog = TagSelectDialog.newInstance()
            if (!dialog.isAdded) {
                KLog.info(TAG, "showTagDialog")
                dialog.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Observers are removed by owner. Clearing the values stops LiveData from replaying old
     * category lists, save responses or share results to the next observer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        KLog.info(TAG, "removeOnGlobalLayoutListener() ")
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        livePrepare?.broadcastInfo?.removeObservers(this)
        livePrepare?.createChannelResp?.removeObservers(this)
        livePrepare?.liveCategoryRespV2Wrapper?.removeObservers(this)
        livePrepare?.category?.removeObservers(this)
        livePrepare?.startShare()?.removeObservers(this)
        livePrepare?.openTagSelect()?.removeObservers(this)
        livePrepare?.showTip?.removeObservers(this)
        livePrepare?.livePublishCategorys?.value = null
        livePrepare?.createChannelResp?.value = null
        livePrepare?.finishShare()?.setValue(null)
        fl_cover?.setOnClickListener(null)
    }

    @MessageBinding
    fun onLoginSuccessEvent(loginEvent: LoginSuccessEvent) {
        // Same request as showLoadingIfNeeded, skipped when the uid is not positive.
        var uid = AuthManager.getUid()
        if (uid > 0) {
            livePrepare?.requestBroadcastInfo(uid)
        }
        KLog.info(TAG, "loginSuccess,uid:$uid")
    }

    /**
     * Tapping a selected product deselects it. With the cap at 1, tapping TWITTER while [FACEBOOK]
     * is selected runs removeLast then add, giving [TWITTER]; tapping TWITTER again gives [].
     */
    private fun toggleShare(product: ShareProduct) {
        if (!selectedShares.contains(product)) {
            if (selectedShares.size < maxSelectedShares) {
                selectedShares.add(product)
            } else {
                selectedShares.removeLast()
                selectedShares.add(product)
            }
        } else {
            selectedShares.remove(product)
        }
        KLog.info(TAG, "product:$product,mCurrentSelectShare:${selectedShares}")
        refreshShareIcons()

    }

    /**
     * Despite its name, this starts a share: it pops the first selected product, hands it to
     * shareProduct and returns true. With an empty list it clears shareOnResume and returns false.
     * Callers store the negation in finishShare.
     */
    private fun tryCancelShare(): Boolean {
        when {
            selectedShares.size > 0 -> {
                shareProduct(selectedShares.removeFirst())
                refreshShareIcons()
                return true
            }
            else -> {
                shareOnResume = false
                return false
            }
        }
    }

    private fun refreshShareIcons() {
        iv_facebook.isSelected = selectedShares.contains(ShareProduct.FACEBOOK)
        iv_instragram.isSelected = selectedShares.contains(ShareProduct.INSTAGRAM)
        iv_twitter.isSelected = selectedShares.contains(ShareProduct.TWITTER)
    }


    private fun shareProduct(product: ShareProduct) {
        KLog.info(TAG, "shareProduce:${product}")
        // Shares the channel title and cover with an empty third field; a missing channel id
        // becomes 0.
        AxisServiceLocator.getService(IShareModel::class.java)?.shareRequest(activity,
                product, IShareModel.ShareSource.PRE_BROADCAST, ShareInfo(channelInfo?.title, channelInfo?.uploadCoverUrl, ""), channelInfo?.channelId
                ?: 0L,
                object : IShareModel.OnResultCallBack<ShareProduct> {
                    override fun onShare() {

                    }

                    override fun onSuccess(result: ShareProduct?) {
                        shareSuccess(result)
                    }

                    private fun shareSuccess(shareProduct: ShareProduct?) {
                        KLog.info(TAG, "shareSuccess:$shareProduct")
                        ToastUtil.showToastRes(R.string.golive_share_success)
                    }

                    override fun onFail(errorCode: Int, desc: String?) {
                        KLog.info(TAG, "shareFail,code:$errorCode,msg:$desc")
                        // A failure ends the share handshake by setting finishShare to true, and
                        // skips the write when it is already true so observers do not run twice.
                        if (livePrepare?.finishShare()?.value != true) {
                            livePrepare?.finishShare()?.setValue(true)
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for request codes 90 and 91 are handled; the path is resolved from the
        // picker's output.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 91 || requestCode == 90) {
                data?.let {
                    val imagePath = FileUtils.getPath(context, UPhoto.getOutput(data))
                    KLog.info(TAG, "photoResultPath:${imagePath}")
                    if (!FP.isEmpty(imagePath)) {
                        // Without a network the picked file is deleted and nothing is uploaded.
                        if (!NetworkUtil.isNetworkAvailable(activity!!)) {
                            ToastUtil.showToastRes(R.string.network_error_tip)
                            FileUtil.deleteFile(imagePath)
                            KLog.info(TAG, "netWork error")
                            return
                        }
                        // The loading dialog stays up until onPersonEditEvent arrives.
                        showLoading()
                        AxisServiceLocator.getService(IPersonalCenter::class.java)?.updateMyAvartar(imagePath)
                        KLog.info(TAG, "updateMyAvatar")
                    }
                }
            }
        }

    }

    @MessageBinding
    fun onPersonEditEvent(personEditEvent: PersonalEditEvent) {
        hideLoading()
        KLog.info(TAG, "coverUrl:${personEditEvent.avartarUrl}")
        personEditEvent.avartarUrl?.let {
            val broadcastInfo = livePrepare?.broadcastInfo?.value
            broadcastInfo?.channelInfo?.uploadCoverUrl = it
            livePrepare?.broadcastInfo?.setValue(broadcastInfo)
        }
    }

    /**
     * Treats the keyboard as open when the gap below the visible frame is more than a quarter of
     * the root height. Example: with root 2000 px and r.bottom 1200, the gap is 800 > 500, so the
     * flag is set; once r.bottom is back at 2000 the gap is 0, so the title is saved once and the
     * flag is cleared.
     */
    private fun adjustLayout() {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = contentView.rootView.height
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - r.bottom
        val keypadThreshold = contentView.rootView.height / 4
        if (keypadHeight > keypadThreshold) {
            KLog.info(TAG, " adjustLayout $keypadThreshold")
            adjustingLayout = true
        } else {
            if (adjustingLayout) {
                // 收起键盘的时候提交 title
                et_title ?: return
                var title = getCurrentTitle()
                KLog.info(TAG, "adjustLayout saveTitle $adjustingLayout,title:$title")
                HiidoUtils.report("10510", "0001")
                livePrepare?.saveBroadcastTitle(title)
                adjustingLayout = false
            }

        }
    }

}
