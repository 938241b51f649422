/*
 * Holds a process-wide Ticker named by the process id, started when this class loads.
 */
package com.yy.mobile.framework.util;

import android.os.Process;

/**
 * 启动信息统计
 */
public class RapidBoot {

    public final static Ticker sTicker = new Ticker(String.valueOf(Process.myPid()));
}
