/*
 * Classifies the device's active connection into small int codes through getNetworkType, which
 * asks ConnectivityManager via the given Activity on each call and maps the connection type, and
 * for mobile links the subtype, onto the NET_* values. A separate cached NetworkInfo, refreshed by
 * getActiveNetwork, is kept in a volatile static.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    /**
     * Codes returned by getNetworkType; NET_INVALID means no active network was found and
     * UNKNOW_NETWORK_TYPE means a connection whose type or subtype isn't mapped.
     */
    public static final int NET_INVALID = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_2G = 2;
    public static final int NET_3G = 3;
    public static final int NET_4G = 4;
    public static final int UNKNOW_NETWORK_TYPE = 5;

    private static volatile NetworkInfo sNetworkInfo = null;

    /**
     * Returns null when activity is null, the connectivity service is absent or the lookup throws;
     * the Throwable is swallowed, so a failure reads the same as having no active network.
     */
    private static NetworkInfo getActiveNetworkFromService(Activity activity) {
        NetworkInfo info = null;
        try {
            if (activity != null && activity.getSystemService(Context.CONNECTIVITY_SERVICE) != null) {
                ConnectivityManager manager = (ConnectivityManager) activity
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                info = manager.getActiveNetworkInfo();
            }
        } catch (Throwable ignore) {
        }

        return info;
    }

    /**
     * Keeps the cached info while it is available and connected or connecting, and otherwise
     * queries the system again; a null result is stored too, so the next call retries.
     */
    private static NetworkInfo getActiveNetwork(Activity activity) {
        // 这里因为 sNetworkInfo 可能会同步网络状态信息, 所以一旦连接就一直使用该网络信息, 否则再次获取
        // 若获取不到, 再从系统获取.
        if (sNetworkInfo == null) {
            sNetworkInfo = getActiveNetworkFromService(activity);
        } else if (!sNetworkInfo.isAvailable() || !sNetworkInfo.isConnectedOrConnecting()) {
            sNetworkInfo = getActiveNetworkFromService(activity);
        }

        return sNetworkInfo;
    }

    public static int getNetworkType(Activity activity) {
        // Asks the system directly on each call rather than using the cached sNetworkInfo.
        NetworkInfo info = getActiveNetworkFromService(activity);
        int type = UNKNOW_NETWORK_TYPE;
        // No active network returns NET_INVALID before any type mapping.
        if (info != null) {
            type = info.getType();
        } else {
            return NET_INVALID;
        }

        int netType = UNKNOW_NETWORK_TYPE;
        switch (type) {
            // WiMAX is reported as NET_WIFI as well.
            case ConnectivityManager.TYPE_WIFI:
            case ConnectivityManager.TYPE_WIMAX:
                netType = NET_WIFI;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile links are split by radio subtype, e.g. TYPE_MOBILE with
                // NETWORK_TYPE_HSPAP gives NET_3G (3) and with NETWORK_TYPE_LTE gives NET_4G (4).
                int t = info.getSubtype();
                switch (t) {
                    case TelephonyManager.NETWORK_TYPE_CDMA:   //CDMA
                    case TelephonyManager.NETWORK_TYPE_EDGE:   //EDGE
                    case TelephonyManager.NETWORK_TYPE_GPRS:   //GPRS
                    case TelephonyManager.NETWORK_TYPE_IDEN:   //IDEN
                        netType = NET_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:  //ONE_X_RTT
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: //EVDO_0
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: //EVDO_A
                    case TelephonyManager.NETWORK_TYPE_HSDPA:  //HSDPA
                    case TelephonyManager.NETWORK_TYPE_HSPA:   //HSPA
                    case TelephonyManager.NETWORK_TYPE_HSUPA:  //HSUPA
                    case TelephonyManager.NETWORK_TYPE_UMTS:   //WCDMA
                    case TelephonyManager.NETWORK_TYPE_EHRPD:  //EHRPD
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: //EV-DO Rev.B
                    case TelephonyManager.NETWORK_TYPE_HSPAP:  //HSPA+
                        netType = NET_3G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:  //LTE
                        netType = NET_4G;
                        break;
                    // IWLAN, UNKNOWN and any unlisted subtype leave netType at UNKNOW_NETWORK_TYPE
                    // (5).
                    case TelephonyManager.NETWORK_TYPE_IWLAN:  //IetfWlan
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    default:
                        break;
                }
                break;
            // Every other connection type, TYPE_DUMMY included, also yields UNKNOW_NETWORK_TYPE.
            case ConnectivityManager.TYPE_DUMMY:
            default:
                break;
        }
        return netType;
    }
}
