/*
 * Axis provider for INavigateLiveRoomService that builds a fresh NavigateLiveRoomService on every
 * buildAxisPoint call, whatever class argument is passed.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.axis.AxisProvider;

public final class INavigateLiveRoomService$$AxisBinder implements AxisProvider<com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService> {
    @Override  
    public com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService buildAxisPoint(final Class<com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService> interfaceName) {  
		return new com.fentezo.hagotv.liveroom.impl.NavigateLiveRoomService();  
	}  
}
