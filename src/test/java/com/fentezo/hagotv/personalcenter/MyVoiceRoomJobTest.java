package com.fentezo.hagotv.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import tv.athena.service.api.e;
import tv.athena.service.server.StandInServer;

/**
 * The owner of a voice room taps My voice room in the personal centre: the app asks the server for
 * the user's voice rooms and opens the owner's room (not the create step).
 */
@RunWith(RobolectricTestRunner.class)
public class MyVoiceRoomJobTest {
    /** Seed user "Nour Voice", owner of the seed's voice room 50003. */
    private static final long OWNER = 10003L;
    private static final long ROOM = 50003L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        e.server = StandInServer.reset();
        TestDevice.onWifi();
        TestDevice.bindChannel(OWNER);
        TestDevice.logIn(OWNER);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
        StandInServer.reset();
    }

    @Test
    public void myVoiceRoomOpensTheOwnersRoom() {
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        center.findViewById(R.id.to_my_voice_room).performClick();

        TestDevice.waitUntil(() -> shadowOf(center).peekNextStartedActivity() != null);
        Intent open = shadowOf(center).getNextStartedActivity();
        assertNotNull(open.getComponent());
        assertEquals(VoiceRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ROOM, open.getLongExtra("topSid", 0));
        assertEquals(OWNER, open.getLongExtra("uid", 0));
    }
}
