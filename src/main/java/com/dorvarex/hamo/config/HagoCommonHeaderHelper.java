/*
 * Builds and caches the request headers shared by service and HTTP calls, plus a route-selector
 * header map. Both maps are filled lazily on first read and then reused, so values captured then,
 * such as memory, network type and language, never refresh. loadMemoryInfo has to run before the
 * first getCommonHeaders call, or the mem header stays "0". applyCommonHeaders hands the cached
 * map to HagoSvcReq. addHeaderInterceptor attaches the same map to every request made through the
 * HTTP service.
 */
package com.dorvarex.hamo.config;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.FormatUtils;
import com.fentezo.hagotv.hiido.api.IHiido;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.HagoSvcReq;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import tv.athena.core.axis.Axis;
import tv.athena.http.api.IHttpService;
import tv.athena.http.api.IRequest;
import tv.athena.http.api.IRequestInterceptor;
import tv.athena.klog.api.KLog;
import tv.athena.util.DeviceUtils;
import tv.athena.util.NetworkUtil;
import tv.athena.util.VersionUtil;
import tv.athena.util.pref.CommonPref;

public class HagoCommonHeaderHelper {

    /**
     * Empty means not built yet. Once filled, every caller and the interceptor get this same map
     * instance.
     */
    private static Map<String, String> commonHeaders = new HashMap<String, String>();
    private static Map<String, String> selectorHeaders = new HashMap<String, String>();
    /**
     * Formatted total RAM. It is "0" until loadMemoryInfo runs and is read into the headers only
     * when they are first built.
     */
    private static String totalMemory = "0";

    public static void loadMemoryInfo(Context ctx) {
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // If the service is unavailable, info keeps its default totalMem of 0, and that 0 is what
        // gets formatted.
        if (activityManager != null) {
            activityManager.getMemoryInfo(info);
        }
        totalMemory = FormatUtils.formatBytes(info.totalMem);
        KLog.warn("HagoCommonHeaderHelper", "mTotalMem:" + totalMemory);
    }

    public static void applyCommonHeaders() {
        HagoSvcReq.setCommonHeaders(getCommonHeaders());
    }

    public static void addHeaderInterceptor() {
        IHttpService httpService = Axis.AxisServiceLocator.getService(IHttpService.class);
        // Each request through the HTTP service gets the cached common headers added, and the
        // interceptor returns true on every call.
        httpService.config().addRequestInterceptor(new IRequestInterceptor() {
            @Override
            public boolean intercept(IRequest<?> request) throws IOException {
                request.addHeaders(getCommonHeaders());
                return true;
            }
        });
    }

    /**
     * Same as getCommonHeaders.
     */
    public static Map<String, String> getCommonHeader() {
        return getCommonHeaders();
    }

    /**
     * The route arguments for the service channel's server selection: the selector headers.
     */
    public static Map<String, String> getCommonRouteArgs() {
        return getSelectorHeaders();
    }

    public static Map<String, String> getCommonHeaders() {
        // The emptiness check is the only build guard, so the map is filled once and then returned
        // as is on later calls.
        if (commonHeaders.isEmpty()) {
            Context ctx =BasicConfig.getInstance().getAppContext();
            VersionUtil.Version engineVer = VersionUtil.getVersion(ctx);
            commonHeaders.put("compAppid", "igameand");
            commonHeaders.put("stype", "1");
            commonHeaders.put("version", engineVer.getVersionName());
            // Uses the hdid stored in preferences and falls back to the Hiido service when that is
            // empty.
            commonHeaders.put("hdid", getHdid());
            commonHeaders.put("machine", encodeHeaderValue(DeviceUtils.getModel()));
            commonHeaders.put("osVersion", encodeHeaderValue(DeviceUtils.getOsVersion()));
            commonHeaders.put("X-AuthType", "1");
            commonHeaders.put("country", encodeHeaderValue(CountryUtils.instance.getCountryCode()));
            commonHeaders.put("nt", getNetworkType()); // 目前是网络环境
            commonHeaders.put("mem", String.valueOf(totalMemory)); // 目前只需要know下内存大小
            commonHeaders.put("language", encodeHeaderValue(DeviceUtils.getLanguage())); //   多语言支持
        }
        return commonHeaders;
    }

    /**
     * Returns the input unchanged when it is null, empty or free of flagged characters; otherwise
     * it URL-encodes the whole string as UTF-8. For example, "Café" becomes "Caf%C3%A9" and "Pixel
     * 5" passes through, but a flagged value that has spaces gets '+' for each space.
     */
    private static String encodeHeaderValue(String in) {

        if (!TextUtils.isEmpty(in)) {
            // 含有控制字符或非ASCII字符时进行URL编码
            final int length = in.length();
            for (int i = 0; i < length; i++) {
                final char c = in.charAt(i);
                // Flags control characters below 0x20 other than tab, and everything from 0x7f up;
                // tab is the only control character let through.
                if (c <= '\u001f' && c != '\t' || c >= '\u007f') {
                    try {
                        String out = URLEncoder.encode(in, "UTF-8");
                        KLog.warn("HagoCommonHeaderHelper", "out = " + out);
                        return out;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return in;
    }

    public static Map<String, String> getSelectorHeaders() {
        // Built once from the device country code and returned as the route arguments for server
        // selection.
        if (selectorHeaders.isEmpty()) {
            selectorHeaders.put("setselector", DeviceUtils.getCountryCode());
        }

        return selectorHeaders;
    }

    private static String getHdid() {
        // An empty string is the default for a missing preference, which is what triggers the
        // service fallback.
        String hdid = CommonPref.getSharedInstance().getString("HIIDO_HDID_PREF_KEY", "");
        if (TextUtils.isEmpty(hdid)) {
            //发现getHdid可能为空，应避免，
            IHiido hiido = Axis.AxisServiceLocator.getService(IHiido.class);
            // If the service is also absent, the empty string from preferences is returned.
            if (hiido != null) {
                hdid = hiido.getHdid();
            }

        }
        return hdid;
    }

    private static String getNetworkType() {

        String netStr = "unknow";
        int nw = NetworkUtil.getNetworkType(BasicConfig.getInstance().getAppContext());
        // Codes 1 to 4 map to wifi, 2g, 3g and 4g; any other code yields "unknow".
        switch (nw) {
            case 1:
                netStr = "wifi";
                break;
            case 2:
                netStr = "2g";
                break;
            case 3:
                netStr = "3g";
                break;
            case 4:
                netStr = "4g";
                break;
            default:
                netStr = "unknow";
                break;
        }
        return netStr;
    }

}
