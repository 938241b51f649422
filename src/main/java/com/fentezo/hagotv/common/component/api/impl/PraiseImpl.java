/*
 * Shows like notices from room broadcasts one at a time on the praise view, on the main thread.
 * init subscribes to broadcasts for sid 0 and the room sid and registers for Sly messages. After
 * beginToShowPraise, each likePropNotice is queued: the viewer's own likes go to a priority queue
 * and all others to a pending queue. dispatchRunnable shows one notice per run and does not repost
 * itself; the next run comes from restartDispatch, which a SlyMessageBase event triggers. clear
 * unsubscribes the same sids and unregisters.
 */
package com.fentezo.hagotv.common.component.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.fentezo.hagotv.common.component.api.IPraise;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.message.SlyMessageBase;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;
import com.yy.mobile.framework.service.HagoSvcUtils;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class PraiseImpl implements IPraise {

    /**
     * A handler on the main looper, so every dispatch run and view call happens on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private IComponentApiData apiData;
    private IPraiseClick praiseView;
    private boolean praiseStarted;
    /**
     * True from the moment a dispatch is posted until a run finds both queues empty. While it is
     * true, enqueuePraise posts nothing.
     */
    private volatile boolean isDispatching = false;
    /**
     * These queues are bounded. offer returns false when a queue is full, so new notices beyond 50
     * normal or 30 own likes are dropped.
     */
    private Queue<IgameNotice.LikePropNotice> pendingPraises = new ArrayBlockingQueue<IgameNotice.LikePropNotice>(50);
    private Queue<IgameNotice.LikePropNotice> priorityPraises = new ArrayBlockingQueue<IgameNotice.LikePropNotice>(30);

    @Override
    public void setPraiseView(IPraiseClick view) {
        this.praiseView = view;
    }

    private void enqueuePraise(@NotNull IgameNotice.LikePropNotice praise, boolean special) {
        if (null == praise)
            return;
        if (special) {
            priorityPraises.offer(praise);
        } else {
            pendingPraises.offer(praise);
        }
        // A run is posted only when none is in progress, which prevents duplicate posts for
        // notices that arrive in a burst.
        if (!isDispatching) {
            isDispatching = true;
            mainHandler.post(dispatchRunnable);
        }
    }

    private Runnable dispatchRunnable = new Runnable() {
        public void run() {
            // The priority queue is polled first, so the viewer's own likes always come ahead of
            // others.
            IgameNotice.LikePropNotice praise = priorityPraises.poll();
            if (null == praise) {
                praise = pendingPraises.poll();
            }
            // When both queues are empty, the flag is cleared so the next enqueuePraise posts
            // again. After a notice is shown, the flag stays true.
            if (null == praise) {
                isDispatching = false;
                mainHandler.removeCallbacks(dispatchRunnable);
            } else if (null != praiseView) {
                // If no view has been set, the polled notice is discarded.
                praiseView.showThumbUp(praise);
            }
        }
    };

    private void restartDispatch() {
        isDispatching = true;
        // Removing before posting keeps at most one run of dispatchRunnable pending.
        mainHandler.removeCallbacks(dispatchRunnable);
        mainHandler.post(dispatchRunnable);
    }

    @Override
    public void beginToShowPraise() {
        // Until this is called, incoming likes are ignored rather than queued.
        praiseStarted = true;
    }


    @Override
    public void init(@NotNull IComponentApiData data) {
        this.apiData = data;
        subscribeBroadcast(data.getSid());
        SlyRegistry.register(this);
    }

    @MessageBinding
    public void onClickLightEvent(SvcBroadcastEvent event) {
        try {
            if ("igameNotice".equals(event.getServiceName())) {
                if (praiseStarted && "likePropNotice".equals(event.getFuncName())) {
                    // parseFrom throws on malformed data, and the catch below logs the error and
                    // drops the notice.
                    IgameNotice.LikePropNotice likePropNotice = IgameNotice.LikePropNotice.parseFrom(event.getData());
                    // 自己发出的点赞优先展示
                    if (likePropNotice.uid == AuthManager.getUid()) {
                        enqueuePraise(likePropNotice, true);
                    } else {
                        enqueuePraise(likePropNotice, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @MessageBinding
    public void onStartBroadcastEvent(SlyMessageBase event) {
        restartDispatch();
    }

    /**
     * Sid 0 and the room sid are subscribed together. unsubscribeBroadcast builds the same list,
     * so both are released.
     */
    private static void subscribeBroadcast(long sid) {
        ArrayList<Long> subSids = new ArrayList<>();
        subSids.add(0L);
        subSids.add(sid);

        HagoSvcUtils.subscribeBroadcastList(EnvServiceSetting.INSTANCE
                .getSecondaryMsgGroupType(), subSids);
    }

    private static void unsubscribeBroadcast(long sid) {
        ArrayList<Long> unsubSids = new ArrayList<>();
        unsubSids.add(0L);
        unsubSids.add(sid);

        HagoSvcUtils.unSubscribeBroadcastList(EnvServiceSetting.INSTANCE
                .getSecondaryMsgGroupType(), unsubSids);

    }

    @Override
    public void clear() {
        // This reads apiData, so it requires init to have run first.
        unsubscribeBroadcast(apiData.getSid());
        SlyRegistry.unregister(this);
    }
}
