// Stand-in for the analytics SDK's entry point: reports go nowhere; the device id is a random id
// kept in the app's preferences.
package com.yy.hiidostatis.api;

import android.content.Context;

import com.yy.hiidostatis.defs.listener.ActAdditionListener;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.inner.util.hdid.DeviceProxy;

/**
 * A singleton whose report methods and lifecycle monitor do nothing and whose MAC is a fixed
 * value. The device id comes from DeviceProxy. The addition-params delegate is stored but never
 * called.
 */
public class HiidoSDK {
    private static final HiidoSDK instance = new HiidoSDK();

    private ActAdditionListener additionParamsDelegate;

    public static HiidoSDK instance() {
        return instance;
    }

    public static class Options {
        public int behaviorSendThreshold = 10;
        public String testServer;
        public boolean isOpenCrashMonitor;
        public int businessType;
    }

    public interface HdidReceiver {
        void onHdidReceived(String hdid);
    }

    public void registerActivityLifecycleMonitor(Context context) {
    }

    public String getHdid(Context context) {
        return DeviceProxy.getHdid(context);
    }

    public void getHdid(Context context, HdidReceiver receiver) {
        receiver.onHdidReceived(DeviceProxy.getHdid(context));
    }

    public String getMac(Context context) {
        return "02:00:00:00:00:00";
    }

    public void setAdditionParamsDelegate(ActAdditionListener delegate) {
        additionParamsDelegate = delegate;
    }

    public void reportStatisticContent(String act, StatisContent content) {
    }

    public void reportLogin(long uid) {
    }

    public void reportPushToken(String token) {
    }

    public void reportAppsflyer(String data) {
    }

    public void reportTimesEvent(long uid, String eventId, String label) {
    }

    public void reportTimesEvent(long uid, String eventId, String label, Property property) {
    }

    public void reportCount(int scode, String uri, String countName, long count) {
    }

    public void reportReturnCode(int scode, String uri, long timeConsumption, String code) {
    }
}
