/*
 * A stateless holder type. Its quota updater receives the new quota as a long.
 */
package com.duowan.c4;

public class WebStorage
{

    public WebStorage()
    {
    }

    @Deprecated
    public static interface QuotaUpdater
    {
        public abstract void updateQuota(long l);
    }

    public static class Origin
    {

    }
}
