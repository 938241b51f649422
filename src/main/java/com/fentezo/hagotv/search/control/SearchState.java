/*
 * Tracks whether a room search is in flight and turns room-search replies into recycler rows.
 * RoomSearchCallBack reads the RoomSearchResp rooms, emits a type 8 header followed by one type 7
 * channel-summary row per room, and reports through its ApiCallback. The creator sets both state
 * and callback; state must be non-null because searching is cleared on every success and failure
 * path.
 */
package com.fentezo.hagotv.search.control;

import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import com.fentezo.hagotv.framework.util.LiveInfoConverter;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

public class SearchState {
    /**
     * Cleared by RoomSearchCallBack when a reply or a transport failure arrives.
     */
    boolean searching = false;

    /**
     * Implements the raw CallBack type, so each message is cast to RoomSearchResp, the kind that
     * get() creates.
     */
    static class RoomSearchCallBack implements  ProtocolService.CallBack {

         SearchState state;
         ApiCallback callback;

        @NotNull
        @Override
        public IgameSearch.RoomSearchResp get() {
            return newResponse();
        }

        @Override
        public void onMessageSuccess(MessageResponse response) {
            // Rows are built only for transport code 200 with message code 0.
            if ( response.getResultCode() == 200 && ((IgameSearch.RoomSearchResp) response.getMessage()).code == 0) {
                ArrayList<BaseRecycleBean<Object>> point = new ArrayList<BaseRecycleBean<Object>>();
                IgameSearch.SearchAnchor point1[] = ((IgameSearch.RoomSearchResp) response.getMessage()).rooms;
                // A null or empty rooms array adds no header and leads to onEmpty. For example,
                // two rooms give three rows: the header and two summaries.
                if (point1 != null && point1.length > 0) {
                    BaseRecycleBean<Object> baseRecycleBean2 = new BaseRecycleBean<Object>();
                    baseRecycleBean2.type = 8;
                    point.add(baseRecycleBean2);

                    for (IgameSearch.SearchAnchor point2 : point1) {
                        BaseRecycleBean<Object> baseRecycleBean3 = new BaseRecycleBean<Object>();
                        baseRecycleBean3.type = 7;
                        baseRecycleBean3.mData = LiveInfoConverter.toChannelSummary(point2);
                        point.add(baseRecycleBean3);
                    }
                }


                if (callback != null) {
                    if (point.size() == 0) {
                        KLog.info("RoomSearchApi", "searchRoom empty");
                        callback.onEmpty();
                    } else {
                        KLog.info("RoomSearchApi", "searchRoom success size" + point.size());
                        callback.onSuccess(point);
                    }
                }
            } else {
                // The message may be null here, so its code is read only after a null check.
                IgameSearch.RoomSearchResp resp = (IgameSearch.RoomSearchResp) response.getMessage();
                KLog.info("RoomSearchApi", "searchRoom onMessageFail resultcode=" + response.getResultCode() + ";code=" +
                        (resp == null ? null : resp.code));
                if (callback != null) {
                    callback.onFailure(resp == null ? new ErrorBean(response.getResultCode(), "")
                            : new ErrorBean(response.getResultCode(), resp.code, ""));
                }
            }
            // The flag is cleared after the callback has run, so it still reads true during
            // onSuccess, onEmpty or onFailure on this path.
            state.searching = false;

        }

        @NotNull
        public IgameSearch.RoomSearchResp newResponse() {
            return new IgameSearch.RoomSearchResp();
        }

        @Override
        public void onMessageFail( ServiceFailResult serviceFailResult, Exception e) {
            KLog.info("RoomSearchApi", "searchRoom onMessageFail serviceFailResult code=" +
                     serviceFailResult.getCode() + ";desc=" +  serviceFailResult.getDescription()
                     + (e == null ? null : e.getMessage()));
            // Here the flag is cleared before onFailure, so the callback already sees searching as
            // false.
            state.searching = false;
            if (callback != null) {
                callback.onFailure(new ErrorBean( serviceFailResult.getCode(),  serviceFailResult.getDescription()));
            }
        }
    }
}
