package com.yy.mobile.framework.revenuesdk.baseapi.utils;

/**
 * Creates its value on the first get() and returns that same value afterwards.
 */
public abstract class Singleton<T> {

    private volatile T mInstance;

    protected abstract T create();

    public final T get() {
        if (mInstance == null) {
            synchronized (this) {
                if (mInstance == null) {
                    mInstance = create();
                }
            }
        }
        return mInstance;
    }
}
