// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against; applying
// its settings plugs in the stand-in server, starts the HTTP stand-in (tv.athena.service.server) and the base service channel.
package tv.athena.service.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel's settings: apply() makes the default headers (and the area code) go with every request,
 * and connects the channel to the stand-in server (tv.athena.service.server) when none is plugged in, and
 * starts the HTTP stand-in (the JVM's http/https proxy) beside it.
 */
public class SvcService implements ISvcService {
    private final Config config = new Config();

    @Override
    public ISvcConfig config() {
        return config;
    }

    private static class Config implements ISvcConfig {
        private final Map<String, String> headers = new HashMap<>();
        private String areaCode = "";
        private long appId;

        @Override
        public ISvcConfig setServerIp(String ip) {
            return this;
        }

        @Override
        public ISvcConfig setServerPort(int port) {
            return this;
        }

        @Override
        public ISvcConfig setAppId(long appId) {
            this.appId = appId;
            return this;
        }

        @Override
        public ISvcConfig setAreaCode(String areaCode) {
            this.areaCode = areaCode == null ? "" : areaCode;
            return this;
        }

        @Override
        public ISvcConfig setDefaultHeaders(Map<String, String> headers) {
            this.headers.clear();
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        @Override
        public ISvcConfig setDefaultRouteArgs(Map<String, String> routeArgs) {
            return this;
        }

        @Override
        public ISvcConfig setSCode(int sCode) {
            return this;
        }

        @Override
        public boolean apply() {
            // Applying the settings connects the channel to the stand-in server, and the JVM's HTTP proxy to
            // the HTTP stand-in that answers from the same server's state.
            if (SvcChannel.server == null) {
                SvcChannel.server = tv.athena.service.server.StandInServer.shared();
            }
            tv.athena.service.server.HttpStandIn.start();
            // The SDK's channel runs on the base service channel (YYServiceCore), which the IM library
            // (com.yy.cim's ServiceChannel in delegate mode) and the login library call directly.
            if (tv.athena.util.ContextHolder.getAppContext() != null) {
                com.yy.platform.baseservice.YYServiceCore.initWithGSLB(tv.athena.util.ContextHolder.getAppContext(), 0L,
                        String.valueOf(appId), null, null);
            }
            Map<String, String> all = new HashMap<>(headers);
            if (!areaCode.isEmpty() && !all.containsKey("country")) {
                all.put("country", areaCode);
            }
            SvcChannel.setDefaultHeaders(all);
            return true;
        }
    }
}
