/*
 * Holds loaded data, a message and a type telling whether more data follows (TYPE_MORE), the end
 * was reached (TYPE_END), or the load failed. It mirrors DisplayBean's constructors and chained
 * setters.
 */
package com.yy.mobile.framework.service;

public class LoadMoreBean<T> {

    /**
     * Same value as DisplayBean.TYPE_FAIL.
     */
    public static final int TYPE_FAIL = -2;
    public static final int TYPE_MORE = 0;
    public static final int TYPE_END = 1;

    public T data;
    public String message;
    public int type;

    public LoadMoreBean(T data, String message, int type) {
        this.data = data;
        this.message = message;
        this.type = type;
    }

    public LoadMoreBean(T data, int type) {
        this.data = data;
        this.message = message;
        this.type = type;
    }

    /**
     * type stays 0, which equals TYPE_MORE, and message stays null.
     */
    public LoadMoreBean(T data) {
        this.data = data;
    }

    /**
     * data and message stay null.
     */
    public LoadMoreBean(int type) {
        this.type = type;
    }

    public LoadMoreBean(String message, int type) {
        this.message = message;
        this.type = type;
    }

    public LoadMoreBean<T> setType(int type) {
        this.type = type;
        return this;
    }

    public LoadMoreBean<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadMoreBean<T> setData(T data) {
        this.data = data;
        return this;
    }
}
