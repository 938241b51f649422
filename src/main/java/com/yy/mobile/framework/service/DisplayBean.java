/*
 * Holds data, a message and a type code for what to show. Negative types mark failure states, and
 * 0 or 1 mark content or empty. The setters return this so calls can be chained.
 */
package com.yy.mobile.framework.service;

public class DisplayBean<T> {

    public static final int TYPE_NETWORK_ERROR = -1;
    public static final int TYPE_FAIL = -2;
    public static final int TYPE_FORBID = -3; // 封禁
    public static final int TYPE_INVALID = -4; // 数据无效

    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_EMPTY = 1;

    public T data;
    public String message;
    public int type;

    public DisplayBean(T data, String message, int type) {
        this.data = data;
        this.message = message;
        this.type = type;
    }

    public DisplayBean(T data, int type) {
        this.data = data;
        this.message = message;
        this.type = type;
    }

    /**
     * type stays 0, which equals TYPE_CONTENT, and message stays null.
     */
    public DisplayBean(T data) {
        this.data = data;
    }

    /**
     * data and message stay null.
     */
    public DisplayBean(int type) {
        this.type = type;
    }

    public DisplayBean(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public DisplayBean<T> setType(int type) {
        this.type = type;
        return this;
    }

    public DisplayBean<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public DisplayBean<T> setData(T data) {
        this.data = data;
        return this;
    }
}
