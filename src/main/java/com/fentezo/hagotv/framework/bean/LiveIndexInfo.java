/*
 * Groups the data for the live index page, namely categories, hot live rooms and banners, each as
 * a list of the matching bean; toString prints all three lists.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;

@DontProguardClass
public class LiveIndexInfo {

    /**
     * 分类/功能 List
     */
    public List<CategoryInfo> categorys;

    /**
     * 热门直播
     */
    public List<LiveInfo> hotLiveInfos;

    /**
     * 轮播
     */
    public List<BannerInfo> banners;

    @Override
    public String toString() {
        return "LiveIndexInfo{" +
                "banners=" + banners +
                ", categorys=" + categorys +
                ", hotLiveInfos=" + hotLiveInfos +
                '}';
    }
}
