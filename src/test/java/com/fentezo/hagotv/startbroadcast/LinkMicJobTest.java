package com.fentezo.hagotv.startbroadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.startbroadcast.linkmic.LinkMicImpl;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.bean.NormalLineBean;
import com.fentezo.hagotv.startbroadcast.linkmic.normal.impl.NormalLineImpl;
import com.fentezo.hagotv.startbroadcast.linkmic.pk.impl.PKLineImpl;
import com.fentezo.hagotv.startbroadcast.repository.LinkMicRepository;
import com.fentezo.hagotv.startbroadcast.util.PKStatusChecker;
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
 * Two live anchors link up through the broadcast screen's link-mic parts (NormalLineImpl and its
 * invite/was-invited/connecting handlers, LinkMicImpl's stage, PKLineImpl) against the stand-in
 * server: A picks B from the server's list and invites (to a link, or to a PK), B hears the invite
 * and accepts, A hears the acceptance, a viewer's query shows the two linked (the PK running), and
 * A ending the link unlinks both sides; two anchors asking for a random PK are paired. One process
 * plays both phones: the side whose turn it is is bound to the channel, its parts are the
 * component APIs and are on the message bus, and its held pushes reach it when it binds.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkMicJobTest {
    /** Lina (10001, room 50001) and Omar (10002, room 50002), both live shows in the seed. */
    private final Side a = new Side(10001L, 50001L);
    private final Side b = new Side(10002L, 50002L);

    private IComponentApiBuilder components;
    private IComponentApiData data;
    private Side current;

    private static final class Side {
        final long uid;
        final long sid;
        final LinkMicImpl mic = new LinkMicImpl();
        final NormalLineImpl line = new NormalLineImpl();
        final PKLineImpl pk = new PKLineImpl();

        Side(long uid, long sid) {
            this.uid = uid;
            this.sid = sid;
        }

        List<Object> handlers() {
            return Arrays.asList(line.getInviteLineDisConnect(), line.getInviteLineInviting(),
                    line.getInviteLineWasInvited(), line.getInviteLineConnecting(), pk);
        }

        long other() {
            return mic.getStageData().getValue().getOtherConnectInfo().ownerId;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        SvcChannel.server = StandInServer.reset();
        TestDevice.onWifi();
        components = Axis.getService(IComponentApiBuilder.class);
        data = ComponentApiData.ComponentApiDataBuilder.BuilderFactory.withSid(a.sid).create();
        components.init(data);
        for (Side side : new Side[]{a, b}) {
            data.setSid(side.sid);
            side.mic.init(data);
            side.line.init(data);
            side.pk.init(data);
            // PKLineImpl joins the bus off the main thread.
            TestDevice.waitUntil(() -> SlyRegistry.unregister(side.pk), 5);
            for (Object handler : side.handlers()) {
                SlyRegistry.unregister(handler);
            }
        }
    }

    @After
    public void tearDown() {
        for (Side side : new Side[]{a, b}) {
            for (Object handler : side.handlers()) {
                SlyRegistry.unregister(handler);
            }
        }
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().build());
        TestDevice.unbindChannel();
        idle();
        StandInServer.reset();
        SvcChannel.server = null;
    }

    @Test
    public void anchorsLinkUpAndEndingUnlinksBoth() {
        // A picks B from the anchors the server offers to link with, and invites.
        become(a);
        a.line.getInviteLineDisConnect().reqInviteLiveInterConnect(offered(b));
        TestDevice.waitUntil(() -> Boolean.TRUE.equals(a.line.getInviteLineDisConnect().getInviteLineInterConnectData().getValue()), 5);
        assertEquals(NormalLineBean.State.STATE_SEND_INVITE, a.line.getState());

        // B hears the invite from A and accepts: B's stage is linked with A.
        become(b);
        TestDevice.waitUntil(() -> b.line.getState() == NormalLineBean.State.STATE_WAS_INVITED, 5);
        assertEquals(a.uid, b.line.getConnectInfo().ownerId);
        assertEquals(a.sid, b.line.getConnectInfo().createdAt);
        b.line.getInviteLineWasInvited().reqReplyInviteLiveInterConnect(true);
        TestDevice.waitUntil(b.mic::isLineing, 5);
        assertEquals(a.uid, b.other());

        // A hears the acceptance: A's stage is linked with B.
        become(a);
        TestDevice.waitUntil(a.mic::isLineing, 5);
        assertEquals(NormalLineBean.State.STATE_CONNECT_LIVING, a.line.getState());
        assertEquals(b.uid, a.other());
        // A viewer of either room reads the link: A and B.
        assertArrayEquals(new long[]{a.uid, b.uid}, linked(a.uid, a.sid));
        assertArrayEquals(new long[]{a.uid, b.uid}, linked(b.uid, b.sid));

        // A ends the link: no link on the server, and B hears the end and unlinks.
        a.line.getInviteLineConnecting().reqCloseLiveInterConnect();
        assertFalse(a.mic.isLineing());
        TestDevice.waitUntil(() -> linked(b.uid, b.sid).length == 0, 5);
        become(b);
        TestDevice.waitUntil(() -> !b.mic.isLineing(), 5);
        assertEquals(NormalLineBean.State.STATE_DISCONNECT, b.line.getState());
    }

    @Test
    public void anchorsHoldAPkThatViewersSeeUntilTheLinkEnds() {
        // A invites B to a PK.
        become(a);
        a.pk.updateReceivePKInfo(offered(b));
        a.pk.sendPKInviteP2P();
        TestDevice.waitUntil(() -> status(a) == PKStatusChecker.STATUS_INVITING_PEER, 5);

        // B hears the PK invite from A and agrees: B's PK runs (the screen then links the streams).
        become(b);
        TestDevice.waitUntil(() -> status(b) == PKStatusChecker.STATUS_INVITED, 5);
        assertEquals(a.uid, b.pk.getReceivePKInfo().ownerId);
        b.pk.agreePK();
        TestDevice.waitUntil(() -> status(b) == PKStatusChecker.STATUS_PKING, 5);
        b.mic.pkConnect(b.pk.getReceivePKInfo());

        // A hears the answer: A's PK runs against B.
        become(a);
        TestDevice.waitUntil(() -> status(a) == PKStatusChecker.STATUS_PKING, 5);
        assertEquals(b.uid, a.pk.getReceivePKInfo().ownerId);
        a.mic.pkConnect(a.pk.getReceivePKInfo());
        // Viewers of both rooms see the same PK running, nothing received yet on either side.
        IgameLiveInterconnect.Score ofA = score(a);
        IgameLiveInterconnect.Score ofB = score(b);
        assertEquals(1, ofA.kind);
        assertEquals(1, ofB.kind);
        assertEquals(ofA.startTime, ofB.startTime);
        assertEquals(0L, ofA.value + ofA.delta + ofB.value + ofB.delta);

        // A ends the link: the PK is over for viewers, and B hears the end and unlinks.
        a.line.getInviteLineConnecting().reqCloseLiveInterConnect();
        TestDevice.waitUntil(() -> score(b).kind == 0, 5);
        become(b);
        TestDevice.waitUntil(() -> !b.mic.isLineing(), 5);
    }

    @Test
    public void twoAnchorsAskingForARandomPkArePairedAndBothShowIt() {
        // B's phone knows its logged-in user (its PK screen asks the server for its own link with it).
        IPersonalCenter personal = Axis.getService(IPersonalCenter.class);
        personal.queryUserInfo(new long[]{b.uid});
        TestDevice.waitUntil(() -> personal.getUserInfoFromCache(b.uid) != null, 5);

        // A asks for a random PK (the link-mic panel's PK item) and cancels it: A's screen leaves "matching".
        become(a);
        a.pk.startMatch();
        TestDevice.waitUntil(() -> status(a) == PKStatusChecker.STATUS_MATCHING, 5);
        a.pk.cancelPK();
        TestDevice.waitUntil(() -> status(a) != PKStatusChecker.STATUS_MATCHING, 5);
        assertNull(((StandInServer) SvcChannel.server).world().link(a.uid));

        // A asks again and waits; B asks too: the server pairs B with A, and B's PK runs against A.
        a.pk.startMatch();
        TestDevice.waitUntil(() -> status(a) == PKStatusChecker.STATUS_MATCHING, 5);
        become(b);
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().setUid(b.uid).build());
        b.pk.startMatch();
        TestDevice.waitUntil(() -> status(b) == PKStatusChecker.STATUS_PKING, 5);
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().build());
        b.mic.pkConnect(b.pk.getReceivePKInfo());
        assertEquals(a.uid, b.other());

        // A hears the pair: A's PK runs against B, and viewers of both rooms see it running.
        become(a);
        TestDevice.waitUntil(() -> status(a) == PKStatusChecker.STATUS_PKING, 5);
        a.mic.pkConnect(a.pk.getReceivePKInfo());
        assertEquals(b.uid, a.other());
        assertEquals(1, score(a).kind);
        assertEquals(1, score(b).kind);
    }

    /** The other side as A's list of anchors to link with (the server's) offers it. */
    private IgameLiveInterconnect.RoomInfo2 offered(Side side) {
        IgameLiveInterconnect.Bundle2[] offered = new IgameLiveInterconnect.Bundle2[1];
        LinkMicRepository.INSTANCE.getInterConnectUserList(current.sid, callback(r -> offered[0] = r));
        TestDevice.waitUntil(() -> offered[0] != null, 5);
        for (IgameLiveInterconnect.RoomInfo2 info : offered[0].primary) {
            if (info.ownerId == side.uid) {
                return info;
            }
        }
        throw new AssertionError("not offered: " + side.uid);
    }

    private static int status(Side side) {
        return side.pk.getPKBean() == null ? 0 : side.pk.getPKBean().getCurrentStatus();
    }

    /** The room's PK as a viewer's query of it reads it. */
    private IgameLiveInterconnect.Score score(Side side) {
        IgameLiveInterconnect.Record[] record = new IgameLiveInterconnect.Record[1];
        LinkMicRepository.INSTANCE.getPkInfo(side.uid, side.sid, callback(r -> record[0] = r));
        TestDevice.waitUntil(() -> record[0] != null, 5);
        return record[0].score;
    }

    /** The side's phone is the one in hand: bound to the channel, its parts answer as the component APIs and hear the bus. */
    private void become(Side side) {
        if (current != null) {
            for (Object handler : current.handlers()) {
                SlyRegistry.unregister(handler);
            }
        }
        current = side;
        for (Object handler : side.handlers()) {
            SlyRegistry.register(handler);
        }
        data.setSid(side.sid);
        data.setOwnerUid(side.uid);
        components.addApi(side.mic).addApi(side.line);
        TestDevice.bindChannel(side.uid);
        idle();
    }

    /** The anchors linked with the room's anchor, as a viewer's query of the link reads them. */
    private long[] linked(long anchor, long sid) {
        IgameLiveInterconnect.Roster[] roster = new IgameLiveInterconnect.Roster[1];
        LinkMicRepository.INSTANCE.getLiveInterConnectingInfos(anchor, sid, callback(r -> roster[0] = r));
        TestDevice.waitUntil(() -> roster[0] != null, 5);
        long[] uids = new long[roster[0].members.length];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = roster[0].members[i].ownerId;
        }
        return uids;
    }

    private interface Loaded<T> {
        void loaded(T data);
    }

    private static <T> IDataCallback<T> callback(Loaded<T> loaded) {
        return new IDataCallback<T>() {
            @Override
            public void onDataLoaded(T data) {
                loaded.loaded(data);
            }

            @Override
            public void onDataNotAvailable(int errorCode, String desc) {
                throw new AssertionError("server refused: " + errorCode + " " + desc);
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.yield();
    }
}
