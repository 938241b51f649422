/*
 * A snackbar view holder that shows one alert string. onCreateView inflates the alert layout with
 * no parent, and each update writes the given text, null included, into the alert TextView.
 * setType ignores its type and returns the same holder.
 */
package com.fentezo.hagotv.login.snackbar.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.fentezo.hagotv.login.R
import com.yy.mobile.framework.widget.snackbar.SnackbarBaseViewHoler

class AlertSnackbarHolder(context: Context) : SnackbarBaseViewHoler<String?>(context) {
  override fun update(alert: String?) {
    setAlertText(alert)
  }

  override fun setType(type: Int): SnackbarBaseViewHoler<String?> {
    return this
  }

  override fun initView() {}
  override fun onCreateView(context: Context?): View {
    val view = LayoutInflater.from(context).inflate(R.layout.login_snackbar_alert, null)
    return view
  }

  protected fun setAlertText(alert: String?) {
    val log = mRootView.findViewById<TextView>(R.id.alert)
    log.text = alert
  }
}
