/*
 * Hosts the mic seat grid. onViewCreated builds a 5-column grid with a MicAdapter and subscribes
 * to three VoiceRoomManager.mic streams tied to this fragment's lifecycle. Seat lists replace the
 * adapter data. Volume lists show the ripple on visible rows whose user uid has volume above zero.
 * Heartbeat-check info shows an error toast at most once per 30 seconds. onCreateView has to run
 * first because it assigns the lateinit recycler.
 */
package com.fentezo.hagotv.liveroom.component

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.adapter.MicAdapter
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.startbroadcast.widget.RippleView
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import tv.athena.klog.api.KLog

class MicComponent : BaseFragment(), IComponent {
    companion object {
        private var TAG = "MicComponent"
        fun newInstance(): MicComponent {
            val fragment = MicComponent()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var micRecyclerView: RecyclerView
    private lateinit var micAdapter: MicAdapter
    /**
     * Time of the last toast shown; 0 means none yet.
     */
    private var lastAttemptTime: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mView = inflater.inflate(R.layout.fragment_voice_mic, null)
        micRecyclerView = mView.findViewById<RecyclerView>(R.id.mic_recyclerView)

        return mView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager stays local and is captured by the volume observer to find the
        // visible range.
        var gridLayoutManager = GridLayoutManager(context,5)
        micRecyclerView.layoutManager  = gridLayoutManager
        micAdapter = MicAdapter()
        micAdapter.listener = object :MicAdapter.OnMicItemClik {
            override fun onClickMic(micInfo: IgameLiveinfo.MicInfo?) {
                micInfo?.let{
                    // context!! requires the fragment to be attached when the click arrives.
                    VoiceRoomManager.mic.clickMic(context!!,it)
                }
            }
        }
        micRecyclerView.adapter = micAdapter


        // Null emissions are ignored, so the grid keeps its last list.
        VoiceRoomManager.mic.observeMicInfos(this, Observer {
            if (null != it){
                KLog.debug(TAG,"observeMicInfos")
                micAdapter.replaceData(it)
            }
        })

        VoiceRoomManager.mic.observeMicVolumInfos(this, Observer {
            // Only rows on screen are checked, and rows off screen get no ripple from this update.
            for (position in gridLayoutManager.findFirstVisibleItemPosition()..gridLayoutManager.findLastVisibleItemPosition()) {
                if(null != micRecyclerView.findViewHolderForAdapterPosition(position)){
                    var viewHolder: MicAdapter.MicViewHolder = micRecyclerView.findViewHolderForAdapterPosition(position) as MicAdapter.MicViewHolder
                    if (null != it){
                        for( vol in it){
                            Log.i(TAG,"observeMicVolumInfos uid:" + vol.uid + "volume:" + vol.volume)
                            // The uids are compared as strings. For example, vol.uid "1234" with
                            // volume 5 matches the row whose user uid is 1234. This code only
                            // makes the ripple visible and never hides it.
                            if(null != vol.uid) if (vol.uid.equals(viewHolder.data?.user?.uid.toString()) && 0 < vol.volume) {
                                viewHolder.itemView.findViewById<RippleView>(R.id.rappleView).setVisibilityWithDelayMiss(
                                   View.VISIBLE
                                )
                            }
                        }
                    }

                }
            }
        })

        VoiceRoomManager.mic.observeHartBeanCheckInfo(this,Observer {
            // Because of short-circuiting, checkCooldown runs only for non-null info, so null
            // emissions never use up the window.
            if (null != it && checkCooldown()){
                AppLog.log(TAG,"hartbean check info:" + it)
                ToastUtil.showToastRes(R.string.unknow_exception)
            }

        })

    }

    /**
     * Gives a 30-second window. The first call at t returns true and stores t. A call at t+10s
     * returns false without moving the stored time, and a call at t+30s returns true again.
     */
    private fun checkCooldown(): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeSinceLastAttempt = currentTime - lastAttemptTime
        return if (lastAttemptTime == 0L || timeSinceLastAttempt >= 30_000) {
            lastAttemptTime = currentTime
            true
        } else {
            false
        }
    }

    /**
     * commitAllowingStateLoss lets the replace commit even after state is saved, though then it
     * may be lost on restore.
     */
    override fun show(fm: FragmentManager, containerId: Int) {
        fm.beginTransaction()
            .replace(containerId, this)
            .commitAllowingStateLoss()
    }


    override fun distroy() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
