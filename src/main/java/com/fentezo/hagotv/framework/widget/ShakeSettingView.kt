/*
 * Shows a popup half the screen wide with a shake-feedback form, a button that clears unconsumed
 * charge orders and the app version label. Pressing feedback captures the screen on a background
 * task and writes it as a PNG under the root directory. On success it builds a CustomFeedbackData
 * from that image, the typed message and the hiido device id, hands it to the feedback service and
 * shows a toast. Upload progress and outcome then arrive on FeedbackStatusCallback, which logs and
 * toasts.
 */
package com.fentezo.hagotv.framework.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.hiido.api.IHiido
import com.fentezo.hagotv.settings.api.CustomFeedbackData
import com.fentezo.hagotv.settings.api.IFeedbackLogService
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import java.io.File
import java.io.FileOutputStream
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.util.AppDeviceInfo

class ShakeSettingView(context: Context) : BasePopupWindow(context) {
    val title = "摇一摇"
    var feedbackTitle = "摇一摇反馈"
    val remark = "" // 没有错误信息
    /**
     * Fetched once at construction, it stays null if the hiido service is not registered, and it
     * is passed as the log path.
     */
    val hdid: String?
    var feedbackData: CustomFeedbackData? = null
    companion object {
        private var TAG = "ShakeSettingView"
    }
    init {
        val service = Axis.getService(IHiido::class.java)
        hdid = service?.getHdid()
        // The layout must be inflated and set before initViews, which looks up its buttons through
        // contentView.
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_pop_shake_setting, null))
        val width = ScreenUtils.getInstance().getWidthPixels() / 2
        setWidth(width)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        initViews()
    }
    private fun initViews() {
        contentView?.findViewById<Button>(R.id.bt_feedback)?.setOnClickListener { onFeedbackClick() }
        contentView?.findViewById<Button>(R.id.bt_clear_unresume)?.setOnClickListener {
            val service = Axis.getService(IRevenueUIService::class.java)
            // The popup must have been built with an Activity context, because this cast throws
            // otherwise.
            service?.getChargeService()?.clearUnConsumeOrder(context as Activity)
        }
        contentView?.findViewById<TextView>(R.id.about_version)?.apply {
            text = AppDeviceInfo.getInstance(BasicConfig.getInstance().getAppContext())
                    .getVersionName(BasicConfig.getInstance().getAppContext())
        }
    }
    /**
     * Holds only the latest capture path, since it is cleared before each submission.
     */
    val attachments = mutableListOf<String>()
    private fun onFeedbackClick() {
        // The capture and the file write run in the task body; the returned path becomes the
        // onResult argument, and any thrown error goes to onError instead.
        tv.athena.util.taskexecutor.CoroutineTask.create {
            var bitmap = ScreenUtils.captureWithStatusBar(context as Activity?)
            val rootDir = BasicConfig.getInstance().getRootDir()
            val captureDirName = rootDir.absolutePath + "/capture"
            val captureDir = File(captureDirName)
            if (!captureDir.exists()) {
                captureDir.mkdirs()
            }
            // Every capture writes to the same file name, so each press replaces the previous
            // image.
            val fileName = captureDir.absolutePath + "/a"
            FileOutputStream(fileName).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            fileName
        }.onError {
            KLog.info(TAG, "feedBack onError " + it?.message)
        }.onResult {
            attachments.clear()
            attachments.add(it!!)
            val feedbackmsg: EditText = contentView.findViewById<EditText>(R.id.feedbackmsg)
            // Whatever the user typed replaces the default title and follows the fixed tag in the
            // subject, for example "#摇一摇# app froze".
            feedbackTitle = feedbackmsg.text.toString()
            feedbackData = CustomFeedbackData.Builder("hagoLive-android", tv.athena.auth.api.AuthManager.getUid(),
                    "#${title}# ${feedbackTitle}")
                    .withImagePaths(attachments)
                    .withLogPath(hdid)
                    .withErrorInfo(remark)
                    .withDeviceInfo("")
                    .withUserId("0")
                    .withStatusListener(statusListener)
                    .build()
            Axis.getService(IFeedbackLogService::class.java)?.feedback(
                    feedbackData!!)
            ToastUtil.showToastRes(R.string.feedback_1)
        }.run()
    }
    /**
     * One callback instance is shared by every submission from this popup.
     */
    val statusListener: CustomFeedbackData.FeedbackStatusListener = FeedbackStatusCallback()
    class FeedbackStatusCallback : CustomFeedbackData.FeedbackStatusListener{
        override fun onProgressChange(progress: Int) {
            KLog.info(TAG, "upload log progress: $progress")
        }
        override fun onComplete() {
            KLog.info(TAG, "upload log success")
            ToastUtil.showToastRes(R.string.feedback_submit_tip)
        }
        override fun onFailure(failReason: CustomFeedbackData.FeedbackStatusListener.FailReason) {
            ToastUtil.showToastRes(R.string.common_fail)
            AppLog.log(TAG, "upload log fail $failReason")
        }
    }
}
