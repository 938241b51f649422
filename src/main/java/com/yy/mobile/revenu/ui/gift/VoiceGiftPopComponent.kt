/*
 * A gift panel dialog for voice rooms, built on BaseGiftPopComponent. initChildView links two
 * bottom tabs to pages 0 and 1 of vpGift and shows a new-baggage dot from a stored preference
 * flag. It also feeds the recipient and mic-seat updates into UserGroupView, and writes the
 * recipient picked there back into toUid and toUserName. chooseNormolGift and chooseBaggageGift
 * dim the inactive tab to 0.3 alpha, and the baggage tab also clears the dot. Callers create
 * instances through getInstance, which passes its arguments to setArgs in the same order.
 */
package com.yy.mobile.revenu.ui.gift

import android.arch.lifecycle.Observer
import android.support.v4.app.DialogFragment
import android.view.View
import android.widget.TextView

import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.api.IVoiceRoomService
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo
import com.yy.mobile.revenu.ui.R
import tv.athena.core.axis.Axis

class VoiceGiftPopComponent : BaseGiftPopComponent() {

    var tvGiftBottom: TextView? = null
    var tvBaggageBottom: TextView? = null
    var userGroup: UserGroupView? = null
    var newBaggageBottom: View? = null

    override fun initChildView(rootView: View) {
        tvGiftBottom = rootView.findViewById(R.id.tv_gift_bottom)
        tvBaggageBottom = rootView.findViewById(R.id.tv_baggage_bottom)
        newBaggageBottom = rootView.findViewById(R.id.new_baggage_bottom)
        userGroup = rootView.findViewById(R.id.user_group)
        // The gift tab goes to page 0 and the baggage tab to page 1.
        tvGiftBottom?.setOnClickListener {
            moveToLeft()
            vpGift?.setCurrentItem(0)
        }
        tvBaggageBottom?.setOnClickListener {
            moveToRight()
            vpGift?.setCurrentItem(1)
        }
        // If CommonPref has no instance, the flag reads as false and the dot stays hidden.
        val hasNewBaggage = tv.athena.util.pref.CommonPref.getInstance()?.getBoolean("BAGGAGE_GIFT_HAS_BUY", false) ?: false
        if (hasNewBaggage) {
            newBaggageBottom?.visibility = View.VISIBLE
        } else {
            newBaggageBottom?.visibility = View.GONE
        }

        // Null values are passed as 0 or an empty string, so show() never receives null.
        userGroup?.show(
            mViewModel?.getChannelSid() ?: 0, toUid ?: 0, toUserName ?: "", toHeadUrl ?: ""
        )
        // This component is passed along with the observer. Each mic list, possibly null, is
        // forwarded unchanged.
        Axis.getService(IVoiceRoomService::class.java)?.observeMicInfo(
            this,
            object : Observer<Array<IgameLiveinfo.MicInfo>> {
                override fun onChanged(micInfos: Array<IgameLiveinfo.MicInfo>?) {
                    userGroup?.updateMicInfos(micInfos)//更新麦位信息
                }
            })

        userGroup?.setChooseUserListener(object : UserGroupView.OnChooseUserListener {
            override fun choose(user: UserInfo?) {
                // A null user sets both toUid and toUserName to null. toHeadUrl is not updated
                // here.
                toUid = user?.uid
                toUserName = user?.nickName
            }

            override fun clickNobleCenter() {
                toNobleCenter(true)
            }

        })
    }

    override fun chooseNormolGift() {
        tvGiftBottom?.alpha = 1f
        tvBaggageBottom?.alpha = 0.3f
    }

    override fun chooseBaggageGift() {
        tvGiftBottom?.alpha = 0.3f
        tvBaggageBottom?.alpha = 1f
        // notifyReadBaggage runs only while the dot is visible, so it is called at most once until
        // the dot is shown again.
        if (newBaggageBottom?.visibility == View.VISIBLE) {
            newBaggageBottom?.visibility = View.GONE
            notifyReadBaggage()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_voice_gift_pop_component
    }

    override fun updateGiftDesc(currentSelectedGift: GiftInfo?) {
        //语音房不展示礼物描述
    }

    /**
     * The event is sent with fixed codes plus the current country code.
     */
    override fun onSendGiftVipNoEnounghTip() {
        HiidoUtils.sendEvent(
            "12004", "0019",
            CountryUtils.countryCode)
    }

    companion object {

        /**
         * 跳转礼物列表页
         */
        fun getInstance(
            toUid: Long,
            toUserName: String,
            toHeadUrl: String,
            channelSid: Long,
            channelSsid: Long,
            categoryId: Int,
            useChannel: Int,
            headUrl: String,
            ownerId: Long
        ): DialogFragment {
            // The result is returned as a plain DialogFragment, so callers see only that type.
            val dialogFragment = VoiceGiftPopComponent()
            dialogFragment.setArgs(
                toUid,
                toUserName,
                toHeadUrl,
                channelSid,
                channelSsid,
                categoryId,
                useChannel,
                headUrl,
                ownerId
            )
            return dialogFragment
        }
    }

}
