/*
 * Abstract base over the c4 WebChromeClient.Stub type, extended by FileChooserParamsProxy.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.WebChromeClient;

public abstract class FileChooserParamsBase extends WebChromeClient.Stub {
}
