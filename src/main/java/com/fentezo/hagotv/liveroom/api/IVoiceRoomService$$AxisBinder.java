/*
 * Axis provider that answers each IVoiceRoomService request with a newly built
 * VoiceRoomServiceImpl, without looking at the interface class argument.
 */
package com.fentezo.hagotv.liveroom.api;

import tv.athena.core.axis.AxisProvider;

public final class IVoiceRoomService$$AxisBinder implements AxisProvider<com.fentezo.hagotv.liveroom.api.IVoiceRoomService> {
    @Override  
    public com.fentezo.hagotv.liveroom.api.IVoiceRoomService buildAxisPoint(final Class<com.fentezo.hagotv.liveroom.api.IVoiceRoomService> interfaceName) {  
		return new com.fentezo.hagotv.liveroom.impl.VoiceRoomServiceImpl();  
	}  
}
