// Stand-in for the GSLB HTTP-DNS SDK's service: no DNS server is reachable here, so every lookup
// answers with no addresses (callers then use the system resolver).
package com.yy.gslbsdk;

import android.content.Context;

import java.util.ArrayList;

public class HttpDnsService {
    private static HttpDnsService instance;

    private GslbEvent.GslbEventListener listener;

    private HttpDnsService() {
    }

    /** The service made by the last a(Context, ...) call, or null before it. */
    public static HttpDnsService a() {
        return instance;
    }

    /** Creates the service once (appId, options, account and country are not used here). */
    public static synchronized HttpDnsService a(Context context, String appId, Object options, String accountId, String countryCode) {
        if (instance == null) {
            instance = new HttpDnsService();
        }
        return instance;
    }

    /** Log switch. */
    public void b(boolean enable) {
    }

    /** Pre-resolving switch. */
    public void a(boolean enable) {
    }

    public void a(GslbEvent.GslbEventListener eventListener) {
        listener = eventListener;
    }

    /** Hosts to resolve ahead of use. */
    public void a(ArrayList<String> hosts) {
    }

    public b_2 a(String host) {
        return a(host, false);
    }

    public b_2 a(String host, boolean async) {
        return new b_2();
    }

    /** The cached result for a host. */
    public b_2 b(String host) {
        return new b_2();
    }
}
