package tv.athena.service.server;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.lifecycle.Observer;

import com.dorvarex.hamo.TestDevice;
import com.dorvarex.hamo.channelbridge.ChannelApi;
import com.dorvarex.hamo.channelsdk.ChannelSdkFacade;
import com.dorvarex.hamo.channelsdk.channelsdkservice.ChannelSdkKeys;
import com.dorvarex.hamo.chat.bean.IChatInfo;
import com.dorvarex.hamo.chat.bean.ChatMessageInfo;
import com.dorvarex.hamo.livingroom.impl.PublicScreenImpl;
import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl;
import com.fentezo.hagotv.common.component.api.impl.RoomInfoApiImpl;
import com.fentezo.hagotv.common.component.api.impl.SeatApiImpl;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiBuilderImpl;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.igame.liveroomtemplate.pojo.proto.nano.IgameLiveroomtemplate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import tv.athena.core.axis.AxisServiceLocator;

/**
 * A room's jobs on the stand-in server, through the room screen's own component apis: entering
 * a room puts the user in its audience, a seat taken shows in its seats, and chat said in it
 * reaches its public screen by the room's broadcast group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomServerTest {
    /** A user new to the seed; Lina's show room (its seats module on) and Nour's voice room. */
    private static final long ME = 20001L;
    private static final long SHOW_ROOM = 50001L;
    private static final long SHOW_OWNER = 10001L;
    private static final long VOICE_ROOM = 50003L;
    private static final long VOICE_OWNER = 10003L;

    private Application app;

    @Before
    public void setUp() {
        app = ServerCalls.start(ME);
    }

    @After
    public void tearDown() {
        AxisServiceLocator.unregisterService(IComponentApiBuilder.class);
        ServerCalls.stop();
    }

    @Test
    public void enteringARoomPutsTheUserInItsAudience() {
        // The audience list of the voice room as a viewer already in it shows it (empty so far).
        AuditoriumApiImpl open = new AuditoriumApiImpl();
        open.init(room(VOICE_ROOM, VOICE_OWNER, IComponentApiData.RoomType.VOICE_ROOM));

        IgameService.entranceVoiceRoom(ME, VOICE_ROOM, true);
        TestDevice.waitUntil(() -> lists(open, ME), 5);

        // ... and as the room's audience query shows it to one who opens the room now.
        AuditoriumApiImpl later = new AuditoriumApiImpl();
        later.init(room(VOICE_ROOM, VOICE_OWNER, IComponentApiData.RoomType.VOICE_ROOM));
        TestDevice.waitUntil(() -> lists(later, ME), 5);
        open.clear();
        later.clear();
    }

    @Test
    public void aTakenSeatShowsInTheRoomsSeats() {
        SeatApiImpl seats = new SeatApiImpl();
        IComponentApiBuilder screen = openShowRoom(seats);
        TestDevice.waitUntil(() -> seats.getSeatData().getValue() != null, 5);
        assertEquals(0, seats.getUserMicLiveStatus(ME));

        seats.getHasMicPermissionData().setValue(true);
        seats.takeSeat(2);
        // The seat change reaches the room screen through the room's broadcast group.
        TestDevice.waitUntil(() -> seats.getUserMicLiveStatus(ME) == 1, 5);

        // One who opens the room now finds the user on seat 2, live on the mic.
        SeatApiImpl viewer = new SeatApiImpl();
        IComponentApiBuilder viewerScreen = openShowRoom(viewer);
        TestDevice.waitUntil(() -> viewer.getSeatData().getValue() != null, 5);
        IgameLiveroomtemplate.SeatInfo seat = viewer.getSeatData().getValue().get(2);
        assertEquals(ME, seat.uid);
        assertEquals(1, seat.status);
        assertEquals(1, viewer.getUserMicLiveStatus(ME));
        screen.clear();
        viewerScreen.clear();
    }

    @Test
    public void chatSaidInARoomReachesItsPublicScreen() {
        ChannelSdkFacade.INSTANCE.init(app, 1L);
        PublicScreenImpl screen = new PublicScreenImpl();
        screen.init(VOICE_ROOM, VOICE_OWNER, 0);
        final List<IChatInfo> shown = new ArrayList<>();
        Observer<LinkedList<IChatInfo>> chat = list -> shown.addAll(list);
        screen.observerChatMessageForever(chat);
        ChannelSdkFacade.INSTANCE.joinChannel(ME, VOICE_ROOM, "", null);

        // Sent as the public screen sends it, with no copy for the sender: only the room's
        // broadcast brings it back.
        HashMap<Long, String> props = new HashMap<>();
        props.put(ChannelSdkKeys.KEY_TEXT, "guest");
        ChannelApi.Companion.sendMessage(ME, VOICE_ROOM, props, "hello room", null);
        TestDevice.waitUntil(() -> said(shown, ME, "hello room"), 5);
        screen.removeObserver(chat);
        screen.onDestroy();
        ChannelSdkFacade.INSTANCE.leaveChannel(ME, VOICE_ROOM, null);
    }

    private static IComponentApiData room(long sid, long owner, IComponentApiData.RoomType type) {
        return ComponentApiData.ComponentApiDataBuilder.ComponentApiParamsBuilder.create()
                .setChannelId(sid).setStreamerUid(owner).setRoomType(type).build();
    }

    /** The show room's screen apis (its seats and room info), made the current room's. */
    private static IComponentApiBuilder openShowRoom(SeatApiImpl seats) {
        IComponentApiBuilder apis = new ComponentApiBuilderImpl().addApi(seats).addApi(new RoomInfoApiImpl());
        AxisServiceLocator.registerService(IComponentApiBuilder.class, apis);
        apis.init(room(SHOW_ROOM, SHOW_OWNER, IComponentApiData.RoomType.LIVE_ROOM));
        return apis;
    }

    private static boolean lists(AuditoriumApiImpl audience, long uid) {
        List<UserInfo> users = audience.getAuditoriumData().getValue();
        if (users != null) {
            for (UserInfo user : users) {
                if (user.uid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean said(List<IChatInfo> shown, long uid, String text) {
        for (IChatInfo info : shown) {
            if (info instanceof ChatMessageInfo && info.getUid() == uid && text.equals(((ChatMessageInfo) info).message)) {
                return true;
            }
        }
        return false;
    }
}
