package com.fentezo.hagotv.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.liveroom.widget.RoomLabelView;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.show.ShowPrepareFragment;
import com.fentezo.hagotv.startbroadcast.component.show.VideoAreaFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The live screens open under the app's own start (HagotvApplication, whose service set-up joins the
 * stand-in server) with their layouts: the live room and the voice room show what the server holds
 * for the seed's rooms, broadcasting shows the show's prepare step.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveScreensTest {

    @Before
    public void setUp() {
        // The device's data partition has room: BaseActivity closes a screen when it is nearly full.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 131072, 131072, 131072);
    }

    @Test
    public void liveRoomShowsItsAnchorFromTheServer() {
        // Seed room 50001 of anchor 10001 ("Lina Sky"); the intent carries no nickname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity.class);
        intent.putExtra("topSid", 50001L);
        intent.putExtra("streamerId", 10001L);
        intent.putExtra("from", "home");
        LiveRoomActivity room = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();

        assertTrue(room.findViewById(R.id.fl_video) instanceof FrameLayout);
        waitForText(room, "Lina Sky");
        // The chat's first row is the server's system notice.
        waitForText(room, "Welcome! Be kind and respectful in the rooms.");
        assertFalse(room.isFinishing());
        TestDevice.leave(room);
    }

    @Test
    public void voiceRoomShowsItsTitleAndIdFromTheServer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomActivity.class);
        intent.putExtra("topSid", 50003L);
        intent.putExtra("uid", 10003L);
        VoiceRoomActivity room = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();

        View label = room.findViewById(R.id.anchor_label);
        assertTrue(label instanceof RoomLabelView);
        waitForText(label, "Nour voice lounge");
        waitForText(label, "ID:50003");
        assertFalse(room.isFinishing());
        TestDevice.leave(room);
    }

    @Test
    public void broadcastShowsTheShowPrepareStep() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class);
        LiveBroadcastActivity broadcast = Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup().get();
        idle(1);

        FragmentManager fragments = broadcast.getSupportFragmentManager();
        assertTrue(fragments.findFragmentById(R.id.broadcast_video_area) instanceof VideoAreaFragment);
        assertTrue(fragments.findFragmentById(R.id.broadcast_stage) instanceof ShowPrepareFragment);
        // The camera preview's surface sits under the steps.
        assertEquals(1, ((ViewGroup) broadcast.findViewById(R.id.broadcast_preview)).getChildCount());
        View stage = broadcast.findViewById(R.id.broadcast_stage);
        assertTrue(stage.findViewById(R.id.et_title) instanceof EditText);
        TextView start = stage.findViewById(R.id.show_start_broadcast);
        assertEquals(broadcast.getString(R.string.startbroadcast_go_live), start.getText().toString());
    }

    /** Runs the main looper (the server answers off it) until a visible text under root holds the given one. */
    private static void waitForText(Activity activity, String text) {
        waitForText(activity.getWindow().getDecorView(), text);
    }

    private static void waitForText(View root, String text) {
        for (int i = 0; i < 50 && !shows(root, text); i++) {
            idle(100);
        }
        assertTrue("the screen shows no \"" + text + "\"", shows(root, text));
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
