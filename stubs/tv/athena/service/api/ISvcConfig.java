// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

import java.util.Map;

/** The channel's settings; nothing takes effect before {@link #apply()}. */
public interface ISvcConfig {
    ISvcConfig setServerIp(String ip);

    ISvcConfig setServerPort(int port);

    ISvcConfig setAppId(long appId);

    ISvcConfig setAreaCode(String areaCode);

    ISvcConfig setDefaultHeaders(Map<String, String> headers);

    ISvcConfig setDefaultRouteArgs(Map<String, String> routeArgs);

    ISvcConfig setSCode(int sCode);

    boolean apply();
}
