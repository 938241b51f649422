// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/**
 * Receives the answer to one request, on the main thread. {@link #get()} gives an empty message of
 * the reply's type, into which the reply is decoded. The answer arrives as a
 * {@link MessageResponse}; a callback may take it under any of its types.
 */
public interface IMessageCallback<T> {
    T get();

    default void onMessageSuccess(MessageResponse<T> response) {
        onMessageSuccess((ServiceResponse<T>) response);
    }

    default void onMessageSuccess(ServiceResponse<T> response) {
        onMessageSuccess((ServiceResult<T>) response);
    }

    default void onMessageSuccess(ServiceResult<T> response) {
    }

    default void onMessageFail(ServiceFailResult failResult, Exception exception) {
    }
}
