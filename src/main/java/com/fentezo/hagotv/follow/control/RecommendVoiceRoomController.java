/*
 * Pages through recommended voice rooms as ChannelSummary lists, keeping the next page number in
 * the instance between calls. queryRecommendVoiceRooms checks the network, requests page pageIndex
 * through SubscribeModel.queryRecommendRooms, converts the reply with toVoiceRooms, and moves to
 * the following page after a non-empty result. An empty page past the first restarts from page 1
 * with a single re-query, and only an empty page 1 is reported through onEmpty.
 */
package com.fentezo.hagotv.follow.control;

import android.annotation.SuppressLint;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.ChannelSummary;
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

public class RecommendVoiceRoomController {

    /**
     * Page to request next; it begins at 2, so page 1 is only reached after an empty page resets
     * it.
     */
    private int pageIndex = 2;

    @SuppressLint("MissingPermission")
    public void queryRecommendVoiceRooms(final long uid, final ApiCallback<List<ChannelSummary>> callback) {
        // No request goes out when NetworkUtil.isNetworkAvailable(ContextHolder.getContext()) is false; onNetworkError is reported instead.
        if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
            if(callback != null){
                callback.onNetworkError();
            }
            return ;
        }

        SubscribeModel.queryRecommendRooms(uid,pageIndex, new ProtocolService.CallBack() {

            @Override
            public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
                if (response.getResultCode() == 200 && ((Subscribe.q) response.getMessage()).a == 0) {
                    if (callback != null) {
                        List<ChannelSummary> livingRooms = toVoiceRooms((Subscribe.q) response.getMessage());
                        if (FP.empty(livingRooms)) {
                            // Example: pages 2 and 3 return rooms, leaving pageIndex at 4. Page 4
                            // is empty, so pageIndex resets to 1 and the query runs again. The
                            // repeat runs with pageIndex 1, so the chain stops there with onEmpty
                            // or onSuccess.
                            if(pageIndex == 1){
                                KLog.info("FeatureVoiceRoomApi", "queryRecommendVoiceRoom onMessageSuccess empty");
                                callback.onEmpty();
                            }else{
                                pageIndex = 1;
                                // The recursive call repeats the network check and uses the same
                                // callback, so the caller hears once, from the retried query.
                                queryRecommendVoiceRooms(uid,callback);
                            }

                        } else {
                            pageIndex++;
                            KLog.info("FeatureVoiceRoomApi", "queryRecommendVoiceRoom onMessageSuccess size=" + livingRooms.size());
                            callback.onSuccess(livingRooms);
                        }
                    }
                } else {
                    KLog.info("FeatureVoiceRoomApi", "queryRecommendVoiceRoom onMessageFail resultcode="
                            + response.getResultCode() + ";code=" + ((Subscribe.q) response.getMessage()).a );
                    // pageIndex is not touched on failure, so the next call requests the same
                    // page.
                    if (callback != null) {
                        callback.onFailure(new ErrorBean(response.getResultCode(), ""));
                    }
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult arg0, Exception arg1) {
                KLog.info("FeatureVoiceRoomApi", "queryRecommendVoiceRoom onMessageFail uid=" + uid + ";resultcode="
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

            // Supplies a fresh empty Subscribe.q, matching the cast in onMessageSuccess.
            @NotNull
            public Subscribe.q newRequest() {
                return new Subscribe.q();
            }
        });
    }

    private List<ChannelSummary> toVoiceRooms(Subscribe.q resp) {
        List<ChannelSummary> list = new ArrayList<>();
        // A null room array yields an empty list, which the caller handles as an empty page.
        if (resp.c != null) {
            int length = resp.c.length;
            for (int i = 0; i < length; i++) {
                list.add(LiveInfoConverter.toChannelSummary(resp.c[i]));
            }
        }
        return list;
    }
}
