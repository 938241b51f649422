/*
 * Turns connectivity broadcasts into NetWorkChangeEvent messages posted through Sly, each carrying
 * the previous and the new state. Listening starts only after register(); every call registers
 * another receiver, and each receiver posts its own event per broadcast.
 */
package com.fentezo.hagotv.framework.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fentezo.hagotv.framework.event.NetWorkChangeEvent;

import tv.athena.core.sly.Sly;
import tv.athena.util.NetworkUtil;
import tv.athena.util.ContextHolder;

public class NetworkMonitor{

    /**
     * Starts at NO_CONNECT, so the first event reports NO_CONNECT as the previous state even if
     * the device was already online.
     */
    private NetWorkChangeEvent.NetWorkState networkState = NetWorkChangeEvent.NetWorkState.NO_CONNECT;

    public NetworkMonitor() {
    }

    public static NetworkMonitor create(){
        return new NetworkMonitor();
    }

    public void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextHolder.getContext().registerReceiver(new ConnectivityReceiver(), filter);
        Sly.subscribe(this);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each event is posted before networkState is updated, so it carries the old value:
            // leaving Wi-Fi for another link posts (CONNECT_WIFI, CONNECT_NO_WIFI). An event goes
            // out even when the state is unchanged.
            if (!NetworkUtil.isNetworkAvailable(ContextHolder.context)) {
                Sly.postMessage(new NetWorkChangeEvent(networkState,NetWorkChangeEvent.NetWorkState.NO_CONNECT));
                networkState = NetWorkChangeEvent.NetWorkState.NO_CONNECT;
            } else {
                if (!NetworkUtil.isWifi(ContextHolder.context)) {
                    Sly.postMessage(new NetWorkChangeEvent(networkState,NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI));
                    networkState = NetWorkChangeEvent.NetWorkState.CONNECT_NO_WIFI;
                } else {
                    Sly.postMessage(new NetWorkChangeEvent(networkState,NetWorkChangeEvent.NetWorkState.CONNECT_WIFI));
                    networkState = NetWorkChangeEvent.NetWorkState.CONNECT_WIFI;
                }
            }
        }
    }
}
