/*
 * Shows a snackbar row announcing that a followed broadcaster has started, built from a
 * SplashRecord. `update` binds the avatar and description. A tap on the root view tries to open
 * the start-live-room screen through the navigate service, and `clickCallback` runs only when that
 * launch went ahead. Both the click handler and the description text read the record from the base
 * class's `mData`, not from the value passed to `update`.
 */
package com.fentezo.hagotv.framework.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.fentezo.hagotv.framework.bean.SplashRecord
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.widget.snackbar.SnackbarBaseViewHoler
import tv.athena.core.axis.Axis
import tv.athena.widget.image.CircleImageView

class SnackbarStartBroadcastHolder(context: Context) : SnackbarBaseViewHoler<Any?>(context) {
    interface OnClickCallback {
        fun onClick(view: View, record: SplashRecord)
    }

    /**
     * Runs only after `startLiveRoom` returns true; if it is null, taps still navigate but nobody
     * is notified.
     */
    var clickCallback: OnClickCallback? = null

    override fun update(obj: Any?) {
        bindBroadcastInfo(obj as SplashRecord?)
    }

    override fun initView() {
        rootView.setOnClickListener{
            // `startLiveRoom` returns false for a null record, a missing service or a non-Activity
            // context, so any of these skips the callback.
            if(startLiveRoom(mData as SplashRecord?)){
                // A null record was already rejected by `startLiveRoom`, so the non-null cast here
                // follows from that check.
                clickCallback?.onClick(it, mData as SplashRecord)
            }
        }
    }

    private fun startLiveRoom(record: SplashRecord?): Boolean {
        if (record == null) {
            return false
        }
        // The navigation service is looked up from Axis on each tap; if none is registered, no
        // screen opens.
        val liveRoomService = Axis.getService(INavigateLiveRoomService::class.java)
        if (liveRoomService == null) {
            return false
        }

        val rootView = rootView
        val activity = rootView.context
        // The live-room screen is started from an Activity, so a root view inflated with any other
        // context yields false and no event.
        if (activity is Activity) {
            // The analytics event goes out before navigation and carries the record's start time
            // as text.
            HiidoUtils.sendEvent("10301", "0002", record.startTime.toString())
            // Passes the record's fields in this order plus a fixed source tag that names this
            // notification type.
            liveRoomService.toStartLiveRoomAct(activity,record.endTime,record.startTime,record.status,record.country,record.description,"START_BROADCAST_NOTIFY")
            return true
        }
        return false
    }

    override fun onCreateView(context: Context?): View {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the root takes no layout params from a container.
        return inflater.inflate(R.layout.frameworks_startbroadcast_notify, null, false)
    }

    protected fun bindBroadcastInfo(broadcastInfo: SplashRecord?) {
        if (broadcastInfo != null) {
            val rootView = rootView
            // The record's `title` serves as the portrait image URL; a null or empty value falls
            // back to the default avatar resource.
            if (!TextUtils.isEmpty(broadcastInfo.title)) {
                val rootViewA = rootView
                GlideUtils.loadImage(rootViewA.findViewById<View>(R.id.portrait) as CircleImageView, broadcastInfo.title)
            } else {
                val rootViewA = rootView
                val portrait = rootViewA.findViewById<View>(R.id.portrait) as CircleImageView
                portrait.setImageResource(R.drawable.icon_default_avatar)
            }
            val rootViewB = rootView
            val desc = rootViewB.findViewById<View>(R.id.desc) as TextView
            // The description uses the `country` of `mData`, not of the `broadcastInfo` parameter,
            // so `mData` must already hold a non-null SplashRecord.
            desc.text = (mData as SplashRecord).country + " " + mContext.getString(R.string.follow_is_broadcasting)
        }
    }
}
