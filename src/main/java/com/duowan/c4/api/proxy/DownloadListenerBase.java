/*
 * Abstract c4 download listener that SysWebViewProxy accepts and wraps for the platform WebView.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.DownloadListener;

public abstract class DownloadListenerBase implements DownloadListener {
}
