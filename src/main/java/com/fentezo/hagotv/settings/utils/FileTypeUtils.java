/*
 * Keeps a static map from dotted extensions to MIME types, filled once when the class loads, and a
 * helper that returns the directory part of a path.
 */
package com.fentezo.hagotv.settings.utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import tv.athena.util.FP;

public class FileTypeUtils {
    private static Map<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put(".zip", "application/zip");
        // Image types
        mimeTypes.put(".bmp", "image/bmp");
        mimeTypes.put(".gif", "image/gif");
        mimeTypes.put(".jpe", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".png", "image/png");
        // Audio types
        mimeTypes.put(".speex", "audio/speex");
        mimeTypes.put(".spx", "audio/speex");
        mimeTypes.put(".aud", "audio/speex");
    }

    /**
     * Extract the parent path of a file path
     */
    public static String getParentPath(String path) {
        if (FP.empty(path)) {
            return null;
        }
        int pos = path.lastIndexOf(File.separatorChar);
        if (pos == -1) {
            return null;
        } else {
            // Cuts at the last separator: "/a/b/c.jpg" gives "/a/b", "/c.jpg" gives an empty
            // string, and "c.jpg" or an empty path gives null.
            return path.substring(0, pos);
        }
    }
}
