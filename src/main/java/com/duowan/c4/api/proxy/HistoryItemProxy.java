package com.duowan.c4.api.proxy;

import com.duowan.c4.WebHistoryItem;

/**
 * One entry of a {@link C4WebBackForwardList}.
 */
public abstract class HistoryItemProxy extends WebHistoryItem {

    /** The entry as the C4 kernel's history item. */
    public WebHistoryItem getHistoryItem() {
        return this;
    }
}
