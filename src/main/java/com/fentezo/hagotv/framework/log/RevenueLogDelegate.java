/*
 * Routes revenue SDK log calls into AppLog. Every error is forwarded, info is forwarded for only
 * one tag, and verbose, debug and warn calls are dropped.
 */
package com.fentezo.hagotv.framework.log;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;

public class RevenueLogDelegate implements IRLogDelegate {

    @Override
    public void error(Object tag, String msg, Throwable error) {
        // The Throwable is appended through string concatenation, so its toString appears, or the
        // text null. A null tag throws NullPointerException at toString.
        AppLog.log(tag.toString(), msg + ", Throwable=" + error);
    }

    @Override
    public void error(Object tag, String msg, Object... params) {
        AppLog.log(tag.toString(), msg, params);
    }

    @Override
    public void info(Object tag, String msg, Object... params) {
        // equals on the literal is true only when tag is a String with this exact value, so any
        // other tag object is ignored.
        if ("GPInAppBillingActivity".equals(tag)) {
            AppLog.log(tag.toString(), msg, params);
        }
    }

    @Override
    public void info(Object tag, String msg) {
        if ("GPInAppBillingActivity".equals(tag)) {
            AppLog.log(tag.toString(), msg);
        }
    }

    @Override
    public void verbose(Object tag, String msg) {

    }

    @Override
    public void debug(Object tag, String msg) {

    }

    @Override
    public void verbose(Object tag, String msg, Object... params) {

    }

    @Override
    public void debug(Object tag, String msg, Object... params) {

    }

    @Override
    public void debug(Object tag, String msg, Throwable error) {

    }

    @Override
    public void warn(Object tag, String msg) {

    }

    @Override
    public void warn(Object tag, String msg, Object... params) {

    }
}
