// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** Gives the login token a user is bound with. */
public interface ITokenProvider {
    byte[] getToken();
}
