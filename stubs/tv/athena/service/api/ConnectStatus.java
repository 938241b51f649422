// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The state of the connection to the servers. */
public enum ConnectStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    /** Connected, with a user bound. */
    BINDED
}
