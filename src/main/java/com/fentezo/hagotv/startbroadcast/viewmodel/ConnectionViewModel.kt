/*
 * Turns system connectivity broadcasts into ConnectionStatus values for observers. The view model
 * registers a receiver on the application context in init and unregisters it in onCleared, so each
 * instance listens only for its own lifetime. Each broadcast re-reads the active network and posts
 * a code with a connected flag: -1 for no usable network, 0 for mobile, 1 for Wi-Fi.
 */
package com.fentezo.hagotv.startbroadcast.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.fentezo.hagotv.startbroadcast.bean.ConnectionStatus
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.klog.api.KLog

class ConnectionViewModel : ViewModel() {

    private val tag = ConnectionViewModel::class.java.simpleName

    private val connectionStatus = MutableLiveData<ConnectionStatus>()

    /**
     * Returns the mutable LiveData itself, so callers can observe it and can also set values on
     * it.
     */
    fun getConnectionStatus(): MutableLiveData<ConnectionStatus> {
        return connectionStatus
    }

    private val networkReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            KLog.info(tag, "onReceive() action $action - ${ConnectivityManager.CONNECTIVITY_ACTION}")
            val basicConfig = BasicConfig.getInstance()
            val connMgr =
                basicConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager//获取系统的连接服务
            val activeNetInfo = connMgr.activeNetworkInfo//获取当前网络状态信息
            // A missing active network and an unavailable one both post (-1, false).
            if (activeNetInfo != null) {
                if (!activeNetInfo.isAvailable) {
                    connectionStatus.postValue(ConnectionStatus(-1, false))
                    KLog.info(tag, "onReceive isAvailable == not")
                } else {
                    val connected = activeNetInfo.isConnectedOrConnecting//判断是否连接上
                    // Connected networks other than mobile or Wi-Fi, and networks not yet
                    // connected, post nothing, so observers keep the last status.
                    if (connected) {
                        val netType = activeNetInfo.type//获取连接类型
                        when (netType) {
                            ConnectivityManager.TYPE_MOBILE -> {
                                connectionStatus.postValue(ConnectionStatus(0, true))
                            }
                            ConnectivityManager.TYPE_WIFI -> {
                                connectionStatus.postValue(ConnectionStatus(1, true))
                            }
                        }
                        KLog.info(tag, "onReceive() isConnected $netType ")

                    } else {
                        KLog.info(tag, "onReceive() isConnected == not")
                    }
                }
            } else {
                connectionStatus.postValue(ConnectionStatus(-1, false))
                KLog.info(tag, "onReceive network == null")
            }
        }//值为：android.net.conn.CONNECTIVITY_CHANGE
    }

    init {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        val basicConfig = BasicConfig.getInstance()
        // Registering on the application context keeps the receiver independent of any screen.
        // Because this action is sent sticky, the current state may be delivered right after
        // registration.
        basicConfig.appContext.registerReceiver(networkReceiver, filter)
        KLog.info(tag, "init registerConnectionReceiver")
    }

    override fun onCleared() {
        super.onCleared()
        val basicConfig = BasicConfig.getInstance()
        // This must pair with the registration in init; without it the application context would
        // keep the receiver, and this view model, alive.
        basicConfig.appContext.unregisterReceiver(networkReceiver)
    }

}
