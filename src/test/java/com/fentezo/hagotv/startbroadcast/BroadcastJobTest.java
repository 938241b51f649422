package com.fentezo.hagotv.startbroadcast;

import static com.dorvarex.hamo.TestDevice.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PageKeyedDataSource;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.framework.widget.PhotoSelectDialogFragment;
import com.fentezo.hagotv.home.live.datasoure.CategoryDataSource;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem;
import com.fentezo.hagotv.startbroadcast.bean.RtmpPublishStatus;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel;
import com.fentezo.hagotv.startbroadcast.component.core.ILivePrepare;
import com.fentezo.hagotv.startbroadcast.component.show.ShowEffectFragment;
import com.fentezo.hagotv.startbroadcast.component.show.ShowLiveEndFragment;
import com.fentezo.hagotv.startbroadcast.component.show.ShowLivingFragment;
import com.fentezo.hagotv.startbroadcast.viewmodel.ShowEffectViewModel;
import com.yy.yylivesdk4cloud.ThunderBridgeLib;
import com.yy.yylivesdk4cloud.helper.ThunderNative;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tv.athena.auth.api.Account;
import tv.athena.auth.impl.AuthModelImpl;
import tv.athena.service.api.SvcChannel;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;
import tv.athena.util.pref.CommonPref;

/**
 * An anchor goes live and ends the show on the broadcast screen (HagotvApplication's start, the
 * stand-in server and the stand-in media engine): the prepare step reads the anchor's channel, the
 * title is saved, the category chosen in the tag dialog starts the show as the start button does,
 * the server lists the room live in that category for viewers, the engine reports the stream
 * published, closing the show ends it on the server, and leaving the screen stops the camera. An anchor whose room has no cover picks one from the
 * album, crops it, and it is uploaded to the server's file host; Go live starts the show with that cover.
 * On the living screen the beauty panel shows the filters side by side, and the one chosen reaches the engine.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobTest {
    /** Karim (seed user 10004) and his room 50004, not live, in Games; category 1 is Singing. */
    private static final long ANCHOR = 10004L;
    private static final long ROOM = 50004L;
    private static final int SINGING = 1;
    private static final String TITLE = "Karim sings tonight";

    private Application app;

    @Before
    public void setUp() {
        TestDevice.prepare();
        app = RuntimeEnvironment.getApplication();
        SvcChannel.server = StandInServer.reset();
        // The app's preferences outlive a test: the anchor has no category chosen from an earlier show.
        CommonPref.getSharedInstance().remove(BroadcastKeys.getShowIdFromCompanion());
        // The anchor is logged in and bound to the channel, has agreed to the EULA and lets the
        // app use the microphone.
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().setUid(ANCHOR).build());
        TestDevice.bindChannel(ANCHOR);
        EulaPrefs.recordAgreement(1);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestDevice.onWifi();
    }

    @After
    public void tearDown() {
        AuthModelImpl.INSTANCE.updateCurrentAccount(new Account.AccountBuilder().build());
        TestDevice.unbindChannel();
        // The app keeps a filter chosen in the beauty panel for the next show: the next tests start without it.
        CommonPref.getSharedInstance().remove(BroadcastKeys.getFilterLevelFromCompanion());
        // The next test's app start finds a server fresh from the seed.
        StandInServer.reset();
        SvcChannel.server = null;
    }

    @Test
    public void anchorGoesLiveInTheChosenCategoryAndEndsTheShow() {
        LiveBroadcastActivity screen = Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(app, LiveBroadcastActivity.class)).setup().get();
        LiveBroadcastViewModel model = ViewModelProviders.of(screen).get(LiveBroadcastViewModel.class);
        ILivePrepare prepare = model.getPrepareController();
        // The prepare step shows the anchor's channel as the server holds it.
        TestDevice.waitUntil(() -> prepare.getBroadcastInfo().getValue() != null
                && "/live/50004".equals(prepare.getBroadcastInfo().getValue().getChannelInfo().liveId), 5);
        // A moment passes before the anchor taps (the screen's buttons ignore taps within 800 ms of
        // the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText title = screen.findViewById(R.id.et_title);
        assertEquals("Karim plays", title.getText().toString());

        // The anchor types a title; the title field saves it when the keyboard closes.
        title.setText(TITLE);
        prepare.saveBroadcastTitle(title.getText().toString());
        TestDevice.waitUntil(() -> prepare.getCreateChannelResp().getValue() != null, 5);
        assertTrue(liveIn(SINGING).isEmpty());

        // What the engine reports of the stream, as the broadcast's SDK controller hears it.
        final List<RtmpPublishStatus.Status> stream = new ArrayList<>();
        model.getSdkController().getPublishStatus().observeForever(status -> {
            if (status != null) {
                stream.add(status.getStatus());
            }
        });

        // The category is picked in the tag dialog; its confirm starts the show.
        Fragment cover = stage(screen).getChildFragmentManager().findFragmentByTag("CoverSelectFragment");
        cover.getView().findViewById(R.id.tv_tag).performClick();
        TestDevice.waitUntil(() -> dialog(cover) != null && tags(dialog(cover)) != null && tags(dialog(cover)).getChildCount() > 0, 5);
        DialogFragment tags = dialog(cover);
        // The tags come in the server's order: Singing first.
        tags(tags).getChildAt(SINGING - 1).performClick();
        tags.getDialog().findViewById(R.id.tv_confirm).performClick();

        // The screen goes on to the living step, and the engine reports the stream published.
        TestDevice.waitUntil(() -> stage(screen) instanceof ShowLivingFragment, 5);
        TestDevice.waitUntil(() -> stream.contains(RtmpPublishStatus.Status.PUBLISH_SUCCESS), 5);
        // The server has the room live under the title in Singing, as a viewer's list shows it.
        List<LiveInfo> singing = liveIn(SINGING);
        assertEquals(1, singing.size());
        assertEquals(TITLE, singing.get(0).channelInfo.title);
        assertEquals(ANCHOR, singing.get(0).user.uid);
        assertTrue(singing.get(0).isLive);

        // Closing the show (confirmed) ends it on the server and shows the end step.
        Fragment living = stage(screen);
        living.getView().findViewById(R.id.btnClose).performClick();
        idle();
        DialogFragment quit = (DialogFragment) living.getChildFragmentManager().findFragmentByTag("confirm_dialog");
        quit.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestDevice.waitUntil(() -> liveIn(SINGING).isEmpty(), 5);
        TestDevice.waitUntil(() -> stage(screen) instanceof ShowLiveEndFragment, 5);
        // The end screen shows how long the show ran, as the server counts it: a few seconds.
        TextView time = stage(screen).getView().findViewById(R.id.textTime);
        TestDevice.waitUntil(() -> time.getText().length() > 0, 5);
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:00:"));
        // Leaving the screen stops the camera preview.
        TestDevice.leave(screen);
        assertFalse("the camera preview stops", ThunderNative.isPreviewing());
    }

    @Test
    public void theCategorySavedFromAnEarlierShowIsShownAndGoneLiveIn() {
        // The anchor chose Singing in the tag dialog for an earlier show; his room is still in Games.
        CommonPref.getSharedInstance().putInt(BroadcastKeys.getShowIdFromCompanion(), SINGING);
        LiveBroadcastActivity screen = Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(app, LiveBroadcastActivity.class)).setup().get();
        ILivePrepare prepare = ViewModelProviders.of(screen).get(LiveBroadcastViewModel.class).getPrepareController();
        TestDevice.waitUntil(() -> prepare.getBroadcastInfo().getValue() != null
                && "/live/50004".equals(prepare.getBroadcastInfo().getValue().getChannelInfo().liveId), 5);
        TestDevice.waitUntil(() -> prepare.getCategory().getValue() != null, 5);

        // The tag field shows the saved category, and Go live starts the show in it.
        Fragment cover = stage(screen).getChildFragmentManager().findFragmentByTag("CoverSelectFragment");
        assertEquals("Singing", ((TextView) cover.getView().findViewById(R.id.tv_tag)).getText().toString());
        click(stage(screen).getView().findViewById(R.id.show_start_broadcast));
        World.Room room = ((StandInServer) SvcChannel.server).world().rooms.get(ROOM);
        TestDevice.waitUntil(() -> room.live, 5);
        assertEquals(SINGING, room.category);
        TestDevice.leave(screen);
    }

    @Test
    public void anAnchorWithoutACoverPicksOneAndGoesLiveWithIt() throws Exception {
        // The room has no cover on the server yet, as new rooms have; the device's gallery holds a picture.
        StandInServer server = (StandInServer) SvcChannel.server;
        World.Room room = server.world().rooms.get(ROOM);
        room.cover = "";
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = TestDevice.galleryPicture("cover.jpg");

        LiveBroadcastActivity screen = Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(app, LiveBroadcastActivity.class)).setup().get();
        ILivePrepare prepare = ViewModelProviders.of(screen).get(LiveBroadcastViewModel.class).getPrepareController();
        TestDevice.waitUntil(() -> prepare.getBroadcastInfo().getValue() != null
                && "/live/50004".equals(prepare.getBroadcastInfo().getValue().getChannelInfo().liveId), 5);

        // The cover square opens the photo choice; the album's picture is cropped on the crop screen ("Use photo").
        Fragment cover = stage(screen).getChildFragmentManager().findFragmentByTag("CoverSelectFragment");
        click(cover.getView().findViewById(R.id.fl_cover));
        for (Fragment f : cover.getChildFragmentManager().getFragments()) {
            if (f instanceof PhotoSelectDialogFragment) {
                click(f.getView().findViewById(R.id.tv_ablum));
            }
        }
        TestDevice.pickAndCrop(screen, picture);

        // Uploaded to the server's file host, the picture is the cover the start reads.
        TestDevice.waitUntil(() -> kept(server) != null
                && kept(server).equals(URI.create(prepare.getBroadcastInfo().getValue().getChannelInfo().coverUrl).getPath()), 20);
        String uploaded = prepare.getBroadcastInfo().getValue().getChannelInfo().coverUrl;

        // Go live starts the show with that cover on the server, and the home list shows it.
        click(stage(screen).getView().findViewById(R.id.show_start_broadcast));
        TestDevice.waitUntil(() -> room.live, 5);
        assertEquals(uploaded, room.cover);
        List<LiveInfo> listed = liveIn(room.category);
        assertEquals(1, listed.size());
        assertEquals(uploaded, listed.get(0).channelInfo.coverUrl);
        TestDevice.leave(screen);
    }

    @Test
    public void theBeautyPanelShowsTheFiltersSideBySideAndTheChosenOneReachesTheEngine() {
        LiveBroadcastActivity screen = Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(app, LiveBroadcastActivity.class)).setup().get();
        ILivePrepare prepare = ViewModelProviders.of(screen).get(LiveBroadcastViewModel.class).getPrepareController();
        TestDevice.waitUntil(() -> prepare.getBroadcastInfo().getValue() != null, 5);
        click(stage(screen).getView().findViewById(R.id.show_start_broadcast));
        TestDevice.waitUntil(() -> stage(screen) instanceof ShowLivingFragment, 5);

        // The living bottom bar's beauty button opens the panel; its list holds no filter, the
        // default one and the one the server serves, side by side within the list's width once
        // the thumbnails are drawn.
        click(stage(screen).getView().findViewById(R.id.btnFair));
        ShowEffectFragment panel = (ShowEffectFragment) stage(screen).getChildFragmentManager().findFragmentByTag("ShowEffectFragment");
        RecyclerView filters = panel.getView().findViewById(R.id.rl_filter);
        List<FilterEffectItem> items = ViewModelProviders.of(screen).get(ShowEffectViewModel.class).getFilterListData().getValue();
        TestDevice.waitUntil(() -> items.size() == 3 && filters.getChildCount() == 3
                && ((ImageView) filters.getChildAt(0).findViewById(R.id.effect_item_image)).getDrawable() != null, 10);
        for (int i = 0; i < 3; i++) {
            assertTrue(filters.getChildAt(i).getWidth() > 0);
            assertTrue(i == 0 || filters.getChildAt(i).getLeft() >= filters.getChildAt(i - 1).getRight());
        }
        assertTrue(filters.getChildAt(2).getRight() <= filters.getWidth());
        // The served filter's row shows its thumbnail, the one-colour PNG that the file host serves beside its package.
        TestDevice.waitUntil(() -> ((ImageView) filters.getChildAt(2).findViewById(R.id.effect_item_image)).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) filters.getChildAt(2).findViewById(R.id.effect_item_image)).getDrawable()).getBitmap().getPixel(0, 0) == 0xFF20B2AA, 10);

        // The served filter is downloaded when chosen, and its lookup table reaches the engine.
        FilterEffectItem served = items.get(2);
        String table = ThunderBridgeLib.getInstance().getBeautyFilter().getLookupTable();
        assertTrue(table == null || !table.startsWith(served.getUnzipPath()));
        click(filters.getChildAt(2).findViewById(R.id.effect_item_image));
        TestDevice.waitUntil(() -> served.effectPath != null && !served.effectPath.isEmpty()
                && served.effectPath.equals(ThunderBridgeLib.getInstance().getBeautyFilter().getLookupTable()), 10);
        assertTrue(served.effectPath.startsWith(served.getUnzipPath()));
        TestDevice.leave(screen);
    }

    @Test
    public void aGameBroadcastsCategoryRequestIsAnswered() {
        // A game broadcast's prepare step asks for its categories, and the server's list comes back.
        LiveBroadcastViewModel model = new LiveBroadcastViewModel();
        model.updateLiveState(LiveBroadcastViewModel.LIVE_TYPE_GAME, LiveBroadcastViewModel.STAGE_PREPARE);
        ILivePrepare prepare = model.getPrepareController();
        prepare.getLiveCategoryRespV2Wrapper().observeForever(wrapper -> { });
        prepare.reqLiveCategoryRespV2();
        TestDevice.waitUntil(() -> prepare.getLiveCategoryRespV2Wrapper().getValue() != null, 5);
        assertEquals("Singing", prepare.getLiveCategoryRespV2Wrapper().getValue()
                .getLiveCategoryWrapper().get(SINGING - 1).getLiveCategory().name);
    }

    /** The path of the one file the file host keeps (an upload), or null. */
    private static String kept(StandInServer server) {
        synchronized (server) {
            return server.world().files.isEmpty() ? null : server.world().files.keySet().iterator().next();
        }
    }

    private static Fragment stage(LiveBroadcastActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.broadcast_stage);
    }

    private static DialogFragment dialog(Fragment cover) {
        return (DialogFragment) cover.getChildFragmentManager().findFragmentByTag("TagSelectDialog");
    }

    private static ViewGroup tags(DialogFragment dialog) {
        return dialog.getView() == null ? null : (ViewGroup) dialog.getView().findViewById(R.id.tag);
    }

    /** The category's live rooms of the anchor, as the home page's category list loads them. */
    private List<LiveInfo> liveIn(int category) {
        final List<LiveInfo> rows = new ArrayList<>();
        final boolean[] done = new boolean[1];
        new CategoryDataSource(app, category).loadAfter(new PageKeyedDataSource.LoadParams<>("page0", 20),
                new PageKeyedDataSource.LoadCallback<String, LiveInfo>() {
                    @Override
                    public void onResult(List<LiveInfo> data, String adjacentPageKey) {
                        for (LiveInfo info : data) {
                            if (info.getChannelId() == ROOM) {
                                rows.add(info);
                            }
                        }
                        done[0] = true;
                    }
                });
        TestDevice.waitUntil(() -> done[0], 5);
        return rows;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.yield();
    }
}
