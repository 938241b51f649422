// Stand-in for the C4 browser kernel's API (the kernel itself is not bundled; C4Sdk reports it not ready, so pages use the system WebView).
package com.duowan.c4;

public class WebBackForwardList implements Cloneable {
    public WebHistoryItem getCurrentItem() {
        return null;
    }

    public int getCurrentIndex() {
        return -1;
    }

    public WebHistoryItem getItemAtIndex(int index) {
        return null;
    }

    public int getSize() {
        return 0;
    }

    @Override
    public WebBackForwardList clone() {
        return new WebBackForwardList();
    }
}
