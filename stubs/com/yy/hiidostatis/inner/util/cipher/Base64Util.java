// Stand-in for the analytics SDK's Base64 helper (standard alphabet, no line breaks).
package com.yy.hiidostatis.inner.util.cipher;

import android.util.Base64;

public class Base64Util {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
