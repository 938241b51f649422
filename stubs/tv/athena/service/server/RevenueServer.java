// Stand-in for the revenue (gift and payment) server that the revenue SDK
// (com.yy.mobile.framework.revenuesdk) talks to: JSON packets {"cmd", "appId", "seq", "jsonMsg"}.
// Gifts cost the sender's balance and are refused without one; payments (billing) stay unpaid, so a
// new user has no balance.
package tv.athena.service.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Handlers of the revenue server, one small method per command. */
final class RevenueServer {
    static final String SERVER = "turnover";
    static final String FUNCTION = "im";
    /** The currency the app keeps balances in. */
    static final int CURRENCY = 1801;
    /** The type of gifts bought with the app's currency (recharged: the app offers a recharge when it runs out). */
    static final int PAID_GIFT = 2;
    /** Broadcast uri of a gift given in a room. */
    static final long URI_GIFT = 4042323043L;

    /** result codes the revenue SDK reads: 1 success; -3 no money, -4 gift off sale (GiftUIService). */
    static final int OK = 1;
    static final int NOT_ENOUGH = -3;
    static final int UNKNOWN_GIFT = -4;
    static final int UNPAID = -500;

    private RevenueServer() {
    }

    static void register(StandInServer s) {
        s.onRaw(SERVER, FUNCTION, new StandInServer.RawHandler() {
            @Override
            public byte[] handle(byte[] request, StandInServer.Call call) throws Exception {
                return answer(new JSONObject(new String(request, StandardCharsets.UTF_8)), call);
            }
        });
    }

    static byte[] answer(JSONObject packet, StandInServer.Call call) throws JSONException {
        int cmd = packet.optInt("cmd");
        Object raw = packet.opt("jsonMsg");
        JSONObject req = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject(raw == null ? "{}" : raw.toString());
        JSONObject reply;
        switch (cmd) {
            case 2001:
                reply = toInfo(req, call.world);
                break;
            case 2007:
            case 2009:
                reply = useItem(req, call);
                break;
            case 2010:
                reply = props(req, call.world);
                break;
            case 2012:
                reply = userProps(req);
                break;
            case 2048:
                reply = rankEntrance(req, call.world);
                break;
            case 1021:
                reply = productList(req);
                break;
            case 1022:
                reply = order(req);
                break;
            case 1023:
                reply = unpaid(req);
                break;
            case 1030:
                reply = base(req, OK, "");
                break;
            default:
                reply = base(req, -1, "unknown cmd " + cmd);
                break;
        }
        JSONObject out = new JSONObject();
        out.put("cmd", cmd);
        out.put("appId", packet.optInt("appId"));
        out.put("seq", packet.optString("seq"));
        out.put("jsonMsg", reply.toString());
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject base(JSONObject req, int result, String message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("seq", req.optString("seq"));
        json.put("uid", req.optLong("uid"));
        json.put("appId", req.optInt("appId"));
        json.put("usedChannel", req.optInt("usedChannel"));
        json.put("result", result);
        json.put("message", message);
        return json;
    }

    /** The user's accounts: the balance in the app's currency. */
    static JSONObject toInfo(JSONObject req, World world) throws JSONException {
        JSONObject json = base(req, OK, "");
        JSONObject account = new JSONObject();
        account.put("currencyType", CURRENCY);
        account.put("amount", world.user(req.optLong("uid")).balance);
        account.put("freezed", 0);
        account.put("accountFrozen", 0);
        json.put("accountList", new JSONArray().put(account));
        json.put("propsList", new JSONArray());
        json.put("accountPeriodList", new JSONArray());
        return json;
    }

    /** Gives a gift: paid from the sender's balance; pushed to the room. */
    static JSONObject useItem(JSONObject req, StandInServer.Call call) throws JSONException {
        World world = call.world;
        int propsId = req.optInt("propsId");
        int count = req.optInt("count");
        long sender = req.optLong("senderUid", req.optLong("uid"));
        long receiver = req.optLong("recveruid");
        World.Gift gift = world.gifts.get(propsId);
        if (gift == null) {
            return base(req, UNKNOWN_GIFT, "unknown gift");
        }
        World.Giving giving = world.give(sender, receiver, req.optLong("sid"), propsId, count);
        if (giving == null) {
            return base(req, NOT_ENOUGH, "balance not enough");
        }
        JSONObject json = base(req, OK, "");
        for (String key : new String[]{"propsId", "count", "senderUid", "sendernickname", "recveruid",
                "recvernickname", "realRecveruid", "realRecvernickname", "expend"}) {
            json.put(key, req.opt(key) == null ? "" : req.opt(key));
        }
        pushGift(req, giving, call);
        InterconnectHandlers.giftReceived(call, giving.to);
        return json;
    }

    private static void pushGift(JSONObject req, World.Giving giving, StandInServer.Call call) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("props_id", giving.giftId);
        msg.put("props_count", giving.count);
        msg.put("used_channel", req.optInt("usedChannel"));
        msg.put("uid", giving.from);
        msg.put("user_nick_name", call.world.user(giving.from).nick);
        msg.put("recv_uid", giving.to);
        msg.put("recv_nick_name", call.world.user(giving.to).nick);
        msg.put("real_recv_uid", req.optLong("realRecveruid", giving.to));
        msg.put("real_recv_nick_name", req.optString("realRecvernickname", ""));
        msg.put("expand", req.optString("expend", ""));
        msg.put("props_currency_amount", giving.amount);
        msg.put("used_time", giving.time / 1000L);
        JSONObject packet = new JSONObject();
        packet.put("appId", req.optInt("appId"));
        packet.put("channelId", req.optInt("usedChannel"));
        packet.put("uri", URI_GIFT);
        packet.put("jsonMsg", msg.toString());
        call.pushes.toRoomRaw(giving.sid, SERVER, FUNCTION, packet.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The gift list, with a version that changes when the list does. */
    static JSONObject props(JSONObject req, World world) throws JSONException {
        JSONArray list = new JSONArray();
        for (World.Gift g : world.gifts.values()) {
            JSONObject gift = new JSONObject();
            gift.put("propsId", g.id);
            gift.put("name", g.name);
            gift.put("type", PAID_GIFT);
            gift.put("iconUrl", g.icon);
            gift.put("staticIcon", g.icon);
            gift.put("usedChannel", req.optInt("usedChannel"));
            JSONObject price = new JSONObject();
            price.put("currencyType", CURRENCY);
            price.put("currencyAmount", g.price);
            gift.put("pricingList", new JSONArray().put(price));
            gift.put("effectList", new JSONArray(g.effectList.toString()));
            list.put(gift);
        }
        String version = Integer.toHexString(list.toString().hashCode());
        JSONObject json = base(req, OK, "");
        json.put("liveCategoryId", req.optInt("liveCategoryId"));
        json.put("urlPrefix", "");
        json.put("md5Version", version);
        json.put("compressData", version.equals(req.optString("lastMd5Hash")) ? "" : list.toString());
        return json;
    }

    /** The gift bag: nothing is ever given into it here. */
    static JSONObject userProps(JSONObject req) throws JSONException {
        JSONObject json = base(req, OK, "");
        json.put("propsList", new JSONArray());
        return json;
    }

    /**
     * The top givers: in a voice room (a "Voice" board, uid = the room's sid) or to an anchor (uid),
     * over the last timeParam days (0: all time); size 0 means all.
     */
    static JSONObject rankEntrance(JSONObject req, World world) throws JSONException {
        int size = req.optInt("size", 0);
        boolean room = req.optString("code").contains("Voice");
        long id = req.optLong("uid");
        int days = req.optInt("timeParam", 0);
        long since = days > 0 ? world.now() - days * 24L * 3600_000L : 0L;
        List<Map.Entry<Long, Long>> totals = world.totals(true, room ? 0L : id, room ? id : 0L, since);
        JSONArray ranks = new JSONArray();
        for (int i = 0; i < totals.size() && (size <= 0 || i < size); i++) {
            World.User u = world.user(totals.get(i).getKey());
            JSONObject r = new JSONObject();
            r.put("uid", u.uid);
            r.put("nickName", u.nick);
            r.put("avatarUrl", u.avatar);
            r.put("rank", i + 1);
            r.put("value", totals.get(i).getValue());
            ranks.put(r);
        }
        JSONObject json = base(req, OK, "");
        json.put("rankList", ranks);
        return json;
    }

    /** The products on sale: what a balance could be charged with. */
    static JSONObject productList(JSONObject req) throws JSONException {
        JSONArray list = new JSONArray();
        int[] amounts = {60, 300, 980};
        for (int i = 0; i < amounts.length; i++) {
            JSONObject p = new JSONObject();
            p.put("cid", i + 1);
            p.put("productId", "coins_" + amounts[i]);
            p.put("name", amounts[i] + " coins");
            p.put("level", i + 1);
            p.put("srcCurrencySymbol", "USD");
            p.put("destAmount", amounts[i]);
            list.put(p);
        }
        JSONObject json = base(req, OK, "");
        json.put("productList", list);
        return json;
    }

    /** A charge order: placed, then the store takes (here: never takes) the payment for it. */
    static JSONObject order(JSONObject req) throws JSONException {
        JSONObject json = base(req, OK, "");
        json.put("orderId", "order-" + req.optLong("uid") + "-" + req.optString("seq"));
        return json;
    }

    /** Billing: no payment goes through, so nothing is charged. */
    static JSONObject unpaid(JSONObject req) throws JSONException {
        return base(req, UNPAID, "unpaid");
    }
}
