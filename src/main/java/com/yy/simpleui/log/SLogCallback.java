package com.yy.simpleui.log;

/**
 * One method per log level; only the error variant also carries a Throwable.
 */
public interface SLogCallback {

    public void onSLogWithD(String key,String log);

    public void onSLogWithW(String key,String log);

    public void onSLogWithE(String key,String log,Throwable e);

    public void onSLogWithI(String key,String log);

    public void onSLogWithV(String key,String log);

}
