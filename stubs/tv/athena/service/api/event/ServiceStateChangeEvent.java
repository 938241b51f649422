// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api.event;

import tv.athena.service.api.ConnectStatus;

/** The connection state changed. */
public class ServiceStateChangeEvent {
    private final ConnectStatus oldState;
    private final ConnectStatus newState;

    public ServiceStateChangeEvent(ConnectStatus oldState, ConnectStatus newState) {
        this.oldState = oldState;
        this.newState = newState;
    }

    public ConnectStatus getOldState() {
        return oldState;
    }

    public ConnectStatus getNewState() {
        return newState;
    }
}
