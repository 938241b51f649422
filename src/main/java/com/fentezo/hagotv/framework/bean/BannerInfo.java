/*
 * Describes one banner entry read from JSON: image and redirect links, a type string that decides
 * how it is opened, and an extend string. The is* checks compare type against the private
 * constants, and getLiveInfo parses extend into a LiveInfo only for banners of the live type.
 * Equality and the cached hash cover id, the two URLs, desc, type and extend, but not pageType,
 * sort or bucket.
 */
package com.fentezo.hagotv.framework.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.mobile.framework.utils.DontProguardClass;

import java.util.Objects;

@DontProguardClass
public class BannerInfo {

    /**
     * Type strings matched by isH5, isLive and isNative.
     */
    private static final String TYPE_H5 = "H5";
    private static final String TYPE_LIVE = "LIVE";
    private static final String TYPE_NATIVE = "APP_NATIVE";

    public interface PageType {}

    /**
     * banner id
     */
    public int id;

    /**
     * 页面类型 {@link PageType}
     */
    public int pageType;

    /**
     * 排序
     */
    public int sort;

    /**
     * 图片地址
     */
    public String imageUrl = "";

    /**
     * 跳转地址
     */
    public String redirectUrl = "";

    /**
     * banner描述
     */
    public String desc;

    /**
     * 类型
     */
    public String type;

    /**
     * 扩展字段
     */
    public String extend;

    /**
     * banner 分桶
     */
    public String bucket;

    @Override
    public String toString() {
        return "BannerInfo{" +
                "id=" + id +
                ", imageUrl='" + imageUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", extend='" + extend + '\'' +
                '}';
    }

    /**
     * Matching ignores case, so "live" and "Live" both count; a null type gives false.
     */
    public boolean isLive() {
        return TYPE_LIVE.equalsIgnoreCase(type);
    }

    public boolean isH5() {
        return TYPE_H5.equalsIgnoreCase(type);
    }

    public boolean isNative() {
        return TYPE_NATIVE.equalsIgnoreCase(type);
    }

    /**
     * Returns null when the type is not live, extend is empty, Gson throws on malformed JSON, or
     * parsing yields null. For example, type "LIVE" with extend "{}" gives a LiveInfo whose fields
     * are all unset.
     */
    public LiveInfo getLiveInfo() {
        if (isLive() && !TextUtils.isEmpty(extend)) {
            try {
                LiveInfo liveInfo = new Gson().fromJson(extend, LiveInfo.class);
                if (liveInfo != null) {
                    return liveInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerInfo that = (BannerInfo) o;
        // pageType, sort and bucket are not compared, so banners differing only there are equal.
        return id == that.id && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(redirectUrl, that.redirectUrl) && Objects.equals(desc, that.desc) && Objects.equals(type, that.type) && Objects.equals(extend, that.extend);
    }

    /**
     * Transient, so Gson neither writes nor reads it; 0 means not computed yet.
     */
    private transient int hash;

    @Override
    public int hashCode() {
        // Computed once and then reused. Fields changed after the first call do not update it, and
        // a hash that really comes out as 0 is recomputed on every call.
        if (hash == 0) {
            hash = Objects.hash(id, imageUrl, redirectUrl, desc, type, extend);
        }
        return hash;
    }
}
