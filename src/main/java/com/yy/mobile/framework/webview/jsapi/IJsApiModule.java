package com.yy.mobile.framework.webview.jsapi;

/**
 * webview 中JavaScript
 */
public interface IJsApiModule {

    /**
     * 获取API命名空间名称。name收到约定，在JS中使用该名字来获取API模块
     *
     * @return 命名空间
     */
    String moduleName();

    /**
     * 分发JS的方法调用
     *
     * @param method     JS命名空间的方法名
     * @param params     调用参数
     * @param jsCallback 方法调用的回调
     * @param callerRef  方法调用者
     * @return 如果返回非空, 则说明有返回值
     */
    String invoke(String method, String params, IJSCallback jsCallback,
                  IJsSupportWebApi callerRef);

    /**
     * 释放资源
     */
    void release();

    /**
     * JS异步回调接口
     */
    interface IJSCallback {

        /**
         * js调用的回调执行
         *
         * @param callbackParams
         */
        void invokeCallback(String callbackParams);

    }

    /**
     * JS命名空间方法接口
     */
    interface IJsApiMethod {

        /**
         * 方法名
         *
         * @return 方法
         */
        String methodName();

        /**
         * 分发JS的方法调用
         *
         * @param params     调用参数
         * @param jsCallback 方法调用的回调
         * @param jsApiItem  方法调用者
         * @return 如果返回非空, 则说明有返回值
         */
        String invoke(String params, IJSCallback jsCallback,
                      IJsSupportWebApi jsApiItem);

    }
}
