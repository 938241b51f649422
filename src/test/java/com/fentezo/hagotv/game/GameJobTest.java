/*
 * Drives the room race game against the server behind the service channel in two tests, each run
 * as a logged-in viewer who is logged out afterwards. Both use a bare FragmentActivity as the room
 * and register an entry observer before init, so the answer to init's request for the room's games
 * is caught. The first opens the native game dialog and waits until the game's package is unpacked
 * and its player fills the container. The second installs RaceGameComponent, launches a web game
 * by a SlyRegistry message, and checks that a group broadcast reaches the page's listener
 * unchanged. Each test clears what it built.
 */
package com.fentezo.hagotv.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiBuilder;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.game.api.GameLaunchMessage;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.liveroom.component.RaceGameComponent;
import com.fentezo.hagotv.liveroom.core.IRaceGame;
import com.fentezo.hagotv.liveroom.core.impl.RaceGameImpl;
import com.yy.igame.games.pojo.proto.nano.IgameGames;
import com.yy.mobile.framework.webview.fragment.WebViewDialogFragment;
import com.yy.mobile.framework.webview.jsapi.JavaScriptInterface;

import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import tv.athena.core.axis.Axis;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.service.server.StandInServer;
import tv.athena.service.server.World;

/**
 * A viewer in seed room 50001 (owner 10001): the room's race game asks the stand-in server for the
 * room's games, shows the game entry, and a tap opens the game dialog (through the game service),
 * which shows its loading state while the game's package downloads and unpacks; the game's player
 * then starts in the dialog, and the back key closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobTest {
    /**
     * The viewer differs from the owner 10001 given to init, so the room is seen by a viewer, not
     * its owner.
     */
    private static final long VIEWER = 10005L;

    @Before
    public void setUp() {
        TestDevice.prepare();
        // tearDown logs out, so later tests start with no account.
        TestDevice.logIn(VIEWER);
    }

    @After
    public void tearDown() {
        TestDevice.logOut();
    }

    @Test
    public void viewerOpensTheRoomGameAndClosesIt() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RaceGameImpl raceGame = new RaceGameImpl();
        AtomicReference<IRaceGame.EntryShow> entry = new AtomicReference<>();
        // Registered before init so the answer is not missed; entry::set keeps only the latest
        // value.
        raceGame.observeGameEntry(room, entry::set);
        raceGame.init(ComponentApiData.ComponentApiDataBuilder.BuilderFactory.withSid(50001L).withOwnerUid(10001L).create());
        // The server answers off the main thread, so this polls until the entry has arrived.
        TestDevice.waitUntil(() -> entry.get() != null);
        assertTrue("the game entry shows", entry.get().getEntryShow());

        raceGame.showRaceGame(room, room.getSupportFragmentManager());
        // Runs the posted fragment transaction, so findFragmentByTag can see the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull("the game dialog opens", dialog);
        View view = dialog.getView();
        // Checked before the download ends: right after opening, the loading container and
        // progress are visible.
        assertEquals(View.VISIBLE, view.findViewById(R.id.loadprocess_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_progress).getVisibility());

        // The room's first game (the server's version in hand) downloads from the stand-in's files host and is
        // unpacked in the app's game folder; its player starts: the loading view goes, the game's view shows.
        World.Game game = StandInServer.shared().world().games.get(0);
        // Loading ends when its container goes GONE; only then are the unpacking and the player
        // checked.
        TestDevice.waitUntil(() -> view.findViewById(R.id.loadprocess_container).getVisibility() == View.GONE);
        // Looked up by the first game's name, version and id from the server's world; a null path
        // fails.
        assertNotNull("the game is unpacked", GameDirectoryManager.getEntryPath(game.name, game.version, game.id, true));
        // Exactly one child: the player's view, added once the game starts.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.game_container)).getChildCount());

        // Back goes to the dialog itself; the wait confirms the fragment is removed before clear
        // releases the race game.
        dialog.getDialog().onBackPressed();
        TestDevice.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("dialogFragment") == null);
        raceGame.clear();
    }

    @Test
    public void roomWebGameOpensAtItsUrlAndHearsTheGamesMessages() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RaceGameImpl raceGame = new RaceGameImpl();
        // raceGame is registered with the component API builder service before the component is
        // installed and initialised.
        Axis.getService(IComponentApiBuilder.class).addApi(raceGame);
        RaceGameComponent component = new RaceGameComponent();
        component.install(room, null, room);
        component.init();
        AtomicReference<IRaceGame.EntryShow> entry = new AtomicReference<>();
        raceGame.observeGameEntry(room, entry::set);
        raceGame.init(ComponentApiData.ComponentApiDataBuilder.BuilderFactory.withSid(50001L).withOwnerUid(10001L).create());
        TestDevice.waitUntil(() -> entry.get() != null);

        // The room's game is a web game (type 1): a tap opens it over the room, at its url.
        String url = "https://files.stand-in.example/game/race";
        // The launch message is sent and delivered on the main looper before showRaceGame, so the
        // tap opens the web dialog tagged raceGameWebFragment.
        SlyRegistry.sendMessage(new GameLaunchMessage(url, "{}", new int[]{7}, 0, 0, false, "Race", 7, "", 1, "1.0.0"));
        shadowOf(Looper.getMainLooper()).idle();
        raceGame.showRaceGame(room, room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        WebViewDialogFragment dialog = (WebViewDialogFragment) room.getSupportFragmentManager().findFragmentByTag("raceGameWebFragment");
        assertNotNull("the game opens", dialog);
        WebView page = dialog.getWebViewFragment().getWebView().getWebView();
        // startsWith lets the loaded url carry more text after the game's url.
        TestDevice.waitUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith(url));

        // The page joins the game's group; the game's messages reach its listener as sent.
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("AndroidJSInterfaceV2");
        // No callback: only the subscription's effect is checked, not an answer to the page.
        bridge.invoke("game", "subscribeGame", "{\"id\":7}", null);
        shadowOf(Looper.getMainLooper()).idle();
        IgameGames.GameInfoBroadcast message = new IgameGames.GameInfoBroadcast();
        message.message = "{\"winner\":\"Lina's horse\"}";
        // Pushed to group 7 of the race game's group type, the id the page subscribed to.
        StandInServer.shared().pushes().toGroup(EnvServiceSetting.INSTANCE.getRaceGameGroupType(), 7L, "igameGames", "gameInfoBroadcast", message);
        String call = "javascript:__GAME_MSG_LISTENER__(";
        TestDevice.waitUntil(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith(call));
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // The text between the call's opening and its last parenthesis is read as a JavaScript
        // literal; the quotes and apostrophe in the message must come back as the exact same
        // string.
        JSONTokener argument = new JSONTokener(script.substring(call.length(), script.lastIndexOf(')')));
        assertEquals(message.message, argument.nextValue());
        // more() false means nothing follows the first value, so the call has no second argument.
        assertTrue("the call's one argument is the message: " + script, !argument.more());
        component.clear();
        raceGame.clear();
    }
}
