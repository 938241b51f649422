/*
 * Fetches the home room list from the "igameIndex" service's "getRooms" call and reports the
 * outcome through an ApiCallback. The request carries the preferred bucket from the ICountryChoose
 * service when one is set. A success response's data string goes through parseRooms, which keeps
 * only banner and voice-room entries whose view data parses, so the callback receives
 * onNetworkError, onFailure, onEmpty or onSuccess with that filtered list.
 */
package com.fentezo.hagotv.home.control;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.VoiceRoomInfo;
import com.fentezo.hagotv.home.api.ICountryChoose;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;
import tv.athena.util.ContextHolder;
import tv.athena.util.NetworkUtil;

public class HomeRoomsApi {

    /**
     * One Gson reused for the outer array and for each entry's view data.
     */
    private Gson gson = new Gson();

    //获取直播列表
    public void requestRooms(final ApiCallback<List<DiscoverInfo>> callback) {
        // With no network the request is not sent; a null callback is allowed at every outcome.
        if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
            if (callback != null) {
                callback.onNetworkError();
            }
            return;
        }
        HagoSvcReq req = new HagoSvcReq();
        req.mServerName = "igameIndex";
        req.mFunctionName = "getRooms";
        IgameIndex.GetRoomsReq request = new IgameIndex.GetRoomsReq();
        String bucket = Axis.AxisServiceLocator.getService(ICountryChoose.class).getBucket();
        // An empty bucket leaves the request's bucket field at its default.
        if (!TextUtils.isEmpty(bucket)) {
            request.bucket = bucket;
        }
        req.mReqParam = request;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack() {

            @NotNull
            @Override
            public MessageNano get() {
                return this.newResponse();
            }

            @NotNull
            public IgameIndex.GetRoomsResp newResponse() {
                return new IgameIndex.GetRoomsResp();
            }

            // Transport failure: the callback gets code -1 regardless of the failure result.
            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info("HomeRoomsApi", "requestRoomsApi onMessageFail serviceFailResult code=" + serviceFailResult.getCode() + ";desc=" + serviceFailResult.getDescription() + (e != null ? e.getMessage() : null));
                if (callback != null) {
                    callback.onFailure(new ErrorBean(-1, ""));
                }
            }

            @Override
            public void onMessageSuccess(MessageResponse messageResponse) {
                // Success needs both a 200 result code and a response code of 0. With result 200
                // but response code 3, the else branch passes 200 as the error code to onFailure.
                if (messageResponse.getResultCode() == 200 && ((IgameIndex.GetRoomsResp) messageResponse.getMessage()).code == 0) {
                    String data = ((IgameIndex.GetRoomsResp) messageResponse.getMessage()).data;
                    List<DiscoverInfo> list = parseRooms(data);
                    if (callback != null) {
                        // An empty list also covers data that failed to parse or held no usable
                        // entries.
                        if (list.size() == 0) {
                            KLog.info("HomeRoomsApi", "requestRoomsApi empty");
                            callback.onEmpty();
                        } else {
                            KLog.info("HomeRoomsApi", "requestRoomsApi success size=" + list.size());
                            callback.onSuccess(list);
                        }
                    }
                } else {
                    KLog.info("HomeRoomsApi", "requestRoomsApi onMessageFail resultcode="+messageResponse.getResultCode() + ";code=" + ((IgameIndex.GetRoomsResp) messageResponse.getMessage()).code);
                    if (callback != null) {
                        callback.onFailure(new ErrorBean(messageResponse.getResultCode(), ""));
                    }
                }
            }
        });
    }

    /**
     * Turns the JSON array into DiscoverInfo entries and fills listData for each one. A parse
     * error of the whole array is logged and yields an empty list. Entries with empty viewData are
     * dropped, as is any viewType other than 0 and 7, since the switch has no default.
     */
    private List<DiscoverInfo> parseRooms(String data) {
        List<DiscoverInfo> list = null;
        try {
            list = gson.fromJson(data, new TypeToken<List<DiscoverInfo>>() {
            }.getType());
        } catch (Exception e) {
            KLog.error("HomeRoomsApi", "parseData error" + e.toString());
        }

        List<DiscoverInfo> parseList = new ArrayList<>();
        DiscoverInfo info;
        if (list != null) {

            for (int i = 0, size = list.size(); i < size; i++) {
                info = list.get(i);
                if (!TextUtils.isEmpty(info.viewData)) {
                    switch (info.viewType) {
                        // viewType 0: viewData is a banner list; the entry is kept only if it
                        // parses to a non-empty list.
                        case 0: {
                            List<BannerInfo> holder = null;
                            try {
                                holder = gson.fromJson(info.viewData, new TypeToken<List<BannerInfo>>() {
                                }.getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                                KLog.info("HomeRoomsApi", "banners view data parse excetion data=" + info.viewType);
                            }
                            if (!FP.empty(holder)) {
                                info.listData = holder;
                                parseList.add(info);
                            }
                            break;
                        }
                        // viewType 7: viewData is one voice room, wrapped as a one-element
                        // listData.
                        case 7: {
                            VoiceRoomInfo roominfo = null;
                            try {
                                roominfo = gson.fromJson(info.viewData, VoiceRoomInfo.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                KLog.info("HomeRoomsApi", "roominfo view data parse excetion data=" + info.viewType);
                            }
                            if (roominfo != null) {
                                info.listData = new ArrayList<>();
                                info.listData.add(roominfo);
                                parseList.add(info);
                            }
                            break;
                        }
                    }

                }
            }
        }
        // Always a non-null list, possibly empty.
        return parseList;
    }

}
