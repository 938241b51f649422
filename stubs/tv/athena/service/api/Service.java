// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

import java.util.List;

/** Joins and leaves broadcast groups through the channel {@link SvcChannel}. */
public final class Service {
    private Service() {
    }

    public static void subscribeBroadcast(List<? extends ServiceGroup> groups, ISubscribeGroupTypeCallback callback) {
        SvcChannel.subscribe(groups, callback);
    }

    public static void unSubscribeBroadcast(List<? extends ServiceGroup> groups, ISubscribeGroupTypeCallback callback) {
        SvcChannel.unsubscribe(groups, callback);
    }
}
