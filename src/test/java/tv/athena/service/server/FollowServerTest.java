/*
 * Drives the follow screens' controllers against a StandInServer that is installed as
 * SvcChannel.server before each test and cleared afterwards. setUp also initialises ContextHolder
 * and registers an ICountryChoose whose bucket getters return an empty string. follow() and
 * query() each start an asynchronous call and keep its outcome in AtomicReferences. waitFor()
 * pumps the main looper until one of those references is set or five seconds pass. The tests then
 * read the returned rows by type to see where the room or shows were placed.
 */
package tv.athena.service.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.fentezo.hagotv.follow.control.FollowListController;
import com.fentezo.hagotv.follow.control.FollowRoomsController;
import com.fentezo.hagotv.framework.bean.ChannelSummary;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.model.SubscribeModel;
import com.fentezo.hagotv.home.api.ICountryChoose;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.ProtocolService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.SvcChannel;
import tv.athena.util.ContextHolder;

/**
 * Through the app's own call sites: SubscribeModel.userFollow follows a voice room's anchor, and
 * FollowRoomsController.queryFollowRooms then lists the room among the followed rooms; after
 * unfollowing, it lists it no more (only among the recommended ones). FollowListController lists
 * followed live shows the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowServerTest {
    /** A user who follows nobody yet, and the voice room of the seed's anchor 10003. */
    private static final long ME = 20001L;
    /**
     * ANCHOR and ROOM form the only uid/sid pair that lists() matches.
     */
    private static final long ANCHOR = 10003L;
    private static final long ROOM = 50003L;
    /** The seed's two live shows, each with its anchor. */
    private static final long[][] LIVE_SHOWS = {{10001L, 50001L}, {10002L, 50002L}};
    /** FollowRoomsController's row types: a followed live room, a recommended room. */
    private static final int FOLLOWED_ROOM = 5;
    /**
     * FOLLOWED_ROOM and RECOMMENDED_ROOM are compared with BaseRecycleBean.type in lists().
     */
    private static final int RECOMMENDED_ROOM = 11;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // ContextHolder must be set before any controller or model call in the tests.
        ContextHolder.init(app);
        // The home page's country choice, with no bucket chosen.
        AxisServiceLocator.registerService(ICountryChoose.class, new ICountryChoose() {
            @Override
            public String getSelectedBucket() {
                return "";
            }

            @Override
            public void reportBucket() {
            }

            @Override
            public String getBucket() {
                return "";
            }
        });
        // StandInServer.reset() gives every test its own server, so follows made in one test are
        // not seen by the next.
        SvcChannel.server = StandInServer.reset();
    }

    @After
    public void tearDown() {
        // Clearing the static field keeps later test classes from reaching this test's server.
        SvcChannel.server = null;
        AxisServiceLocator.unregisterService(ICountryChoose.class);
    }

    @Test
    public void followedRoomIsListedUntilUnfollowed() {
        // Before any follow, ME has the room only as a recommendation.
        List<BaseRecycleBean> before = query(true);
        assertFalse(lists(before, FOLLOWED_ROOM));
        assertTrue(lists(before, RECOMMENDED_ROOM));

        follow(ANCHOR, ROOM, true);
        // Once followed, the same room moves to a FOLLOWED_ROOM row and leaves the recommended
        // rows.
        List<BaseRecycleBean> followed = query(true);
        assertTrue(lists(followed, FOLLOWED_ROOM));
        assertFalse(lists(followed, RECOMMENDED_ROOM));

        follow(ANCHOR, ROOM, false);
        List<BaseRecycleBean> unfollowed = query(true);
        assertFalse(lists(unfollowed, FOLLOWED_ROOM));
        assertTrue(lists(unfollowed, RECOMMENDED_ROOM));
    }

    /** Both live shows followed leave nothing to recommend: their one row of two is listed, not an empty page. */
    @Test
    public void followedLiveShowsAreListedInOneRow() {
        for (long[] show : LIVE_SHOWS) {
            // show[0] is the anchor and show[1] the room, for example anchor 10001 with room
            // 50001.
            follow(show[0], show[1], true);
        }
        List<BaseRecycleBean> rows = query(false);
        // A single row holds both shows in mDatas.
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).mDatas.size());
        for (int i = 0; i < LIVE_SHOWS.length; i++) {
            // The order of the shows in the row must match LIVE_SHOWS: position 0 has sid 50001
            // and position 1 has sid 50002.
            assertEquals(LIVE_SHOWS[i][1], ((LiveInfo) rows.get(0).mDatas.get(i)).channelInfo.sid);
        }
    }

    private static boolean lists(List<BaseRecycleBean> rows, int type) {
        for (BaseRecycleBean row : rows) {
            // A row counts only if both its type and its ChannelSummary payload match, so another
            // room in a row of the same type does not count.
            if (row.type == type && row.mData instanceof ChannelSummary) {
                ChannelSummary room = (ChannelSummary) row.mData;
                if (room.sid == ROOM && room.uid == ANCHOR) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void follow(long anchor, long room, boolean on) {
        // AtomicReference is used because the server answers off the main thread, and waitFor
        // polls these references from the test thread.
        final AtomicReference<MessageResponse<Subscribe.UserOpeFollowResp>> answer = new AtomicReference<>();
        final AtomicReference<ServiceFailResult> failure = new AtomicReference<>();
        SubscribeModel.userFollow(ME, anchor, room, on, 0, false,
                new ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp>() {
                    @Override
                    public Subscribe.UserOpeFollowResp get() {
                        // The callback supplies an empty response object for the answer.
                        return new Subscribe.UserOpeFollowResp();
                    }

                    @Override
                    public void onMessageSuccess(MessageResponse<Subscribe.UserOpeFollowResp> response) {
                        answer.set(response);
                    }

                    @Override
                    public void onMessageFail(ServiceFailResult result, Exception exception) {
                        failure.set(result);
                    }
                });
        // waitFor returns once either reference is set; the next line fails the test if it was the
        // failure.
        waitFor(answer, failure);
        assertNull(failure.get());
        // Success needs both a transport result code of 200 and a result of 0 in the follow
        // response itself.
        assertEquals(200, answer.get().getResultCode());
        assertEquals(0, answer.get().getMessage().result);
    }

    /** The followed voice rooms (FollowRoomsController) or the followed live shows (FollowListController). */
    private static List<BaseRecycleBean> query(boolean rooms) {
        final AtomicReference<List<BaseRecycleBean>> rows = new AtomicReference<>();
        // Failures are stored as text, so assertNull shows which kind of failure happened.
        final AtomicReference<String> failure = new AtomicReference<>();
        ApiCallback<List<BaseRecycleBean>> callback = new ApiCallback<List<BaseRecycleBean>>() {
            @Override
            public void onSuccess(List<BaseRecycleBean> data) {
                rows.set(data);
            }

            @Override
            public void onFailure(ErrorBean error) {
                failure.set("failure " + error);
            }

            @Override
            public void onNetworkError() {
                failure.set("network error");
            }

            @Override
            public void onEmpty() {
                // An empty answer counts as a failure, so a query that lists nothing fails the
                // test instead of returning an empty list.
                failure.set("empty");
            }
        };
        // true asks FollowRoomsController for voice rooms; false asks FollowListController for
        // live shows.
        if (rooms) {
            new FollowRoomsController().queryFollowRooms(ME, callback);
        } else {
            new FollowListController().queryFollows(ME, callback);
        }
        waitFor(rows, failure);
        assertNull(failure.get());
        return rows.get();
    }

    /** Runs the main looper until one of the answers is in (the server answers off the main thread). */
    private static void waitFor(AtomicReference<?> answer, AtomicReference<?> failure) {
        // The deadline is five seconds of wall-clock time from the start of the wait.
        long deadline = System.currentTimeMillis() + 5000L;
        while (answer.get() == null && failure.get() == null && System.currentTimeMillis() < deadline) {
            // Callbacks posted to the main looper run only during this idle.
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding gives the server's thread a chance to answer between idles.
            Thread.yield();
        }
        // This passes when either reference was set, even a failure, which the caller then checks.
        // It fails only when both are still null at the deadline.
        assertNotNull("no answer from the server", answer.get() != null ? answer.get() : failure.get());
    }
}
