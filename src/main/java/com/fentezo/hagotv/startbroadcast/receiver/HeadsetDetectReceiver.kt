/*
 * Watches broadcasts for wired headset plugging and for Bluetooth headset connection changes. When
 * a headset is judged connected, it does three things in order: it posts a RoomTokenMessage
 * carrying a warning string through Sly, calls the optional listener with true, and sends
 * broadcast report label 0015. Bluetooth state is read from the default adapter's HEADSET profile,
 * not from the intent extras.
 */
package com.fentezo.hagotv.startbroadcast.receiver

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorvarex.hamo.livingroom.event.RoomTokenMessage
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

class HeadsetDetectReceiver : BroadcastReceiver(){
    private val TAG = "HeadsetDetectReceiver"

    /**
     * Every call this receiver makes passes true. No call here reports a disconnect.
     */
    private var listener: HeadsetDetectListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // The string is resolved on every broadcast, even when no branch ends up posting it.
        val message = context.getString(R.string.can_not_record_game_sound_after_plugging_in_the_headphones)
        KLog.info(TAG,action)
        //有线耳机状态变化
        if (Intent.ACTION_HEADSET_PLUG == action) {  //action为"Intent.ACTION_HEADSET_PLUG"的Intent
            if (intent.hasExtra("state")) { //先判断是否存在"state"数据
                val state = intent.getIntExtra("state", 0)
                KLog.info(TAG,"耳机插入状态 $state")
                // An unplug (state 0) still counts as connected when a Bluetooth headset is
                // connected or connecting. Otherwise an unplug sends nothing. Intents without a
                // state extra are ignored.
                if (state == 0) { //0:拔出  1:插入
                    if (isBluetoothHeadsetConnected()){
                        KLog.info(TAG,"onReceive 蓝牙耳机插入")
                        Sly.postMessage(RoomTokenMessage(message))
                        listener?.hasConnected(true)
                        HiidoReporter.reportBroadcastEvent (label = "0015")
                    }
                } else if (state == 1) {
                    KLog.info(TAG,"onReceive 耳机插入")
                    Sly.postMessage(RoomTokenMessage(message))
                    listener?.hasConnected(true)
                    HiidoReporter.reportBroadcastEvent (label = "0015")
                }
            }
        }

        // 蓝牙 是否处于连接状态
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED == action) {
            // The profile state is queried here instead of taken from the intent, so this branch
            // follows the adapter's current HEADSET state.
            val headsetState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET)
            KLog.info(TAG,"蓝牙连接 情况 $headsetState")
            when (headsetState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    KLog.info(TAG,"onReceive 蓝牙耳机插入")
                    Sly.postMessage(RoomTokenMessage(message))
                    listener?.hasConnected(true)
                    HiidoReporter.reportBroadcastEvent(label = "0015")
                }
                // In the connecting state, the event fires only if isBluetoothHeadsetConnected
                // agrees. That check also accepts CONNECTING, but it first requires the adapter to
                // be enabled. Any other state falls through with no action.
                BluetoothProfile.STATE_CONNECTING -> {
                    KLog.info(TAG,"onReceive 蓝牙耳机正在插入 ${isBluetoothHeadsetConnected()}")
                    if (isBluetoothHeadsetConnected()){
                        Sly.postMessage(RoomTokenMessage(message))
                        listener?.hasConnected(true)
                        HiidoReporter.reportBroadcastEvent (label = "0015")
                    }
                }
            }
        }

        //蓝牙开关状态变化
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            val blueadapter = BluetoothAdapter.getDefaultAdapter()
            val systemBlue = blueadapter.getState()
        }
    }

    /**
     * 当前蓝牙耳机是否已连接或正在连接
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        // Returns false when there is no default adapter or Bluetooth is off. Otherwise it returns
        // true for CONNECTED or CONNECTING and false for every other state.
        var connectState = false
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) {
            val stateFlag = mBluetoothAdapter
                    .getProfileConnectionState(BluetoothProfile.HEADSET)
            KLog.info(TAG,"getBlueDevices $stateFlag")
            when (stateFlag) {
                BluetoothProfile.STATE_CONNECTED -> connectState = true
                BluetoothProfile.STATE_CONNECTING -> connectState = true
            }
        }
        KLog.info(TAG,"getBlueDevicesConnectState $connectState")
        return connectState
    }

}
