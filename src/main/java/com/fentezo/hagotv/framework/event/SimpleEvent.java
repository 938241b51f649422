package com.fentezo.hagotv.framework.event;

import tv.athena.core.sly.SlyMessage;

// 无参数的事件
public class SimpleEvent  implements SlyMessage {

}
