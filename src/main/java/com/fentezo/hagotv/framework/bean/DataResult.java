package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * Envelope of an HTTP JSON reply: {"code": 0, "message": "...", "data": {...}}. Code 0 is success.
 */
@DontProguardClass
public class DataResult<T> {
    public int code = -1;
    public String message;
    public T data;

    public boolean isSuccees() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "DataResult{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
