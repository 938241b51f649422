/*
 * Game service contract: set up and tear down a game per appId, open the game dialog on an
 * activity, and acknowledge a room's unicast request.
 */
package com.fentezo.hagotv.game.api;

import android.app.Activity;

public interface IGameService {
    void initGame(long appId);

    void showGameDialogFragment(Activity activity, long uid,
                                long appId, int size,
                                int index, String bizTag,
                                int lifeCycle, String title,
                                String desc, String webUrl);

    void onDestroy(long appId);

    void ackUnicastReq(long roomId);
}
