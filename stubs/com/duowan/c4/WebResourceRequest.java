// Stand-in for the C4 browser kernel's API (the kernel itself is not bundled; C4Sdk reports it not ready, so pages use the system WebView).
package com.duowan.c4;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    boolean isRedirect();

    boolean hasGesture();

    String getMethod();

    Map<String, String> getRequestHeaders();
}
