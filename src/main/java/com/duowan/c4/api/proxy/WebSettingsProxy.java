package com.duowan.c4.api.proxy;

import com.duowan.c4.WebSettings;

/**
 * The settings of an {@link IC4WebView}'s page, whichever kernel shows it.
 */
public abstract class WebSettingsProxy {

    public abstract String getUserAgentString();

    public abstract void setUserAgentString(String userAgent);

    /** Kernels whose JavaScript switch is not among the others override this. */
    public void setJavaScriptEnabled(boolean flag) {
    }

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract void setLoadsImagesAutomatically(boolean flag);

    public abstract void setMixedContentMode(int mode);

    public abstract void setSupportZoom(boolean support);

    public abstract void setBuiltInZoomControls(boolean enabled);

    public abstract void setDefaultFontSize(int size);

    public abstract void setRenderPriority(WebSettings.RenderPriority priority);

    public abstract void setAllowFileAccess(boolean allow);
}
