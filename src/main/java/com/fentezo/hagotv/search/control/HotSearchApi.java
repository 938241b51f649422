/*
 * Fetches the hot-search word list from the search service and passes it to an ApiCallback as a
 * single BaseRecycleBean. loadHotSearch builds the request and an anonymous ProtocolService
 * callback. That callback turns a good reply into onSuccess or onEmpty, and every other outcome
 * into onFailure. No state is kept between calls, so each call stands on its own.
 */
package com.fentezo.hagotv.search.control;

import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

public class HotSearchApi {
    /**
     * The request carries an empty HotSearchInfoReq, so only the service and function names select
     * what comes back. callback may be null, in which case the reply is only logged.
     */
    public void loadHotSearch(ApiCallback<BaseRecycleBean> callback) {
        HagoSvcReq req = new HagoSvcReq();
        req.mServerName = SvcName.SERVA_NAME_SEARCH;
        req.mFunctionName = SvcName.FUNC_NAME_HOTSEARCH_INFO;
        req.mReqParam = new IgameSearch.HotSearchInfoReq();
        ProtocolService.sendMsg(req, new ProtocolService.CallBack<IgameSearch.HotSearchInfoResp>() {
            @NotNull
            @Override
            public IgameSearch.HotSearchInfoResp get() {
                // get() delegates to newResponse(), so each call yields a fresh, empty
                // HotSearchInfoResp.
                return newResponse();
            }

            @NotNull
            public IgameSearch.HotSearchInfoResp newResponse() {
                return new IgameSearch.HotSearchInfoResp();
            }

            @Override
            public void onMessageSuccess(MessageResponse<IgameSearch.HotSearchInfoResp> response) {

                KLog.info("HotwordApi", "getHotWord onMessageSuccess code=" + response.getResultCode() +
                        ";message code=" + (response.getMessage() == null ? "" : response.getMessage().code));
                // A reply counts as success only when the transport code is 200 and the message
                // code is 0. Any other reply becomes a failure carrying both codes, or only the
                // transport code when no message was decoded.
                if (response.getResultCode() == 200 && response.getMessage().code == 0) {
                    // bean stays null unless at least one hot word arrives, and that null is what
                    // later selects onEmpty instead of onSuccess.
                    BaseRecycleBean bean = null;
                    ArrayList<IgameSearch.HotWord> recommendwordItems = new ArrayList<>();
                    IgameSearch.HotWord[] hotwordResponse = response.getMessage().hotWords;
                    // A null hotWords array is treated like an empty one rather than as an error.
                    if (hotwordResponse != null) {
                        for (IgameSearch.HotWord recommend : hotwordResponse) {
                            recommendwordItems.add(recommend);
                        }
                    }
                    if (recommendwordItems.size() > 0) {
                        bean = new BaseRecycleBean();
                        // All words travel in one bean of type 6 with the list in mDatas; for
                        // example, three hot words give one bean whose mDatas holds those three.
                        bean.type = 6;
                        bean.mDatas = recommendwordItems;

                    }
                    if (callback != null) {
                        if (bean == null) {
                            callback.onEmpty();
                        } else {
                            callback.onSuccess(bean);
                        }
                    }
                } else if (callback != null) {
                    // Without a decoded message there is no message code, so the two-argument
                    // ErrorBean form is used.
                    if (response.getMessage() == null) {
                        callback.onFailure(new ErrorBean(response.getResultCode(), ""));
                    } else {
                        callback.onFailure(new ErrorBean(response.getResultCode(), response.getMessage().code, ""));
                    }
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult failResult, Exception e) {
                KLog.info("HotwordApi", "getHotWord onMessageFail serviceFailResult code=" + failResult.getCode() +
                        ";desc=" + failResult.getDescription() + (e == null ? null : e.getMessage()));
                // Transport-level failures reuse the fail result's code and description for the
                // ErrorBean.
                if (callback != null) {
                    callback.onFailure(new ErrorBean(failResult.getCode(), failResult.getDescription()));
                }
            }
        });
    }
}
