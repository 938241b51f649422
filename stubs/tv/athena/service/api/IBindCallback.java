// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** Told how binding a user to the connection went, and when the user is kicked out. */
public interface IBindCallback {
    void onBindSuccess(BindResponse response);

    void onBindFail(ServiceFailResult failResult, Exception exception);

    void onKickOut(long userId, int resultCode, String description);
}
