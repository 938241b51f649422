/*
 * Keeps the count of entries with viewType 1 or 7 even on each loaded page. When a page holds an
 * odd number of them, the last one is removed and held in lastOne, then put at the front of the
 * next page by prependLastOne; a first page clears any held entry.
 */
package com.fentezo.hagotv.home.control;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;

import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.util.ContextHolder;

public class DoubleShowHelper {

  private DiscoverInfo lastOne;
  /**
   * Compared with total to detect a short page, which is not corrected.
   */
  private int pageSize;

  public DoubleShowHelper(int pageSize) {
    this.pageSize = pageSize;
  }

  /**
   * 奇偶数矫正,发现奇数个房间的时候，会暂存最后一个房间，并从列表中移除它
   *
   * @param dataResult  服务器返回的数据
   * @param total       总数量
   * @param isFirstPage 是否是第一页
   */
  public void onDataLoaded(List<DiscoverInfo> dataResult, int total, boolean isFirstPage) {
    if (dataResult == null) {
      KLog.info("DoubleShowHelper", "dataResult is null");
      return;
    }
    if (isFirstPage) {
      synchronized (this) {
        lastOne = null;
      }
    }
    if (lastOne == null && dataResult.isEmpty()) {
      KLog.info("DoubleShowHelper", "mLastOne is null and dataResult is empty");
      return;
    }
    // A first page shorter than pageSize is returned unchanged. Example with pageSize 20: a first
    // page with total 20 and five qualifying entries moves the fifth into lastOne, and the next
    // page gets it at index 0.
    if (isFirstPage && total < pageSize) {
      KLog.info("DoubleShowHelper", "isFirstPage  dataResult size = 1");
      return;
    }
    prependLastOne(dataResult, isFirstPage);
    // A short later page keeps the prepended entry and is not trimmed, so it may end odd.
    if (!isFirstPage && total < pageSize) {
      KLog.info("DoubleShowHelper", "not isFirstPage  total size = " + total);
      return;
    }

    int count = 0;
    int index = 0;
    // index ends at the position of the last qualifying entry; null entries are skipped.
    for (int i = 0; i < dataResult.size(); i++) {
      DiscoverInfo discoverInfo = dataResult.get(i);
      if (discoverInfo != null) {
        if ((discoverInfo.viewType == 1)
            || (discoverInfo.viewType == 7)
        ) {
          count++;
          index = i;
        }
      }
    }

    if (count % 2 > 0 && dataResult.size() > index) {
      DiscoverInfo discoverInfo = dataResult.remove(index);
      synchronized (this) {
        lastOne = discoverInfo;
        logLastOne();
      }
    }
    KLog.info("DoubleShowHelper",
        "index:" + index + " count:" + count + " dataSize:" + dataResult.size() + " total："
            + total);
  }

  private void logLastOne() {
    if (ContextHolder.isDebuggable) {
      LiveInfo holder = new Gson()
          .fromJson(lastOne.viewData, new TypeToken<LiveInfo>() {
          }.getType());

      String sid = "" + holder.channelInfo.sid;
      String title = "" + holder.channelInfo.title;
      String cover = "" + holder.channelInfo.coverUrl;
      KLog.debug("DoubleShowHelper", "sid:" + sid + " title:" + title);
      KLog.debug("DoubleShowHelper", "cover:" + cover);
    }
  }

  public void prependLastOne(List<DiscoverInfo> data, boolean isFirstPage) {
    synchronized (this) {
      if (!isFirstPage && (lastOne != null)) {
        data.add(0, lastOne);
        KLog.info("DoubleShowHelper", "add lastOne, dataResult size:" + data.size());
        lastOne = null;
      }
    }
  }
}
