/*
 * Single-method contract that turns a tag and a log text into one formatted string.
 */
package com.fentezo.hagotv.framework.log;

public interface ILogConfig {
    String formatLog(String tag, String log);
}
