// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

import android.os.Bundle;

/** An {@link IMessageCallback} that gives the retry delays of its request. */
public interface IMessageCusRetryCallback<T> extends IMessageCallback<T> {
    Bundle getRetryStrategy();
}
