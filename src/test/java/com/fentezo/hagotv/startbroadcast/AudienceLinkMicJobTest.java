package com.fentezo.hagotv.startbroadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.liveroom.core.impl.LineVoiceImpl;
import com.fentezo.hagotv.startbroadcast.linkmic.LinkMicImpl;
import com.fentezo.hagotv.startbroadcast.linkmic.audience.line.AudienceLineManager;
import com.yy.igame.live.interconnect.pojo.proto.nano.IgameLiveInterconnect;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import tv.athena.auth.api.Account;
import tv.athena.auth.impl.AuthModelImpl;
import tv.athena.core.axis.Axis;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;

/**
 * A viewer of a live show links up with its anchor: the viewer's room part (LineVoiceImpl) applies,
 * the anchor's audience link-mic parts (AudienceLineManager: apply count and list, invite, link;
 * LinkMicImpl's stage) see the count, list the applicant and invite; the viewer refuses once, then
 * accepts, both show linked, and the anchor ends the link. One process plays both phones: the side
 * whose turn it is is logged in, bound to the channel and on the message bus.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceLinkMicJobTest {
    /** Lina (10001) is live in room 50001; Yusuf (10006) watches it. */
    private static final long ANCHOR = 10001L;
    private static final long ROOM = 50001L;
    private static final long VIEWER = 10006L;

    private final LinkMicImpl mic = new LinkMicImpl();
    private AudienceLineManager anchor;
    private final LineVoiceImpl viewer = new LineVoiceImpl();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SvcChannel.server = StandInServer.reset();
        TestDevice.onWifi();
        IComponentApiData data = ComponentApiData.ComponentApiDataBuilder.BuilderFactory.withSid(ROOM).create();
        data.setOwnerUid(ANCHOR);
        IComponentApiBuilder components = Axis.getService(IComponentApiBuilder.class);
        components.init(data);
        mic.init(data);
        components.addApi(mic);
        anchor = new AudienceLineManager();
        anchor.init(data);
        anchor.setSid(ROOM);
        viewer.init(data);
    }

    @After
    public void tearDown() {
        viewer.clear();
        anchor.onDestroy();
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().build());
        TestDevice.unbindChannel();
        idle();
        StandInServer.reset();
        SvcChannel.server = null;
    }

    @Test
    public void viewerAppliesIsInvitedRefusesThenLinksUntilTheAnchorEndsIt() {
        // The viewer's room has the anchor's switch open; the viewer applies.
        become(VIEWER);
        TestDevice.waitUntil(() -> status() == 1, 5);
        viewer.sameChannelApplyConnect(0);
        TestDevice.waitUntil(() -> Integer.valueOf(1).equals(viewer.getLineApplyCount().getValue()), 5);

        // The anchor sees one applicant, lists it and invites it: the viewer refuses.
        become(ANCHOR);
        TestDevice.waitUntil(() -> Integer.valueOf(1).equals(anchor.getIAudienceLinePrepare().getSameChannelApplyConnectUpdate().getValue()), 5);
        IgameLiveInterconnect.RoomInfo2 applicant = applicant();
        assertEquals(VIEWER, applicant.ownerId);
        invite(applicant);
        become(VIEWER);
        TestDevice.waitUntil(() -> status() == 5, 5);
        assertEquals(ANCHOR, viewer.getAnchorConnectInfo().getValue().ownerId);
        // The screen stops the apply heartbeat once the invite shows.
        viewer.stopApplyConnectHeartBeat();
        viewer.replyInviteLiveInterConnect(false);
        TestDevice.waitUntil(() -> status() == 1, 5);
        become(ANCHOR);
        TestDevice.waitUntil(() -> Boolean.FALSE.equals(anchor.getIAudienceLineInviting().getInviteLiveInterConnectResult().getValue()), 5);
        assertEquals(Integer.valueOf(100), anchor.getAudienceLineStatus().getValue());

        // Invited again, the viewer accepts: both show linked.
        invite(applicant);
        become(VIEWER);
        TestDevice.waitUntil(() -> status() == 5, 5);
        viewer.replyInviteLiveInterConnect(true);
        TestDevice.waitUntil(() -> status() == 7, 5);
        become(ANCHOR);
        TestDevice.waitUntil(mic::isAudienceLining, 5);
        assertEquals(Integer.valueOf(7), anchor.getAudienceLineStatus().getValue());

        // The anchor ends the link: the viewer hears it.
        anchor.getIAudienceLineConnect().disConnectAudienceLine();
        assertFalse(mic.isAudienceLining());
        assertEquals(Integer.valueOf(100), anchor.getAudienceLineStatus().getValue());
        // The server has the anchor's end before the viewer's phone is the one in hand.
        TestDevice.waitUntil(() -> ((StandInServer) SvcChannel.server).world().link(ANCHOR) == null, 5);
        become(VIEWER);
        TestDevice.waitUntil(() -> status() == 8, 5);
    }

    private int status() {
        Integer status = viewer.getLineVoiceStatus().getValue();
        return status == null ? -1 : status;
    }

    /** The anchor's list of applicants, as the apply dialog loads it: its only entry. */
    private IgameLiveInterconnect.RoomInfo2 applicant() {
        anchor.getIAudienceLinePrepare().reqSameChannelApplyConnectList(ROOM);
        TestDevice.waitUntil(() -> anchor.getIAudienceLinePrepare().getSameChannelApplyConnectList().getValue() != null, 5);
        List<IgameLiveInterconnect.RoomInfo2> list = anchor.getIAudienceLinePrepare().getSameChannelApplyConnectList().getValue().data;
        assertEquals(1, list.size());
        return list.get(0);
    }

    /** The apply dialog's invite button: the anchor waits for the answer. */
    private void invite(IgameLiveInterconnect.RoomInfo2 applicant) {
        anchor.getIAudienceLineInviting().inviteLiveInterConnect(ROOM, false, applicant);
        TestDevice.waitUntil(() -> Integer.valueOf(2).equals(anchor.getAudienceLineStatus().getValue()), 5);
    }

    /** The user's phone is the one in hand: logged in, bound to the channel, its parts hear the bus. */
    private void become(long uid) {
        List<Object> anchorParts = Arrays.asList(anchor.getIAudienceLinePrepare(), anchor.getIAudienceLineInviting(),
                anchor.getIAudienceLineConnect());
        for (Object part : anchorParts) {
            if (uid == ANCHOR) {
                SlyRegistry.register(part);
            } else {
                SlyRegistry.unregister(part);
            }
        }
        if (uid == ANCHOR) {
            SlyRegistry.unregister(viewer);
        } else {
            SlyRegistry.register(viewer);
        }
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().setUid(uid).build());
        TestDevice.bindChannel(uid);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.yield();
    }
}
