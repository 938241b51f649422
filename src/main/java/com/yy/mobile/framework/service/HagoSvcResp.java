/*
 * Holds a service reply: server and function names, the typed nano-protobuf message, a result ID
 * and any exception. toString leaves out mException.
 */
package com.yy.mobile.framework.service;

import com.google.protobuf.nano.MessageNano;

public class HagoSvcResp<T extends MessageNano> {

    public String mFunctionName;
    public String mServerName;
    public T mResp;
    public int mResID;
    public Exception mException;

    @Override
    public String toString() {
        return "HagoSvcResp{" +
                "mFunctionName='" + mFunctionName + '\'' +
                ", mServerName='" + mServerName + '\'' +
                ", mResp=" + mResp +
                ", mResID=" + mResID +
                '}';
    }
}
