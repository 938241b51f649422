/*
 * Shows a bottom sheet about the current PK peer room, with buttons to disconnect from the peer or
 * change it. Callers pass in the peer's RoomInfo2 and two Runnables through the setters. The peer
 * view is filled when the sheet is attached to a window, or when updatePeerView is called. Each
 * button builds its ConfirmDialog once, calls cancel() on this sheet, then shows that confirm
 * dialog. Pressing confirm runs the stored Runnable. hideDialogs hides both confirm dialogs and
 * cancels the sheet in one call.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.widget.image.CircleImageView

class PkLinkMicDialog(private val activity: FragmentActivity) : BottomDialog(activity) {
    private var peerInfo: IgameLiveInterconnect.RoomInfo2? = null

    /**
     * These are read only when confirm is pressed, so a Runnable set after the confirm dialog was
     * built still takes effect. If none was set, confirming does nothing.
     */
    private var changeRunnable: Runnable? = null
    private var disconnectRunnable: Runnable? = null

    private var changeDialog: ConfirmDialog? = null
    private var disconnectDialog: ConfirmDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        //断开
        findViewById<TextView>(R.id.disconnect).setOnClickListener {
            // The dialog is built on the first tap and kept, so later taps reuse the same
            // ConfirmDialog instead of making a new one.
            if(disconnectDialog == null){
                disconnectDialog = ConfirmDialog.Builder()
                        .content(context.resources.getString(R.string.pk_duankai_tanchuang))
                        .cancelText(context.resources.getString(R.string.cancel))
                        .confirmText(context.resources.getString(R.string.start_broadcast_sure))
                        .confirmListener(object :ConfirmDialog.Builder.ConfirmListener(){
                            override fun onConfirm() {
                                disconnectRunnable?.run()
                            }
                        })
                        .build()
            }
            // The sheet is cancelled before the confirm dialog is shown, so the two are not
            // stacked on screen.
            cancel()
            disconnectDialog?.show(activity)
        }

        //更换
        findViewById<TextView>(R.id.change).setOnClickListener {
            if(changeDialog == null){
                changeDialog = ConfirmDialog.Builder()
                        .content(context.resources.getString(R.string.pk_duankai_pipei))
                        .cancelText(context.resources.getString(R.string.cancel))
                        .confirmText(context.resources.getString(R.string.start_broadcast_sure))
                        .confirmListener(object :ConfirmDialog.Builder.ConfirmListener(){
                            override fun onConfirm() {
                                changeRunnable?.run()
                            }
                        })
                        .build()
            }
            cancel()
            changeDialog?.show(activity)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Refreshing here means peer info set before the sheet is shown appears without an extra
        // call.
        updatePeerView()
    }

    fun hideDialogs(){
        changeDialog?.hide()
        disconnectDialog?.hide()
        cancel()
    }

    override fun onCreateView(container: FrameLayout): View {
        return LayoutInflater.from(context).inflate(R.layout.startbroadcast_dialog_pked, container, false)
    }

    /**
     * Does nothing while peerInfo is null. The portrait loads from the title field, falling back
     * to the default avatar, and the name text comes from the notice field.
     */
    fun updatePeerView(){
        peerInfo?.let {
            GlideUtils.loadImage(findViewById<CircleImageView>(R.id.portrait), it.title, R.drawable.icon_default_avatar)
            findViewById<TextView>(R.id.name).text = it.notice
        }
    }

    fun setChangeRunnable(changeRunnable: Runnable){
        this.changeRunnable = changeRunnable
    }

    fun setDisconnectRunnable(disconnectRunnable: Runnable){
        this.disconnectRunnable = disconnectRunnable
    }

    /**
     * Only stores the value. The views change on the next attach or updatePeerView call.
     */
    fun setPeerInfo(peerInfo: IgameLiveInterconnect.RoomInfo2?) {
        this.peerInfo = peerInfo
    }
}
