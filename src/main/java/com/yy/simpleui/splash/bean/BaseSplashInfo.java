/*
 * Splash config base: the requested image URL and the cached local file path.
 */
package com.yy.simpleui.splash.bean;

public abstract class BaseSplashInfo {
    public String imageUrl;//请求到的图片URL
    public String localImageUrl;//本地图片
}
