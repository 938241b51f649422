package tv.athena.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import tv.athena.service.api.IMessageCallback;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.e;

/**
 * Following a voice room through the service channel, the way SubscribeModel sends userOpeFollow
 * and FollowRoomsController reads queryFollowRooms (into Subscribe.k): the followed room shows in
 * the follow list, and after unfollowing it no longer does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowServerTest {
    /** A user who follows nobody yet, and the voice room of the seed's anchor 10003. */
    private static final long ME = 20001L;
    private static final long ANCHOR = 10003L;
    private static final long ROOM = 50003L;

    @Before
    public void plugServer() {
        e.server = StandInServer.reset();
    }

    @After
    public void unplugServer() {
        e.server = null;
    }

    @Test
    public void followedRoomIsListedUntilUnfollowed() {
        assertFalse(listsRoom(queryFollowRooms().c));

        assertEquals(200, follow(true).a());
        Subscribe.k followed = queryFollowRooms();
        assertEquals(0, followed.a);
        assertTrue(listsRoom(followed.c));
        assertFalse(listsRoom(followed.e));

        assertEquals(200, follow(false).a());
        Subscribe.k unfollowed = queryFollowRooms();
        assertFalse(listsRoom(unfollowed.c));
        assertFalse(listsRoom(unfollowed.d));
        assertTrue(listsRoom(unfollowed.e));
    }

    private static boolean listsRoom(Subscribe.AnchorBrief[] rooms) {
        if (rooms == null) {
            return false;
        }
        for (Subscribe.AnchorBrief room : rooms) {
            if (room.sid == ROOM && room.uid == ANCHOR) {
                return true;
            }
        }
        return false;
    }

    /** As SubscribeModel.userFollow: opType 1 follows, 2 unfollows. */
    private static MessageResponse<Subscribe.UserOpeFollowResp> follow(boolean on) {
        Subscribe.UserOpeFollowReq req = new Subscribe.UserOpeFollowReq();
        req.uid = ME;
        req.targetUid = ANCHOR;
        req.channelId = ROOM;
        req.opType = on ? 1 : 2;
        return send("userOpeFollow", req, new Subscribe.UserOpeFollowResp());
    }

    /** As SubscribeModel.queryFollowRooms, decoded as FollowRoomsController does. */
    private static Subscribe.k queryFollowRooms() {
        Subscribe.QueryFollowRoomsReq req = new Subscribe.QueryFollowRoomsReq();
        req.uid = ME;
        MessageResponse<Subscribe.k> response = send("queryFollowRooms", req, new Subscribe.k());
        assertEquals(200, response.a());
        return response.d();
    }

    private static <T extends MessageNano> MessageResponse<T> send(String function, MessageNano req, final T reply) {
        final AtomicReference<MessageResponse<T>> result = new AtomicReference<>();
        final AtomicReference<ServiceFailResult> failure = new AtomicReference<>();
        e.a("", "igameSubscribe", function, req, new HashMap<String, String>(), new IMessageCallback<T>() {
            @Override
            public T get() {
                return reply;
            }

            @Override
            public void onMessageSuccess(MessageResponse<T> response) {
                result.set(response);
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception exception) {
                failure.set(failResult);
            }
        });
        long deadline = System.currentTimeMillis() + 5000L;
        while (result.get() == null && failure.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(null, failure.get());
        assertNotNull(function + " got no answer", result.get());
        return result.get();
    }
}
