package com.fentezo.hagotv.liveroom;

import static com.dorvarex.hamo.TestDevice.findVisible;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.schemalaunch.SchemaProxyActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tv.athena.service.api.e;
import tv.athena.service.server.StandInServer;

/**
 * A paid gift shows on both screens: anchor Karim (seed user 10004, room 50004) goes live on the
 * broadcast screen; viewer Yusuf (10006, 300 coins) enters the room by the app's link and sends a
 * Coffee (10 coins) from the gift panel. The server takes the coins and counts them to the anchor, and
 * the stream light names the sender on the viewer's room and on the anchor's living screen. One process
 * plays both phones: the two screens hear the room's pushes on the same bus.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {
    private static final long ANCHOR = 10004L;
    private static final long ROOM = 50004L;
    private static final long VIEWER = 10006L;

    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestDevice.prepare();
        e.server = StandInServer.reset();
        EulaPrefs.recordAgreement(1);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestDevice.onWifi();
    }

    @After
    public void tearDown() {
        // A room left open keeps the app's entry gate closed for the next room.
        for (Activity screen : screens) {
            screen.finish();
        }
        TestDevice.logOut();
        TestDevice.unbindChannel();
        // The next test's app start finds a server fresh from the seed.
        StandInServer.reset();
        e.server = null;
    }

    @Test
    public void paidGiftShowsOnTheViewersRoomAndTheAnchorsScreen() {
        // The anchor goes live: confirming the category in the tag dialog starts the show.
        TestDevice.logIn(ANCHOR);
        TestDevice.bindChannel(ANCHOR);
        LiveBroadcastActivity anchor = open(Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class)).setup().get());
        TestDevice.waitUntil(() -> stage(anchor).getChildFragmentManager().findFragmentByTag("CoverSelectFragment") != null);
        Fragment cover = stage(anchor).getChildFragmentManager().findFragmentByTag("CoverSelectFragment");
        click(cover.getView().findViewById(R.id.tv_tag));
        TestDevice.waitUntil(() -> tags(cover) != null && tags(cover).getChildCount() > 0);
        // The category of an earlier show stays chosen; else the first is picked.
        View confirm = ((DialogFragment) cover.getChildFragmentManager().findFragmentByTag("TagSelectDialog")).getDialog().findViewById(R.id.tv_confirm);
        if (!confirm.isEnabled()) {
            click(tags(cover).getChildAt(0));
        }
        click(confirm);
        TestDevice.waitUntil(() -> stage(anchor) instanceof ShowLivingFragment && server().world().room(ROOM).live);

        // The viewer enters the room and sends a Coffee from the gift panel.
        TestDevice.logIn(VIEWER);
        TestDevice.bindChannel(VIEWER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hamo://liveroom/detail?sid=" + ROOM + "&uid=" + ANCHOR + "&liveType=1"));
        Robolectric.buildActivity(SchemaProxyActivity.class, link).setup();
        LiveRoomActivity room = open(Robolectric.buildActivity(LiveRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
        click(room.findViewById(R.id.send_gif));
        View panel = room.findViewById(R.id.fl_gift_bar);
        TestDevice.waitUntil(() -> findVisible(panel, "Coffee") != null);
        View coffee = findVisible(panel, "Coffee");
        while (!coffee.hasOnClickListeners()) {
            coffee = (View) coffee.getParent();
        }
        click(coffee);
        click(panel.findViewById(R.id.tv_send));

        // The server took 10 coins and counts them to the anchor; both screens' stream lights name the sender.
        TestDevice.waitUntil(() -> findVisible(room.findViewById(R.id.streamlight), "Yusuf Fan") != null
                && findVisible(anchor.findViewById(R.id.show_streamlight), "Yusuf Fan") != null);
        assertEquals(290L, server().world().user(VIEWER).balance);
        assertEquals(10L, server().world().received(ANCHOR, ROOM, 0));
    }

    private <T extends Activity> T open(T screen) {
        screens.add(screen);
        return screen;
    }

    private static Fragment stage(LiveBroadcastActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.broadcast_stage);
    }

    private static ViewGroup tags(Fragment cover) {
        DialogFragment dialog = (DialogFragment) cover.getChildFragmentManager().findFragmentByTag("TagSelectDialog");
        return dialog == null || dialog.getView() == null ? null : (ViewGroup) dialog.getView().findViewById(R.id.tag);
    }

    /** A click a second after the last one (the screens' buttons ignore clicks within 800 ms of another). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000L));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
    }

    private static StandInServer server() {
        return (StandInServer) e.server;
    }
}
