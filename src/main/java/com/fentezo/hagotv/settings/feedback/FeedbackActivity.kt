/*
 * Collects a feedback report (a category, a message of up to 200 characters, the email field's
 * text and up to three picked photos) and hands it to the feedback log service. The launching
 * intent's TYPE_FEEDBACK extra preselects a category, and a text watcher keeps the character
 * counter and the submit button in step with the message. Picked photos come back through
 * onActivityResult and land in photoPaths, and refreshPhotoViews mirrors that list onto three
 * fixed slots. Submitting builds a CustomFeedbackData whose status listener reports timing and
 * network state, then finishes the screen on success or only hides the loading dialog on failure.
 */
package com.fentezo.hagotv.settings.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.StatisticsReporter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.hiido.api.IHiido
import com.fentezo.hagotv.settings.R
import com.fentezo.hagotv.settings.api.CustomFeedbackData
import com.fentezo.hagotv.settings.api.IFeedbackLogService
import com.fentezo.hagotv.settings.utils.PictureTakerLauncher
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.LoadingDialog
import com.yy.mobile.framework.rtl.RtlTitleArrayImageView
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.simpleui.autosize.internal.CustomAdapt
import java.util.Locale
import kotlinx.android.synthetic.main.activity_feedback.*
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.feedback.api.FeedbackData
import tv.athena.klog.api.KLog
import tv.athena.service.api.ConnectStatus
import tv.athena.service.api.ServiceStatus
import tv.athena.util.NetworkUtil

class FeedbackActivity : BaseActivity() ,View.OnClickListener ,CustomAdapt{
    private var loadingDialog: LoadingDialog? = null
    private var currentTypeView: TextView? = null
    private var feedbackType: String? = null
    private var feedbackData: CustomFeedbackData? = null
    /**
     * Format string whose single %d is filled with the user id in openCustomerService.
     */
    private val customerServiceUrl: String = "https://kf.example/app/im.html?ft=app&appid=YOUR_APP_ID&&client=android&uid=%d&ticket="

    private val maxMsgLength = 200
    private val maxPhotoCount = 3
    /**
     * Size limit passed unchanged to the picture picker as its last argument.
     */
    private val maxPhotoSize = 5242880

    /**
     * Three fixed photo slots filled in order, so slot i shows photoPaths[i] and both lists are
     * read by the same index.
     */
    private val photoViews = mutableListOf<FeedbackPhotoHolder>()
    /**
     * Picked image paths in display order; addPhotos keeps the size at or below maxPhotoCount.
     */
    private val photoPaths = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initViews()
    }

    private fun initViews() {
        findViewById<RtlTitleArrayImageView>(R.id.tv_back).setImageDrawable(RtlUtil.loadTitleArrayDrawable())
        findViewById<RtlTitleArrayImageView>(R.id.tv_back).setOnClickListener(this)
        if (RtlUtil.isRtl()) {
            et_feedback_msg.setGravity(Gravity.RIGHT or Gravity.TOP)
            et_email.setGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
        } else {
            et_feedback_msg.setGravity(Gravity.LEFT or Gravity.TOP)
            et_email.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
        }
        tv_feedback_type_error.setOnClickListener(this)
        tv_feedback_type_suggestion.setOnClickListener(this)
        tv_feedback_type_recharge.setOnClickListener(this)
        tv_feedback_type_others.setOnClickListener(this)
        tv_custumer_service.setOnClickListener(this)
        tv_feedback_type_streamer.setOnClickListener(this)
        // A missing extra defaults to 0, which selects the error category, and values outside 0..4
        // select nothing.
        when (intent.getIntExtra("TYPE_FEEDBACK", 0)) {
            0 -> selectFeedbackType(tv_feedback_type_error)

            1 -> selectFeedbackType(tv_feedback_type_suggestion)


            2 -> selectFeedbackType(tv_feedback_type_recharge)

            3 -> selectFeedbackType(tv_feedback_type_streamer)

            4 -> selectFeedbackType(tv_feedback_type_others)
        }

        // Every edit re-runs the counter and the submit-button check, so truncation and enabling
        // follow the text.
        et_feedback_msg.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateCharCount()
                updateSubmitState()
            }
        })
        // The email field takes focus first and the message field last, so the message field ends
        // up focused when the screen opens.
        et_email.setFocusable(true)
        et_email.setCursorVisible(true)
        et_email.setFocusableInTouchMode(true)
        et_email.requestFocus()
        et_feedback_msg.setFocusable(true)
        et_feedback_msg.setCursorVisible(true)
        et_feedback_msg.setFocusableInTouchMode(true)
        et_feedback_msg.requestFocus()
        updateCharCount()
        initPhotoViews()
        // Submit starts disabled because the message starts empty; the text watcher enables it
        // once text appears.
        tv_submit.setEnabled(false)
        tv_submit.setOnClickListener(this)
    }

    private fun initPhotoViews() {
        layout_add.setOnClickListener(this)
        photoViews.add(FeedbackPhotoHolder(layout_photo0, img_photo0))
        photoViews.add(FeedbackPhotoHolder(layout_photo1, img_photo1))
        photoViews.add(FeedbackPhotoHolder(layout_photo2, img_photo2))
        img_delete0.setOnClickListener(this)
        img_delete1.setOnClickListener(this)
        img_delete2.setOnClickListener(this)
    }


    //消息字数统计
    private fun updateCharCount() {
        val count = et_feedback_msg.text.toString().length
        // Over the limit, the text is cut to its first maxMsgLength characters and the cursor is
        // moved to the end. Assigning the text fires the watcher again, and that second pass, at
        // exactly 200 characters, refreshes the counter label.
        if (count > maxMsgLength) {
            et_feedback_msg.text=et_feedback_msg.text.subSequence(0, maxMsgLength) as Editable
            et_feedback_msg.setSelection(maxMsgLength)
        } else {
            // Only the count is coloured, so 57 characters show as 57/200.
            val text = "<font color=\"#1d1d1d\">$count</font>/$maxMsgLength"
            feedbback_char_count.text = Html.fromHtml(text)
        }
    }

    //提交按钮状态
    private fun updateSubmitState() {
        // Submit is enabled only while the message holds at least one character, and whitespace
        // counts.
        val enabled = !et_feedback_msg.text.toString().isEmpty()
        if (enabled) {
            tv_submit.setEnabled(true)
        } else {
            tv_submit.setEnabled(false)
        }
    }

    /**
     * Single choice: the previous view is deselected before the new one is marked, and
     * feedbackType keeps the chosen label text.
     */
    private fun selectFeedbackType(typeView: TextView) {
        currentTypeView?.isSelected = false
        currentTypeView = typeView
        currentTypeView!!.isSelected = true
        feedbackType = typeView.text.toString()
        //选了bug反馈(stremer) 和其他
        if (currentTypeView?.id == R.id.tv_feedback_type_streamer) {
            et_feedback_msg.hint = getString(R.string.feedback_input_hint_streamer)
        } else {
            et_feedback_msg.hint = getString(R.string.feedback_input_hint)
        }
    }

    private fun openPhotoPicker() {
        val currentNum = photoPaths.size
        // Remaining free slots: with 1 photo already picked, 2 are left, and that number is passed
        // so the picker can cap the selection.
        val maxNum = maxPhotoCount - currentNum
        // Request code 2010 is the one onActivityResult matches to read back the picked paths.
        PictureTakerLauncher.launchWithLimits(
            this,
            null,
            2010,
            3,
            1,
            java.util.ArrayList<String>(),
            maxNum,
            maxPhotoSize
        )
    }

    private fun addPhotos(paths: List<String>?) {
        // All or nothing: with 2 photos kept and 2 more returned, the total of 4 exceeds 3, so the
        // whole batch is dropped rather than trimmed. A null list is ignored.
        if (paths != null && paths.size + photoPaths.size <= maxPhotoCount) {
            photoPaths.addAll(paths)
            refreshPhotoViews()
        }
    }

    private fun removePhoto(index: Int) {
        // Later paths shift down, so deleting slot 0 of three moves the old slots 1 and 2 into 0
        // and 1 before the redraw.
        photoPaths.removeAt(index)
        refreshPhotoViews()
    }

    private fun refreshPhotoViews() {
        val size = photoViews.size
        for (i in 0 until size) {
            // Slots below photoPaths.size show their image. The rest are hidden and their image is
            // cleared, so a removed photo does not linger.
            if (photoPaths.size > i) {
                photoViews[i].layout.visibility = View.VISIBLE
                GlideUtils.loadImage(photoViews[i].photo, photoPaths[i], R.drawable.icon_default_live)
            } else {
                photoViews[i].layout.visibility = View.GONE
                photoViews[i].photo.setImageResource(0)
            }
        }
        // The add button disappears once all three slots are filled and comes back after any
        // removal.
        if (photoPaths.size == photoViews.size) {
            layout_add.visibility = View.GONE
        } else {
            layout_add.visibility = View.VISIBLE
        }
    }

    //处理裁剪
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 2010 and 2011 return a String array under portrait_clip_key, while 3000 returns an
        // ArrayList under result_preview_photos. Every branch goes through addPhotos and its count
        // check, and cancelled or empty results are ignored.
        when (requestCode) {
            2010 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val paths = data.getStringArrayExtra("portrait_clip_key")
                if (paths != null) {
                    addPhotos(paths.toList())
                }
            }
            3000 -> if (resultCode == Activity.RESULT_OK && data != null) {
                addPhotos(data.getStringArrayListExtra("result_preview_photos"))
            }

            2011 -> if (resultCode == Activity.RESULT_OK && data != null) {
                val paths = data.getStringArrayExtra("portrait_clip_key")
                if (paths != null) {
                    addPhotos(paths.toList())
                }
            }
            else -> {

            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back -> finish()

            // All five category views share one handler, and the clicked view itself becomes the
            // selection.
            R.id.tv_feedback_type_error, R.id.tv_feedback_type_suggestion, R.id.tv_feedback_type_recharge, R.id.tv_feedback_type_others, R.id.tv_feedback_type_streamer -> selectFeedbackType(
                v as TextView
            )

            R.id.layout_add, R.id.img_add -> openPhotoPicker()

            // Each delete icon maps to its slot index, and a slot is visible only while that index
            // holds a path.
            R.id.img_delete0 ->removePhoto(0)

            R.id.img_delete1 -> removePhoto(1)

            R.id.img_delete2 -> removePhoto(2)

            R.id.tv_submit -> submitFeedback()

            R.id.tv_custumer_service -> openCustomerService()
        }
    }

    //打开客服点击统计
    private fun openCustomerService() {
        StatisticsReporter.logEvent("10205", "0002")
        try {
            // Logged-out users get 0 in place of the uid; Locale.ENGLISH keeps the formatted
            // digits ASCII.
            val url =  if (AuthManager.isLoggedIn()) {
                java.lang.String.format(Locale.ENGLISH, customerServiceUrl, AuthManager.getUid())
            } else {
                java.lang.String.format(Locale.ENGLISH, customerServiceUrl, 0)
            }
            KLog.info("BaseActivity", "openCustumerServiceWebView , url = $url")
            WebNavigationUtils.toJSSSupportedWebView(this, url, true)
        } catch (e: Exception) {
            KLog.info("BaseActivity", "openCustumerServiceWebView error !")
        }
    }

    private fun submitFeedback() {
        StatisticsReporter.logEvent("10205","0001")
        // These checks run before the loading dialog appears, so an early return leaves the screen
        // as it was apart from a toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToastRes(R.string.feedback_no_network_tip)
            return
        }
        val feedbackMessage = et_feedback_msg.text.toString()

        // Repeats the guard that the disabled submit button already enforces.
        if (feedbackMessage.isNullOrEmpty()) {
            ToastUtil.showToastRes(R.string.feedback_no_msg_tip)
            return
        }
        showLoading()
        // Relies on initViews having selected a category.
        val feedbackTypeNow = currentTypeView!!.text.toString()
        val hdid =  Axis.lookup(IHiido::class.java)?.hdid
        //记录开始时间
        val startTime = System.currentTimeMillis();
        val listener = object :CustomFeedbackData.FeedbackStatusListener{
            override fun onComplete() {
                val usetime = System.currentTimeMillis() - startTime
                var nowState = ""
                // Network type codes 1 to 4 are remapped to the report's own codes (for example, 2
                // becomes "3"), and any other value becomes "4".
                when (NetworkUtil.getNetworkType(this@FeedbackActivity)) {
                    1 -> {
                        nowState = "0"
                    }
                    2 -> {
                        nowState = "3"
                    }
                    3 -> {
                        nowState = "2"
                    }
                    4 -> {
                        nowState = "1"
                    }
                    else -> {
                        nowState = "4"
                    }
                }
                val tempState = ServiceStatus.getConnectStatus()
                var vpnStatus = "1"
                // vpnStatus is "0" only when the service connection is BINDED or CONNECTED, and
                // "1" otherwise.
                if (tempState == ConnectStatus.BINDED || tempState == ConnectStatus.CONNECTED) {
                    vpnStatus = "0"
                }
                // The third field "0" marks success; the size field is always the literal 0mb.
                StatisticsReporter.logEvent("10205","0003","0", "${usetime}ms", "0mb", nowState, vpnStatus)
                KLog.info("BaseActivity", "upload log success")
                ToastUtil.showToastRes(R.string.feedback_submit_tip)
                hideLoading()
                // Success closes the screen. finish runs hideLoading again, which does nothing
                // once the dialog field is null.
                finish()
            }

            override fun onFailure(failReason: CustomFeedbackData.FeedbackStatusListener.FailReason) {
                val usetime = System.currentTimeMillis() - startTime
                var nowState = ""
                when (NetworkUtil.getNetworkType(this@FeedbackActivity)) {
                    1 -> {
                        nowState = "0"
                    }
                    2 -> {
                        nowState = "3"
                    }
                    3 -> {
                        nowState = "2"
                    }
                    4 -> {
                        nowState = "1"
                    }
                    else -> {
                        nowState = "4"
                    }
                }
                val tempState = ServiceStatus.getConnectStatus()
                var vpnStatus = "1"
                if (tempState == ConnectStatus.BINDED || tempState == ConnectStatus.CONNECTED) {
                    vpnStatus = "0"
                }
                // The failure reason is matched by enum name against FeedbackData's
                // CollectLogFail, which gives "1"; every other reason gives "2".
                StatisticsReporter.logEvent("10205", "0003",if (failReason.name == FeedbackData.FeedbackStatusListener.FailReason.CollectLogFail.name){"1"}else{"2"},"${usetime}ms","0mb",nowState, vpnStatus)
                // On failure the screen stays open with its inputs, so the user can submit again.
                hideLoading()
                ToastUtil.showToastRes(R.string.common_fail)
                AppLog.log("BaseActivity", "upload log fail$failReason")
            }

            override fun onProgressChange(progress: Int) {
                KLog.info("BaseActivity", "upload log progress:$progress")
            }
        }
        // The message body is prefixed with the category, so category Suggestion and text hello
        // give #Suggestion#hello. The hdid goes in as the log path and the email field's text as
        // the error info.
        feedbackData= CustomFeedbackData. Builder("YOUR_FEEDBACK_APP_KEY",
            AuthManager.getUid(),"#${feedbackTypeNow}#$feedbackMessage")
            .withImagePaths(photoPaths)
            .withLogPath(hdid)
            .withErrorInfo(et_email.getText().toString())
            .withDeviceInfo("")
            .withUserId("0")
            .withStatusListener(listener)
            .build()
        // The built object is kept in feedbackData so onDestroy can detach its listener. The toast
        // below appears right after dispatch, before any callback.
        Axis.lookup(IFeedbackLogService::class.java)?.feedback(feedbackData!!)
        ToastUtil.showToastRes(R.string.feedback_1)
    }

    fun showLoading() {
        KLog.debug("BaseActivity", "showLoadingDialog")
        try {
            // No dialog is shown on a finishing or destroyed activity.
            if (this.isDestroyed || this.isFinishing) {
                return
            }
            // The dialog is built lazily and reused while the field is non-null; hideLoading
            // clears the field, so the next call builds a new dialog.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.Builder()
                    .text(getString(com.fentezo.hagotv.framework.R.string.loading))
                    .canceledOnTouchOutside(true)
                    .build()
            }

            if (loadingDialog != null && !loadingDialog!!.isShowing) {
                loadingDialog?.show(this)
            }
        } catch (throwable: Throwable) {
            KLog.info("BaseActivity", "show loading false")
        }
    }

    fun hideLoading() {
        try {
            KLog.debug("BaseActivity", "hideLoading")
            loadingDialog?.let {
                if (it.isShowing) {
                    it.hide()
                }
            }
        } catch (throwable: Throwable) {
            KLog.info("BaseActivity", "hide loading false")
        }
        // The field is cleared even when hiding threw.
        loadingDialog = null
    }

    override fun finish() {
        // Hides the dialog on every exit path: the back button, a successful submit and any other
        // finish call.
        hideLoading()
        super.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops a late upload callback from toasting, logging or finishing
        // on a destroyed activity.
        feedbackData?.statusListener = null
    }

    /**
     * Screen scaling for CustomAdapt: layouts are sized against a 360 dp width.
     */
    override fun getSizeInDp(): Float = 360F
    override fun isBaseOnWidth(): Boolean = true

}
