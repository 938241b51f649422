// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The service channel. */
public interface ISvcService {
    ISvcConfig config();
}
