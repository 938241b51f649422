/*
 * Hosts a web entry page in a fragment container and, separately, a pop-up web dialog. showEntry
 * must run first: it commits the entry fragment, keeps only a weak reference to it, and connects
 * the page's bridge calls to the caller's callback. loadEntryData and reportH5ChargeResult then
 * run JavaScript in that fragment. They do nothing if the fragment was never created or has since
 * been collected. showPopView and closePopView manage the dialog through their own field, apart
 * from the entry fragment.
 */
package com.fentezo.hagotv.common.component.ui.widget.impl

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentManager

import com.fentezo.hagotv.common.component.ui.widget.IActivityView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.util.ContextHelper
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.webview.fragment.WebViewDialogFragment
import com.yy.mobile.framework.webview.fragment.WebViewFragment
import com.yy.mobile.framework.webview.jsapi.JsSupportWebApiAdapter
import com.yy.mobile.framework.webview.model.WebViewFeature

import java.lang.ref.WeakReference

import tv.athena.klog.api.KLog
import tv.athena.util.FP

class ActivityView:IActivityView{

    private var mWebViewDialogFragment: WebViewDialogFragment? = null
    /**
     * Weak, so this view does not keep the fragment alive after the fragment manager drops it;
     * isEntryExist reports exactly whether it is still reachable.
     */
    private var mActEntryFragment: WeakReference<WebViewFragment>? = null
    /**
     * Main-looper handler; the bridge's pop-up open and close requests are posted through it so
     * they run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun isEntryExist():Boolean {
        return mActEntryFragment?.get() != null
    }

    override fun loadEntryData(data: String?) {
        // Null or empty data sends nothing to the page.
        if (FP.empty(data))return
        // The data is escaped so it cannot end the single-quoted JS literal, e.g. it's becomes
        // it\'s and a newline becomes \n.
        val url = "javascript:onActiveData('${escapeJsString(data!!)}')"
        KLog.debug(TAG, url)
        mActEntryFragment?.get()?.loadJavaScript(url,EntryDataCallback)
    }


    override fun reportH5ChargeResult(isSuccess: Boolean) {
        val type = when (isSuccess) {
            true -> "success"
            else -> "fail"
        }
        // For example, isSuccess = false produces javascript:onH5RechargeCb('type:fail,data:{}').
        val script = "javascript:onH5RechargeCb('type:${type},data:{}')"
        KLog.debug(TAG, "script:$script")
        mActEntryFragment?.get()?.loadJavaScript(script,ChargeResultCallback)
    }

    override fun showEntry(mActivity: Activity,fragmentManager: FragmentManager, url: String, mEntryData: String,
                                   sid: Long, ownerUid: Long,ownerName:String, callback: IActivityView.OnActivityViewCallback) {
        val fragment = WebViewFragment.newInstance(url, WebViewFeature(19))

        // The bridge object captures this call's arguments, so the page always reads the entry
        // data, ids and name given here, not values from a later call.
        fragment?.setIJsSupportWebApi(object : JsSupportWebApiAdapter() {

            override fun getEntryData(): String? {
                return mEntryData
            }

            override fun showPopupWebViewWindow(url: String, skipVideo: Boolean) {
                // Posted rather than called directly, so the host's callback runs on the main
                // thread whatever thread the bridge uses.
                mHandler.post {
                    callback.onShowPopView(url, skipVideo)
                }
            }

            override fun closePopupWebViewWindow() {
                mHandler.post {
                    closePopView()
                }
            }

            override fun getOwnerUid(): Long {
                return ownerUid
            }
            override fun getSid(): Long {
                return sid
            }

            override fun getOwnerName(): String {
                return ownerName
            }

            override fun getActivity(): Activity? {
                return mActivity
            }
        })
        // replace swaps out any earlier fragment in the entry container. commitAllowingStateLoss
        // lets this commit go through even after state was saved, though the change can then be
        // lost on restore.
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fl_activity_entry, fragment)
        transaction.commitAllowingStateLoss()
        // Overwrites any earlier reference, so later script calls reach only the newest entry
        // fragment.
        mActEntryFragment = WeakReference(fragment)
        // The client removes itself after the first finished page load, so onEntryPageFinish fires
        // at most once per showEntry.
        fragment?.setWebViewUIClient(EntryPageClient(callback, fragment))
    }

    override fun showPopView(fragmentManager: FragmentManager, url: String, sid: Long, ownerUid: Long, ownerName: String,skipVideo: Boolean) {
        val feature = WebViewFeature(83)
        // On a 1080-pixel-wide screen, skipVideo gives a width of 540; otherwise -1 is passed to
        // the dialog.
        val width = if (skipVideo) {
            ContextHelper.getScreenWidth(BasicConfig.getInstance().appContext) / 2
        } else -1
        // A new dialog is created on every call and replaces the field, so closePopView dismisses
        // only the most recent one.
        mWebViewDialogFragment = WebViewDialogFragment.newInstance(url, feature.featureValue, width, !skipVideo)
        // An IllegalStateException from these setters or from show is only logged, so a failed
        // show gives the caller no sign of failure.
        try {
            mWebViewDialogFragment?.setOwnerUid(ownerUid)
            mWebViewDialogFragment?.setSid(sid)
            mWebViewDialogFragment?.setOwnerName(ownerName)
            if(mWebViewDialogFragment?.isAdded()== false){
                mWebViewDialogFragment?.show(fragmentManager,"activityWebFragment")
            }else if(mWebViewDialogFragment?.isAdded() == true){
                KLog.info(TAG,"DialogFragment is add")
            }

        } catch (e:IllegalStateException) {
            KLog.debug(TAG, "mWebViewDialogFragment.show error ", e)
        }
    }

    override fun closePopView() {
        KLog.debug(TAG, "close")
        // Does nothing if no dialog was ever created. Allowing state loss keeps dismissal from
        // throwing after the activity has saved its state.
        mWebViewDialogFragment?.dismissAllowingStateLoss()
    }

    private fun escapeJsString(s: String): String {
        val sb = StringBuilder(s.length + 16)
        for (c in s) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ' || c == '\u2028' || c == '\u2029' || c == '%' || c == '<' || c == '>') {
                    sb.append(String.format("\\u%04x", c.toInt()))
                } else {
                    sb.append(c)
                }
            }
        }
        return sb.toString()
    }

    companion object{
        private const val TAG = "ActivityView"
    }
}
