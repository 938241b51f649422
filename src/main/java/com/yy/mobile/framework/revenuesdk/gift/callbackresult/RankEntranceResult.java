/*
 * Wraps a ranking list for a callback; the list is stored as passed, null included, and the getter
 * returns that reference.
 */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.RankInfo;

import java.util.List;

public class RankEntranceResult {
    private final List<RankInfo> rankList;

    public RankEntranceResult(List<RankInfo> rankList) {
        this.rankList = rankList;
    }

    public List<RankInfo> getRankList() {
        return rankList;
    }

    @Override
    public String toString() {
        return "RankEntranceResult{rankList=" + rankList + '}';
    }
}
