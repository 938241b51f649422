/*
 * Bottom dialog shown while a PK match is pending: it plays an SVGA loading animation and shows
 * the sender's and receiver's avatar and name. The animation asset is decoded in initView and
 * started when it is ready. setSenderInfo and setReceiverInfo store room info and redraw at once
 * only while the dialog is showing; otherwise onAttachedToWindow draws it. The close button runs
 * an optional callback and then cancels the dialog.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect.RoomInfo2
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.widget.image.CircleImageView

class MatchingDialog(context: Context) : BottomDialog(context) {
    private var closeListener: Runnable? = null
    private var senderInfo: RoomInfo2? = null
    private var receiverInfo: RoomInfo2? = null
    fun setCloseListener(listener: Runnable) {
        closeListener = listener
    }

    override fun onCreateView(container: FrameLayout): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.startbroadcast_dialog_matching, container, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshViews()
    }

    /**
     * Draws each side only when its info is non-null. It loads the avatar from the room's title
     * field and the name from its notice field, passing the default avatar drawable to the image
     * loader.
     */
    private fun refreshViews() {
        // Restarts the animation after a reattach, since onDetachedFromWindow stops it.
        if (!findViewById<SVGAImageView>(R.id.loading).isAnimating) {
            findViewById<SVGAImageView>(R.id.loading).startAnimation()
        }
        if (senderInfo != null) {
            GlideUtils.loadImage(
                findViewById<CircleImageView>(R.id.civ_sender),
                senderInfo!!.title,
                R.drawable.icon_default_avatar
            )
            findViewById<TextView>(R.id.tv_sender_name).text = senderInfo!!.notice
        }
        if (receiverInfo != null) {
            GlideUtils.loadImage(
                findViewById<CircleImageView>(R.id.civ_receiver),
                receiverInfo!!.title,
                R.drawable.icon_default_avatar
            )
            findViewById<TextView>(R.id.tv_receiver_name).text = receiverInfo!!.notice
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<SVGAImageView>(R.id.loading).stopAnimation(false)
    }

    fun setSenderInfo(senderInfo: RoomInfo2?): MatchingDialog {
        this.senderInfo = senderInfo
        // Before the dialog is shown, the views are filled later by onAttachedToWindow, so the
        // setters may be called in any order.
        if (isShowing) {
            refreshViews()
        }
        return this
    }

    fun setReceiverInfo(receiverInfo: RoomInfo2?): MatchingDialog {
        this.receiverInfo = receiverInfo
        if (isShowing) {
            refreshViews()
        }
        return this
    }

    private fun loadLoadingAnim() {
        try {
            val parser = SVGAParser(context)
            // Decoding is asynchronous. onComplete skips setting the entity if the view is already
            // animating, and parse errors and exceptions are ignored, which leaves the view
            // without this asset.
            parser.decodeFromAssets("inviteline_loading.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                    if (!findViewById<SVGAImageView>(R.id.loading).isAnimating) {
                        findViewById<SVGAImageView>(R.id.loading).setVideoItem(svgaVideoEntity)
                        findViewById<SVGAImageView>(R.id.loading).startAnimation()
                    }
                }

                override fun onError() {}
            })
        } catch (e: Exception) {
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadLoadingAnim()
        findViewById<TextView>(R.id.tv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (closeListener != null) {
                    closeListener!!.run()
                }
                cancel()
            }
        })
    }
}
