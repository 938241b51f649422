/*
 * SlyMessage event that reports a move from one network state to another.
 */
package com.fentezo.hagotv.framework.event;

import tv.athena.core.sly.SlyMessage;

public class NetWorkChangeEvent implements SlyMessage {

    /**
     * Distinguishes no connection, a Wi-Fi connection, and a connection other than Wi-Fi.
     */
    public enum NetWorkState{
        NO_CONNECT,
        CONNECT_WIFI,
        CONNECT_NO_WIFI
    }

    public NetWorkState oldState;
    public NetWorkState newState;

    public NetWorkChangeEvent(NetWorkState oldState, NetWorkState newState) {
        this.oldState = oldState;
        this.newState = newState;
    }
}
