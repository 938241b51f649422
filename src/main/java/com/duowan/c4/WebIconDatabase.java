/*
 * A deprecated abstract class with no state; its nested listener receives a bitmap keyed by a
 * string.
 */
package com.duowan.c4;

import android.graphics.Bitmap;

/** @deprecated */
@Deprecated
public abstract class WebIconDatabase
{

    public WebIconDatabase()
    {
    }

    /** @deprecated */
    @Deprecated
    public static interface IconListener
    {

        public abstract void onReceivedIcon(String s, Bitmap bitmap);
    }
}
