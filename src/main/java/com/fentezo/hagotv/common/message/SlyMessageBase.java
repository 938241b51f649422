package com.fentezo.hagotv.common.message;

import tv.athena.core.sly.SlyMessage;

/**
 * 定义消息通知基类
 */
public class SlyMessageBase implements SlyMessage {
}
