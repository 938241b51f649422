/*
 * Adapts the revenue SDK's logging interface to KLog. Every level forwards to the KLog method of
 * the same name, with the tag object converted to a string by toString(). RevenueService installs
 * one of these in initService.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.baseapi.log.IRLogDelegate;

import tv.athena.klog.api.KLog;

public class RevenueLogDelegate implements IRLogDelegate {
    @Override
    public void verbose(Object tag, String msg, Object... args) {
        // A null tag throws NullPointerException here, as it does in every method.
        KLog.verbose(tag.toString(), msg, args);
    }

    @Override
    public void verbose(Object tag, String msg) {
        KLog.verbose(tag.toString(), msg);
    }

    @Override
    public void debug(Object tag, String msg, Object... args) {
        KLog.debug(tag.toString(), msg, args);
    }

    @Override
    public void debug(Object tag, String msg) {
        KLog.debug(tag.toString(), msg);
    }

    @Override
    public void debug(Object tag, String msg, Throwable tr) {
        KLog.debug(tag.toString(), msg, tr);
    }

    @Override
    public void info(Object tag, String msg, Object... args) {
        KLog.info(tag.toString(), msg, args);
    }

    @Override
    public void info(Object tag, String msg) {
        KLog.info(tag.toString(), msg);
    }

    @Override
    public void warn(Object tag, String msg, Object... args) {
        KLog.warn(tag.toString(), msg, args);
    }

    @Override
    public void warn(Object tag, String msg) {
        KLog.warn(tag.toString(), msg);
    }

    @Override
    public void error(Object tag, String msg, Object... args) {
        // KLog.error takes a Throwable before the format arguments, so null fills that slot when
        // only arguments are given.
        KLog.error(tag.toString(), msg, null, args);
    }

    @Override
    public void error(Object tag, String msg, Throwable tr) {
        KLog.error(tag.toString(), msg, tr);
    }
}
