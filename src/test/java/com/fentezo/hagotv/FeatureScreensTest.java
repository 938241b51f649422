package com.fentezo.hagotv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvarex.hamo.R;
import com.fentezo.hagotv.follow.fragment.FollowFragment;
import com.fentezo.hagotv.follow.fragment.FollowLiveStreamFragment;
import com.fentezo.hagotv.follow.fragment.FollowRoomsFragment;
import com.fentezo.hagotv.home.activity.CategoryLiveListActivity;
import com.fentezo.hagotv.home.activity.MainActivity;
import com.fentezo.hagotv.home.fragment.DiscoverTabFragment;
import com.fentezo.hagotv.home.fragment.LiveFragment;
import com.fentezo.hagotv.home.fragment.MainPageFragment;
import com.fentezo.hagotv.home.fragment.RoomsFragment;
import com.fentezo.hagotv.im.activity.ImListActivity;
import com.fentezo.hagotv.im.fragment.NewConversationFragment;
import com.fentezo.hagotv.login.activity.LoginActivity;
import com.fentezo.hagotv.login.fragment.LoginMainPageFragment;
import com.fentezo.hagotv.personalcenter.PersonalCenterActivity;
import com.fentezo.hagotv.personalcenter.PersonalCenterFragment;
import com.fentezo.hagotv.schemalaunch.SchemaProxyActivity;
import com.fentezo.hagotv.search.activity.SearchActivity;
import com.fentezo.hagotv.settings.SettingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.dorvarex.hamo.TestDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * Each feature's main screen opens under the app's own start (the manifest's HagotvApplication, no
 * account stored, the stand-in server behind the service channel), with its layout inflated from
 * the project's resources, its views found and filled by the screen's code.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestDevice.prepare();
    }

    /** Screens left open hear the app's events in later tests (settings opens the login screen on a logout). */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** Home: the two bottom tabs and pages; the main page's follow/live/rooms tabs and pages; the live page lists the rooms on air; discover lists the server's categories. */
    @Test
    public void homeShowsItsTabsAndPages() {
        MainActivity home = open(MainActivity.class, new Intent());

        assertEquals(2, ((ViewGroup) home.findViewById(R.id.tabcontainer)).getChildCount());
        ViewPager pager = home.findViewById(R.id.viewpager);
        MainPageFragment main = (MainPageFragment) page(pager, 0);
        assertTrue(page(pager, 1) instanceof DiscoverTabFragment);

        assertEquals(list(home.getString(R.string.home_tab_follow), home.getString(R.string.home_tab_live),
                home.getString(R.string.rooms_1)), texts(main.getView().findViewById(R.id.titleTab)));
        ViewPager subPager = main.getView().findViewById(R.id.viewpager);
        assertEquals("opens on the live page", 1, subPager.getCurrentItem());
        assertTrue(page(subPager, 0) instanceof FollowFragment);
        assertTrue(page(subPager, 1) instanceof LiveFragment);
        assertTrue(page(subPager, 2) instanceof RoomsFragment);
        assertNotNull(page(subPager, 0).getView().findViewById(R.id.titleContainer));
        assertNotNull(page(subPager, 1).getView().findViewById(R.id.refresh_layout));
        assertNotNull(page(subPager, 2).getView().findViewById(R.id.refresh_layout));

        final World world = StandInServer.shared().world();
        // The live page lists the server's live rooms (from the HTTP stand-in's home feed), not the one off air.
        final View liveList = page(subPager, 1).getView().findViewById(R.id.recyclerView);
        final List<String> onAir = new ArrayList<>();
        final List<String> offAir = new ArrayList<>();
        for (World.Room room : world.rooms.values()) {
            (room.live ? onAir : offAir).add(room.title);
        }
        waitUntil(() -> rowTexts(liveList).containsAll(onAir));
        assertFalse(rowTexts(liveList).containsAll(offAir));

        final View discover = page(pager, 1).getView().findViewById(R.id.recyclerView);
        waitUntil(() -> texts(discover).contains(world.categories.get(1).name));
    }

    /** Follow (the home page's first tab): its live/rooms tabs; with no account the live-stream page asks to log in, and its button opens the login screen. */
    @Test
    public void followPageAsksToLogIn() {
        MainActivity home = open(MainActivity.class, new Intent().putExtra("tab_tab", 0));
        MainPageFragment main = (MainPageFragment) page(home.findViewById(R.id.viewpager), 0);
        ViewPager subPager = main.getView().findViewById(R.id.viewpager);
        assertEquals(0, subPager.getCurrentItem());
        FollowFragment follow = (FollowFragment) page(subPager, 0);

        assertEquals(list(home.getString(R.string.follow_livestream), home.getString(R.string.rooms_1)),
                texts(follow.getView().findViewById(R.id.titleContainer)));
        Fragment liveStream = child(follow, FollowLiveStreamFragment.class);
        Fragment rooms = child(follow, FollowRoomsFragment.class);
        assertFalse(liveStream.isHidden());
        assertTrue(rooms.isHidden());

        View login = liveStream.getView().findViewById(R.id.login);
        assertTrue("the log-in prompt shows", login.isShown());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("from"));
    }

    /** Search: the input and its button, and the server's hot words as trend tags. */
    @Test
    public void searchShowsTheServersHotWords() {
        SearchActivity search = open(SearchActivity.class, new Intent());
        assertTrue(search.findViewById(R.id.input).isShown());
        assertEquals(search.getString(R.string.search_text), ((TextView) search.findViewById(R.id.tv_right)).getText().toString());
        final View tags = search.findViewById(R.id.tag_layout);
        waitUntil(() -> !texts(tags).isEmpty());
        assertEquals(StandInServer.shared().world().hotWords, texts(tags));
    }

    /** Login: the main page with its sign-in choices and the EULA/privacy line with its two links, unticked on a first run. */
    @Test
    public void loginShowsItsSignInChoices() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginMainPageFragment);
        assertTrue(login.findViewById(R.id.tv_facebook).isShown());
        assertTrue(login.findViewById(R.id.tv_google).isShown());
        assertEquals(list(login.getString(R.string.login_phone_placeholder)), texts(login.findViewById(R.id.tv_phone)));

        TextView privacy = login.findViewById(R.id.tv_privacy_policy);
        String expected = login.getString(R.string.login_mainpage_tip1) + "EULA" + login.getString(R.string.login_mainpage_tip3)
                + login.getString(R.string.login_mainpage_tip5);
        assertEquals(expected, privacy.getText().toString());
        assertEquals(2, ((Spanned) privacy.getText()).getSpans(0, expected.length(), ClickableSpan.class).length);
        assertFalse("the agreement box starts unticked", login.findViewById(R.id.cb_eula).isSelected());
    }

    /** Messages: the conversation list, empty with no account, says so. */
    @Test
    public void messagesShowTheEmptyConversationList() {
        ImListActivity im = open(ImListActivity.class, new Intent());
        assertTrue(im.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NewConversationFragment);
        assertTrue(im.findViewById(R.id.conversation_rv).isShown());
        assertTrue(im.findViewById(R.id.conversation_empty).isShown());
    }

    /** Personal center: with no account the name line asks to log in; its rows are there. */
    @Test
    public void personalCenterAsksToLogIn() {
        PersonalCenterActivity me = open(PersonalCenterActivity.class, new Intent());
        assertTrue(me.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PersonalCenterFragment);
        assertEquals(me.getString(R.string.need_login_tips), ((TextView) me.findViewById(R.id.my_nick)).getText().toString());
        assertTrue(me.findViewById(R.id.to_my_wallet).isShown());
        assertTrue(me.findViewById(R.id.to_my_Setting).isShown());
    }

    /** Settings: the region row names the current country; with no account the bottom button logs in and the phone row hides. */
    @Test
    public void settingsShowRegionAndLogIn() {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        assertEquals("United States", ((TextView) settings.findViewById(R.id.setting_current_region)).getText().toString());
        assertEquals(settings.getString(R.string.setting_login), ((TextView) settings.findViewById(R.id.tv_logout)).getText().toString());
        assertFalse(settings.findViewById(R.id.ll_phone_number).isShown());
    }

    /** Schema links: a category link is routed to that category's live list, and the proxy closes. */
    @Test
    public void schemaLinkOpensTheCategory() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hamo://discover/category?categorysId=2&name=Music"));
        SchemaProxyActivity proxy = Robolectric.buildActivity(SchemaProxyActivity.class, link).setup().get();
        assertTrue(proxy.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryLiveListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2L, next.getLongExtra("sid", 0L));
        assertEquals("Music", next.getStringExtra("title"));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        T activity = controller.get();
        // The screens load from the server off the main thread and post back to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2L));
        assertFalse(screen.getSimpleName() + " closed itself", activity.isFinishing());
        return activity;
    }

    /** The stand-in server answers off the main thread: runs the main looper until the screen shows the answer. */
    private static void waitUntil(BooleanSupplier shown) {
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!shown.getAsBoolean()) {
            assertTrue("the screen did not show the server's answer", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100L));
            Thread.yield();
        }
    }

    private static Fragment page(View pager, int position) {
        return ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(position);
    }

    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent);
    }

    private static List<String> list(String... texts) {
        List<String> list = new ArrayList<>();
        for (String t : texts) {
            list.add(t);
        }
        return list;
    }

    /** The texts of a list's rows, scrolled through one by one (a list lays out only the rows on the screen). */
    private static List<String> rowTexts(View view) {
        RecyclerView list = (RecyclerView) view;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L));
            texts.addAll(texts(list));
        }
        return texts;
    }

    /** The visible texts under a view, in order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
