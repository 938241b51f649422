package com.yy.simpleui.splash.api;

import com.yy.simpleui.splash.bean.BaseSplashInfo;

/**
 * 闪屏广告页
 */
public interface ISplashModel {

    /**
     * 通用结果回调
     */
    interface OnResultCallBack<T> {

        /**
         * 请求成功回调
         *
         * @param t 对应的数据
         */
        void onSuccess(T t);

        /**
         * 请求失败回调
         *
         * @param code 错误码
         * @param msg  错误信息
         */
        void onFail(int code, String msg);
    }

    /**
     * 获取闪屏页显示信息
     *
     * @param params
     */
    void getSplashScreenInfo(String... params);

    /**
     * 在获取闪屏页显示信息后，从缓存读取对应的闪屏信息
     *
     * @param listener
     */
    void getSplashScreenInfoFromLocal(final OnResultCallBack<BaseSplashInfo> listener);

    /**
     * 根据展示时间请求闪屏页显示信息
     *
     * @param countdownMs
     * @param listener
     */
    void getSplashScreenInfoSimple(final long countdownMs, final OnShowResultCallBack<BaseSplashInfo> listener, String... params);

    /**
     * 取消展示
     */
    void cancelShow();


    interface OnShowResultCallBack<T> extends OnResultCallBack<T> {

        /**
         * 倒计时每次计时回调
         *
         * @param t 计时值
         */
        void onTimeTick(long t);

        /**
         * 当闪屏时间终止之后回调
         */
        void onComplete();
    }
}
