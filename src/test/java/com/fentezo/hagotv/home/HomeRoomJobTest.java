package com.fentezo.hagotv.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.framework.view.AnchorView;
import com.fentezo.hagotv.home.activity.MainActivity;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;

/**
 * A logged-in user on home's Live tab taps a voice card and a live card (from the stand-in's home
 * feed): each opens its room's screen with the room's ids; the live room shows its anchor, and the
 * server has the user in that room. Home's start button opens the broadcast sheet, whose buttons
 * read their steps and open them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoomJobTest {
    /** Seed user "Yusuf Fan"; the seed's live room 50001 is Lina Sky's (10001), voice room 50003 Nour Voice's (10003). */
    private static final long USER = 10006L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        SvcChannel.server = StandInServer.reset();
        EulaPrefs.recordAgreement(1);
        TestDevice.logIn(USER);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
        StandInServer.reset();
    }

    @Test
    public void liveTabCardsOpenTheirRooms() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Fragment main = page(home.findViewById(R.id.viewpager), 0);
        RecyclerView live = page(main.getView().findViewById(R.id.viewpager), 1).getView().findViewById(R.id.recyclerView);

        card(live, "Nour voice lounge").performClick();
        Intent voice = shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceRoomActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals(50003L, voice.getLongExtra("topSid", 0L));
        assertEquals(10003L, voice.getLongExtra("uid", 0L));

        card(live, "Lina's night songs").performClick();
        Intent show = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(50001L, show.getLongExtra("topSid", 0L));
        assertEquals(10001L, show.getLongExtra("streamerId", 0L));
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, show).setup().get();
        TestDevice.waitUntil(() -> card(room.getWindow().getDecorView(), TextView.class, "Lina Sky") != null);
        TestDevice.waitUntil(() -> StandInServer.shared().world().rooms.get(50001L).audience.contains(USER));
        TestDevice.leave(room);
    }

    @Test
    public void startSheetButtonsReadTheirStepsAndOpenThem() {
        // The user lets the app use the storage (home asks at its start) and the camera (going live asks).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        TestDevice.onWifi();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();

        // The user owns no voice room: the sheet offers going live and a voice room.
        Dialog sheet = sheet(home);
        TextView show = sheet.findViewById(R.id.tv_show);
        TextView voice = sheet.findViewById(R.id.tv_voice);
        assertEquals("Go live", show.getText().toString());
        assertEquals("Voice room", voice.getText().toString());
        TestDevice.click(show);
        assertEquals(4608, liveType(TestDevice.nextStarted(home)));

        // Voice room opens the voice room's prepare step, to create one.
        voice = sheet(home).findViewById(R.id.tv_voice);
        assertEquals("Voice room", voice.getText().toString());
        TestDevice.click(voice);
        assertEquals(5120, liveType(TestDevice.nextStarted(home)));
    }

    /** The broadcast sheet that home's start button opens. */
    private static Dialog sheet(MainActivity home) {
        TestDevice.click(home.findViewById(R.id.starbroadcast));
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BroadcastSwitch")).getDialog();
    }

    /** The kind of broadcast that the broadcast screen's start asks for. */
    private static int liveType(Intent start) {
        assertEquals(LiveBroadcastActivity.class.getName(), start.getComponent().getClassName());
        return ((LiveBroadcastState) start.getBundleExtra("navigateBroadcast_bundle").getSerializable("LiveState")).liveType;
    }

    private static Fragment page(View pager, int position) {
        return ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(position);
    }

    /** The card showing [title], scrolled to row by row (a list lays out only the rows on the screen). */
    private static View card(RecyclerView list, String title) {
        View[] found = new View[1];
        TestDevice.waitUntil(() -> {
            for (int i = 0; found[0] == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
                found[0] = card(list, AnchorView.class, title);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The first shown view of [type] under [view] with a text [title] in it. */
    private static View card(View view, Class<? extends View> type, String title) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && (view instanceof TextView ? title.equals(((TextView) view).getText().toString())
                : card(view, TextView.class, title) != null)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = card(((ViewGroup) view).getChildAt(i), type, title);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
