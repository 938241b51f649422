/*
 * Describes one section of the discovery page. viewType picks the layout from the constants at the
 * top, the category fields label the section, viewData carries a raw string payload and listData
 * holds items of type T. Equality and hashing use only id, viewType, listData and viewData, so
 * sections differing only in category fields compare equal. isIllegal flags banner sections whose
 * payload is absent or an empty JSON array.
 */
package com.fentezo.hagotv.framework.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.List;
import java.util.Objects;

import tv.athena.util.FP;

/**
 * @description: 发现页配置对象
 */
@DontProguardClass
public class DiscoverInfo<T> {

    public static final int DISCOVER_BANNER_LIST = 2;//轮播
    public static final int DISCOVER_CATEGORY_LIVE_LIST = 3;//直播分类列表
    public static final int CATEGORY_LIVEINFO_LIST = 4;//直播间列表
    public static final int DISCOVER_VOICE_ROOM = 5;//热门语聊列表
    public static final int MORE_VOICES_ROOM = 6;//更多语聊房
    public static final int INDEX_VOICE_ROOM = 7;//语聊房

    public static final int DISCOVER_PLATFORM = 8;//平台房列表


    /**
     * Values 0 and 1 for the index page sit below the discover values 2 to 8, so the two groups do
     * not share a number.
     */
    public static final int INDEX_BANNER = 0;//轮播
    public static final int INDEX_HOTLIVE = 1;//热门直播


    /**
     * ID
     */
    public int id;

    /**
     * view 类型
     */
    public int viewType;

    /**
     * 当前分类id
     */
    public String categoryId;

    /**
     * 当前分类名
     */
    public String categoryName;

    /**
     * 当前分类图标
     */
    public String categoryImageUrl;

    /**
     * Raw payload string; for banner sections isIllegal treats the exact text "[]" as empty.
     */
    public String viewData;

    /**
     * 集合
     */
    public List<T> listData;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DiscoverInfo<?> that = (DiscoverInfo<?>) o;
        // The category fields are left out of the comparison.
        return id == that.id && viewType == that.viewType && Objects.equals(listData, that.listData) && Objects.equals(viewData, that.viewData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, viewType, listData, viewData);
    }

    @Override
    public String toString() {
        return "DiscoverInfo{" +
                "id=" + id +
                " , viewType=" + viewType +
                " , categoryId=" + categoryId +
                " , categoryName=" + categoryName +
                " , categoryImageUrl=" + categoryImageUrl +
                " , " +
                ", viewData=" + viewData +
                " , " +
                ", listData=" + listData +
                " , " +
                '}';
    }

    // a banner list without view data is treated as illegal
    public boolean isIllegal() {
        // Only viewType 2 can be illegal. viewData that FP.empty reports as empty, or exactly
        // "[]", makes it so; "[ ]" with a space does not match the literal.
        return (viewType == DISCOVER_BANNER_LIST && (FP.empty(viewData) || FP.isEqual(viewData, "[]")));
    }
}
