/*
 * Pages through recommended live rooms, remembering the next page to request between calls.
 * queryRecommendLivingRooms checks the network, asks SubscribeModel for page pageIndex, converts
 * the reply with toLiveInfos, and advances the page when the page is not empty. An empty page
 * wraps back to page 1 with one re-query, and only an empty page 1 reaches onEmpty. Paging state
 * lives in the instance field, so calls must go through one instance for the page to advance.
 */
package com.fentezo.hagotv.follow.control;

import android.annotation.SuppressLint;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.model.SubscribeModel;
import com.fentezo.hagotv.framework.util.LiveInfoConverter;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.ContextHolder;

public class RecommendLivingRoomController {

    /**
     * Next page to request; it starts at 2, so page 1 is skipped until a wrap-around.
     */
    private int pageIndex = 2;

    @SuppressLint("MissingPermission")
    public void queryRecommendLivingRooms(final long uid, final ApiCallback<List<LiveInfo>> callback) {
        // When NetworkUtil.isNetworkAvailable(ContextHolder.getContext()) is false, the callback gets onNetworkError and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
            if(callback != null){
                callback.onNetworkError();
            }
            return;
        }

        SubscribeModel.queryRecommend(uid, pageIndex, new ProtocolService.CallBack() {

            @Override
            public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
                if (response.getResultCode() == 200 && ((Subscribe.o) response.getMessage()).a == 0) {
                    if (callback != null) {
                        List<LiveInfo> liveInfos = toLiveInfos((Subscribe.o) response.getMessage());
                        if (FP.empty(liveInfos)) {
                            // Wrap-around trace: page 3 comes back empty, so pageIndex becomes 1
                            // and the query repeats. An empty page 1 then gives onEmpty; a full
                            // one gives onSuccess and moves pageIndex to 2. At most one re-query
                            // follows, since the repeat runs with pageIndex 1.
                            if(pageIndex == 1){
                                KLog.info("FeatureApi", "queryRecommendLivingRoom onMessageSuccess empty");
                                callback.onEmpty();
                            }else{
                                pageIndex = 1;
                                // The repeat goes through the whole method again, so it re-checks
                                // the network and reports to the same callback.
                                queryRecommendLivingRooms(uid, callback);
                            }
                        } else {
                            pageIndex++;
                            KLog.info("FeatureApi", "queryRecommendLivingRoom onMessageSuccess size=" + liveInfos.size());
                            callback.onSuccess(liveInfos);
                        }
                    }
                } else {
                    // A failed page leaves pageIndex unchanged, so the next call asks for the same
                    // page again.
                    KLog.info("FeatureApi", "queryRecommendLivingRoom onMessageFail resultcode="
                            + response.getResultCode() + ";code=" + ((Subscribe.o) response.getMessage()).a);
                    if (callback != null) {
                        callback.onFailure(new ErrorBean(response.getResultCode(), ""));
                    }
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult arg0, Exception arg1) {
                KLog.info("FeatureApi", "queryRecommendLivingRoom onMessageFail uid=" + uid + ";resultcode="
                        + arg0.getCode() + ";desc=" + arg0.getDescription() + ";" + arg1.getMessage());
                if (callback != null) {
                    // Transport failures report code -1.
                    callback.onFailure(new ErrorBean(-1, ""));
                }
            }

            @NotNull
            @Override
            public MessageNano get() {
                return newRequest();
            }

            // Supplies a fresh empty Subscribe.o, the type the response message is cast to.
            @NotNull
            public Subscribe.o newRequest() {
                return new Subscribe.o();
            }
        });
    }

    private List<LiveInfo> toLiveInfos(Subscribe.o resp) {
        List<LiveInfo> list = new ArrayList<>();
        // A null room array gives an empty list, which the caller treats as an empty page.
        if (resp.c != null) {
            int length = resp.c.length;
            for (int i = 0; i < length; i++) {
                list.add(LiveInfoConverter.toLiveInfo(resp.c[i]));
            }
        }
        return list;
    }
}
