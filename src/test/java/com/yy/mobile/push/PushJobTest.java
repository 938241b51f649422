package com.yy.mobile.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dorvarex.hamo.TestDevice;
import com.dorvarex.hamo.splash.SplashActivity;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.schemalaunch.SchemaProxyActivity;
import com.yy.pushsvc.simplify.AppPushInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

/**
 * A push that says an anchor went live reaches the app's own receiver (PushReceiverProxy, by the SDK's
 * broadcast): the app shows its notification, tapping it opens the anchor's live room; the push SDK's
 * click report opens the link it names; a malformed payload shows and opens nothing. After the user has used the app and
 * left it, a push shows again; while the app is in front, a push is counted, not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static final String ROOM_LINK = "hamo://liveroom/detail?sid=50001&uid=10001&liveType=1&from=push";

    private Application app;

    @Before
    public void setUp() {
        TestDevice.prepare();
        app = RuntimeEnvironment.getApplication();
        EulaPrefs.recordAgreement(1);
    }

    @Test
    public void liveNoticeOpensTheRoomAndMalformedPushIsDropped() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowApplication started = shadowOf(app);

        receive(live("77", 5L));

        Notification shown = notifications.getNotification(5);
        assertNotNull("the app shows the live notice", shown);
        assertEquals("Anna is live", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come and watch", shown.extras.getString(Notification.EXTRA_TEXT));

        // Tapping it starts the proxy screen, which opens the anchor's room and takes the notice away.
        started.clearNextStartedActivities();
        shown.contentIntent.send();
        Intent tap = started.getNextStartedActivity();
        assertEquals(SchemaProxyActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(SchemaProxyActivity.class, tap).setup();
        idle();
        Intent room = started.getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(50001L, room.getLongExtra("topSid", 0L));
        assertEquals(10001L, room.getLongExtra("streamerId", 0L));
        assertEquals(1, room.getIntExtra("liveType", -1));
        assertNull("the tapped notice is removed", notifications.getNotification(5));
        // The viewer enters the seed room and leaves it (leaving lets the next room open).
        TestDevice.leave(Robolectric.buildActivity(LiveRoomActivity.class, room).setup().get());
        idle();
        started.clearNextStartedActivities();

        // A notice the push SDK showed itself: its click report opens the link the payload names.
        String notice = "{\"pushId\":78,\"type\":0,\"anchorid\":10001,\"skiplink\":\"" + ROOM_LINK + "\"}";
        receive(clicked(notice, 6L));
        Intent proxy = started.getNextStartedActivity();
        assertEquals(SchemaProxyActivity.class.getName(), proxy.getComponent().getClassName());
        assertEquals(Uri.parse(ROOM_LINK), proxy.getParcelableExtra("SchemaUri"));

        // Malformed payloads: no notice, nothing opened.
        receive(new Intent().putExtra("payload", bytes("{\"yycustompushtype\":0,\"title\":")).putExtra("MsgID", 7L).putExtra("MsgType", "yypush"));
        receive(clicked("not json", 8L));
        assertEquals(0, notifications.size());
        assertNull(started.getNextStartedActivity());
    }

    @Test
    public void pushAfterTheUserLeftTheAppShowsAndOpensItsRoom() throws Exception {
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        ShadowApplication started = shadowOf(app);
        // The user opens the app and leaves it: its screen goes away and the process is no longer in front.
        ActivityController<SplashActivity> used = Robolectric.buildActivity(SplashActivity.class).setup();
        inFront(false);
        used.pause().stop().destroy();

        receive(live("952", 9L));
        Notification shown = notifications.getNotification(9);
        assertNotNull("a push after the user left shows", shown);
        started.clearNextStartedActivities();
        shown.contentIntent.send();
        Intent tap = started.getNextStartedActivity();
        inFront(true);
        Robolectric.buildActivity(SchemaProxyActivity.class, tap).setup();
        idle();
        Intent room = started.getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        LiveRoomActivity watching = Robolectric.buildActivity(LiveRoomActivity.class, room).setup().get();

        // Back in front: a push is counted, not shown. Leaving the room lets the next room open.
        receive(live("953", 10L));
        assertNull(notifications.getNotification(10));
        TestDevice.leave(watching);
        idle();
    }

    /** The push: a plain template (type 0) with its title, text, target screen and link. */
    private static Intent live(String pushId, long msgId) {
        String live = "{\"pushId\":\"" + pushId + "\",\"yycustompushtype\":0,\"title\":\"Anna is live\",\"desc\":\"Come and watch\","
                + "\"yycustompushdata\":{\"classmap\":{\"1\":\"" + SchemaProxyActivity.class.getName() + "\"},"
                + "\"skiplinkmap\":{\"1\":\"" + ROOM_LINK + "\"}}}";
        return new Intent().putExtra("payload", bytes(live)).putExtra("MsgID", msgId).putExtra("MsgType", "yypush");
    }

    /** The app's process as the system ranks it: in front (foreground) or not (cached). */
    private void inFront(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), android.os.Process.myPid(), null);
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** As the push SDK hands a message to the app: a broadcast to its receiver's action, in this package. */
    private void receive(Intent intent) {
        app.sendBroadcast(intent.setAction(AppPushInfo.getPushReceiverAction(app)).setPackage(app.getPackageName()));
        idle();
    }

    private static Intent clicked(String payload, long msgId) {
        return new Intent().putExtra("PushBroadcastType", "NotificationClicked")
                .putExtra("NotificationPayload", bytes(payload)).putExtra("MsgID", msgId).putExtra("ChannelType", "FCM");
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L));
    }
}
