/*
 * Turns channel entrance reports into chat events posted through Sly. The local user's first
 * entrance and each privileged entrance are posted at once as single notices. Other viewers are
 * collected for a five-second window and posted as one merged event naming the first viewer and
 * the count of distinct uids. Entrances carrying a car light also post a separate event. The
 * constructor starts the timer, and addEntrance, the flush task and stop all lock this instance,
 * so a flush never sees a half-applied entrance.
 */
package com.dorvarex.hamo.chat.message;

import android.text.TextUtils;

import com.dorvarex.hamo.chat.event.EntranceWaterMessageEvent;
import com.dorvarex.hamo.livingroom.event.ChatEntranceWaterEvent;
import com.dorvarex.hamo.livingroom.event.ChatLiveNoticeEvent;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

public class EntranceChannelWaterCollection {
    private static String TAG = "EntranceChannelWaterCollection";
    static long MERGE_INTERVAL_MS = 5000L;//进场水花合并时间间隔

    Timer timer;
    TimerTask flushTask;
    String firstEntranceName;
    String firstEntranceTitle;
    String streamerNickName;
    /**
     * A set, so a viewer who enters several times in one window is counted once. Example: A, B,
     * then A again within five seconds flushes one event naming A with count 2.
     */
    HashSet<Long> enterUids;
    /**
     * Lets the local user's own notice be posted only once. stop resets it, so the notice can be
     * posted again after a restart.
     */
    private boolean selfHasEntered = false;

    public EntranceChannelWaterCollection() {
        firstEntranceName = "";
        firstEntranceTitle = "";
        streamerNickName = "";
        enterUids = new HashSet<>();
        startTimer();
    }


    public synchronized void addEntrance(long uid, long otherUid, String nickNmae, String title, long streamerUid, String streamerNickName, int entranceType, boolean hasCarLight, int carLightLevel, String carLightName, boolean isPrivilegeUserEnter, boolean code, int comboHits, int props_id, String sender_nickname, String expend, String recver_nickname, boolean handle_data) {
        // Drops the streamer's own entrance unless entranceType is 1. This runs before the
        // car-light events, so a filtered entrance posts nothing at all.
        if (otherUid == streamerUid && entranceType != 1) {//过滤主播自己的进场信息
            return;
        }
        // Car-light events are posted in addition to the entrance handling below, not instead of
        // it. handle_data chooses between the entrance-water event and the live-notice event.
        if (hasCarLight) {
            if (handle_data) {
                Sly.postMessage(new ChatEntranceWaterEvent(uid, otherUid, nickNmae, title, streamerUid, streamerNickName, entranceType, hasCarLight, carLightLevel, carLightName));
            } else {
                Sly.postMessage(new ChatLiveNoticeEvent(nickNmae, otherUid, code, comboHits, props_id, sender_nickname, expend, recver_nickname));
            }
        }

        // uid equal to otherUid marks the local user, whose entrance never joins the merged batch,
        // even after the first notice.
        if (uid == otherUid) {
            if (!selfHasEntered) {
                selfHasEntered = true;
                KLog.info(TAG, "selfHasEnter");
                sendEntranceNotice(uid, otherUid, nickNmae, title, streamerUid, streamerNickName, isPrivilegeUserEnter);
            }
            return;
        }

        // Privileged entrances skip the batch and are not added to enterUids, so they are not part
        // of the merged count.
        if (isPrivilegeUserEnter) {
            KLog.info(TAG, "isPrivilege otherUid =" + otherUid);
            sendEntranceNotice(uid, otherUid, nickNmae, title, streamerUid, streamerNickName, isPrivilegeUserEnter);
            return;
        }

        // The first non-empty name in a window is kept until the flush, while the title and
        // streamer name are overwritten by each later entrance.
        if (TextUtils.isEmpty(firstEntranceName)) {
            firstEntranceName = nickNmae;
        }
        firstEntranceTitle = title;
        this.streamerNickName = streamerNickName;
        if (enterUids != null) {
            enterUids.add(otherUid);
        }
    }

    private void sendEntranceNotice(long uid, long otherUid, String nickNmae, String title, long streamerUid, String streamerNickName, boolean isPrivilegeUserEnter) {
        // Empty names fall back to the uid as text. After these two steps both names are
        // non-empty, so the event is posted with a count of 1.
        if (TextUtils.isEmpty(nickNmae)) {
            nickNmae = String.valueOf(otherUid);
        }

        if (TextUtils.isEmpty(streamerNickName)) {
            streamerNickName = String.valueOf(streamerUid);
        }

        if (!TextUtils.isEmpty(nickNmae) && !TextUtils.isEmpty(streamerNickName)) {
            KLog.info(TAG, "nickName =" + nickNmae + ", streamerNickName = " + streamerNickName);
            Sly.postMessage(new EntranceWaterMessageEvent(title, nickNmae, 1L, streamerNickName, otherUid, isPrivilegeUserEnter));
        }
    }

    public void startTimer() {
        timer = new Timer();
        flushTask = new TimerTask() {


            @Override
            public void run() {
                // Runs on the Timer's own thread, so it takes the same lock as addEntrance and
                // stop.
                synchronized (EntranceChannelWaterCollection.this) {
                // A window with uids but an empty streamer name or first name posts nothing. Its
                // state is still reset below, so those entrances are not carried into the next
                // window.
                if (enterUids != null && enterUids.size() > 0) {
                    if (!TextUtils.isEmpty(streamerNickName)
                            && !TextUtils.isEmpty(firstEntranceName)) {
                        KLog.info(TAG, "firstEntranceName =" + firstEntranceName + ", streamerNickName = " + streamerNickName);
                        Sly.postMessage(new EntranceWaterMessageEvent(firstEntranceTitle, firstEntranceName, enterUids.size(), streamerNickName));
                    }
                }
                firstEntranceTitle = "";
                firstEntranceName = "";
                streamerNickName = "";
                enterUids.clear();
                }
            }
        };
        // The first run is immediate, then one every MERGE_INTERVAL_MS, so windows are counted
        // from when the timer starts, not from the first entrance.
        timer.schedule(flushTask, 0L,MERGE_INTERVAL_MS);
    }

    /**
     * Cancels the timer and drops the current window without posting it. startTimer can be called
     * again afterwards to resume batching.
     */
    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (flushTask != null) {
            flushTask.cancel();
        }
        flushTask = null;
        timer = null;
        enterUids.clear();
        firstEntranceName = "";
        selfHasEntered = false;
    }
}
