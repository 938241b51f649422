package com.duowan.c4.api.proxy;

import com.duowan.c4.WebResourceResponse;

import java.io.InputStream;

/**
 * A response the app gives for an intercepted request, for either kernel.
 */
public class C4WebResourceResponse extends WebResourceResponse {

    public C4WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
