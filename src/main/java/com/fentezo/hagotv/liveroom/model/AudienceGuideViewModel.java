/*
 * Runs a repeating reminder callback on the main thread while the viewer is in room state 3 and is
 * not the room owner. The callback first fires about 10 seconds after monitoring starts, then
 * every two minutes. firstWorkTask and frequentWorkTask share lastWorkTime and the monitoring
 * flag, and each hands control to the next by posting on the same handler. Callers set the
 * callback and owner uid before state changes arrive. sendGuide separately posts a guide
 * RoomInfoMessage on the Sly bus.
 */
package com.fentezo.hagotv.liveroom.model;

import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.os.Looper;

import com.dorvarex.hamo.livingroom.event.RoomInfoMessage;
import com.fentezo.hagotv.common.bean.FlagBean;
import com.fentezo.hagotv.framework.util.AuthUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;

import java.util.HashMap;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;

public class AudienceGuideViewModel extends ViewModel {

    /**
     * Bound to the main looper, so both tasks and the callback run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Time in ms of startMonitor or the last doWork; both tasks measure elapsed time from it, so
     * an early wake-up only reschedules for the remainder.
     */
    private long lastWorkTime = 0;

    private long streamerUid;

    private Runnable callback;

    private boolean monitoring;

    /**
     * Runs doWork once at least 10 s have passed since lastWorkTime, then hands over to
     * frequentWorkTask; if it wakes at 9400 ms, temp is 9400 and it reposts itself for 600 ms.
     */
    private Runnable firstWorkTask = new Runnable() {
        @Override
        public void run() {
            // Returning without a repost ends the chain once monitoring is off.
            if (!monitoring) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long temp = currentTime - lastWorkTime;
            if (temp - 10*1000 >= 0) {
                lastWorkTime = currentTime;
                KLog.info(TAG, "first doWork");
                doWork();
                handler.postDelayed(frequentWorkTask,2*60*1000);
            } else {
                handler.postDelayed(this, 10*1000 - temp);
            }
        }
    };

    /**
     * Same elapsed-time check with a two-minute interval; after each doWork it reposts itself, so
     * it repeats until monitoring is cleared.
     */
    private Runnable frequentWorkTask = new Runnable() {
        @Override
        public void run() {
            if (!monitoring) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long temp = currentTime - lastWorkTime;
            if (temp - 2*60*1000 >= 0) {
                lastWorkTime = currentTime;
                KLog.info(TAG, "frequent doWork");
                doWork();
                handler.postDelayed(frequentWorkTask,2*60*1000);
            } else {
                handler.postDelayed(this, 2*60*1000 - temp);
            }
        }
    };

    private long ownerUid;

    private static final String TAG = "AudienceGuideViewModel";

    public AudienceGuideViewModel setCallback(Runnable runnable) {
        callback  = runnable;
        return this;
    }

    public AudienceGuideViewModel setStreamerUid(long uid) {
        streamerUid = uid;
        return this;
    }

    /**
     * Posts a RoomInfoMessage with an empty flag map, a false flag and the streamer uid, and logs
     * a stat event; it does not touch the timer.
     */
    public void sendGuide() {
        HashMap<Long, String> flagListMap = new HashMap<>();
        FlagBean flagBean = new FlagBean();
        flagBean.flag = false;
        RoomInfoMessage roomInfoMessage  = new RoomInfoMessage(flagListMap, flagBean,streamerUid, 12);
        KLog.info(TAG, "AudienceGuideViewModel sendAudienceGuide");
        HiidoUtils.sendEvent("11002","0035");
        SlyRegistry.postMessage(roomInfoMessage);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        removeMonitor();
        // Dropping the callback means nothing set by the UI can run after the ViewModel is
        // cleared.
        callback = null;
    }

    private void startMonitor() {
        // Repeated state-3 notifications must not queue a second chain of tasks.
        if (monitoring) {
            return;
        }
        lastWorkTime = System.currentTimeMillis();
        handler.postDelayed(firstWorkTask,10*1000);
        KLog.info(TAG, "startmonitor");
        monitoring = true;

    }

    private void removeMonitor() {
        KLog.info(TAG, "removeMonitor");
        // A null token removes every pending runnable and message on this handler, including
        // whichever task is currently scheduled.
        handler.removeCallbacksAndMessages(null);
        monitoring = false;
    }

    /**
     * Starts monitoring when the room state is 3, otherwise stops it.
     * The room owner is never monitored.
     * @param state room state
     */
    public void onRoomStateChanged(int state) {
        // State changes are ignored unless the user is logged in and idle, so an already running
        // monitor keeps going in that case.
        if (AuthUtils.isLoggedInAndIdle()){

            if (AuthManager.getUid() == ownerUid) {
                return;
            }

            if (state == 3) {
                startMonitor();
            } else {
                removeMonitor();
            }
            return;
        }
    }

    private void doWork() {
        if (callback !=null) {
            callback.run();
        }
    }

    /**
     * Defaults to 0 until set; onRoomStateChanged compares it with the signed-in uid.
     */
    public void setOwnerUid(long uid) {
        ownerUid = uid;
    }
}
