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

import com.dorvarex.hamo.R;
import com.dorvarex.hamo.TestDevice;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiData;
import com.fentezo.hagotv.game.cache.GameDirectoryManager;
import com.fentezo.hagotv.liveroom.core.IRaceGame;
import com.fentezo.hagotv.liveroom.core.impl.RaceGameImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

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
    private static final long VIEWER = 10005L;

    @Before
    public void setUp() {
        TestDevice.prepare();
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
        raceGame.observeGameEntry(room, entry::set);
        raceGame.init(ComponentApiData.ComponentApiDataBuilder.BuilderFactory.withSid(50001L).withOwnerUid(10001L).create());
        TestDevice.waitUntil(() -> entry.get() != null);
        assertTrue("the game entry shows", entry.get().getEntryShow());

        raceGame.showRaceGame(room, room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        assertNotNull("the game dialog opens", dialog);
        View view = dialog.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.loadprocess_container).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_progress).getVisibility());

        // The room's first game (the server's version in hand) downloads from the stand-in's files host and is
        // unpacked in the app's game folder; its player starts: the loading view goes, the game's view shows.
        World.Game game = StandInServer.shared().world().games.get(0);
        TestDevice.waitUntil(() -> view.findViewById(R.id.loadprocess_container).getVisibility() == View.GONE);
        assertNotNull("the game is unpacked", GameDirectoryManager.getEntryPath(game.name, game.version, game.id, true));
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.game_container)).getChildCount());

        dialog.getDialog().onBackPressed();
        TestDevice.waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("dialogFragment") == null);
        raceGame.clear();
    }
}
