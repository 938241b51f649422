/*
 * Holds only a private constructor that throws UnsupportedOperationException, so the class cannot
 * be instantiated, even through reflection.
 */
package com.fentezo.hagotv.home.util;

/**
 * 不可实例化的工具类.
 */
public class UtilNoInstance {

    /**
     * <p>
     * 本类当作工具类使用，不应进行实例化
     * <p/>
     */
    private UtilNoInstance() {
        throw new UnsupportedOperationException("cannot instantiation");
    }
}
