/*
 * Shows mic seats as rows in a RecyclerView, inflating item_voice_mic for each one and drawing it
 * from its MicInfo status. replaceData swaps the whole list and redraws every row, and getItem
 * looks up a seat by position. Each MicViewHolder keeps the MicInfo it last bound, so outside code
 * can match a row to a user uid. A click goes through a debounced listener and reaches the
 * adapter's listener with the seat that sits at the holder's position when the click happens.
 */
package com.fentezo.hagotv.liveroom.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.view.AvatarView
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.voice.VoiceRoomManager
import com.fentezo.hagotv.startbroadcast.widget.RippleView
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import tv.athena.klog.api.KLog

class MicAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{
    companion object {
        private var columnCount = 5
    }
    /**
     * Gets seat clicks; while it is null, clicks are dropped by the safe call.
     */
    var listener:OnMicItemClik? = null

    private var tag = "MicAdapter"
    /**
     * Backing list; replaceData is the only place that changes it.
     */
    private val data: ArrayList<IgameLiveinfo.MicInfo> = arrayListOf()

    constructor() : super()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = View.inflate(parent.context, R.layout.item_voice_mic, null)
        return MicViewHolder(v)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The takeWhile condition does not depend on the element, so it keeps either the whole list or
     * nothing. With a size of 3, position 1 keeps all three and returns element 1, while position
     * 5 gives an empty list and then null.
     */
    fun getItem(position: Int): IgameLiveinfo.MicInfo? {
       return data
                .takeWhile { position in 0..(data.size-1) }
                .getOrNull(position)
    }

    /**
     * The cast holds because onCreateViewHolder only creates MicViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var iholder = holder as MicViewHolder
        iholder.bind(data.get(position))
    }

    /**
     * Clears and refills the list, then redraws every row; an empty array leaves an empty grid.
     */
    fun replaceData(micInfos: Array<IgameLiveinfo.MicInfo>){
        data.clear()
        data.addAll(micInfos)
        notifyDataSetChanged()
    }

    /**
     * The seat is nullable because getItem returns null for a position outside the list.
     */
    interface OnMicItemClik{
        fun onClickMic(mic: IgameLiveinfo.MicInfo?)
    }
    inner class MicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
         /**
          * Last MicInfo bound here, read through data when volume updates are matched to rows.
          */
         private var mMicInfo: IgameLiveinfo.MicInfo? = null
        val data: IgameLiveinfo.MicInfo?
            get() = mMicInfo

        fun bind(data: IgameLiveinfo.MicInfo) {
            mMicInfo = data
            // Holders are recycled, so the click listener is set again on each bind. position is
            // read at click time, not taken from the bound data.
            itemView.setOnClickListener(object : DebouncedClickListener(){
                override fun onSafeClick(view: View?) {
                    listener?.onClickMic(getItem(position))
                }

                // Taps that come too close together are only logged.
                override fun onRapidClick() {
                    KLog.info(tag, "onDoubleClick")
                }

            })
            // Status 0 is a free seat, 2 is locked, and 1 or 3 is taken. Any other value matches
            // no branch, so the row keeps whatever a recycled holder last showed.
            when(data.status){
                // free seat
                0 -> {
                    itemView.findViewById<AvatarView>(R.id.avatarView).visibility = View.INVISIBLE
                    // Empty and locked seats hide the speaking ripple.
                    itemView.findViewById<RippleView>(R.id.rappleView).setVisibilityWithDelayMiss( View.INVISIBLE)
                    itemView.findViewById<ImageView>(R.id.iv_micstatus).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_micban).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.tv_micer).text = itemView.context.getString(R.string.audio_join)
                    itemView.findViewById<ImageView>(R.id.iv_micstatus).setImageResource(R.drawable.ico_micphone)
                }
                // locked seat
                2 -> {
                    itemView.findViewById<AvatarView>(R.id.avatarView).visibility = View.INVISIBLE
                    itemView.findViewById<RippleView>(R.id.rappleView).setVisibilityWithDelayMiss( View.INVISIBLE)
                    itemView.findViewById<ImageView>(R.id.iv_micstatus).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_micban).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.tv_micer).text = itemView.context.getString(R.string.audio_join)
                    itemView.findViewById<ImageView>(R.id.iv_micstatus).setImageResource(R.drawable.ico_lock)
                }
                // taken seat; 3 shows it as muted
                1, 3 -> {
                    // When user is null, the avatar and nick keep their previous values.
                    data.user?.let {
                        itemView.findViewById<AvatarView>(R.id.avatarView).visibility = View.VISIBLE
                        val info = ProtoBeanConverter.toUserInfo(it)
                        itemView.findViewById<AvatarView>(R.id.avatarView)
                            .loadAvatarAndFrame(it.imgUrl,info.getAvatarFrameInChannel(VoiceRoomManager.currentTopSid))
                        itemView.findViewById<TextView>(R.id.tv_micer).text = it.nick
                    }
                    itemView.findViewById<ImageView>(R.id.iv_micstatus).visibility = View.INVISIBLE
                    // Status 1 hides the ban icon, while status 3 shows the no-voice icon.
                    if(data.status == 1){
                        itemView.findViewById<ImageView>(R.id.iv_micban).visibility = View.INVISIBLE
                    }else{
                        itemView.findViewById<ImageView>(R.id.iv_micban).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(R.id.iv_micban).setImageResource(R.drawable.ico_no_voice)
                    }
                }
            }
        }
    }
}
