package com.fentezo.hagotv.startbroadcast;

import static com.dorvarex.hamo.TestDevice.nextStarted;
import static com.dorvarex.hamo.TestDevice.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.channel.helper.ChannelModelHelper;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.yy.cim.CIM;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.mobile.framework.service.ProtocolService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import tv.athena.auth.api.Account;
import tv.athena.auth.impl.AuthImpl;
import tv.athena.core.axis.Axis;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * A logged-in user without a room opens a voice room through the app's screens: the start-broadcast
 * service's voice entry opens the voice prepare step, the tag comes from the server's voice
 * categories, the create button sends title, cover (the user's avatar) and tag; the stand-in server
 * makes the room live, the app goes on to VoiceRoomActivity for it, and the voice room query that
 * another user's screens make shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomJobTest {
    /** Seed user "Yusuf Fan", who owns no room; category 3 (Chat) is the seed's voice category. */
    private static final long USER = 10006L;
    private static final int CHAT = 3;
    private static final long VIEWER = 10001L;
    private static final String TITLE = "Yusuf talks football";

    @Before
    public void setUp() {
        TestDevice.prepare();
        SvcChannel.server = StandInServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        EulaPrefs.recordAgreement(1);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestDevice.onWifi();
        // The login library's sign-in callback: the app binds the service channel, then finishes the login.
        AuthImpl.INSTANCE.onAuthSuccess(new Account.AccountBuilder().setUid(USER).setLoggedIn(true).build());
        TestDevice.waitUntil(() -> CIM.state() == CIM.State.Opened);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
        // The next test's app start finds a server fresh from the seed.
        StandInServer.reset();
    }

    @Test
    public void userOpensVoiceRoomAndOthersSeeIt() {
        // The prepare step takes the user's avatar as the cover: wait for the login's profile.
        IPersonalCenter personal = Axis.getService(IPersonalCenter.class);
        TestDevice.waitUntil(() -> personal.getCurrentLoginUserInfo() != null && !personal.getCurrentLoginUserInfo().avatarUrl.isEmpty());

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Axis.getService(IStartBroadcastService.class).toStartCreateVoiceRoom(home, null);
        LiveBroadcastActivity prepare = Robolectric.buildActivity(LiveBroadcastActivity.class, nextStarted(home)).setup().get();
        TestDevice.waitUntil(() -> prepare.findViewById(R.id.voice_create_room) != null);

        // The server's voice categories are the tags; the user picks Chat and types a title.
        ViewGroup tags = prepare.findViewById(R.id.voice_tags);
        TestDevice.waitUntil(() -> tags.getChildCount() > 0);
        assertEquals(1, tags.getChildCount());
        click(tags.getChildAt(0));
        EditText title = prepare.findViewById(R.id.voice_et_title);
        title.setText(TITLE);
        click(prepare.findViewById(R.id.voice_create_room));

        // The server has the user's room live as a voice room, and the app opens it.
        TestDevice.waitUntil(prepare::isFinishing);
        World.Room room = server().world().roomOf(USER);
        assertNotNull("the server made the room", room);
        assertEquals(World.LIVE_VOICE, room.liveType);
        assertTrue(room.live);
        assertEquals(CHAT, room.category);
        Intent open = nextStarted(prepare);
        assertEquals(VoiceRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(room.sid, open.getLongExtra("topSid", 0));
        assertEquals(USER, open.getLongExtra("uid", 0));

        // Another user's voice room query shows the room with its title, avatar cover and tag.
        AtomicReference<IgameLiveinfo.VoiceRoomInfo> seen = new AtomicReference<>();
        VoiceRoomRepository.INSTANCE.requestVoiceRoomInfoBySid(room.sid, new IDataCallback<IgameLiveinfo.VoiceRoomInfo>() {
            @Override
            public void onDataLoaded(IgameLiveinfo.VoiceRoomInfo result) {
                seen.set(result);
            }

            @Override
            public void onDataNotAvailable(int errorCode, String desc) {
                throw new AssertionError("voice room query failed: " + errorCode + " " + desc);
            }
        });
        TestDevice.waitUntil(() -> seen.get() != null);
        assertEquals(TITLE, seen.get().title);
        assertEquals(personal.getCurrentLoginUserInfo().avatarUrl, seen.get().cover);
        assertEquals(USER, seen.get().ownerInfo.uid);
        assertEquals(CHAT, seen.get().typeInfo.type);

        // The owner locks the room (the password dialog's call); a viewer (seed user 10001) with a
        // wrong password is refused entry, with the right one let in.
        AtomicReference<Boolean> locked = new AtomicReference<>();
        ChannelModelHelper.sendChannelRequest(room.sid, "4321", new ProtocolService.CallBack<Channel.Login>() {
            @Override
            public Channel.Login get() {
                return new Channel.Login();
            }

            @Override
            public void onMessageSuccess(MessageResponse<Channel.Login> response) {
                locked.set(true);
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                locked.set(false);
            }
        });
        TestDevice.waitUntil(() -> locked.get() != null);
        assertTrue("the owner locks the room", locked.get());
        assertEquals(401, enter(room.sid, "1111"));
        assertFalse(room.audience.contains(VIEWER));
        assertEquals(0, enter(room.sid, "4321"));
        assertTrue(room.audience.contains(VIEWER));
    }

    /** The viewer enters the room's channel as the room screens do: the server's answer code. */
    private static int enter(long sid, String password) {
        AtomicReference<Channel.ErrorInfo> answer = new AtomicReference<>();
        IgameService.entranceChannel(VIEWER, "Lina Sky", sid, password, USER, "Yusuf Fan",
                new ProtocolService.CallBack<Channel.ErrorInfo>() {
                    @Override
                    public Channel.ErrorInfo get() {
                        return new Channel.ErrorInfo();
                    }

                    @Override
                    public void onMessageSuccess(MessageResponse<Channel.ErrorInfo> response) {
                        answer.set(response.getMessage());
                    }

                    @Override
                    public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                        throw new AssertionError("entrance failed: " + failResult);
                    }
                });
        TestDevice.waitUntil(() -> answer.get() != null);
        return answer.get().code;
    }

    private static StandInServer server() {
        return (StandInServer) SvcChannel.server;
    }
}
