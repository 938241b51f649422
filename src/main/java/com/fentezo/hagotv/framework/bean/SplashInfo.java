/*
 * Describes one splash screen entry and converts it between a protobuf message, JSON text and this
 * object. copyFrom fills the fields from a received SplashScreen message. fromJson and toJson
 * round-trip the whole object through Gson, including the fields inherited from BaseSplashInfo.
 */
package com.fentezo.hagotv.framework.bean;

import com.google.gson.Gson;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.simpleui.splash.bean.BaseSplashInfo;

import tv.athena.util.FP;

/**
 * Description:
 * Used:开屏信息实体类
 */
public class SplashInfo extends BaseSplashInfo {

    /**
     * 开屏标题
     */
    public String title;
    /**
     * 投放地区
     */
    public String country;
    /**
     * 跳转类型
     */
    public int skipType;
    /**
     * 跳转参数
     */
    public String skipValue;
    /**
     * 状态
     */
    public int status;
    /**
     * 开屏开始时间
     */
    public long startTime;
    /**
     * 开屏结束时间
     */
    public long endTime;
    /**
     * 开屏 id
     */
    public int splashScreenId;

    /**
     * 转换
     *
     * @param protoSplash proto(pb)实体
     */
    public SplashInfo copyFrom(IgameIndex.SplashScreen protoSplash) {
        // protoSplash must not be null, or this first access throws NullPointerException.
        // localImageUrl is never set here and keeps whatever value the object already had.
        this.imageUrl = protoSplash.imageUrl;
        this.title = protoSplash.title;
        this.country = protoSplash.country;
        this.skipType = protoSplash.skipType;
        this.skipValue = protoSplash.skipValue;
        this.status = protoSplash.status;
        this.startTime = protoSplash.startTime;
        this.endTime = protoSplash.endTime;
        this.splashScreenId = protoSplash.splashScreenId;
        // Returns this object, so a new instance can be filled and used in one expression.
        return this;
    }

    /**
     * json转换
     *
     * @param jsonInfo            json数据
     */
    public static SplashInfo fromJson(String jsonInfo) {
        // Empty input yields null instead of an exception, so callers must check the result.
        if (FP.isEmpty(jsonInfo)) {
            return null;
        }

        Gson gson = new Gson();
        // A malformed string makes Gson throw JsonSyntaxException rather than return null.
        return gson.fromJson(jsonInfo, SplashInfo.class);
    }


    public static String toJson(SplashInfo splashInfo) {
        if (splashInfo == null) return null;
        return new Gson().toJson(splashInfo);
    }

    @Override
    public String toString() {
        return "SplashInfo{" +
                "title='" + title + '\'' +
                ", country='" + country + '\'' +
                ", skipType=" + skipType +
                ", skipValue='" + skipValue + '\'' +
                ", status=" + status +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", splashScreenId=" + splashScreenId +
                ", imageUrl='" + imageUrl + '\'' +
                ", localImageUrl='" + localImageUrl + '\'' +
                '}';
    }
}
