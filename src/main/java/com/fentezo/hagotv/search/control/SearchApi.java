/*
 * Runs keyword searches and banner lookups against the search and index services, and turns each
 * reply into a flat list of BaseRecycleBean rows for a recycler adapter. Each public method builds
 * a HagoSvcReq, sends it with ProtocolService.sendMsg and maps the reply inside an anonymous
 * callback; the paged search goes through sendSearch. Search replies convert items with
 * toSearchItem and rooms with LiveInfoConverter.toChannelSummary, and each row is tagged with a
 * numeric type so that headers and entries can be told apart. The class keeps no per-call instance
 * state.
 */
package com.fentezo.hagotv.search.control;

import android.text.TextUtils;

import com.fentezo.hagotv.framework.util.LiveInfoConverter;
import com.fentezo.hagotv.home.api.ICountryChoose;
import com.fentezo.hagotv.search.model.SearchRecord;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.igame.search.pojo.proto.nano.IgameSearch;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.core.axis.locator.AxisServiceLocator;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.NetworkUtil;

public class SearchApi {

    public static int UNSET_VALUE = -1;


    /**
     * Combines game and room hits for one keyword into a single list, with the game section first.
     * Results arrive through callback, which may be null; with a null callback the request still
     * runs but nothing is reported.
     */
    public void searchAll( String searchKey, ApiCallback<List<BaseRecycleBean<Object>>> callback) {
        // With no network and a callback present, onNetworkError is reported and no request is
        // built.
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext()) && callback != null) {
            callback.onNetworkError();
            return;
        }

        IgameSearch.SearchAllReq request2 = new IgameSearch.SearchAllReq();
        request2.keyword = searchKey;

        HagoSvcReq req = new HagoSvcReq();
        req.mServerName = SvcName.SERVA_NAME_SEARCH;
        req.mFunctionName = SvcName.FUNC_NAME_SEARCH_ALL;
        req.mReqParam = request2;
        ProtocolService.sendMsg(req, new ProtocolService.CallBack<IgameSearch.SearchAllResp>() {
            @NotNull
            @Override
            public IgameSearch.SearchAllResp get() {
                // get() returns a new SearchAllResp through newResponse() on each call.
                return newResponse();
            }

            @NotNull
            public IgameSearch.SearchAllResp newResponse() {
                return new IgameSearch.SearchAllResp();
            }

            @Override
            public void onMessageSuccess(@NotNull MessageResponse<IgameSearch.SearchAllResp> response) {
                // A reply is accepted only when transport code 200 comes with message code 0;
                // anything else goes to the failure branch below.
                if (response.getResultCode() == 200 && response.getMessage().code == 0) {

                    // Rows are appended in display order: a game header, the game rows, then a
                    // room header and the room rows.
                    ArrayList<BaseRecycleBean<Object>> point = new ArrayList<BaseRecycleBean<Object>>();;

                    IgameSearch.GameSearchResult point2 = response.getMessage().gameResult;
                    // The game section, header included, appears only when gameResult has at least
                    // one item.
                    if (point2 != null && point2.items != null && point2.items.length > 0) {
                        BaseRecycleBean<Object> baseRecycleBean6 = new BaseRecycleBean<Object>();
                        baseRecycleBean6.type = 9;
                        // The header's mData is "more" only when the server reports hasMore;
                        // otherwise it stays unset.
                        if (point2.hasMore) { // more
                            baseRecycleBean6.mData = "more";
                        }
                        point.add(baseRecycleBean6);

                        // Each game item becomes a type 5 row holding a SearchRecord built by
                        // toSearchItem.
                        for (IgameSearch.SearchItem m2 : point2.items) {
                            BaseRecycleBean<Object> baseRecycleBean7 = new BaseRecycleBean<Object>();
                            baseRecycleBean7.type = 5;
                            baseRecycleBean7.mData = toSearchItem(m2);
                            point.add(baseRecycleBean7);
                        }
                    }


                    // The room section follows the same rule: a type 8 header, then one type 7 row
                    // per room carrying its converted channel summary. For example, two games with
                    // hasMore and three rooms yield 1 + 2 + 1 + 3 = 7 rows.
                    if (response.getMessage().roomResult != null && response.getMessage().roomResult.rooms != null &&
                            response.getMessage().roomResult.rooms.length > 0) {
                        IgameSearch.SearchAnchor point3[] = response.getMessage().roomResult.rooms;


                        BaseRecycleBean<Object> baseRecycleBean4 = new BaseRecycleBean<Object>();
                        baseRecycleBean4.type = 8;
                        point.add(baseRecycleBean4);

                        for (IgameSearch.SearchAnchor point4 : point3) {
                            BaseRecycleBean<Object> baseRecycleBean5 = new BaseRecycleBean<Object>();
                            baseRecycleBean5.type = 7;
                            baseRecycleBean5.mData = LiveInfoConverter.toChannelSummary(point4);
                            point.add(baseRecycleBean5);
                        }
                    }

                    if (callback != null) {
                        // An accepted reply with neither section yields onEmpty, not onSuccess
                        // with an empty list.
                        if (point.size() == 0) {
                            KLog.info("SearchApi", "searchAll empty");
                            callback.onEmpty();
                        } else {
                            KLog.info("SearchApi", "searchAll onSuccess size=" + point.size());
                            callback.onSuccess(point);
                        }
                    }
                } else {
                    KLog.info("SearchApi",
                            "searchAll onFailt resultcode=" + response.getResultCode() + ";code=" +
                                    (response.getMessage() == null ? null : response.getMessage().code));
                    if (callback != null) {
                        // When no message was decoded, only the transport code goes into the
                        // ErrorBean; otherwise the message code is included too.
                        callback.onFailure(response.getMessage() == null ? new ErrorBean(response.getResultCode(), "")
                                : new ErrorBean(response.getResultCode(), response.getMessage().code, ""));
                    }
                }

            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult,
                @Nullable Exception e) {
                KLog.info("SearchApi", "searchAll onMessageFail serviceFailResult code=" +
                        serviceFailResult.getCode() + ";desc=" + serviceFailResult.getDescription()
                        + (e == null ? null : e.getMessage()));
                // Transport failures carry the fail result's code and description.
                if (callback != null) {
                    callback.onFailure(new ErrorBean(serviceFailResult.getCode(), serviceFailResult.getDescription()));
                }
            }
        });

    }

    /**
     * Copies eleven fields from the proto item onto a new SearchRecord. A null item gives a
     * SearchRecord with default field values, so the result is never null.
     */
    public static SearchRecord toSearchItem(IgameSearch.SearchItem searchItem) {
        SearchRecord record = new SearchRecord();
        if (searchItem != null) {
            record.iconUrl = searchItem.iconUrl;
            record.subtitle = searchItem.subtitle;
            record.pageSize = searchItem.pageSize;
            record.status = searchItem.status;
            record.keyword = searchItem.keyword;
            record.pageNo = searchItem.pageNo;
            record.total = searchItem.total;
            record.offset = searchItem.offset;
            record.timestamp = searchItem.timestamp;
            record.duration = searchItem.duration;
            record.flags = searchItem.flags;
        }

        return record;
    }


    /**
     * Sends a paged search request for the given key.
     */
    private void sendSearch(String key, int start, int size,
        ProtocolService.CallBack<IgameSearch.SearchResp> callBack) {
        // start and size go straight into SearchReq: start is the offset of the first item and
        // size is the most items asked for.
        HagoSvcReq request = new HagoSvcReq();
        request.mServerName = SvcName.SERVA_NAME_SEARCH;
        request.mFunctionName = SvcName.FUNC_NAME_SEARCH_ALBUM;
        IgameSearch.SearchReq request2 = new IgameSearch.SearchReq();
        request2.keyword = key;
        request2.start = start;
        request2.size = size;
        request.mReqParam = request2;
        ProtocolService.sendMsg(request, callBack);
    }

    /**
     * Fetches the search items for one keyword in a single request, as type 5 rows only and
     * without section headers.
     */
    public void subPageSearch(String searchKey,
         ApiCallback<List<BaseRecycleBean<Object>>> callback) {
        if (!NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().getAppContext()) && callback != null) {
            callback.onNetworkError();
            return;
        }

        // Asks for up to 900 items starting at offset 0, so all results come back in one page.
        sendSearch(searchKey, 0, 900, new ProtocolService.CallBack<IgameSearch.SearchResp>() {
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
                KLog.info("SearchApi", "subPageSearch onMessageFail serviceFailResult code=" +
                        serviceFailResult.getCode() + ";desc=" + serviceFailResult.getDescription()
                        + (e == null ? null : e.getMessage()));
                if (callback != null) {
                    callback.onFailure(new ErrorBean(serviceFailResult.getCode(), serviceFailResult.getDescription()));
                }
            }

            @Override
            public void onMessageSuccess(MessageResponse<IgameSearch.SearchResp> t) {
                // Uses the same acceptance rule as searchAll: transport code 200 and message code
                // 0.
                if (t.getResultCode() == 200 && t.getMessage().code == 0) {
                    IgameSearch.SearchItem point[] = t.getMessage().items;
                    ArrayList<BaseRecycleBean<Object>> point2 = new ArrayList<BaseRecycleBean<Object>>();
                    // A null items array counts as no items and ends in onEmpty.
                    if (point != null) {
                        for (IgameSearch.SearchItem m : point) {
                            BaseRecycleBean<Object> baseRecycleBean = new BaseRecycleBean<Object>();
                            baseRecycleBean.type = 5;
                            baseRecycleBean.mData = toSearchItem(m);
                            point2.add(baseRecycleBean);
                        }
                    }

                    if (callback != null) {
                        if (point2.size() == 0) {
                            KLog.info("SearchApi", "subPageSearch empty");
                            callback.onEmpty();
                        } else {
                            KLog.info("SearchApi", "subPageSearch success size" + point2.size());
                            callback.onSuccess(point2);
                        }
                    }
                } else {
                    KLog.info("SearchApi",
                            "subPageSearch onMessageFail resultcode=" + t.getResultCode() + ";code=" +
                                    (t.getMessage() == null ? null : t.getMessage().code));
                    if (callback != null) {
                        // The error mapping matches searchAll: the message code is added only when
                        // a message was decoded.
                        callback.onFailure(t.getMessage() == null ? new ErrorBean(t.getResultCode(), "")
                                : new ErrorBean(t.getResultCode(), t.getMessage().code, ""));
                    }
                }
            }
        });

    }

    /**
     * 搜索也的banner
     */
    public void searchBanners( ApiCallback<List<BaseRecycleBean<Object>>> callback)
    {
        // Banners come from the index service, not the search service.
        HagoSvcReq request = new HagoSvcReq();
        request.mServerName = SvcName.SERVA_NAME_INDEX;
        request.mFunctionName = SvcName.FUNC_NAME_SEARCH_BANNER;
        IgameIndex.SearchBannersReq request2 = new IgameIndex.SearchBannersReq();
        // The bucket comes from the ICountryChoose service and is set only when it is non-empty;
        // otherwise the request keeps its default bucket value.
        String bucket = AxisServiceLocator.getService(ICountryChoose.class).getBucket();
        if ( !TextUtils.isEmpty(bucket))
            request2.bucket = bucket;
        request.mReqParam = request2;

        ProtocolService.sendMsg(request, new ProtocolService.CallBack<IgameIndex.SearchBannersResp>() {
            @NotNull
            @Override
            public IgameIndex.SearchBannersResp get() {
                return newResponse();
            }

            @NotNull
            public IgameIndex.SearchBannersResp newResponse() {
                return new IgameIndex.SearchBannersResp();
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                // Transport failures are reported with a null ErrorBean, so this callback's
                // onFailure must accept null.
                KLog.error("SearchApi", "searchBanner failed " + serviceFailResult, e);
                if (null != callback)
                    callback.onFailure(null);
            }

            @Override
            public void onMessageSuccess(MessageResponse<IgameIndex.SearchBannersResp> t) {
                KLog.debug("SearchApi", "searchBanner ok ");
                // Success needs a non-null response, transport code 200 and message code 0.
                if ( null != t
                        && t.getResultCode() == 200
                        && t.getMessage().code == 0 ) {
                    IgameIndex.SearchBannersResp rsp = t.getMessage();
                    if ( null == rsp || null == rsp.banners) {
                        return;
                    }

                    ArrayList<BaseRecycleBean<Object>> point2 = new ArrayList<BaseRecycleBean<Object>>();
                    // Each BannerInfo is passed through unchanged as the mData of a type 10 row.
                    // An empty banners array gives onSuccess with an empty list rather than
                    // onEmpty.
                    for (IgameIndex.BannerInfo point : rsp.banners) {
                        BaseRecycleBean<Object> baseRecycleBean = new BaseRecycleBean<Object>();
                        baseRecycleBean.type = 10;
                        baseRecycleBean.mData = point;
                        point2.add(baseRecycleBean);
                    }

                    if ( null != callback)
                        callback.onSuccess(point2);
                }
            }
        });
    }

    /**
     * Reusable callback that maps paged SearchResp items to type 5 rows, the same way
     * subPageSearch does. It implements the raw CallBack type, so each message is cast to
     * SearchResp, the kind that get() creates. callback is set by whoever creates the instance.
     */
    static class PagedSearchCallBack implements ProtocolService.CallBack {

         /**
          * May be left null; every reporting path checks it first.
          */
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
            if (t.getResultCode() == 200 && ((IgameSearch.SearchResp) t.getMessage()).code == 0) {
                IgameSearch.SearchItem point[] = ((IgameSearch.SearchResp) t.getMessage()).items;
                ArrayList<BaseRecycleBean<Object>> point2 = new ArrayList<BaseRecycleBean<Object>>();
                if (point != null) {
                    for (IgameSearch.SearchItem m : point) {
                        BaseRecycleBean<Object> baseRecycleBean = new BaseRecycleBean<Object>();
                        baseRecycleBean.type = 5;
                        baseRecycleBean.mData = SearchApi.toSearchItem(m);
                        point2.add(baseRecycleBean);
                    }
                }

                if (callback != null) {
                    // No items, including a null array, ends in onEmpty.
                    if (point2.size() == 0) {
                        KLog.info("SearchApi", "search4result empty");
                        callback.onEmpty();
                    } else {
                        KLog.info("SearchApi", "search4result onSuccess size=" + point2.size());
                        callback.onSuccess(point2);
                    }
                }
            } else {
                // The message may be null on this path, so its code is read only after a null
                // check.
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
}
