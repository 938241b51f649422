/*
 * Entry point for Hiido event reporting, which by default also forwards each event to the primary
 * statistics reporter. The varargs path chooses the uid from the auth state. While login is in
 * progress it schedules one Hiido-only resend after 3 seconds, tracked in the shared
 * delayDisposable. The Property path always uses the current uid and parses the property's
 * connected string into Firebase parameters.
 */
package com.fentezo.hagotv.framework.util;

import com.fentezo.hagotv.hiido.api.IHiido;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiidostatis.defs.obj.Property;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.athena.auth.api.AuthManager;
import tv.athena.auth.api.AuthState;
import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

/**
 * Hiido工具集
 *
 */
public class HiidoUtils {

    /**
     * Only one delayed resend is tracked; each new call made while logging in disposes the
     * previous timer, so only the latest pending event can be resent.
     */
    private static Disposable delayDisposable;

    /**
     * Other names of sendEvent(String...) used across the app.
     */
    public static void report(String... params) {
        sendEvent(params);
    }

    public static void reportEvent(String... params) {
        sendEvent(params);
    }

    public static void sendEventArgs(String... params) {
        sendEvent(params);
    }

    /**
     * Other names of sendEvent(String, String, Property) used across the app.
     */
    public static void reportEvent(String eventId, String key, Property property) {
        sendEvent(eventId, key, property);
    }

    public static void sendEventWithProperty(String eventId, String key, Property property) {
        sendEvent(eventId, key, property);
    }

    public static void sendPropertyEvent(String eventId, String key, Property property) {
        sendEvent(eventId, key, property);
    }

    /**
     * 发送事件, 并同时上报Firebase
     */
    public static void sendEvent(String... params) {
        sendEvent(true, params);
    }

    public static void sendEvent(boolean sendFirebase, String... params) {
        if (AuthManager.isLoggedIn()) {
            sendEventForUser(AuthManager.getUid(), params);
        } else if (AuthManager.getAuthState() == AuthState.LOGINING) {
            sendEventWhenLoggedIn(params);
        } else {
            // Logged-out events are reported under uid 0.
            sendEventForUser(0, params);
        }

        if (sendFirebase) {
            try {
                // Values after the first two go to Firebase as extra parameters, for example
                // ("id","k","a") → id, k, ["a"].
                if (params.length > 2) {
                    String[] newParams = new String[params.length - 2];
                    for (int i = 2; i < params.length; i++) {
                        String s = params[i];
                        newParams[i - 2] = s;
                    }

                    StatisticsReporter.logEventToPrimary(params[0], params[1], newParams);
                } else {
                    // Fewer than two params throws ArrayIndexOutOfBoundsException here, which is
                    // caught and logged, so nothing reaches Firebase. Hiido has already skipped
                    // the event in sendEventForUser.
                    StatisticsReporter.logEventToPrimary(params[0], params[1]);
                }
            } catch (Exception e) {
                KLog.error("HiidoUtils", "sendFirebase fail", e);
            }
        }
    }

    /**
     * 发送带property事件, 并同时上报Firebase
     */
    public static void sendEvent(String params, String subParams, Property property) {
        sendEvent(true, params, subParams, property);
    }

    public static void sendEvent(boolean sendFirebase, String params, String subParams, Property property) {
        IHiido service = AxisServiceLocator.getService(IHiido.class);
        // Unlike the varargs path, this does not check the auth state and uses whatever getUid
        // returns.
        service.sendEventStatistic(AuthManager.getUid(), params, subParams, property);

        if (sendFirebase) {
            try {
                if (property != null && property.size() > 0) {
                    HashMap<String, String> _params = new HashMap<String, String>();
                    // The connected string is split as "k=v" pairs joined by commas. A segment
                    // without "=" throws, is caught below, and no Firebase event is sent.
                    String _string = property.getConnectedPropertys();
                    String[] paramsSp = _string.split(",");
                    for (String param : paramsSp) {
                        String[] param_key_value = param.split("=");
                        _params.put(param_key_value[0], param_key_value[1]);
                    }

                    StatisticsReporter.logEventWithParams(params, subParams, _params);
                } else {
                    StatisticsReporter.logEventToPrimary(params, subParams);
                }
            } catch (Exception e) {
                KLog.error("HiidoUtils", "sendFirebase fail", e);

            }
        }
    }

    /**
     * Extra values are named from key1, so index 2 maps to "key1". With fewer than two params
     * nothing is sent.
     */
    private static void sendEventForUser(long uid, String... params) {
        if (params.length > 2) {
            Property property = new Property();
            for (int i = 2 ; i < params.length ; i++) {
                property.putString("key" + (i - 1) ,params[i]);
            }
            IHiido service = AxisServiceLocator.getService(IHiido.class);
            service.sendEventStatistic(uid, params[0], params[1], property);
        } else if (params.length == 2) {
            IHiido service = AxisServiceLocator.getService(IHiido.class);
            service.sendEventStatistic(uid, params[0], params[1]);
        }
    }

    /**
     * Any earlier pending resend is cancelled before the new 3-second timer starts.
     */
    private static void sendEventWhenLoggedIn(final String... params) {
        disposeDelay();

        // 3秒后若已登录则重新发送
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets a later call or disposeDelay cancel this
                        // timer.
                        delayDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposeDelay();
                    }

                    @Override
                    public void onComplete() {
                        // If login has not finished after the wait, the event is dropped, not
                        // retried. The resend goes to Hiido only, since the Firebase step already ran
                        // with the original call.
                        if (AuthManager.isLoggedIn()) {
                            sendEventForUser(AuthManager.getUid(), params);
                        }
                        disposeDelay();
                    }
                });
    }

    private static void disposeDelay() {
        if (delayDisposable != null && !delayDisposable.isDisposed()) {
            delayDisposable.dispose();
        }
    }

    /**
     * A null or empty map returns without reporting anything.
     */
    public static void reportStatisticContent2(String eventId, Map<String, String> map) {
        if (FP.isEmpty(map)) {
            return;
        }
        StatisContent content = new StatisContent();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            content.put(entry.getKey(), entry.getValue());
        }
        HiidoSDK.instance().reportStatisticContent(eventId, content);
    }

    public static void reportLogin2() {
        KLog.info("HiidoUtils", "uid:" + AuthManager.getUid());
        // The login is reported with the current uid, which is also logged just above.
        HiidoSDK.instance().reportLogin(AuthManager.getUid());
    }
}
