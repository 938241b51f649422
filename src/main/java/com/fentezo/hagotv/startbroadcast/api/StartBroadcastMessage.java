package com.fentezo.hagotv.startbroadcast.api;

import tv.athena.core.sly.SlyMessage;

/**
 * 开播模块sly事件
 */
public class StartBroadcastMessage implements SlyMessage {

}
