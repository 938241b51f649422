package com.duowan.c4.api.proxy;

import android.net.Uri;

import java.util.Map;

/**
 * A resource request of a page, whichever kernel shows it.
 */
public abstract class WebResourceRequestBase {

    public abstract String getMethod();

    public abstract Map<String, String> getRequestHeaders();

    public abstract Uri getUrl();

    public abstract boolean hasGesture();

    public abstract boolean isForMainFrame();

    public abstract boolean isRedirect();
}
