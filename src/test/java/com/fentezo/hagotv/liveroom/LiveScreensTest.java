package com.fentezo.hagotv.liveroom;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.liveroom.widget.RoomLabelView;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.yy.mobile.framework.config.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import tv.athena.util.ContextHolder;

/** The live screens open with their layouts: the live room, the voice room and broadcasting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveScreensTest {

    private Application app;

    @Before
    public void setUp() {
        // What the application's start sets before any screen opens.
        app = RuntimeEnvironment.getApplication();
        ContextHolder.init(app);
        BasicConfig.getInstance().setAppContext(app);
    }

    @Test
    public void liveRoomOpensWithItsVideoAndContentAreas() {
        Intent intent = new Intent(app, LiveRoomActivity.class);
        intent.putExtra("topSid", 1001L);
        intent.putExtra("streamerId", 2001L);
        intent.putExtra("streamerNickName", "anchor");
        intent.putExtra("from", "home");
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.findViewById(com.fentezo.hagotv.liveroom.R.id.fl_video) instanceof FrameLayout);
        assertNotNull(activity.findViewById(com.fentezo.hagotv.liveroom.R.id.live_content));
    }

    @Test
    public void voiceRoomOpensWithItsRoomLabel() {
        Intent intent = new Intent(app, VoiceRoomActivity.class);
        intent.putExtra("topSid", 1002L);
        intent.putExtra("uid", 2002L);
        VoiceRoomActivity activity = Robolectric.buildActivity(VoiceRoomActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View label = activity.findViewById(com.fentezo.hagotv.liveroom.R.id.anchor_label);
        assertTrue(label instanceof RoomLabelView);
    }

    @Test
    public void broadcastOpensWithItsStageAndVideoArea() {
        Intent intent = new Intent(app, LiveBroadcastActivity.class);
        LiveBroadcastActivity activity = Robolectric.buildActivity(LiveBroadcastActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.findViewById(com.fentezo.hagotv.startbroadcast.R.id.broadcast_stage) instanceof FrameLayout);
        // A show broadcast (the default) puts the video area fragment in its container.
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(com.fentezo.hagotv.startbroadcast.R.id.broadcast_video_area));
    }
}
