// Stand-in for the service channel of the maker's SDK (tv.athena.service): the plain types the app compiles against.
package tv.athena.service.api;

/** Takes a reply as raw bytes (for requests sent as bytes). */
public interface IUnPack {
    void unpack(byte[] data);
}
