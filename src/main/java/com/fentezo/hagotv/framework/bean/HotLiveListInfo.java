/*
 * Holds the hot live list as LiveInfo items; toString labels it liveInfos rather than by its field
 * name.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

/**
 * @description: 热门直播列表info
 */
@DontProguardClass
public class HotLiveListInfo {

    /**
     * 热门直播
     */
    public List<LiveInfo> hotLiveInfos;

    @Override
    public String toString() {
        return "HotLiveListInfo{" +
                "liveInfos=" + hotLiveInfos +
                '}';
    }
}
