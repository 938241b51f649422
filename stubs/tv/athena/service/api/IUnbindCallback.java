// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** Told how unbinding the user went. */
public interface IUnbindCallback {
    void onBindSuccess(String context, int resultCode, String description);

    void onBindFail(ServiceFailResult failResult, Exception exception);
}
