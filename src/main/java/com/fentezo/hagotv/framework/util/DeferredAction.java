/*
 * Holds one Runnable until setReady(true) is called, then runs it once and drops it.
 * consumeReadyState separately reports the ready flag on its first call and true on every later
 * call.
 */
package com.fentezo.hagotv.framework.util;

public class DeferredAction {
    private boolean ready;
    private Runnable pendingAction;
    private boolean firstCheck = true;

    /**
     * setReady(true) runs a pending action that is already stored. An action stored after that
     * waits for the next setReady(true) call.
     */
    public void setReady(boolean ready) {
        this.ready = ready;
        if (ready && pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public DeferredAction setPending(Runnable action) {
        pendingAction = action;
        return this;
    }

    public boolean consumeReadyState() {
        // firstCheck is true only on the first call, so only that call can return false (when
        // ready is false). Every later call returns true.
        boolean ret = ready || !firstCheck;
        firstCheck = firstCheck ? false : firstCheck;
        return ret;
    }
}
