/*
 * Shows a room's cover, name, ID, title, follower count and follow state in a bottom sheet, with a
 * follow button and a menu that offers a report item. newInstance puts a RoomInfo into the
 * fragment arguments, and onCreateView reads it back. The views are bound in onViewCreated and
 * again on every onResume. Follow state and follower count arrive through VoiceRoomManager.follow
 * observers tied to this fragment's lifecycle, and the count is requested once the view exists.
 * showDialog adds the fragment under a fixed tag.
 */
package com.fentezo.hagotv.liveroom.widget

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.alibaba.android.arouter.launcher.ARouter
import com.fentezo.hagotv.common.ImageDetailDialog
import com.fentezo.hagotv.common.bean.RoomInfo
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.FormatUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.IFollow
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.liveroom.widget.menu.IMenuOperate
import com.fentezo.hagotv.liveroom.widget.menu.MenuBuilder
import com.fentezo.hagotv.liveroom.widget.menu.MenuOperateImpl
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.GlideUtils

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.room_info_fragment.*

import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.DimenUtils
import tv.athena.util.NetworkUtil

class RoomCardDialog : BottomSheetDialogFragment() {

    private val logTag = "RoomCardDialog"
    /**
     * Set in onCreateView before any other member reads it; when there are no arguments it stays
     * an empty RoomInfo.
     */
    private lateinit var roomInfo: RoomInfo

    private lateinit var menuOperate: IMenuOperate


    companion object {

        /**
         * The same key is used to write the room in newInstance and to read it in onCreateView.
         */
        private var parcelKey = "parcel"

        /**
         * Passing the room through arguments lets the system restore it when it recreates the
         * fragment, which a constructor parameter would not.
         */
        @JvmStatic
        fun newInstance(roomInfo: RoomInfo): RoomCardDialog {
            val arguments = Bundle()
            arguments.putParcelable(getParcelKey(), roomInfo)
            val fragment = RoomCardDialog()
            fragment.arguments = arguments
            return fragment
        }

        fun getParcelKey(): String {
            return parcelKey
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default keeps the lateinit field initialized even when the fragment has no
        // arguments.
        roomInfo = RoomInfo()
        arguments?.let {
            roomInfo = it.getParcelable(getParcelKey())
        }
        // Inflated with no parent because the BottomSheetDialog from onCreateDialog hosts the
        // view.
        val view = inflater.inflate(R.layout.room_info_fragment, null)
        return view
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs the fragment to be attached, otherwise activity!! throws.
        val dialog = BottomSheetDialog(activity!!, R.style.UserCardBottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.run {
            val p = attributes
            p.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL

            // Portrait uses the full width; landscape uses a fixed 360dp turned into pixels, so a
            // screen density of 2.0 gives 720px.
            if (activity!!.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                p.width = WindowManager.LayoutParams.MATCH_PARENT
            } else {
                p.width = DimenUtils.dip2px(BasicConfig.getInstance().appContext, 360f)
            }
            p.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = p
            // A transparent window background means only the inflated layout draws.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The follow-count observer is registered before the query, so the result from
        // queryFollowCount updates tv_roomcard_fans.
        setupViews()
        observeFollowState()
        VoiceRoomManager.follow.queryFollowCount(roomInfo.id)
    }

    private fun setupViews() {
        // Rooms with id 0 or below are not bound here, but onResume binds them anyway.
        if (roomInfo.id > 0) bindRoomInfo(roomInfo)
        // Repeated taps land in onRapidClick and only log; just onSafeClick sends the follow
        // request.
        ll_roomcard_follow.setOnClickListener(object : DebouncedClickListener() {
            override fun onRapidClick() {
                KLog.info(logTag, "onDoubleClick do nothing")
            }

            override fun onSafeClick(v: View?) {
                VoiceRoomManager.follow.follow(activity!!, roomInfo.id, roomInfo.id, IFollow.FROM_ROOM_CARD, true)

                // Reports the card's room id as key1 and the current channel's live id as key2;
                // when that chain is null, key2 holds the string "null".
                val child = Property()
                child.putString("key1", roomInfo.id.toString())
                val value = VoiceRoomManager.channel.roomInfo?.liveInfo?.id
                child.putString("key2", value.toString())
                HiidoUtils.sendEvent("12004", "0003", child)
            }
        })
        // The checks run in order: context, network, then login (which routes to the login page
        // with from=5). Only when all pass does the menu open and the card close.
        iv_roomcard_menu.setOnClickListener {
            if (context == null) {
                KLog.warn(logTag, "context is null")
                return@setOnClickListener
            }
            if (!NetworkUtil.isNetworkAvailable(context!!)) {
                ToastUtil.showToastRes(R.string.no_network)
                return@setOnClickListener
            }
            if (!AuthManager.isLogin()) {
                val args = Bundle()
                args.putString("from", "5")
                ARouter.getInstance().build("/Login/Home").with(args).navigation()
                return@setOnClickListener
            }
            openMenu()
            dismiss()
        }
        // In right-to-left layouts the title icon is turned 180 degrees to face the mirrored
        // direction.
        if (RtlUtil.isRtl()) {
            iv_roomcard_title.rotation = 180f
        }

    }

    private fun observeFollowState() {
        // A null value gets the same "not followed" styling as false.
        VoiceRoomManager.follow.observeFollow(this, Observer<Boolean?> {
            val isFollow = it
            KLog.info(logTag, "zzzzz isFollow:${isFollow}")
            if (isFollow != null && isFollow) {
                ll_roomcard_follow.setBackgroundResource(R.drawable.shape_follow_bg_followed)
                iv_roomcard_follow.setImageResource(R.drawable.ico_following)
                tv_roomcard_follow.setTextColor(resources.getColor(R.color.frameworks_cancel_text))
                tv_roomcard_follow.setText(R.string.start_broadcast_show_following)
            } else {
                ll_roomcard_follow.setBackgroundResource(R.drawable.eula_btn_selector)
                iv_roomcard_follow.setImageResource(R.drawable.ico_add_following)
                tv_roomcard_follow.setTextColor(resources.getColor(R.color.white))
                tv_roomcard_follow.setText(R.string.audio_room_follow)
            }
        })
        VoiceRoomManager.follow.observeFollowCount(this, Observer<Int?> {
            val count = it
            // A null count leaves the previous fan text in place.
            if (count != null) {
                tv_roomcard_fans.text = getString(R.string.fans_count, FormatUtils.formatCount(count))
            }
        })
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so a room already bound in setupViews is
        // bound again.
        bindRoomInfo(roomInfo)
    }

    /**
     * An empty title is replaced with a default string. When the room belongs to the logged-in
     * user, the follow button is made invisible but keeps its space, and the menu icon is removed
     * from the layout.
     */
    private fun bindRoomInfo(info: RoomInfo) {
        GlideUtils.loadImage(iv_roomcard_portrait, info.coverUrl, R.drawable.icon_default_avatar)
        tv_roomcard_name.text = info!!.name
        tv_roomcard_id.text = "ID:" + info!!.id
        val title = if (TextUtils.isEmpty(info!!.title)) resources.getString(R.string.audio_more_setting_ancm_default) else info!!.title
        tv_roomcard_title.text = title

        //handle menu
        if (AuthManager.getUid() == info.userId) {
            ll_roomcard_follow.visibility = View.INVISIBLE
            iv_roomcard_menu.visibility = View.GONE
        }
        // Tapping the cover opens it in a full image dialog; this needs a non-null context.
        iv_roomcard_portrait.setOnClickListener {
            val dialog = ImageDetailDialog.factory.create(info.coverUrl)
            dialog.showFromContext(context!!)
        }
    }

    fun openMenu() {
        // Throws if ComponentApiLocator.apiData has not been set.
        val data = ComponentApiLocator.apiData
        menuOperate = MenuOperateImpl(data!!, roomInfo.id)
        val builder = MenuBuilder(activity, menuOperate)
        val menu = builder.addReportItem().build()
        menu.show()
    }

    /**
     * A call does nothing while this instance is already added and visible.
     */
    fun showDialog(fm: FragmentManager) {
        if (isAdded && isVisible) {
            return
        }
        try {
            val tag = "VoiceUserCardDialog"
            val existFm = fm.findFragmentByTag(tag)
            val ft = fm.beginTransaction()
            // Any fragment already under the tag is queued for removal. If this instance is
            // already added, the method returns before the commit, so that removal never happens.
            existFm?.let {
                ft.remove(existFm)
            }
            if (isAdded) {
                return
            }
            ft.add(this, tag)
            // Allows committing after the activity has saved its state. Any exception is printed
            // rather than passed on.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
