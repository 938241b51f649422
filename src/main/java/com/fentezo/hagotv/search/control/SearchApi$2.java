package com.fentezo.hagotv.search.control;

import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

/**
 * Paged search callback. It gives the same type 5 mapping as subPageSearch, with the callback held
 * in a field.
 */
class SearchApi$2 implements ProtocolService.CallBack {

     ApiCallback callback;

    @NotNull
    @Override
    public IgameSearch.SearchResp get() {
        return newResponse();
    }

    @NotNull
    public IgameSearch.SearchResp newResponse() {
        return new IgameSearch.SearchResp();
    }

    @Override
    public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
        KLog.info("SearchApi", "search4result onMessageFail serviceFailResult code=" +
                  serviceFailResult.getCode() + ";desc=" +  serviceFailResult.getDescription()
                  + (e == null ? null : e.getMessage()));
        if (callback != null) {
            callback.onFailure(new ErrorBean( serviceFailResult.getCode(),  serviceFailResult.getDescription()));
        }
    }

    @Override
    public void onMessageSuccess(MessageResponse t) {
        // A reply counts as success only when the transport code is 200 and the message code is 0.
        // Otherwise onFailure carries both codes.
        if (t.getResultCode() == 200 && ((IgameSearch.SearchResp) t.getMessage()).code == 0) {
            IgameSearch.SearchItem point[] = ((IgameSearch.SearchResp) t.getMessage()).items;
            ArrayList<BaseRecycleBean<Object>> point2 = new ArrayList<BaseRecycleBean<Object>>();
            // A null items array is treated as no items.
            if (point != null) {
                for (IgameSearch.SearchItem m : point) {
                    BaseRecycleBean<Object> baseRecycleBean = new BaseRecycleBean<Object>();
                    baseRecycleBean.type = 5;
                    baseRecycleBean.mData = SearchApi.toSearchItem(m);
                    point2.add(baseRecycleBean);
                }
            }

            if (callback != null) {
                // onEmpty is reported when no items arrived. Otherwise the list holds one type 5
                // entry per item, with no header.
                if (point2.size() == 0) {
                    KLog.info("SearchApi", "search4result empty");
                    callback.onEmpty();
                } else {
                    KLog.info("SearchApi", "search4result onSuccess size=" + point2.size());
                    callback.onSuccess(point2);
                }
            }
        } else {
            IgameSearch.SearchResp resp = (IgameSearch.SearchResp) t.getMessage();
            KLog.info("SearchApi", "search4result onFailt resultcode=" + t.getResultCode() + ";code=" +
                    (resp == null ? null : resp.code));
            if (callback != null) {
                callback.onFailure(resp == null ? new ErrorBean(t.getResultCode(), "")
                        : new ErrorBean(t.getResultCode(), resp.code, ""));
            }
        }
    }
}
