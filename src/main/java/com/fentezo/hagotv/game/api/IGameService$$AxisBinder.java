/*
 * Supplies the IGameService implementation to the Axis lookup; each buildAxisPoint call returns a
 * new GameService.
 */
package com.fentezo.hagotv.game.api;

import tv.athena.core.axis.AxisProvider;

public final class IGameService$$AxisBinder implements AxisProvider<com.fentezo.hagotv.game.api.IGameService> {
    @Override
    public com.fentezo.hagotv.game.api.IGameService buildAxisPoint(
            Class<com.fentezo.hagotv.game.api.IGameService> axisPointClz) {
        return new com.fentezo.hagotv.game.service.GameService();
    }
}
