/*
 * Loads fonts from the application's assets by file name and caches each Typeface for reuse on
 * later calls. A failed load returns null and is not cached, so the next call tries again.
 */
package com.yy.mobile.framework.util;

import android.graphics.Typeface;

import java.util.HashMap;

import tv.athena.util.ContextHolder;

public class TypeFaceUtils {
    public static final String MyriadPro_Regular="MyriadPro-Regular.otf";
    public static final String DINCond_Black="DINCond-Black.otf";
    private static HashMap<String, Typeface> mFontCache = new HashMap<>();

    public static Typeface get(String fontFileName){
        Typeface typeface = mFontCache.get(fontFileName);
        if(typeface == null){
            try {
                typeface=Typeface.createFromAsset(ContextHolder.context.getAssets(), fontFileName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            mFontCache.put(fontFileName, typeface);
        }
        return typeface;
    }
}
