package com.fentezo.hagotv.liveroom;

import static com.dorvarex.hamo.TestDevice.findVisible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.liveroom.widget.BottomGiftView;
import com.fentezo.hagotv.schemalaunch.SchemaProxyActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment;
import com.yy.mobile.revenu.ui.gift.GiftRecordHelper;
import com.yy.mobile.revenu.ui.gift.GiftViewModel;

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
import java.util.function.BooleanSupplier;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.util.pref.CommonPref;

/**
 * A paid gift shows on both screens: anchor Karim (seed user 10004, room 50004) goes live on the
 * broadcast screen; viewer Yusuf (10006, 300 coins) enters the room by the app's link and sends a
 * Coffee (10 coins) from the gift panel. The server takes the coins and counts them to the anchor, the
 * stream light names the sender on the viewer's room and on the anchor's living screen, and each
 * room's chat tells of the gift once. One process plays both phones: the two screens hear the room's
 * pushes on the same bus. The free box's award goes to the viewer's bag and is sent from there.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobTest {
    private static final long ANCHOR = 10004L;
    private static final long ROOM = 50004L;
    private static final long VIEWER = 10006L;
    /** Lina (seed user 10001) and her room, live from the seed. */
    private static final long LINA = 10001L;
    private static final long LINA_ROOM = 50001L;

    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestDevice.prepare();
        SvcChannel.server = StandInServer.reset();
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
        // The app's preferences outlive a test: the next gift panel opens on its Gift tab, not the Bag tab.
        CommonPref.getSharedInstance().remove(GiftRecordHelper.LAST_SELECT_CATEGORY);
        // The next test's app start finds a server fresh from the seed.
        StandInServer.reset();
        SvcChannel.server = null;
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
        LiveRoomActivity room = enter(ROOM, ANCHOR);
        click(room.findViewById(R.id.send_gif));
        View panel = room.findViewById(R.id.fl_gift_bar);
        TestDevice.waitUntil(() -> findVisible(panel, "Coffee") != null);
        View coffee = findVisible(panel, "Coffee");
        while (!coffee.hasOnClickListeners()) {
            coffee = (View) coffee.getParent();
        }
        click(coffee);
        BooleanSupplier roomNamed = named(room, R.id.streamlight);
        BooleanSupplier anchorNamed = named(anchor, R.id.show_streamlight);
        click(panel.findViewById(R.id.tv_send));

        // The server took 10 coins and counts them to the anchor; both screens' stream lights name the sender.
        TestDevice.waitUntil(() -> roomNamed.getAsBoolean() && anchorNamed.getAsBoolean());
        assertEquals(290L, server().world().user(VIEWER).balance);
        assertEquals(10L, server().world().received(ANCHOR, ROOM, 0));
        // Each room's chat tells of it once, also after its combo (of one hit) has ended.
        String told = "Yusuf Fan: sent 1 gift(s)";
        TestDevice.waitUntil(() -> lines(room, told) == 1 && lines(anchor, told) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5L));
        assertEquals(1, lines(room, told));
        assertEquals(1, lines(anchor, told));
    }

    @Test
    public void freeBoxAwardIsSentFromTheBag() {
        // The viewer has stayed five minutes in Lina's room (the server keeps the time on its own clock).
        server().world().user(VIEWER).props.put("activeSince." + LINA_ROOM, String.valueOf(System.currentTimeMillis() - 300_000L));
        TestDevice.logIn(VIEWER);
        TestDevice.bindChannel(VIEWER);
        LiveRoomActivity room = enter(LINA_ROOM, LINA);
        BottomGiftView bottom = room.findViewById(R.id.bottom_gift);
        TestDevice.waitUntil(bottom::isFreeGiftClaimable);
        // The claim's toast is put in fl_toast for 3 s: caught as it is put there, since the room's animations may run
        // the test's clock past those 3 s in one step.
        List<View> toasts = new ArrayList<>();
        ((ViewGroup) room.findViewById(R.id.fl_toast)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                toasts.add(findVisible(child, "You claimed 1 free gift(s)."));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        click(room.findViewById(R.id.rl_free_gift));
        TestDevice.waitUntil(() -> !toasts.isEmpty());
        assertNotNull(toasts.get(0));

        // The Bag tab lists the award (the list's first gift, a Rose) with its count; it is sent from there.
        click(room.findViewById(R.id.send_gif));
        View panel = room.findViewById(R.id.fl_gift_bar);
        click(panel.findViewById(R.id.rl_baddage));
        TestDevice.waitUntil(() -> findVisible(panel, "x 1") != null);
        BooleanSupplier named = named(room, R.id.streamlight);
        click(panel.findViewById(R.id.tv_send));
        TestDevice.waitUntil(named);
        assertEquals(300L, server().world().user(VIEWER).balance);
        assertEquals(1L, server().world().received(LINA, LINA_ROOM, 0));

        // The panel opens again on the Bag tab, which is empty once the bag has loaded.
        GiftViewModel gifts = ViewModelProviders.of(room).get(GiftViewModel.class);
        Object sent = gifts.getLoadPackageResult().getValue();
        click(room.findViewById(R.id.send_gif));
        TestDevice.waitUntil(() -> gifts.getLoadPackageResult().getValue() != sent);
        assertNotNull(findVisible(panel, "Your bag is empty"));
        assertNull(findVisible(panel, "x 1"));
    }

    /** The viewer enters the anchor's room by the app's link. */
    private LiveRoomActivity enter(long sid, long anchor) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hamo://liveroom/detail?sid=" + sid + "&uid=" + anchor + "&liveType=1"));
        Robolectric.buildActivity(SchemaProxyActivity.class, link).setup();
        return open(Robolectric.buildActivity(LiveRoomActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get());
    }

    /**
     * Whether [screen]'s stream light has named the sender since this was called, looked at on every frame too: the
     * screens' animations may run the test's clock past the light's showing in one step.
     */
    private static BooleanSupplier named(Activity screen, int light) {
        boolean[] seen = {false};
        screen.getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(() -> {
            seen[0] |= findVisible(screen.findViewById(light), "Yusuf Fan") != null;
            return true;
        });
        return () -> seen[0] || findVisible(screen.findViewById(light), "Yusuf Fan") != null;
    }

    /** How many of the screen's chat lines show [text]. */
    private static int lines(Activity screen, String text) {
        ViewGroup chat = screen.findViewById(R.id.rv_chat_base);
        int n = 0;
        for (int i = 0; i < chat.getChildCount(); i++) {
            n += findVisible(chat.getChildAt(i), text) != null ? 1 : 0;
        }
        return n;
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
        return (StandInServer) SvcChannel.server;
    }
}
