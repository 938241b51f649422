package com.fentezo.hagotv.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.role.RoleUtil;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * The owner of seed voice room 50003 (10003) taps a free seat in the open room and locks it from the
 * seat menu; the server holds the seat locked and the seat shows the lock once the room's mic push
 * comes back. Tapping the locked seat and confirming unlocks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSeatJobTest {
    private static final long OWNER = 10003L;
    private static final long ROOM = 50003L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        SvcChannel.server = StandInServer.reset();
        TestDevice.onWifi();
        TestDevice.logIn(OWNER);
        TestDevice.bindChannel(OWNER);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
        StandInServer.reset();
    }

    @Test
    public void ownerLocksAndUnlocksASeat() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class);
        intent.putExtra("topSid", ROOM);
        intent.putExtra("uid", OWNER);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        RecyclerView seats = room.findViewById(R.id.mic_recyclerView);
        TestDevice.waitUntil(() -> seats.getChildCount() > 0);
        // The owner's role in the room comes back from the server; before it, a tap takes the seat as a viewer's does.
        TestDevice.waitUntil(() -> !RoleUtil.RoleChecker.isNotManager(ROOM));
        World.Seat seat = server().world().seat(server().world().room(ROOM), 0);

        // Seat menu: lock.
        click(seats.getChildAt(0));
        click(withText(ShadowDialog.getLatestDialog(), room.getString(R.string.audio_owner_lockmic)));
        TestDevice.waitUntil(() -> seat.locked && shows(seats, R.drawable.ico_lock));

        // The locked seat asks to unlock; confirm.
        click(seats.getChildAt(0));
        click(withText(ShadowDialog.getLatestDialog(), room.getString(R.string.ok)));
        TestDevice.waitUntil(() -> !seat.locked && shows(seats, R.drawable.ico_micphone));
        assertEquals(0, seat.uid);
    }

    /** Whether the first seat's status icon is the given drawable. */
    private static boolean shows(RecyclerView seats, int drawable) {
        ImageView status = seats.getChildAt(0).findViewById(R.id.iv_micstatus);
        return status.getVisibility() == View.VISIBLE
                && shadowOf(status.getDrawable()).getCreatedFromResId() == drawable;
    }

    private static View withText(Dialog dialog, String text) {
        assertNotNull("a dialog opens", dialog);
        View found = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("the dialog offers \"" + text + "\"", found);
        return found;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static StandInServer server() {
        return (StandInServer) SvcChannel.server;
    }

    /** A tap a second after the last (seats drop taps within 800 ms). */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
