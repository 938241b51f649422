// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

import java.util.List;
import java.util.Map;

/** Requests sent as bytes, and broadcast groups, through the channel {@link SvcChannel}. */
public final class ServiceApi {
    private ServiceApi() {
    }

    /** Sends [data] as the request; the reply bytes go to the callback's {@link IUnPack}. */
    public static void send(String context, String serviceName, String funcName, byte[] data,
                            Map<String, String> transInfo, IByteArrayCusRetryCallback callback) {
        SvcChannel.send(serviceName, funcName, data == null ? new byte[0] : data, transInfo, callback);
    }

    public static void subscribe(List<? extends ServiceGroup> groups, ISubscribeGroupTypeCallback callback) {
        SvcChannel.subscribe(groups, callback);
    }

    public static void unsubscribe(List<? extends ServiceGroup> groups, ISubscribeGroupTypeCallback callback) {
        SvcChannel.unsubscribe(groups, callback);
    }
}
