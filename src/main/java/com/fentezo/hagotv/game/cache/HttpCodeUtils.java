/*
 * Treats an HTTP status code as success only when it lies between 200 and 299 inclusive.
 */
package com.fentezo.hagotv.game.cache;

public class HttpCodeUtils
{
    public static boolean isSuccessCode(int statusCode)
    {
        return statusCode >= 200
                && statusCode <= 299;
    }
}
