/*
 * Two methods, each taking a pair of strings. AppLog calls pushNormal with a user id as the first
 * argument.
 */
package com.fentezo.hagotv.framework.log;

/**
 * LOG上报到线上日志
 */
public interface IYunLog {

    void reportCommonLog(String tag, String message);


    void pushNormal(String tag, String message);
}
