// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** Told how joining or leaving broadcast groups went. */
public interface ISubscribeGroupTypeCallback {
    void onSuccess(String context, int resultCode);

    void onFail(ServiceFailResult failResult, Exception exception);
}
