// Stand-in for the C4 browser kernel's API (the kernel itself is not bundled; C4Sdk reports it not ready, so pages use the system WebView).
package com.duowan.c4;

public abstract class RenderProcessGoneDetail {
    public boolean didCrash() {
        return false;
    }
}
