/*
 * Entry points for opening a live room, showing the share dialog, passing an allow-enter flag and
 * initialising the middle SDK with an app id; NavigateLiveRoomService implements them through its
 * Axis binder.
 */
package com.fentezo.hagotv.liveroom.api;

import android.app.Activity;
import android.content.Context;

/**
 * 跳转至该微放支持的各模块Activity的方法抽取
 */
public interface INavigateLiveRoomService {


    void toStartLiveRoomAct(Activity context, long sid, long asid, int sourceType, String share, String webShareUrl, String entranceReport);

    /**
     *  show share dialog
     */
    void showShareDialog(Activity activity, String shareId, String shareUid, String shareNick, String sharePageName);

    void allowEnter(boolean allowTrue);

    void initMiddleSdk(Context context, long appID);

}
