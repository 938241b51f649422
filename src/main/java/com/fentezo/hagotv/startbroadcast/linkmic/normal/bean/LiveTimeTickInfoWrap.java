/*
 * Carries one countdown tick value together with a flag saying whether the timing task has
 * finished; the countdown LiveData publishes it.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class LiveTimeTickInfoWrap {
    /**
     * 当前任务是否结束
     */
    public boolean isFinish;

    public int timeTick;


    public LiveTimeTickInfoWrap(boolean isFinish, int timeTick) {
        this.isFinish = isFinish;
        this.timeTick = timeTick;
    }
}
