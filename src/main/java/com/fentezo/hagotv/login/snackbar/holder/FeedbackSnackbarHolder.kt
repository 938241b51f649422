/*
 * A snackbar view holder for login failure tips that also offers a way into the feedback screen.
 * onCreateView inflates the layout, initView sets the feedback TextView's click to call
 * openFeedback, and update writes the tip into tv_tip. setType maps type -1 and type -2 to string
 * resources and passes the text to setData. Any other type leaves the data unchanged.
 */
package com.fentezo.hagotv.login.snackbar.holder

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.settings.api.INavigateFeedbackService
import com.yy.mobile.framework.widget.snackbar.SnackbarBaseViewHoler
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

class FeedbackSnackbarHolder(context: Context) : SnackbarBaseViewHoler<String?>(context) {
  override fun update(tip: String?) {
    setTipText(tip)
  }

  override fun initView() {
    mRootView.findViewById<TextView>(R.id.tv_feedback).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        openFeedback()
      }
    })
  }

  override fun setType(type: Int): SnackbarBaseViewHoler<String?> {
    when (type) {
      -1 -> setData(mContext.resources.getString(R.string.login_tip_fail))
      -2 -> setData(mContext.resources.getString(R.string.login_tip_verifycode_error))
      else -> {}
    }
    return this
  }

  override fun onCreateView(context: Context?): View {
    val view = LayoutInflater.from(context).inflate(R.layout.login_snackbar_feedback, null)
    return view
  }

  protected fun setTipText(tip: String?) {
    val log = mRootView.findViewById<TextView>(R.id.tv_tip)
    log.text = tip
  }

  fun openFeedback() {
    val toFeedBack = Axis.getService<INavigateFeedbackService>(INavigateFeedbackService::class.java)
    // Navigation needs both the feedback service from Axis and an Activity context; if either is
    // missing, only a log line is written.
    if (toFeedBack != null && mContext is Activity) {
      toFeedBack.toStartFeedbackAct(mContext as Activity)
    } else {
      KLog.info("toFeedback", "null == toFeedback")
    }
  }
}
