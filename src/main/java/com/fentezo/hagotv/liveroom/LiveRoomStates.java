/*
 * Groups nine empty, final nested classes named after states such as idle, loading and buffering;
 * they have no fields or methods, so only their types tell them apart.
 */
package com.fentezo.hagotv.liveroom;

public final class LiveRoomStates {

    public static final class StateIdle {
    }

    public static final class StateLoading {
    }

    public static final class StateError {
    }

    public static final class StateEnded {
    }

    public static final class StatePaused {
    }

    public static final class StateStarted {
    }

    public static final class StateReconnecting {
    }

    public static final class StateBuffering {
    }

    public static final class StateUnknown {
    }
}
