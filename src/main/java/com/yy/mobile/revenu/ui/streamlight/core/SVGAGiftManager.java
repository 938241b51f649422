/*
 * Keeps a priority-sorted queue of SVGABean items and hands the head item to the listener
 * registered for its GiftType. Callers add items with putQueue and trigger display with popQueue.
 * Because popQueue only peeks, callers must call removeQueue after showing, or the same head is
 * shown again. canShowNext gates popQueue, and destroy empties everything.
 */
package com.yy.mobile.revenu.ui.streamlight.core;

import com.yy.mobile.revenu.ui.streamlight.bean.GiftType;
import com.yy.mobile.revenu.ui.streamlight.bean.SVGABean;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.athena.klog.api.KLog;

public class SVGAGiftManager {

    private static final String TAG = "SVGAGiftManager";
    /**
     * Synchronized wrapper makes single add, remove and get calls thread-safe; the add-then-sort
     * in putQueue is still two separate steps.
     */
    private List<SVGABean> mGiftList = Collections.synchronizedList(new LinkedList<>());
    /**
     * Holds one listener per type; registering the same type again replaces the earlier listener.
     */
    private HashMap<GiftType, OnShowGiftListener> mCallback = new HashMap<>();

    /**
     * While false, popQueue shows nothing even when items are waiting.
     */
    private boolean canShowNext = true;

    public void setCanShowNext(boolean canShowNext) {
        this.canShowNext = canShowNext;
    }

    /**
     * 按礼物类型注册显示礼物的回调函数
     */
    public void registerCallback(GiftType type, OnShowGiftListener callback) {
        mCallback.put(type, callback);
    }

    /**
     * 放入礼物的播出队列，并按优先级排序
     */
    public void putQueue(SVGABean data) {
        mGiftList.add(data);
        // Re-sorts after each add so index 0 holds the highest priority. The sort is stable, so
        // equal priorities keep their insertion order.
        Collections.sort(mGiftList);
        KLog.info(TAG, "putBigGiftQueueEnd,size:" + mGiftList.size() + ",currentInfo:" + data + ",list:" + mGiftList);
    }

    /**
     * 移除大礼物队列的数据
     */
    public void removeQueue(SVGABean data) {
        mGiftList.remove(data);
        KLog.info(TAG, "removeBigGiftQueue,size:" + mGiftList.size());
    }

    /**
     * 取队首数据显示大礼物（不移除）
     */
    public void popQueue() {
        KLog.info(TAG, "popBigGiftQueue,size:" + mGiftList.size() + ",canShowNext:" + canShowNext);
        if (mGiftList.size() > 0 && canShowNext) {
            SVGABean data = mGiftList.get(0);
            OnShowGiftListener l = mCallback.get(data.type);
            // If the head's type has no listener, nothing is shown and the item stays at the head,
            // blocking the entries behind it.
            if (l != null) {
                l.showGift(data);
            }
        }
    }

    public void destroy() {
        mGiftList.clear();
        mCallback.clear();
        // Resets the gate to true so a reused manager can show items again.
        canShowNext = true;
    }

    public interface OnShowGiftListener<T> {
        void showGift(SVGABean<T> data);
    }
}
