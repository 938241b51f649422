// Stand-in for com.twitter.sdk.android.core.SessionManager (twitter-core is not on Maven Central):
// holds the active session in memory (none: sign-in is not available here).
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    private volatile T activeSession;

    public T getActiveSession() {
        return activeSession;
    }

    public void clearActiveSession() {
        activeSession = null;
    }
}
