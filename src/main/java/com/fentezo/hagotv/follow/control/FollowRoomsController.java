/*
 * Fetches follow data for the smaller room section and lays it out one item per row for a recycler
 * adapter. queryFollowRooms checks the network and sends the request through SubscribeModel. On a
 * 200 result with code 0, it builds the rows with buildFollowRoomList, which also sets
 * recommendIndex. Outcomes reach the ApiCallback as onSuccess, onEmpty, onFailure or
 * onNetworkError.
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
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;
import tv.athena.util.ContextHolder;

public class FollowRoomsController {

	/**
	 * Index of the first type 11 recommendation row, or -1 when there are no recommendations; it
	 * keeps its default 0 until a build with a non-null response runs.
	 */
	public int recommendIndex;

	/**
	 * 小分区的关注直播、推荐直播拼装
	 */
	private List<BaseRecycleBean> buildFollowRoomList(Subscribe.k resp) {
		// A null response yields an empty list and leaves recommendIndex unchanged.
		List<BaseRecycleBean> list = new ArrayList<>();
		if (resp != null) {
			BaseRecycleBean bean0 = null;
			// Each followed live entry gets its own type 5 row after one type 2 header, unlike the
			// paired rows of FollowListController.
			if (resp.c != null && resp.c.length > 0) {// 关注数据
				BaseRecycleBean<String> bean01 = new BaseRecycleBean<>();
				bean01.type = 2;
				list.add(bean01);

				int len = resp.c.length;
				for (int i = 0; i < len; i++) {
					bean0 = new BaseRecycleBean<ChannelSummary>();
					bean0.mData = LiveInfoConverter.toChannelSummary(resp.c[i]);
					bean0.type = 5;
					list.add(bean0);
				}
			}

			// Each anchor entry gets a type 4 row holding a ChannelSummary in mData, after one
			// type 3 header.
			if (resp.d != null && resp.d.length > 0) {// 关注主播小title
				BaseRecycleBean bean1 = new BaseRecycleBean<FollowRoom>();
				bean1.type = 3;
				list.add(bean1);

				int len = resp.d.length;
				for (int i = 0; i < len; i++) {
					bean0 = new BaseRecycleBean<FollowRoom>();
					bean0.type = 4;
					bean0.mData = LiveInfoConverter.toChannelSummary(resp.d[i]);
					list.add(bean0);
				}
			}

			// The placeholder row is added only when both sections above are empty, and it sits
			// before any recommendation rows.
			if (list.size() == 0) {//没有关注、主播
				BaseRecycleBean bean = new BaseRecycleBean();
				bean.type = 1;
				list.add(bean);

				KLog.info("RoomsApi", "queryFollowRooms onMessageSuccess no follows");
			} else {
				KLog.info("RoomsApi", "queryFollowRooms onMessageSuccess size=" + list.size());
			}

			if (resp.e != null && resp.e.length > 0) {// 推荐数据大title
				BaseRecycleBean bean00 = new BaseRecycleBean<ChannelSummary>();
				bean00.type = 10;
				list.add(bean00);

				// Read after the type 10 header is added. With 2 follows the rows are header, two
				// type 5 rows, then the type 10 header, so recommendIndex is 4.
				recommendIndex = list.size();
				int len = resp.e.length;
				for (int i = 0; i < len; i++) {
					bean0 = new BaseRecycleBean<ChannelSummary>();
					bean0.type = 11;
					bean0.mData = LiveInfoConverter.toChannelSummary(resp.e[i]);
					list.add(bean0);
				}
				// A type 6 row closes the recommendation section.
				BaseRecycleBean bean22 = new BaseRecycleBean<ChannelSummary>();
				bean22.type = 6;
				list.add(bean22);
			} else {
				recommendIndex = -1;
			}
		}
		return list;
	}

	/**
	 * 查询小分区的信息
	 */
	@SuppressLint("MissingPermission")
	public void queryFollowRooms(final long uid, final ApiCallback<List<BaseRecycleBean>> callback) {
		// No request is sent when NetworkUtil.isNetworkAvailable(ContextHolder.getContext()) is false; onNetworkError is reported instead.
		if (!NetworkUtil.isNetworkAvailable(ContextHolder.getContext())) {
			if(callback != null){
				callback.onNetworkError();
			}
			return ;
		}

		SubscribeModel.queryFollowRooms(uid,new ProtocolService.CallBack() {

			@Override
			public void onMessageSuccess(tv.athena.service.api.MessageResponse response) {
				if (response.getResultCode() == 200 && ((Subscribe.k) response.getMessage()).a == 0) {
					if (callback != null) {
						List<BaseRecycleBean> bean = buildFollowRoomList((Subscribe.k) response.getMessage());
						// A non-null response always yields at least the placeholder row, so a
						// placeholder-only list is passed to onSuccess here.
						if (FP.empty(bean)) {
							KLog.info("RoomsApi", "queryFollowRooms empty");
							callback.onEmpty();
						} else {
							callback.onSuccess(bean);
						}
					}
				} else {
					KLog.info("RoomsApi", "queryFollowRooms onMessageFail resultcode="
							+ response.getResultCode() + ";code=" + ((Subscribe.k) response.getMessage()).a);
					if (callback != null) {
						callback.onFailure(new ErrorBean(response.getResultCode(), ""));
					}
				}
			}

			@Override
			public void onMessageFail(ServiceFailResult arg0, Exception arg1) {
				KLog.info("RoomsApi", "queryFollowRooms onMessageFail uid=" + uid + ";resultcode="
						+ arg0.getCode() + ";desc=" + arg0.getDescription() + ";" + arg1.getMessage());
				if (callback != null) {
					// Transport failures report code -1, whatever the failure result holds.
					callback.onFailure(new ErrorBean(-1, ""));
				}
			}

			@NotNull
			@Override
			public MessageNano get() {
				return newRequest();
			}

			@NotNull
			public Subscribe.k newRequest() {
				return new Subscribe.k();
			}
		});
	}
}
