package com.dorvarex.hamo.audiovideocommon;

import com.yy.yylivesdk4cloud.ThunderEventHandler;

/**
 * <p>
 * 雷的sdk的监听tunnel
 */
public interface ThunderEventListener extends ThunderEventHandler {
}
