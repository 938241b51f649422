package com.yy.pushsvc.report;

import android.content.Context;

import com.yy.pushsvc.util.PushLog;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Follows the vendor channels whose token is being requested: each channel handed to doStateCheck
 * is expected to report its token (addRegisterTokenState) within the check delay; channels still
 * silent then are reported as timed out.
 */
public final class TokenRegisterState {
    private static final long CHECK_DELAY_MS = 60_000;
    private static final TokenRegisterState instance = new TokenRegisterState();

    private final Set<String> pending = new HashSet<>();

    private TokenRegisterState() {
    }

    public static TokenRegisterState getInstance() {
        return instance;
    }

    /**
     * A channel's token result: success, or failure with the vendor's code and reason.
     */
    public void addRegisterTokenState(String tokenType, boolean success, String code, String reason) {
        synchronized (pending) {
            pending.remove(tokenType);
        }
        String eventId = tokenType + "TokenResEventId";
        if (success) {
            PushReporter.getInstance().newReportSucEvtToHiido(eventId);
        } else {
            PushReporter.getInstance().newReportFailEvtToHiido(eventId, code, reason);
        }
    }

    public void doStateCheck(Set<String> tokenTypes, final Context context) {
        final Set<String> checked = new HashSet<>(tokenTypes);
        synchronized (pending) {
            pending.addAll(checked);
        }
        final Timer timer = new Timer("TokenRegisterState");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Set<String> silent;
                synchronized (pending) {
                    silent = new HashSet<>(checked);
                    silent.retainAll(pending);
                    pending.removeAll(silent);
                }
                for (String tokenType : silent) {
                    PushLog.inst().log("TokenRegisterState.doStateCheck no token from " + tokenType);
                    PushReporter.getInstance().init(context);
                    PushReporter.getInstance().newReportFailEvtToHiido(tokenType + "TokenResEventId", "408", "register token timeout");
                }
            }
        }, CHECK_DELAY_MS);
    }
}
