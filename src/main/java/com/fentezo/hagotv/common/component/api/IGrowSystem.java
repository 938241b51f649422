/*
 * Declares the grow-system component API. It offers getters and setters for the audience's love
 * level and value, the stream id and the anchor's nickname, and requests for anchor and audience
 * close-ship info. It also covers a five-minute timer, share reporting, building the grow-system
 * H5 URL, and Observer registrations tied to a LifecycleOwner for click, gift-tip, share-tip, rank
 * and love-value updates.
 */
package com.fentezo.hagotv.common.component.api;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon;

/**
 * 成长系统api接口
 */
public interface IGrowSystem extends IComponentApiCommon {

    void callOnClick();

    String getAnchorNick();

    void cancelFiveMinuteTimer();

    long getAudienceLoveLevel();

    void setAudienceLoveLevel(long audienceLevel);

    long getAudienceLoveValue();

    void setAudienceLoveValue(long audienceLove);

    long getStreamId();

    void setAnchorLoveRank(long anchorLoverank);

    boolean isAnchor();

    void startFiveMinuteTimer(LifecycleOwner lifecycleOwner, Observer<Boolean> observer);

    void reqAnchorCloseShipInfo();

    void reqAudienceCloseShipInfo();

    void reportShareChannelSuccess(long uid, long shareEvent);

    void observeCallOnClick(LifecycleOwner lifecycleOwner, Observer<Boolean> observer);

    void observeGiftTips(LifecycleOwner lifecycleOwner, Observer<String> onGiftTipsUpdate);

    void observeShareTips(LifecycleOwner lifecycleOwner,Observer<String> onShareTipsUpdate);

    void observeAnchorLoveRank(LifecycleOwner lifecycleOwner,Observer<Long> onAnchorLoveRankUpdate);

    void observeAudienceLoveValue(LifecycleOwner lifecycleOwner,Observer<Long> onAudienceLoveValueUpdate);

    /**
     * Counterpart to the observe methods and startFiveMinuteTimer; it takes the same
     * LifecycleOwner that was passed to them.
     */
    void removeObservers(@NonNull LifecycleOwner owner);

    String getGrowSystemH5Url(String url, boolean scheme);

}
