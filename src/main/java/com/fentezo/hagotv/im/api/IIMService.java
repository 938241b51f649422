/*
 * Contract for the IM service: startup, sending text, and an observable red-dot flag.
 */
package com.fentezo.hagotv.im.api;

import android.arch.lifecycle.LiveData;

import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;

public interface IIMService {
    boolean isCimOpened();

    void init();

    /**
     * 发送文本消息
     */
    void sendMsg(UserInfo sender, String msg);

    LiveData<Boolean> getImRedPointLiveData();
}
