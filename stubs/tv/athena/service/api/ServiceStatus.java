// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The connection state; see {@link ServiceManager}. */
public final class ServiceStatus {
    private ServiceStatus() {
    }

    public static ConnectStatus getConnectStatus() {
        return ServiceManager.getConnectStatus();
    }
}
