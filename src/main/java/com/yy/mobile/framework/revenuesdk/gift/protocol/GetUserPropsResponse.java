/*
 * parse fills a UserProps from the reply JSON, and the static parseItems is shared with
 * ToInfoResponse, whose propsList has the same item shape.
 */
package com.yy.mobile.framework.revenuesdk.gift.protocol;

import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonResponse;
import com.yy.mobile.framework.revenuesdk.gift.bean.UserProps;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The gifts in the user's bag: {"propsList": [{"propsId", "count", "expireCount"}]}.
 */
public class GetUserPropsResponse extends BaseJsonResponse {
    private UserProps userProps;

    public GetUserPropsResponse(String jsonMsg) {
        super(jsonMsg);
    }

    @Override
    protected void parse(JSONObject json) {
        userProps = new UserProps();
        // uid, like every item field below, reads as 0 when its key is missing.
        userProps.uid = json.optLong("uid", 0);
        userProps.propsItemList = parseItems(json.optJSONArray("propsList"));
    }

    /**
     * Builds one PropsItem per JSON object in the array; a null array gives an empty list, and
     * entries that are not objects are skipped, so the result can be shorter than the array.
     */
    static java.util.List<UserProps.PropsItem> parseItems(JSONArray array) {
        java.util.List<UserProps.PropsItem> list = new java.util.ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    UserProps.PropsItem item = new UserProps.PropsItem();
                    item.propsId = obj.optInt("propsId", 0);
                    item.count = obj.optInt("count", 0);
                    item.expireCount = obj.optInt("expireCount", 0);
                    list.add(item);
                }
            }
        }
        return list;
    }

    public UserProps getUserProps() {
        return userProps;
    }
}
