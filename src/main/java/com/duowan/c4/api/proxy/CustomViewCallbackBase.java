/*
 * Abstract adapter through which proxies implement the c4 custom-view callback interface.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.WebChromeClient;

public abstract class CustomViewCallbackBase implements WebChromeClient.CustomViewCallback {
}
