/*
 * Declares user-service operations: setup, fetching the logged-in user's info, an
 * environment-change listener, several page addresses and a red-point query. Listeners are added
 * and removed through UserCallback registration.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;

/**
 * 用户相关（信息、账号并处理一些缓存等）
 *
 */
public interface IUserService {

    void init();

    void queryLoginUserInfo();

    OnEnvChangeListener getEnvChangeListener();

    /**
     * get "钻石记录" 链接
     */
    String getDiamondHistoryUrl();

    /**
     * get "广播中心" 链接
     */
    String getBroadcastCenterUrl();

    /**
     * get "帮助常见问题1" 链接
     */
    String getUserGuideFaq1Url();
    /**
     * get "帮助常见问题2" 链接
     */
    String getUserGuideFaq2Url();

    void queryRedPoint();

    void registerCallback(UserCallback callback);

    void unRegisterCallback(UserCallback callback);

    /**
     * Carries the logged-in user's info, two separate red-point flags, and a logout notice.
     */
    interface UserCallback {

        void onUserInfoSuccess(UserInfo userInfo);//me

        void onRedPoint(boolean msgReadPoint, boolean follwRedPoint);

        void onLoginOut();
    }
}
