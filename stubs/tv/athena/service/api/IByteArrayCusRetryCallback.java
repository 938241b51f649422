// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** The callback of a request sent as bytes; its reply goes to the {@link IUnPack} from get(). */
public interface IByteArrayCusRetryCallback extends IMessageCusRetryCallback<IUnPack> {
}
