package com.fentezo.hagotv.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.liveroom.voice.member.VoiceRoomMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * The owner of a voice room taps My voice room in the personal centre: the app asks the server for
 * the user's voice rooms and opens the owner's room (not the create step). In the room's block
 * list, the owner unblocks a muted user.
 */
@RunWith(RobolectricTestRunner.class)
public class MyVoiceRoomJobTest {
    /** Seed user "Nour Voice", owner of the seed's voice room 50003. */
    private static final long OWNER = 10003L;
    private static final long ROOM = 50003L;
    /** Seed user "Sara Chat". */
    private static final long SARA = 10005L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        SvcChannel.server = StandInServer.reset();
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

    /** The owner taps Unblock on a muted user in the room's block list: the row goes and the toast shows. */
    @Test
    public void ownerUnblocksAMutedUser() {
        World.Room room = ((StandInServer) SvcChannel.server).world().room(ROOM);
        synchronized (SvcChannel.server) {
            room.textBanned.add(SARA);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMemberActivity.class);
        intent.putExtra("ROOM_TYPE", 2);
        intent.putExtra("ROOM_CHANNEL_ID", ROOM);
        VoiceRoomMemberActivity blockList = Robolectric.buildActivity(VoiceRoomMemberActivity.class, intent).setup().get();
        RecyclerView rows = blockList.findViewById(R.id.rv_member);
        TestDevice.waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Sara Chat", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        TestDevice.click(rows.getChildAt(0).findViewById(R.id.tv_unlock));
        TestDevice.waitUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(blockList.getString(R.string.audio_unblock_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(room.textBanned.contains(SARA));
    }
}
