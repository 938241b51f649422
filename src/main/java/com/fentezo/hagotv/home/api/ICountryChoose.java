package com.fentezo.hagotv.home.api;

/**
 * 国家切换
 */
public interface ICountryChoose {

    /**
     * 获取当前选择国家
     *
     * @return
     */
    String getSelectedBucket();

    /**
     * 上报bucket
     */
    void reportBucket();

    /**
     * 获取用户偏好的bucket
     * @return
     */
    String getBucket();
}
