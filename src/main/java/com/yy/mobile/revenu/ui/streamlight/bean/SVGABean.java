/*
 * Queue entry that pairs a GiftType and a priority with a payload. Its ordering makes higher
 * priority sort first.
 */
package com.yy.mobile.revenu.ui.streamlight.bean;

import android.support.annotation.NonNull;

import com.yy.mobile.framework.utils.DontProguardClass;

import tv.athena.klog.api.KLog;

/**
 * svga播放队列bean
 */
@DontProguardClass
public class SVGABean<T> implements Comparable<SVGABean>{
    public GiftType type;
    public int priority;
    public T data;

    public SVGABean(GiftType type, int priority, T data){
        this.type = type;
        this.data = data;
        this.priority = priority;
    }

    @Override
    public int compareTo(@NonNull SVGABean o) {
        // Logs on every comparison, so sorting a long queue writes many lines.
        KLog.info("SVGABean","itemPriority:" + this.priority + ",otherItemPriority:" + o.priority);
        // Subtracts this priority from the other one. For this=600 and o=50 the result is -550, so
        // 600 sorts ahead of 50.
        return o.priority - this.priority;
    }

    @Override
    public String toString() {
        return "SVGABean{" +
                "type=" + type +
                ", priority=" + priority +
                ", data=" + data +
                '}';
    }
}
