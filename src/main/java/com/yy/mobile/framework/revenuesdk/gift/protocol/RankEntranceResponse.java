/*
 * Parses a ranking reply into RankInfo entries, starting from a fresh list on each parse, so once
 * parse has run the getter gives a non-null list.
 */
package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;
import com.yy.mobile.framework.revenuesdk.gift.bean.RankInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * {"rankList": [{"uid", "nickName", "avatarUrl", "rank", "value"}]}.
 */
public class RankEntranceResponse extends BaseJsonResponse {
    private List<RankInfo> rankList;

    public RankEntranceResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        rankList = new ArrayList<>();
        JSONArray array = json.optJSONArray("rankList");
        // A missing rankList yields an empty list, and entries that are not objects are skipped.
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    RankInfo info = new RankInfo();
                    info.uid = obj.optLong("uid", 0);
                    info.nickName = obj.optString("nickName", "");
                    info.avatarUrl = obj.optString("avatarUrl", "");
                    // Without a rank key the entry's place is i + 1 in the array, so the third
                    // entry gets 3; skipped entries still count, so a gap keeps later numbers
                    // unchanged.
                    info.rank = obj.optInt("rank", i + 1);
                    info.value = obj.optLong("value", 0);
                    rankList.add(info);
                }
            }
        }
    }

    public List<RankInfo> getRankList() {
        return rankList;
    }
}
