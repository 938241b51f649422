package com.yy.mobile.framework.revenuesdk.gift.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift (a "props" item) as the server lists it. Icons are urlPrefix + the icon name. desc is the
 * gift's extension object ("tag", "svga", ...). count and expireCount are filled for bag items.
 */
public class GiftInfo {
    public int propsId;
    public String name = "";
    public int type;
    public int usedChannel;
    public String urlPrefix = "";
    public String staticIcon = "";
    public String dynamicIcon = "";
    public String iconUrl = "";
    public String description = "";
    public JSONObject desc = new JSONObject();
    public List<Pricing> pricingList = new ArrayList<>();
    public List<Effect> effectList = new ArrayList<>();
    public boolean usable = true;
    public boolean visible = true;
    public int weight;
    public int count;
    public int expireCount;

    /**
     * The gift described by one entry of the server's props list; missing keys keep the defaults.
     */
    public static GiftInfo fromJson(JSONObject obj, String urlPrefix) {
        GiftInfo info = new GiftInfo();
        info.propsId = obj.optInt("propsId", obj.optInt("id", 0));
        info.name = obj.optString("name", "");
        info.type = obj.optInt("type", 0);
        info.usedChannel = obj.optInt("usedChannel", 0);
        info.urlPrefix = obj.optString("urlPrefix", urlPrefix == null ? "" : urlPrefix);
        info.staticIcon = obj.optString("staticIcon", "");
        info.dynamicIcon = obj.optString("dynamicIcon", "");
        info.iconUrl = obj.optString("iconUrl", info.urlPrefix + info.staticIcon);
        info.description = obj.optString("description", "");
        Object desc = obj.opt("desc");
        if (desc instanceof JSONObject) {
            info.desc = (JSONObject) desc;
        } else if (desc instanceof String && !((String) desc).isEmpty()) {
            try {
                info.desc = new JSONObject((String) desc);
            } catch (org.json.JSONException e) {
                info.desc = new JSONObject();
            }
        }
        info.usable = obj.optBoolean("usable", true);
        info.visible = obj.optBoolean("visible", true);
        info.weight = obj.optInt("weight", 0);
        info.count = obj.optInt("count", 0);
        info.expireCount = obj.optInt("expireCount", 0);
        JSONArray pricings = obj.optJSONArray("pricingList");
        if (pricings != null) {
            for (int i = 0; i < pricings.length(); i++) {
                JSONObject p = pricings.optJSONObject(i);
                if (p != null) {
                    Pricing pricing = new Pricing();
                    pricing.currencyType = p.optInt("currencyType", 0);
                    pricing.currencyAmount = p.optLong("currencyAmount", 0);
                    pricing.userTypeLimit = p.optInt("userTypeLimit", 0);
                    info.pricingList.add(pricing);
                }
            }
        }
        JSONArray effects = obj.optJSONArray("effectList");
        if (effects != null) {
            for (int i = 0; i < effects.length(); i++) {
                JSONObject e = effects.optJSONObject(i);
                if (e != null) {
                    Effect effect = new Effect();
                    effect.level = e.optInt("level", 0);
                    effect.value = e.optLong("value", 0);
                    effect.displayTime = e.optLong("displayTime", 0);
                    effect.effectUrls = e.optString("effectUrls", "");
                    info.effectList.add(effect);
                }
            }
        }
        return info;
    }

    /**
     * One price of the gift: currencyAmount of currencyType; the gift panel leaves out a gift whose
     * first price has userTypeLimit -1.
     */
    public static class Pricing {
        public int currencyType;
        public long currencyAmount;
        public int userTypeLimit;

        @Override
        public String toString() {
            return "Pricing{currencyType=" + currencyType + ", currencyAmount=" + currencyAmount
                    + ", userTypeLimit=" + userTypeLimit + '}';
        }
    }

    /**
     * A display level of the gift: from a total price of value on, the effect of level shows for
     * displayTime ms with the background effectUrls.
     */
    public static class Effect {
        public int level;
        public long value;
        public long displayTime;
        public String effectUrls = "";
    }

    @Override
    public String toString() {
        return "GiftInfo{propsId=" + propsId + ", name='" + name + "', type=" + type + ", count=" + count
                + ", pricingList=" + pricingList + '}';
    }
}
