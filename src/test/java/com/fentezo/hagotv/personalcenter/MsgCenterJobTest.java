package com.fentezo.hagotv.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.personalcenter.activity.MsgCenterActivity;
import com.fentezo.hagotv.personalcenter.activity.MsgDetailActivity;
import com.fentezo.hagotv.schemalaunch.SchemaProxyActivity;
import com.yy.simpleui.common.RedPointView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * A logged-in user with unread notices reads them through the message centre: the personal centre's
 * notification row shows the red point and opens the message centre, which lists the server's
 * notices for the user; tapping an unread one marks it read on the server and opens its detail
 * (through the notice's own link); with all read, the red point goes once the message centre closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCenterJobTest {
    /** Seed user "Yusuf Fan", who has the seed's notices. */
    private static final long USER = 10006L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        TestDevice.bindChannel(USER);
        TestDevice.logIn(USER);
    }

    /** The login and the IM library live in static state that the next tests share: log out again. */
    @After
    public void tearDown() {
        TestDevice.logOut();
    }

    @Test
    public void noticesAreListedOpenedAndReadUntilTheRedPointGoes() {
        StandInServer server = (StandInServer) SvcChannel.server;
        List<World.Message> notices;
        synchronized (server) {
            server.world().postMessage(USER, 1, "Weekly stars", "You are one of this week's stars");
            notices = server.world().messages(USER, 1);
        }
        ActivityController<PersonalCenterActivity> center = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RedPointView tips = center.get().findViewById(R.id.redPoint);
        TestDevice.waitUntil(() -> tips.getRedView().getVisibility() == View.VISIBLE);

        click(tips);
        ActivityController<MsgCenterActivity> msgCenter = Robolectric.buildActivity(MsgCenterActivity.class, nextStarted()).setup();
        RecyclerView rows = msgCenter.get().findViewById(R.id.rlv_notify);
        TestDevice.waitUntil(() -> rows.getChildCount() == notices.size());
        for (int i = 0; i < notices.size(); i++) {
            World.Message notice = notices.get(i);
            assertEquals(notice.title, text(rows.getChildAt(i), R.id.tv_title));
            if (!notice.read) {
                click(rows.getChildAt(i));
                TestDevice.waitUntil(() -> notice.read);
                Robolectric.buildActivity(SchemaProxyActivity.class, nextStarted()).setup();
                MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, nextStarted()).setup().get();
                assertEquals(notice.content, text(detail.getWindow().getDecorView(), R.id.tv_content));
            }
        }

        msgCenter.pause().stop().destroy();
        TestDevice.waitUntil(() -> tips.getRedView().getVisibility() == View.GONE);
    }

    /** A notice's row shows its icon: the row's RedPointView, in image mode without app:viewSize, keeps the icon's own size. */
    @Test
    public void aNoticeRowShowsItsIcon() {
        StandInServer server = (StandInServer) SvcChannel.server;
        synchronized (server) {
            server.world().postMessage(USER, 1, "Weekly stars", "You are one of this week's stars");
        }
        ActivityController<PersonalCenterActivity> center = Robolectric.buildActivity(PersonalCenterActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(center.get().findViewById(R.id.redPoint));
        ActivityController<MsgCenterActivity> msgCenter = Robolectric.buildActivity(MsgCenterActivity.class, nextStarted()).setup();
        RecyclerView rows = msgCenter.get().findViewById(R.id.rlv_notify);
        TestDevice.waitUntil(() -> rows.getChildCount() > 0);

        ImageView icon = ((RedPointView) rows.getChildAt(0).findViewById(R.id.red_point_view)).getSourceView();
        assertTrue("the icon has a size: " + icon.getWidth() + "x" + icon.getHeight(), icon.getWidth() > 0 && icon.getHeight() > 0);
        msgCenter.pause().stop().destroy();
    }

    /** The next screen started from the application (ARouter starts screens from it). */
    private static Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen opens", next);
        return next;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap a second after the last: screens drop taps within 800 ms of the last one. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1L));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
