package com.duowan.c4.api.proxy;

/**
 * The history of an {@link IC4WebView}, whichever kernel shows the page.
 */
public abstract class C4WebBackForwardList implements Cloneable {

    public abstract HistoryItemProxy getCurrentItem();

    public abstract int getCurrentIndex();

    public abstract HistoryItemProxy getItemAtIndex(int index);

    public abstract int getSize();

    @Override
    public abstract C4WebBackForwardList clone();
}
