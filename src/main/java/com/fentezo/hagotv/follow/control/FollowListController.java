/*
 * Fetches the user's follow data and flattens it into typed rows for a recycler adapter.
 * queryFollows checks the network and sends the request through SubscribeModel. On success it
 * hands the decoded Subscribe.m to buildFollowList, which refills the static followUids and both
 * section index fields while appending rows. Those fields change only when a callback is supplied,
 * because the build runs inside that check.
 */
package com.fentezo.hagotv.follow.control;

import android.annotation.SuppressLint;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.follow.bean.FollowRoom;
import com.fentezo.hagotv.framework.bean.ChannelSummary;
import com.fentezo.hagotv.framework.model.SubscribeModel;
import com.fentezo.hagotv.framework.util.LiveInfoConverter;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.service.ApiCallback;
import com.yy.mobile.framework.service.ErrorBean;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.NetworkUtil;
import tv.athena.util.ContextHolder;

public class FollowListController {

	/**
	 * Index of the last type 2 live row, or -1 when there are no live entries;
	 * recommendSectionIndex is the index of the first type 4 row, or -1.
	 */
	public int liveSectionIndex = -1;
	public int recommendSectionIndex = -1;

    /**
     * Uids from the live and followed-anchor entries of the latest build; each build assigns a new
     * list, so a reference returned earlier keeps the old contents.
     */
    private static ArrayList<Long> followUids = new ArrayList<>();
    public static ArrayList<Long> getFollowUids(){
        return followUids;
    }

	/**
	 * 大分区的关注直播 ，推荐直播等拼装
	 *
	 * @param resp 数据拼装
	 */
	private List<BaseRecycleBean> buildFollowList(Subscribe.m resp) {
		followUids = new ArrayList<>();
		List<BaseRecycleBean> list = new ArrayList<>();
		if (resp.c != null && resp.c.length > 0) {// 正在直播数据
			int len = resp.c.length;
			BaseRecycleBean bean = null;
			for (int i = 0; i < len; i++) {
				// Live entries are packed two per type 2 row: 5 entries give rows of 2, 2 and 1,
				// and liveSectionIndex becomes 2.
				if (i % 2 == 0) {
					bean = new BaseRecycleBean<ChannelSummary>();
					bean.type = 2;
					bean.mDatas = new ArrayList<>();
					list.add(bean);
				}
				bean.mDatas.add(LiveInfoConverter.toLiveInfo(resp.c[i]));
				followUids.add(resp.c[i].a);
			}
            liveSectionIndex = list.size() - 1;
		} else {// 无关注直播，不需要加入该项
            liveSectionIndex = -1;
		}

		if (resp.d != null && resp.d.length > 0) {// 关注主播数据
			//正在直播大title
			BaseRecycleBean<String> bean3 = new BaseRecycleBean<>();
			bean3.type = 6;
			list.add(bean3);

			//关注主播小title
			BaseRecycleBean bean0 = new BaseRecycleBean<FollowRoom>();
			bean0.type = 3;
			bean0.mDatas = new ArrayList<>();
			list.add(bean0);

			int len = resp.d.length;
			for (int i = 0; i < len; i++) {
				Subscribe.u live = resp.d[i];
				FollowRoom room = new FollowRoom();
				room.icon = live.c;
				room.title = live.b;
				room.roomId = live.a;
				room.onlineCount = live.d;
				room.status = live.e;

				bean0.mDatas.add(room);
				followUids.add(live.a);
			}
		}

		// The type 1 placeholder is added only when neither live nor anchor rows exist, and it
		// comes before any recommendation rows.
		if (list.isEmpty()){//显示一个置为空的空白。
			BaseRecycleBean bean = new BaseRecycleBean();
			bean.type = 1;
			list.add(bean);
		}

		if (resp.e_3 != null && resp.e_3.length > 0) {// 推荐大title
			BaseRecycleBean bean00 = new BaseRecycleBean<ChannelSummary>();
			bean00.type = 5;
			list.add(bean00);

            // Set after the type 5 header, so it is the index of the first type 4 row. With no
            // follows and 3 recommendations the rows are placeholder, header, type 4 rows of 2 and
            // 1 items, then a type 10 row, giving index 2.
            recommendSectionIndex = list.size();
			BaseRecycleBean bean1 = null;
			int len = resp.e_3.length;
			for (int i = 0; i < len; ++i) {
				if (i % 2 == 0) {
					bean1 = new BaseRecycleBean<ChannelSummary>();
					bean1.type = 4;
					bean1.mDatas = new ArrayList<>();
					bean1.mDatas.add(LiveInfoConverter.toLiveInfo(resp.e_3[i]));
					list.add(bean1);
				} else if (i % 2 == 1) {
					bean1.mDatas.add(LiveInfoConverter.toLiveInfo(resp.e_3[i]));
				}
			}

			BaseRecycleBean bean22 = new BaseRecycleBean<ChannelSummary>();
			bean22.type = 10;
			list.add(bean22);
		} else {
            recommendSectionIndex = -1;
		}

		return list;
	}

	/**
	 * 查询大分区的直播和主播信息
	 */
	@SuppressLint("MissingPermission")
	public void queryFollows(final long uid, final ApiCallback<List<BaseRecycleBean>> callback) {
		// When NetworkUtil.isNetworkAvailable(ContextHolder.getContext()) is false, onNetworkError is reported and nothing is queried.
		if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
			if(callback != null){
				callback.onNetworkError();
			}
			return;
		}

		SubscribeModel.queryFollows(uid, new ProtocolService.CallBack() {

			@Override
			public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
				// Success needs both transport code 200 and a zero code field in the decoded
				// Subscribe.m; anything else is reported with the transport code.
				if (response.getResultCode() == 200 && ((Subscribe.m) response.getMessage()).a == 0) {
					if (callback != null) {
						List<BaseRecycleBean> bean = buildFollowList((Subscribe.m) response.getMessage());
						// A list holding only the placeholder is reported as onEmpty, so it
						// never reaches onSuccess.
						if (bean.size() == 1 && bean.get(0).type == 1) {
							KLog.info("FollowApi", "queryFollows empty");
							callback.onEmpty();
						} else {
							KLog.info("FollowApi", "queryFollows onMessageSuccess size=" + bean.size());
							callback.onSuccess(bean);
						}
					}
				} else {
					KLog.info("FollowApi", "queryFollows onMessageFail resultcode="
							+ response.getResultCode() + ";code=" + ((Subscribe.m) response.getMessage()).a);
					if (callback != null) {
						callback.onFailure(new ErrorBean(response.getResultCode(), ""));
					}
				}
			}

			@Override
			public void onMessageFail(ServiceFailResult arg0, Exception arg1) {
				KLog.info("FollowApi", "queryFollows onMessageFail uid=" + uid + ";resultcode="
						+ arg0.getCode() + ";desc=" + arg0.getDescription() + ";" + arg1.getMessage());
				if (callback != null) {
					// Transport failures report code -1 instead of a response code.
					callback.onFailure(new ErrorBean(-1, ""));
				}
			}

			// Supplies a fresh empty Subscribe.m, the same type onMessageSuccess casts the
			// response message to.
			@NotNull
			@Override
			public MessageNano get() {
				return newRequest();
			}

			@NotNull
			public Subscribe.m newRequest() {
				return new Subscribe.m();
			}
		});
	}

}
