package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift list of a channel and category. compressData is the list as JSON array text; it is
 * empty when the client's md5 version is current. md5Version is the version of this list.
 */
public class GetPropsByAppIdResponse extends BaseJsonResponse {
    private int liveCategoryId;
    private String compressData;
    private String urlPrefix;
    private String md5Version;
    private String expand;
    private List<GiftInfo> propsList;

    public GetPropsByAppIdResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        liveCategoryId = json.optInt("liveCategoryId", 0);
        compressData = json.optString("compressData", "");
        urlPrefix = json.optString("urlPrefix", "");
        md5Version = json.optString("md5Version", "");
        expand = json.has("expand") ? json.optString("expand") : null;
        propsList = parsePropsList(compressData, urlPrefix);
    }

    /**
     * The gifts in a props list text; empty for empty or malformed text.
     */
    public static List<GiftInfo> parsePropsList(String data, String urlPrefix) {
        List<GiftInfo> list = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(GiftInfo.fromJson(obj, urlPrefix));
                }
            }
        } catch (JSONException e) {
            RLog.error("GetPropsByAppIdResponse", "parsePropsList error", e);
        }
        return list;
    }

    public int getLiveCategoryId() {
        return liveCategoryId;
    }

    public String getCompressData() {
        return compressData;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public String getMd5Version() {
        return md5Version;
    }

    public String getExpand() {
        return expand;
    }

    public List<GiftInfo> getPropsList() {
        return propsList;
    }
}
