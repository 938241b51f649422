package tv.athena.imageloader.api;

/** Receives a loaded image (as a bitmap, drawable or file), or the failure to load it. */
public interface IImageCallBack<T> {
    void onLoadSucceeded(T result);

    void onLoadFailed();
}
